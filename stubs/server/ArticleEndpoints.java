package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The articles' calls on the W host besides the CMS itself (ContentEndpoints): the site search
 * (search_proxy/page.do?query&page[&athletes], ten a page, every word of the query in the title,
 * description or text, newest first), the users' events (mobile_api_proxy/api/user_event/...: save,
 * delete, status, query and queryLike, kept per user id and type — 1 a followed sport, 2 collect,
 * 3 share, 4 like — with the item as the app sent it), the videos of the contents' mediaPath (an MP4
 * container of the item's length; the stand-in has no footage) on the hosts the app prefixes them
 * with, and the Beautiful Shaanxi page (channel 280), whose entries open their article through the
 * page's "android" bridge (customJsCall). Answers use the content envelope: code "200", message,
 * data (search, events) or body (delete). Control: stub.local/user_events?userId=[&type=] (what a
 * user saved).
 */
public class ArticleEndpoints implements Area {
    static final String W = ContentEndpoints.W;
    private static final String EVENTS = "/mobile_api_proxy/api/user_event";
    private static final int PAGE = 10;

    /** A saved event: what the app sent, and when. */
    private static final class Event {
        final String userId, type, value, data;
        final long time;

        Event(String userId, String type, String value, String data, long time) {
            this.userId = userId;
            this.type = type;
            this.value = value;
            this.data = data;
            this.time = time;
        }
    }

    /** Events by user id, then "type/value", in the order saved. */
    private final Map<String, Map<String, Event>> events = new LinkedHashMap<>();
    private long clock;
    private Router router;

    @Override
    public void register(Router r) {
        router = r;
        r.on("GET,POST", W, "/search_proxy/page.do", this::search);
        r.on("POST", W, EVENTS + "/save", this::save);
        r.on("POST", W, EVENTS + "/delete", this::delete);
        r.on("POST", W, EVENTS + "/status", this::status);
        r.on("POST", W, EVENTS + "/query", this::query);
        r.on("POST", W, EVENTS + "/queryLike", this::queryLike);
        r.on("GET", W + ",www.games.example,www.venues.example,www.sports-portal.example", "/u/cms/www/video/{file}", this::video);
        r.on("GET", W, "/wap/beautiful_shanxi/index.html", q -> Response.html(beautifulShaanxi()));
        r.on("GET", StubServer.CONTROL_HOST, "/user_events", q -> Response.json(saved(q.param("userId"), q.param("type"))));
    }

    private ContentEndpoints contents() {
        return router.area(ContentEndpoints.class);
    }

    private Response search(Request q) {
        String query = q.param("query") == null ? "" : q.param("query").trim();
        int page = Math.max(1, number(q.param("page"), 1));
        List<String> words = new ArrayList<>();
        for (String w : query.toLowerCase(Locale.ROOT).split("[\\s,，]+")) {
            if (!w.isEmpty()) words.add(w);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        if (!words.isEmpty()) {
            for (Map<String, Object> item : contents().items()) {
                String text = (item.get("title") + " " + item.get("description") + " " + item.get("txt")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all) found.add(item);
            }
        }
        found.sort(newestFirst());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < found.size() && list.size() < PAGE; i++) list.add(found.get(i));
        return Response.json(Json.map("code", "200", "message", found.isEmpty() ? "没有找到相关内容" : "成功",
                "page", page, "totalCount", found.size(), "data", list));
    }

    private Response save(Request q) {
        String user = q.param("userId"), type = q.param("type"), value = q.param("value");
        if (empty(user) || empty(type) || empty(value)) return refused("缺少参数 userId、type 或 value");
        Event e = new Event(user, type, value, q.param("data"), ++clock);
        Map<String, Event> mine = events.computeIfAbsent(user, k -> new LinkedHashMap<>());
        mine.remove(type + "/" + value);
        mine.put(type + "/" + value, e);
        return Response.json(Json.map("code", "200", "message", "成功", "data", record(e)));
    }

    private Response delete(Request q) {
        String user = q.param("userId"), type = q.param("type"), value = q.param("value");
        if (empty(user) || empty(type) || empty(value)) return refused("缺少参数 userId、type 或 value");
        Map<String, Event> mine = events.get(user);
        Event gone = mine == null ? null : mine.remove(type + "/" + value);
        return Response.json(Json.map("code", "200", "message", "成功", "body", Json.map("deleted", gone == null ? 0 : 1)));
    }

    /** Whether the user liked (up), collected and shared the item: 1 or 0 each. */
    private Response status(Request q) {
        String user = q.param("userId"), value = q.param("value");
        if (empty(user) || empty(value)) return refused("缺少参数 userId 或 value");
        Map<String, Event> mine = events.getOrDefault(user, Collections.emptyMap());
        return Response.json(Json.map("code", "200", "message", "成功", "data", Json.map(
                "up", mine.containsKey("4/" + value) ? 1 : 0,
                "collect", mine.containsKey("2/" + value) ? 1 : 0,
                "share", mine.containsKey("3/" + value) ? 1 : 0)));
    }

