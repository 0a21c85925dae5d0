package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The athlete service on the mobile server (M, back/api-mobileapplication): the search
 * (athlete/list?searchKey&page&limit, by name, team, discipline or event), the paged list of all
 * athletes (mAthletesUserThumbup/selectAthletes {pageNum, pageSize}), the athletes the user cheered
 * (mAthletesUserThumbup/selectMyLoveAthletes, header mobileAuth: Bearer token), one athlete's detail
 * with events and schedule (athlete/findAthleteDetailsByEncode {ecode}) and cheering
 * (mAthletesThumbupInfo/giveThumbup {athleteId}, header mobileAuth): each user may cheer each
 * athlete thumbupLimitPerDay times a day; canThumbUp tells whether one more cheer would count.
 * The schedule's days count from the National Games' opening as HomeEndpoints holds it; a
 * competition that has begun is FINISHED. Data: data/athletes.json. Answers {resp_code, resp_msg,
 * datas} ("0" success, "40013" token invalid), the search {code, message, data}.
 */
public class AthleteEndpoints implements Area {
    private static final String MOBILE = "/back/api-mobileapplication";
    private static final long DAY = 24 * 3600_000L;

    private final JsonObject data = Json.load("athletes.json");
    private final List<JsonObject> athletes = new ArrayList<>();
    private final int limitPerDay;
    /** Cheers by user id, athlete encode and day (yyyy-MM-dd): how many. */
    private final Map<String, Integer> cheers = new HashMap<>();
    /** Cheers by athlete encode, every user and day together. */
    private final Map<String, Integer> totals = new HashMap<>();
    private Router router;

    public AthleteEndpoints() {
        for (JsonElement e : data.getAsJsonArray("athletes")) athletes.add(e.getAsJsonObject());
        limitPerDay = data.get("thumbupLimitPerDay").getAsInt();
    }

    @Override
    public void register(Router r) {
        router = r;
        String m = ConfigEndpoints.M;
        r.on("GET", m, MOBILE + "/athlete/list", this::search);
        r.on("POST", m, MOBILE + "/mAthletesUserThumbup/selectAthletes", this::all);
        r.on("POST", m, MOBILE + "/mAthletesUserThumbup/selectMyLoveAthletes", this::mine);
        r.on("POST", m, MOBILE + "/athlete/findAthleteDetailsByEncode", this::details);
        r.on("POST", m, MOBILE + "/mAthletesThumbupInfo/giveThumbup", this::cheer);
    }

