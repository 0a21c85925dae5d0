package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The mine tab's calls on the mobile server (M, mobile.sports-games.example): the message centre
 * (back/api-mobileapplication/message/list, pageNo as query, pageSize as a header, newest first),
 * feedback (back/api-mobileapplication/feedback/save, kept) and the about page
 * (config/public_html/about.html, also on mobile.games.example, the host AboutUsActivity names).
 * Data: data/mine.json. Answers: {resp_code, resp_msg, data}, "0" success. Control: stub.local/feedback
 * (the feedback received).
 */
public class MineEndpoints implements Area {
    private static final String MOBILE = "/back/api-mobileapplication";

    private final JsonObject data = Json.load("mine.json");
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    @Override
    public void register(Router r) {
        r.on("GET", ConfigEndpoints.M, MOBILE + "/message/list", this::messages);
        r.on("POST", ConfigEndpoints.M, MOBILE + "/feedback/save", this::saveFeedback);
        r.on("GET", ConfigEndpoints.M + ",mobile.games.example", "/config/public_html/about.html", q -> Response.html(aboutPage()));
        r.on("GET", StubServer.CONTROL_HOST, "/feedback", q -> Response.json(feedback));
    }

    private Response messages(Request q) {
        int pageNo = Math.max(1, number(q.param("pageNo"), 1));
        int pageSize = Math.max(1, number(q.header("pageSize") != null ? q.header("pageSize") : q.param("pageSize"), 10));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparing((JsonObject m) -> m.get("createTimeString").getAsString()).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && page.size() < pageSize; i++) page.add(all.get(i));
        Map<String, Object> m = Json.map("resp_code", "0", "resp_msg", "成功", "total", all.size(), "data", page);
        return Response.json(m);
    }

    private Response saveFeedback(Request q) {
        String advice = q.param("advice");
        if (advice == null || advice.trim().isEmpty()) {
            return Response.json(Json.map("resp_code", "1", "resp_msg", "反馈内容不能为空"));
        }
        feedback.add(Json.map("advice", advice, "source", q.param("source"), "time", FrameworkEndpoints.now()));
        return Response.json(Json.map("resp_code", "0", "resp_msg", "感谢您的反馈，我们会尽快处理"));
    }

    private String aboutPage() {
        JsonObject page = data.getAsJsonObject("aboutPage");
        String title = page.get("title").getAsString();
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        for (JsonElement p : page.getAsJsonArray("text")) b.append("<p>").append(p.getAsString()).append("</p>");
        return b.append("</body></html>").toString();
    }

    static int number(String s, int fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
