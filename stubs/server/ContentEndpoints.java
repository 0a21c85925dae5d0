package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The CMS of the W host (www.sports-games.example/web_api_proxy/api/front/...): content lists by
 * channel ids, type ids (typeIds), order and paging (first, count) in every query form the app
 * sends, one content's details (content/get) and the ad spaces (ad/list). Data:
 * data/content.json (channels whose items are generated, items written out, ad spaces) and any
 * data/content-*.json of other areas in the same form (their channels and items are added).
 * Answers use the content envelope: code "200", message, body.
 */
public class ContentEndpoints implements Area {
    static final String W = "www.sports-games.example";
    private static final String PREFIX = "/web_api_proxy/api/front";

    /** Every content item by id, in no particular order. */
    private final Map<Integer, Map<String, Object>> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> ads = new LinkedHashMap<>();
    private final Map<String, String> channelNames = new LinkedHashMap<>();

    public ContentEndpoints() {
        List<File> files = new ArrayList<>();
        files.add(Json.file("content.json"));
        File[] more = Json.file("").listFiles((dir, name) -> name.startsWith("content-") && name.endsWith(".json"));
        if (more != null) {
            Arrays.sort(more);
            files.addAll(Arrays.asList(more));
        }
        for (File f : files) load(Json.load(f.getName()));
    }

    @Override
    public void register(Router r) {
        r.on("GET", W, PREFIX + "/content/list", this::list);
        r.on("GET", W, PREFIX + "/content/get", this::get);
        r.on("GET", W, PREFIX + "/ad/list", this::adList);
    }

    /** The item of an id, or null (other areas read contents through this). */
    public Map<String, Object> item(int id) {
        return items.get(id);
    }

    /** Every item, in no particular order (the search and the liked events of other areas read them). */
    public java.util.Collection<Map<String, Object>> items() {
        return items.values();
    }

