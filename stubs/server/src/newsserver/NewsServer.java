/*
 * Stand-in for the app's news server, which cannot be had. A small working HTTP server (JDK
 * com.sun.net.httpserver) on 127.0.0.1:18765, started in-process by the tests and by the start
 * command. It serves the paths the app calls under /app_if/, from its own data set in
 * stubs/server/data/, and keeps the state the app changes (accounts, comments, ...) in memory.
 * Each area's paths live in a *Routes class that registers them here.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class NewsServer {
    public static final int PORT = 18765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/app_if/";
    static final Gson GSON = new Gson();

    private static NewsServer running;
    private final HttpServer http;
    private final Runnable stopper;
    private final Map<String, Route> routes = new HashMap<>();
    /** Every request served, newest last: "METHOD path?query". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    final File data;

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized NewsServer start() throws IOException {
        if (running == null || System.getProperties().get("newsserver.stop") != running.stopper) {
            running = new NewsServer();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    private NewsServer() throws IOException {
        data = new File(System.getProperty("newsserver.data", "stubs/server/data"));
        WelcomeRoutes.register(this);
        HomeRoutes.register(this);
        MemberRoutes.register(this);
        SubscribeRoutes.register(this);
        DetailRoutes.register(this);
        LiveRoutes.register(this);
        InteractionRoutes.register(this);
        // a test class in another Robolectric sandbox loads this class again: its server gives way
        Object other = System.getProperties().get("newsserver.stop");
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        stopper = () -> http.stop(0);
        System.getProperties().put("newsserver.stop", stopper);
    }

    /** path is relative to /app_if/, such as "getConfig". */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            log.add(request.method + " " + exchange.getRequestURI());
            String path = request.path.startsWith("/app_if/") ? request.path.substring(8) : request.path;
            Route route = routes.get(path);
            for (int i = path.lastIndexOf('/'); route == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
                route = routes.get(path.substring(0, i + 1) + "*");
            }
            reply = route == null ? Reply.status(404, "no such path: " + path) : route.handle(request);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** How many requests so far started with the given text, such as "GET /app_if/getConfig". */
    public int count(String prefix) {
        int n = 0;
        synchronized (log) {
            for (String line : log) {
                if (line.startsWith(prefix)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The rows of name.json and then of each name_*.json (an area's own rows). */
    JsonArray rows(String name) throws IOException {
        JsonArray rows = json(name + ".json").getAsJsonArray();
        String[] more = data.list((dir, file) -> file.startsWith(name + "_") && file.endsWith(".json"));
        Arrays.sort(more);
        for (String file : more) {
            rows.addAll(json(file).getAsJsonArray());
        }
        return rows;
    }

    JsonElement json(String file) throws IOException {
        String text = new String(Files.readAllBytes(new File(data, file).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("${BASE}", BASE));
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public final String contentType;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** Empty pairs, as in "getColumns?&siteId=1", are skipped. */
        private void parse(String query) throws IOException {
            if (query == null) {
                return;
            }
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        public String param(String name, String otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name, String.valueOf(otherwise)));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object value) {
            String text = value instanceof JsonElement || value instanceof String ? value.toString() : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String contentType, String text) {
            return new Reply(200, contentType + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        static Reply status(int status, String message) {
            return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
        }
    }
}
