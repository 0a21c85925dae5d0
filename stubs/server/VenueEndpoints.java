package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The venues' schedules on the match data service (D api-apiapplication/sharedService/get/public):
 * venue_list (every venue's name and code) and schedule_venue?venue=code (the venue's games on
 * every day of the National Games, the days taken from the games' clock that HomeEndpoints holds,
 * each game's state from that clock). Both want openId and appKey. Data: data/venues.json (the
 * venues themselves are contents of the W host: data/content-venues.json). Answers AppBaseModel
 * {resp_code, resp_msg, server_code, data}, server_code "0" success, "1" refused.
 */
public class VenueEndpoints implements Area {
    private static final String PUBLIC = "/api-apiapplication/sharedService/get/public";
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08:00");
    private static final long DAY = 24 * 3600_000L;

    private final List<JsonObject> venues = new ArrayList<>();
    private Router router;

    public VenueEndpoints() {
        for (JsonElement e : Json.load("venues.json").getAsJsonArray("venues")) venues.add(e.getAsJsonObject());
    }

    @Override
    public void register(Router r) {
        router = r;
        r.on("GET", HomeEndpoints.D, PUBLIC + "/venue_list", this::venueList);
        r.on("GET", HomeEndpoints.D, PUBLIC + "/schedule_venue", this::scheduleVenue);
    }

    private Response venueList(Request q) {
        Response refused = refused(q);
        if (refused != null) return refused;
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject v : venues) list.add(Json.map("code", v.get("code").getAsString(), "name", v.get("name").getAsString()));
        return answer(list);
    }

    private Response scheduleVenue(Request q) {
        Response refused = refused(q);
        if (refused != null) return refused;
        String code = q.param("venue");
        if (code == null || code.isEmpty()) return Response.json(Json.map("resp_code", "1", "resp_msg", "缺少参数 venue", "server_code", "1", "data", null));
        List<Map<String, Object>> games = new ArrayList<>();
        for (JsonObject v : venues) {
            if (v.get("code").getAsString().equals(code)) games.addAll(schedule(v));
        }
        return answer(games);
    }

    /** The venue's games, day by day from the opening to the closing day, in the order of its program. */
    private List<Map<String, Object>> schedule(JsonObject venue) {
        long[] games = gamesDays();
        long now = router.area(HomeEndpoints.class).now();
        List<Map<String, Object>> list = new ArrayList<>();
        int days = (int) Math.round((games[1] - games[0]) / (double) DAY);
        for (int d = 0; d <= days; d++) {
            JsonArray program = venue.getAsJsonArray("program");
            for (int i = 0; i < program.size(); i++) {
                JsonObject p = program.get(i).getAsJsonObject();
                if (d % p.get("every").getAsInt() != 0) continue;
                JsonArray sessions = p.getAsJsonArray("sessions");
                JsonObject s = sessions.get(d % sessions.size()).getAsJsonObject();
                long begin = games[0] + d * DAY + minutes(p.get("time").getAsString()) * 60_000L;
                String discipline = p.get("discipline").getAsString();
                Map<String, Object> game = Json.map(
                        "rsc", discipline + venue.get("code").getAsString() + String.format("%02d%02d", d + 1, i + 1),
                        "sport", p.get("sport").getAsString(), "sportName", p.get("sportName").getAsString(),
                        "discipline", discipline, "disciplineName", p.get("disciplineName").getAsString(),
                        "event", discipline + (d % sessions.size() + 1), "eventName", s.get("event").getAsString(),
                        "phaseName", s.get("phase").getAsString(), "unitName", s.get("unit").getAsString(),
                        "startDate", format(begin), "hideStartDate", "N", "actualStartDate", "0",
                        "endDate", format(begin + 2 * 3600_000L), "hideEndDate", "N", "actualEndDate", "0",
                        "venue", venue.get("code").getAsString(), "venueName", venue.get("name").getAsString(),
                        "location", venue.get("code").getAsString() + "-" + (i + 1), "locationName", p.get("location").getAsString());
                if (p.has("entries")) {
                    JsonArray pair = p.getAsJsonArray("entries").get(d % p.getAsJsonArray("entries").size()).getAsJsonArray();
                    game.put("entryName1", pair.get(0).getAsString());
                    game.put("entryName2", pair.get(1).getAsString());
                }
                boolean finished = now >= begin + 2 * 3600_000L, running = now >= begin;
                game.put("status", finished ? "FINISHED" : running ? "RUNNING" : "SCHEDULED");
                game.put("statusName", finished ? "已结束" : running ? "比赛中" : "未开始");
                list.add(game);
            }
        }
        return list;
    }

    /** The opening and the closing day of the National Games (their midnights, Beijing time), from the games' clock. */
    private long[] gamesDays() {
        long opening = 0, closing = 0;
        for (String line : router.area(HomeEndpoints.class).serverTime().split("\r\n")) {
            String[] kv = line.replace(";", "").split("=");
            if (kv[0].equals("qyh")) opening = Long.parseLong(kv[1]);
            if (kv[0].equals("qyhEnd")) closing = Long.parseLong(kv[1]);
        }
        return new long[]{midnight(opening), midnight(closing)};
    }

    private static Response refused(Request q) {
        if (empty(q.param("openId")) || empty(q.param("appKey"))) {
            return Response.json(Json.map("resp_code", "1", "resp_msg", "缺少参数 openId 或 appKey", "server_code", "1", "data", null));
        }
        return null;
    }

    private static Response answer(Object data) {
        return Response.json(Json.map("resp_code", "0", "resp_msg", "成功", "server_code", "0", "data", data));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long midnight(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(BEIJING);
        try {
            return f.parse(f.format(new Date(millis))).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Long.parseLong(p[0]) * 60 + Long.parseLong(p[1]);
    }

    private static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        f.setTimeZone(BEIJING);
        return f.format(new Date(millis));
    }
}