    private Response list(Request q) {
        Set<String> channels = split(q.param("channelIds"));
        // The list takes typeIds; a "typeId" (the form of some of the app's calls) is not a parameter of it.
        Set<String> types = split(q.param("typeIds"));
        int first = number(q.param("first"), 0), count = number(q.param("count"), 10);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items.values()) {
            if (!channels.isEmpty() && !channels.contains(String.valueOf(item.get("channelId")))) continue;
            if (!types.isEmpty() && !types.contains(String.valueOf(item.get("typeId")))) continue;
            found.add(item);
        }
        found.sort(order(q.param("orderBy")));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(0, first); i < found.size() && page.size() < count; i++) page.add(found.get(i));
        return body(page);
    }

    /**
     * orderBy as the CMS reads it: 0 newest id first, 1 oldest id first, 5 oldest release first,
     * any other (or none) newest release first.
     */
    private static Comparator<Map<String, Object>> order(String orderBy) {
        Comparator<Map<String, Object>> byId = Comparator.comparingInt(m -> ((Number) m.get("id")).intValue());
        Comparator<Map<String, Object>> byDate = Comparator.comparing((Map<String, Object> m) -> (String) m.get("releaseDate")).thenComparing(byId);
        if ("0".equals(orderBy)) return byId.reversed();
        if ("1".equals(orderBy)) return byId;
        if ("5".equals(orderBy)) return byDate;
        return byDate.reversed();
    }

    private Response get(Request q) {
        int id = number(q.param("id"), -1);
        Map<String, Object> item = items.get(id);
        if (item == null) return Response.json(Json.map("code", "404", "message", "内容不存在：" + q.param("id"), "body", null));
        return body(item);
    }

    private Response adList(Request q) {
        String space = q.param("adspaceId");
        if (space == null || space.isEmpty()) return Response.json(Json.map("code", "400", "message", "缺少参数 adspaceId", "body", null));
        List<Map<String, Object>> list = new ArrayList<>();
        JsonObject ad = ads.get(space.replaceAll("\\.0+$", ""));
        if (ad != null) {
            int spaceId = Integer.parseInt(space.replaceAll("\\.0+$", ""));
            String name = ad.get("name").getAsString();
            for (int i = 1; i <= ad.get("count").getAsInt(); i++) {
                list.add(Json.map("id", spaceId * 100 + i, "adspaceId", spaceId, "name", name + i,
                        "attr_image_url", "/u/cms/www/ad/" + spaceId + "-" + i + ".png",
                        "url", "https://www.sportsgames.example/wap/index.html", "priority", i));
            }
        }
        return body(list);
    }

    private static Response body(Object body) {
        return Response.json(Json.map("code", "200", "message", "成功", "statusCode", 200, "body", body));
    }

    private void load(JsonObject data) {
        String latest = data.has("latest") ? data.get("latest").getAsString() : "2021-09-20 09:30:00";
        String site = data.has("site") ? data.get("site").getAsString() : "全运会官网";
        if (data.has("channels")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("channels").entrySet()) {
                JsonObject c = e.getValue().getAsJsonObject();
                int channel = Integer.parseInt(e.getKey());
                channelNames.put(e.getKey(), c.get("name").getAsString());
                for (int n = 1; n <= c.get("count").getAsInt(); n++) {
                    Map<String, Object> item = generate(channel, c, n, latest, site);
                    items.put((Integer) item.get("id"), item);
                }
            }
        }
        if (data.has("items")) {
            for (JsonElement e : data.getAsJsonArray("items")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("channelName") && o.has("channelId") && channelNames.containsKey(o.get("channelId").getAsString())) {
                    o.addProperty("channelName", channelNames.get(o.get("channelId").getAsString()));
                }
                Map<String, Object> item = complete(o, site);
                items.put((Integer) item.get("id"), item);
            }
        }
        if (data.has("ads")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("ads").entrySet()) ads.put(e.getKey(), e.getValue().getAsJsonObject());
        }
    }

    /** Item n of a channel: released one day after item n+1, the channel's hour of the day keeping channels apart. */
    private static Map<String, Object> generate(int channel, JsonObject c, int n, String latest, String site) {
        String name = c.get("name").getAsString();
        String kind = c.has("kind") ? c.get("kind").getAsString() : "news";
        JsonArray topics = c.has("topics") ? c.getAsJsonArray("topics") : null;
        String title;
        if (topics != null && n <= topics.size()) {
            title = topics.get(n - 1).getAsString();
        } else {
            title = (topics != null ? topics.get((n - 1) % topics.size()).getAsString() : name) + " 第" + n + "期";
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", channel * 100 + n);
        o.addProperty("channelId", channel);
        o.addProperty("channelName", name);
        o.addProperty("title", title);
        o.addProperty("releaseDate", shift(latest, -(n - 1) * 24L - channel % 10));
        int type;
        if (kind.equals("video")) type = 3;
        else if (kind.equals("icon")) type = 1;
        else type = n == 1 ? 7 : new int[]{1, 2, 4, 5}[n % 4];
        o.addProperty("typeId", type);
        if (kind.equals("video")) o.addProperty("mediaPath", "/u/cms/www/video/" + (channel * 100 + n) + ".mp4");
        return complete(o, site);
    }

    /** The fields every screen reads, filled in where an item does not give them. */
    private static Map<String, Object> complete(JsonObject o, String site) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), Json.GSON.fromJson(e.getValue(), Object.class));
        int id = o.get("id").getAsInt();
        m.put("id", id);
        for (String key : new String[]{"channelId", "typeId"}) {
            if (m.get(key) instanceof Number) m.put(key, ((Number) m.get(key)).intValue());
        }
        String title = (String) m.getOrDefault("title", "内容" + id);
        String date = (String) m.getOrDefault("releaseDate", "2021-09-15 09:00:00");
        String month = date.substring(0, 7).replace("-", "");
        String channelName = (String) m.getOrDefault("channelName", "全运资讯");
        String picture = "/u/cms/www/" + month + "/" + id + ".jpg";
        m.putIfAbsent("title", title);
        m.putIfAbsent("stitle", title);
        m.putIfAbsent("channelName", channelName);
        m.putIfAbsent("description", title + "。" + channelName + "栏目报道。");
        m.putIfAbsent("releaseDate", date);
        m.putIfAbsent("typeId", 1);
        m.putIfAbsent("typeImg", picture);
        m.putIfAbsent("titleImg", picture);
        m.putIfAbsent("contentImg", picture);
        m.putIfAbsent("siteName", site);
        m.putIfAbsent("origin", site);
        m.putIfAbsent("author", "全运会新闻中心");
        m.putIfAbsent("attr", Json.map("iconImg", "/u/cms/www/icon/" + id + ".png"));
        m.putIfAbsent("url", "/html/" + m.getOrDefault("channelId", 0) + "/" + date.substring(0, 10).replace("-", "") + "/" + id + ".html");
        m.putIfAbsent("mediaPath", "");
        m.putIfAbsent("picArr", new ArrayList<>(Arrays.asList(Json.map("picPaths", "/u/cms/www/" + month + "/" + id + "-1.jpg", "description", title))));
        m.putIfAbsent("tagStr", channelName);
        m.putIfAbsent("txt", "<p>" + title + "</p><p>" + m.get("description") + "</p><p>（" + site + " " + date.substring(0, 10) + "）</p>");
        return m;
    }

    private static String shift(String date, long hours) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            return f.format(new Date(f.parse(date).getTime() + hours * 3600_000L));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    private static Set<String> split(String s) {
        Set<String> set = new HashSet<>();
        if (s == null) return set;
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) set.add(part.trim());
        }
        return set;
    }

    private static int number(String s, int fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