    private Response search(Request q) {
        String key = q.param("searchKey") == null ? "" : q.param("searchKey").trim();
        int page = Math.max(1, MineEndpoints.number(q.param("page"), 1)), limit = Math.max(1, MineEndpoints.number(q.param("limit"), 10));
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject a : athletes) {
            if (key.isEmpty() || a.toString().contains(key)) found.add(view(a, null));
        }
        return Response.json(Json.map("code", "200", "message", "成功", "count", found.size(), "data", page(found, page, limit)));
    }

    private Response all(Request q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : athletes) list.add(view(a, null));
        return ok("成功", page(list, q));
    }

    private Response mine(Request q) {
        UserEndpoints.User u = user(q);
        if (u == null) return expired();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : athletes) {
            Map<String, Object> v = view(a, u);
            if ((Integer) v.get("myThumbsUpCount") > 0) list.add(v);
        }
        list.sort((x, y) -> (Integer) y.get("myThumbsUpCount") - (Integer) x.get("myThumbsUpCount"));
        return ok("成功", page(list, q));
    }

    private Response details(Request q) {
        JsonObject a = find(q.param("ecode"));
        if (a == null) return Response.json(Json.map("resp_code", "1", "resp_msg", "运动员不存在", "message", "运动员不存在"));
        Map<String, Object> v = view(a, null);
        List<Map<String, Object>> events = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("events")) {
            JsonArray ev = e.getAsJsonArray();
            events.add(Json.map("disciplineName", ev.get(0).getAsString(), "eventName", ev.get(1).getAsString()));
        }
        v.put("eventList", events);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        long[] clock = clock();
        long beijing = 8 * 3600_000L, opening = (clock[1] + beijing) / DAY * DAY - beijing;  // 00:00 of the opening day
        List<Map<String, Object>> scheduled = new ArrayList<>(), finished = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("schedule")) {
            JsonArray s = e.getAsJsonArray();
            String[] hm = s.get(1).getAsString().split(":");
            long start = opening + s.get(0).getAsInt() * DAY + (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * 60_000L;
            boolean done = start <= clock[0];
            Map<String, Object> game = Json.map("disciplineName", s.get(2).getAsString(), "eventName", s.get(3).getAsString(),
                    "unitName", s.get(4).getAsString(), "startDate", f.format(new Date(start)), "status", done ? "FINISHED" : "SCHEDULED");
            (done ? finished : scheduled).add(game);
        }
        v.put("alMap", Json.map("scheduleList", scheduled, "finishedList", finished));
        return ok("成功", v);
    }

    private Response cheer(Request q) {
        UserEndpoints.User u = user(q);
        if (u == null) return expired();
        JsonObject a = find(q.param("athleteId"));
        if (a == null) return Response.json(Json.map("resp_code", "1", "resp_msg", "运动员不存在", "message", "运动员不存在"));
        String encode = a.get("encode").getAsString();
        String key = u.id + "/" + encode + "/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(clock()[0]));
        int today = cheers.getOrDefault(key, 0);
        boolean counted = today < limitPerDay;
        if (counted) {
            today++;
            cheers.put(key, today);
            totals.merge(encode, 1, Integer::sum);
        }
        Map<String, Object> v = view(a, u);
        v.put("todayThumbsUpCount", today);
        v.put("canThumbUp", today < limitPerDay);
        return ok(counted ? "加油成功" : "今天已为TA加油" + limitPerDay + "次，明天再来吧", v);
    }

    /** An athlete as the lists show it; with a user, how often that user cheered (every day together). */
    private Map<String, Object> view(JsonObject a, UserEndpoints.User u) {
        String encode = a.get("encode").getAsString();
        List<String> disciplines = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("events")) {
            String d = e.getAsJsonArray().get(0).getAsString();
            if (!disciplines.contains(d)) disciplines.add(d);
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", athletes.indexOf(a) + 1);
        v.put("encode", encode);
        v.put("familyName", a.get("familyName").getAsString());
        v.put("gender", a.get("gender").getAsString());
        v.put("organisationName", a.get("organisationName").getAsString());
        v.put("disciplineName", String.join(",", disciplines));
        v.put("photo", data.get("photoBase").getAsString() + encode + ".jpg");
        v.put("thumbsUpCount", a.get("thumbsUpCount").getAsInt() + totals.getOrDefault(encode, 0));
        if (u != null) {
            int mine = 0;
            for (Map.Entry<String, Integer> e : cheers.entrySet()) {
                if (e.getKey().startsWith(u.id + "/" + encode + "/")) mine += e.getValue();
            }
            v.put("myThumbsUpCount", mine);
        }
        return v;
    }

    private JsonObject find(String encode) {
        for (JsonObject a : athletes) {
            if (a.get("encode").getAsString().equals(encode)) return a;
        }
        return null;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, int page, int size) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < list.size() && rows.size() < size; i++) rows.add(list.get(i));
        return rows;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Request q) {
        return page(list, Math.max(1, MineEndpoints.number(q.param("pageNum"), 1)), Math.max(1, MineEndpoints.number(q.param("pageSize"), 12)));
    }

    private static Response ok(String msg, Object datas) {
        return Response.json(Json.map("resp_code", "0", "resp_msg", msg, "message", msg, "datas", datas));
    }

    private static Response expired() {
        return Response.json(Json.map("resp_code", "40013", "resp_msg", "token已失效，请重新登录", "message", "token已失效，请重新登录"));
    }

    /** The user of the Bearer token the app sends in its mobileAuth header. */
    private UserEndpoints.User user(Request q) {
        String auth = q.header("mobileAuth");
        if (auth == null) return null;
        Map<String, String> headers = new HashMap<>(q.headers);
        headers.put("authorization", auth);
        return router.area(UserEndpoints.class).tokenUser(new Request(q.method, q.url(), headers, q.body, null, 0, -1));
    }

    /** Now and the National Games' opening (10:00 Beijing time), from the games' clock (HomeEndpoints). */
    private long[] clock() {
        long now = System.currentTimeMillis(), opening = now;
        HomeEndpoints home = router.area(HomeEndpoints.class);
        if (home != null) {
            for (String line : home.serverTime().split("\r\n")) {
                String[] kv = line.replace(";", "").split("=");
                if (kv[0].equals("now")) now = Long.parseLong(kv[1]);
                if (kv[0].equals("qyh")) opening = Long.parseLong(kv[1]);
            }
        }
        return new long[]{now, opening};
    }
}
