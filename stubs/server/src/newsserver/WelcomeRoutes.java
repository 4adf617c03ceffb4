/*
 * News-server stand-in: the app's start. Config per app id, weather per city, the article
 * template zipped from data/template/, the agreement pages and the images.
 */
package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class WelcomeRoutes {

    static void register(final NewsServer server) {
        server.route("getConfig", request -> {
            JsonElement config = server.json("config.json").getAsJsonObject().get(request.param("appID", ""));
            return config == null ? NewsServer.Reply.status(404, "unknown app") : NewsServer.Reply.json(config);
        });
        server.route("getWeather", request -> {
            String city = request.param("city", "");
            JsonObject weather = server.json("weather.json").getAsJsonObject().getAsJsonObject(city);
            JsonObject reply = weather == null ? new JsonObject() : weather;
            reply.addProperty("cityName", city);
            return NewsServer.Reply.json(reply);
        });
        server.route("template/*", request -> NewsServer.Reply.bytes("application/zip", zip(new File(server.data, "template"))));
        NewsServer.Route pages = request -> {
            File page = new File(server.data, "pages/" + request.path.substring(request.path.lastIndexOf('/') + 1));
            return page.isFile()
                    ? NewsServer.Reply.text("text/html", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8))
                    : NewsServer.Reply.status(404, "no such page");
        };
        server.route("other/*", pages);
        server.route("resources/other/*", pages);
        server.route("images/*", request -> {
            File image = new File(server.data, "images/" + request.path.substring(request.path.lastIndexOf('/') + 1));
            return image.isFile()
                    ? NewsServer.Reply.bytes("image/png", Files.readAllBytes(image.toPath()))
                    : NewsServer.Reply.status(404, "no such image");
        });
    }

    private static byte[] zip(File dir) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : dir.listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