    /** The items a user saved under a type, newest first, each as the JSON text the app sent. */
    private Response query(Request q) {
        String user = q.param("userId"), type = q.param("type");
        if (empty(user) || empty(type)) return refused("缺少参数 userId 或 type");
        List<String> list = new ArrayList<>();
        for (Event e : latestFirst(user, type)) list.add(e.data);
        return Response.json(Json.map("code", "200", "message", "成功", "data", list));
    }

    /**
     * The news of the sports a user follows (type 1): contents whose title or channel names a followed
     * sport, the sports' own entries left out, newest first. A bare JSON array.
     */
    private Response queryLike(Request q) {
        String user = q.param("userId");
        Set<String> sports = new LinkedHashSet<>();
        Set<String> own = new LinkedHashSet<>();
        for (Event e : latestFirst(user, "1")) {
            own.add(e.value);
            Map<?, ?> item = Json.GSON.fromJson(e.data == null ? "{}" : e.data, Map.class);
            Object name = item != null && item.get("stitle") != null ? item.get("stitle") : item == null ? null : item.get("title");
            if (name != null && !name.toString().trim().isEmpty()) sports.add(name.toString().trim());
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : contents().items()) {
            if (own.contains(String.valueOf(item.get("id"))) || "3".equals(String.valueOf(item.get("typeId")))) continue;
            for (String sport : sports) {
                if (String.valueOf(item.get("title")).contains(sport) || String.valueOf(item.get("channelName")).contains(sport)) {
                    found.add(item);
                    break;
                }
            }
        }
        found.sort(newestFirst());
        return Response.json(found);
    }

    private Response video(Request q) throws IOException {
        String file = q.var("file");
        int id = number(file.replaceAll("\\.mp4$", ""), -1);
        if (!file.endsWith(".mp4") || contents().item(id) == null) return Response.error(404, "not found: " + q.url());
        // Unlike the host it imitates, which serves the article's own footage, this stub answers
        // with a container that has a movie header alone, so its only content is a length: 15 s
        // plus one second per unit of id % 10, so item 23 gives 15000 + 3 * 1000 = 18000 ms.
        return new Response(200, "video/mp4", mp4(15000 + (id % 10) * 1000));
    }

    private String beautifulShaanxi() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : contents().items()) {
            if ("280".equals(String.valueOf(item.get("channelId")))) list.add(item);
        }
        list.sort(newestFirst());
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>美丽陕西</title></head><body><h1>美丽陕西</h1><ul>");
        for (Map<String, Object> item : list) {
            b.append("<li><a href=\"#\" id=\"item").append(item.get("id"))
                    .append("\" onclick=\"window.android.handleEvent('customJsCall', JSON.stringify({value: ").append(item.get("id"))
                    .append("}), ''); return false;\">").append(esc(String.valueOf(item.get("title")))).append("</a><p>")
                    .append(esc(String.valueOf(item.get("description")))).append("</p></li>");
        }
        return b.append("</ul></body></html>").toString();
    }

    private List<Map<String, Object>> saved(String user, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Event>> u : events.entrySet()) {
            if (user != null && !user.equals(u.getKey())) continue;
            for (Event e : u.getValue().values()) {
                if (type == null || type.equals(e.type)) list.add(record(e));
            }
        }
        return list;
    }

    private List<Event> latestFirst(String user, String type) {
        List<Event> list = new ArrayList<>();
        for (Event e : events.getOrDefault(user == null ? "" : user, Collections.emptyMap()).values()) {
            if (e.type.equals(type)) list.add(e);
        }
        list.sort(Comparator.comparingLong((Event e) -> e.time).reversed());
        return list;
    }

    private static Map<String, Object> record(Event e) {
        return Json.map("userId", e.userId, "type", e.type, "value", e.value, "data", e.data, "order", e.time);
    }

    private static Comparator<Map<String, Object>> newestFirst() {
        return Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("releaseDate")))
                .thenComparingInt(m -> ((Number) m.get("id")).intValue()).reversed();
    }

    /** An MP4 container (ftyp, moov with its movie header) lasting millis, with no tracks. */
    private static byte[] mp4(int millis) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(mvhd);
        m.writeInt(0);                 // version 0, no flags
        m.writeInt(0);                 // created
        m.writeInt(0);                 // modified
        m.writeInt(1000);              // time scale: milliseconds
        m.writeInt(millis);            // duration
        m.writeInt(0x00010000);        // rate 1.0
        m.writeShort(0x0100);          // volume 1.0
        m.write(new byte[10]);         // reserved
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : matrix) m.writeInt(v);
        m.write(new byte[24]);         // pre-defined
        m.writeInt(1);                 // next track id
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        box(o, "ftyp", concat("isom".getBytes("US-ASCII"), new byte[]{0, 0, 2, 0}, "isomiso2mp41".getBytes("US-ASCII")));
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(new DataOutputStream(moov), "mvhd", mvhd.toByteArray());
        box(o, "moov", moov.toByteArray());
        return out.toByteArray();
    }

    private static void box(DataOutputStream o, String type, byte[] content) throws IOException {
        o.writeInt(8 + content.length);
        o.write(type.getBytes("US-ASCII"));
        o.write(content);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.write(p, 0, p.length);
        return b.toByteArray();
    }

    private static Response refused(String message) {
        return Response.json(Json.map("code", "400", "message", message));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static int number(String s, int fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
