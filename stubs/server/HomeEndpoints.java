package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * What the home pages ask besides contents: the weather of a station (W weather_proxy/findWeather.do),
 * the server time lines of the countdown card (W weather_proxy/findServerTime1.do: now, both games'
 * openings and closings, the day offset, computed from the clock and the games' dates), and the day's
 * games of the National Games (D schedule_date) and of the Paralympic Games (D schedule_daily), each
 * game's state taken from the clock. Data: data/games.json. Control: stub.local/games sets the games'
 * dates (nationalStart, nationalEnd, paraStart, paraEnd: days from today or yyyy-MM-dd), dayOffset,
 * and now (yyyy-MM-dd HH:mm, Beijing time) to stop the clock.
 */
public class HomeEndpoints implements Area {
    static final String D = "data.sports-games.example";
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08:00");
    private static final long DAY = 24 * 3600_000L;

    private final JsonObject data = Json.load("games.json");
    private String nationalStart, nationalEnd, paraStart, paraEnd;
    private long dayOffset;
    private Long fixedNow;

    public HomeEndpoints() {
        nationalStart = data.getAsJsonObject("nationalGames").get("start").getAsString();
        nationalEnd = data.getAsJsonObject("nationalGames").get("end").getAsString();
        paraStart = data.getAsJsonObject("paralympics").get("start").getAsString();
        paraEnd = data.getAsJsonObject("paralympics").get("end").getAsString();
        dayOffset = data.get("dayOffset").getAsLong();
    }

    @Override
    public void register(Router r) {
        r.on("GET", ContentEndpoints.W, "/weather_proxy/findWeather.do", this::weather);
        r.on("GET", ContentEndpoints.W, "/weather_proxy/findServerTime1.do", q -> Response.text(serverTime()));
        r.on("GET", D, "/api-apiapplication/sharedService/get/public/schedule_date", this::scheduleDate);
        r.on("GET", D, "/api-apiapplication/sharedService/get/public/schedule_daily", this::scheduleDaily);
        r.on("GET,POST", StubServer.CONTROL_HOST, "/games", q -> {
            if (q.param("nationalStart") != null) nationalStart = q.param("nationalStart");
            if (q.param("nationalEnd") != null) nationalEnd = q.param("nationalEnd");
            if (q.param("paraStart") != null) paraStart = q.param("paraStart");
            if (q.param("paraEnd") != null) paraEnd = q.param("paraEnd");
            if (q.param("dayOffset") != null) dayOffset = Long.parseLong(q.param("dayOffset"));
            if (q.param("now") != null) fixedNow = q.param("now").isEmpty() ? null : parse("yyyy-MM-dd HH:mm", q.param("now"));
            return Response.json(Json.map("nationalStart", day(nationalStart), "nationalEnd", day(nationalEnd),
                    "paraStart", day(paraStart), "paraEnd", day(paraEnd), "dayOffset", dayOffset, "now", format("yyyy-MM-dd HH:mm", now())));
        });
    }

    long now() {
        return fixedNow != null ? fixedNow : System.currentTimeMillis();
    }

    /**
     * One "name=millis;" line each, CRLF apart: now, the National Games' opening, the Paralympic
     * Games' opening, the National Games' closing, the Paralympic Games' closing, the day offset.
     */
    String serverTime() {
        return "now=" + now() + ";\r\n"
                + "qyh=" + at(nationalStart, "10:00") + ";\r\n"
                + "paralympics=" + at(paraStart, "10:00") + ";\r\n"
                + "qyhEnd=" + at(nationalEnd, "20:00") + ";\r\n"
                + "paralympicsEnd=" + at(paraEnd, "20:00") + ";\r\n"
                + "dayOffset=" + dayOffset + ";\r\n";
    }

    private Response weather(Request q) {
        String stn = q.param("stn");
        JsonObject stations = data.getAsJsonObject("stations");
        if (stn == null || !stn.matches("\\d{5}")) return Response.json(Json.map("code", 1, "t_d", "", "data", null));
        String[] skies = {"晴", "多云", "阴", "小雨", "晴转多云", "阵雨"};
        String[] winds = {"北风", "东风", "南风", "西风"};
        long today = Long.parseLong(format("D", now()));
        int station = Integer.parseInt(stn);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int k = (int) ((station * 31L + today + i) % 6);
            int min = 12 + (int) ((station + today + i) % 9);
            days.add(Json.map("date", format("dd", now() + i * DAY), "dt", String.valueOf(i),
                    "t_max", String.valueOf(min + 6 + k), "t_min", String.valueOf(min), "w_12", skies[k], "w_24", skies[(k + 1) % 6],
                    "ws_12h", "3-4级", "ws_24h", "2-3级", "wd_12", winds[k % 4], "wd_24", winds[(k + 1) % 4],
                    "wc_12", "北到东", "wc_24", "东南到西南"));
        }
        String name = stations.has(stn) ? stations.get(stn).getAsString() : "站点" + stn;
        return Response.json(Json.map("code", 0, "t_d", name, "data", days));
    }

    private Response scheduleDate(Request q) {
        String date = q.param("date");
        if (date == null || date.isEmpty()) return Response.json(Json.map("resp_code", "1", "resp_msg", "缺少参数 date", "server_code", "1", "data", null));
        long start = dayStart(day(nationalStart)), end = dayStart(day(nationalEnd)), d = dayStart(date);
        List<Map<String, Object>> games = new ArrayList<>();
        if (d >= start && d <= end) {
            int day = (int) Math.round((d - start) / (double) DAY);
            JsonArray program = data.getAsJsonArray("schedule");
            for (int i = 0; i < program.size(); i++) {
                JsonObject g = program.get(i).getAsJsonObject();
                JsonArray sessions = g.getAsJsonArray("sessions");
                long begin = d + minutes(g.get("time").getAsString()) * 60_000L;
                Map<String, Object> game = Json.map("discipline", g.get("discipline").getAsString(),
                        "disciplineName", g.get("disciplineName").getAsString(),
                        "scheduleName", sessions.get(day % sessions.size()).getAsString(),
                        "rsc", g.get("discipline").getAsString() + String.format("%02d%02d", day + 1, i + 1),
                        "venueName", g.get("venue").getAsString(),
                        "startDate", format("yyyy-MM-dd'T'HH:mm:ss.SSSZ", begin));
                String e1 = "", e2 = "";
                if (g.has("entries")) {
                    JsonArray pair = g.getAsJsonArray("entries").get(day % g.getAsJsonArray("entries").size()).getAsJsonArray();
                    e1 = pair.get(0).getAsString();
                    e2 = pair.get(1).getAsString();
                }
                game.put("entryName1", e1);
                game.put("entryName2", e2);
                state(game, begin);
                games.add(game);
            }
        }
        return Response.json(Json.map("resp_code", "0", "resp_msg", "成功", "server_code", "0", "data", games));
    }

    /** The game's state at the clock: ready half an hour before its start, running for two hours. */
    private void state(Map<String, Object> game, long begin) {
        long now = now();
        String status, name;
        if (now < begin - 30 * 60_000L) {
            status = "SCHEDULED";
            name = "未开始";
        } else if (now < begin) {
            status = "GETTING_READY";
            name = "准备中";
        } else if (now < begin + 2 * 3600_000L) {
            status = "RUNNING";
            name = "比赛中";
        } else {
            status = "FINISHED";
            name = "已结束";
        }
        game.put("status", status);
        game.put("statusName", name);
        game.put("startText", status.equals("GETTING_READY") ? "即将开始" : "");
    }

    /** The Paralympic Games' day: data is the JSON text of the day's stages (disciplineName, beginDate, venueName). */
    private Response scheduleDaily(Request q) {
        String date = q.param("date");
        if (date == null || date.isEmpty()) return Response.json(Json.map("resp_code", "1", "resp_msg", "缺少参数 date", "server_code", "1", "data", null));
        long start = dayStart(day(paraStart)), end = dayStart(day(paraEnd)), d = dayStart(date);
        List<Map<String, Object>> stages = new ArrayList<>();
        if (d >= start && d <= end) {
            for (JsonElement e : data.getAsJsonArray("paraSchedule")) {
                JsonObject s = e.getAsJsonObject();
                stages.add(Json.map("disciplineName", s.get("disciplineName").getAsString(),
                        "beginDate", format("yyyy-MM-dd HH:mm", d + minutes(s.get("time").getAsString()) * 60_000L),
                        "venueName", s.get("venueName").getAsString()));
            }
        }
        return Response.json(Json.map("resp_code", "0", "resp_msg", "成功", "server_code", "0", "data", Json.GSON.toJson(stages)));
    }

    /** A date setting as yyyy-MM-dd: days from today (Beijing time) when it is a number. */
    private String day(String setting) {
        if (setting.matches("-?\\d+")) return format("yyyy-MM-dd", now() + Long.parseLong(setting) * DAY);
        return setting;
    }

    private long at(String setting, String time) {
        return dayStart(day(setting)) + minutes(time) * 60_000L;
    }

    private static long dayStart(String date) {
        return parse("yyyy-MM-dd", date);
    }

    private static long minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Long.parseLong(p[0]) * 60 + Long.parseLong(p[1]);
    }

    private static long parse(String pattern, String text) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(BEIJING);
        try {
            return f.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not " + pattern + ": " + text, e);
        }
    }

    private static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(BEIJING);
        return f.format(new Date(millis));
    }
}
