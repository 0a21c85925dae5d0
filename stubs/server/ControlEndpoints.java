package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's own host (http://stub.local/, or http://127.0.0.1:port/ asked directly): what the
 * server was asked, its routes, and a reset. Other areas add their own views on this host.
 */
public class ControlEndpoints implements Area {
    @Override
    public void register(Router r) {
        String h = StubServer.CONTROL_HOST;
        r.on("GET", h, "/ping", q -> Response.text("stub"));
        r.on("GET", h, "/", q -> Response.json(Json.map("routes", r.describe())));
        r.on("GET,POST", h, "/reset", q -> {
            StubServer.reset();
            return Response.json(Json.map("reset", true));
        });
        // ?path=: requests whose path holds it answer 503 until the next reset
        r.on("GET,POST", h, "/fail", q -> {
            r.failing.add(q.param("path"));
            return Response.json(Json.map("failing", r.failing));
        });
        // ?host=&path=&method= filter (path: a part of it)
        r.on("GET", h, "/log", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : StubServer.requests()) {
                if (has(q, m, "host") && has(q, m, "method") && (q.param("path") == null || ((String) m.get("path")).contains(q.param("path")))) {
                    list.add(m);
                }
            }
            return Response.json(list);
        });
    }

    private static boolean has(Request q, Map<String, Object> m, String key) {
        return q.param(key) == null || q.param(key).equalsIgnoreCase((String) m.get(key));
    }
}
