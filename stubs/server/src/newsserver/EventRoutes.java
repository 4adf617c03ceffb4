/*
 * News-server stand-in: what the app reports about its use. "event" counts a reader's action on
 * an item (type of item, id, eventType: 2 is a share) and answers "true"; the event SDK's
 * (/events/...) and the analytics SDK's (/analytics/...) events are kept in order of arrival.
 */
package newsserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EventRoutes {
    /** Counts by "type/id/eventType". */
    static final Map<String, Integer> counts = Collections.synchronizedMap(new HashMap<String, Integer>());
    /** "/events/leave uid=...&..." and the like. */
    static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    static void register(NewsServer server) {
        server.route("event", request -> {
            String key = request.param("type", "0") + "/" + request.param("id", "") + "/" + request.param("eventType", "0");
            counts.merge(key, 1, Integer::sum);
            return NewsServer.Reply.text("text/plain", "true");
        });
        NewsServer.Route record = request -> {
            events.add(request.path + " " + request.params);
            return NewsServer.Reply.text("text/plain", String.valueOf(events.size()));
        };
        server.route("/events/*", record);
        server.route("/analytics/*", record);
    }
}
