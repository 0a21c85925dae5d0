package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The guestbook: the messages (W guestbook_proxy/list.do, newest first, by page), a user's messages
 * (W guestbook_proxy/mylist/{mobileUserId}.do), posting (W guestbook_proxy/gbsv.do?t=m&uuid=, a JSON
 * body of title, comment, author, email, code and mobileUserId) and the captcha picture posting needs
 * (www.guestbook.example guestbook_proxy/captcha.do?t=m&uuid=, one text per uuid, checked and used up
 * by the post of that uuid). A posted message is listed at once. Data: data/guestbook.json. Answers:
 * {code, message, data}, "200" success. Control: stub.local/guestbook/captcha?uuid= (the text drawn
 * for a uuid, else for the last one drawn).
 */
public class GuestbookEndpoints implements Area {
    static final String GUESTBOOK = "www.guestbook.example";
    private static final Random RANDOM = new Random();

    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final int pageSize;
    private String lastUuid;

    public GuestbookEndpoints() {
        JsonObject data = Json.load("guestbook.json");
        pageSize = data.get("pageSize").getAsInt();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                m.put(f.getKey(), f.getValue().getAsJsonPrimitive().isNumber() ? f.getValue().getAsInt() : f.getValue().getAsString());
            }
            messages.add(m);
        }
    }

    @Override
    public void register(Router r) {
        String w = ContentEndpoints.W;
        r.on("GET", GUESTBOOK + "," + w, "/guestbook_proxy/captcha.do", this::captcha);
        r.on("POST", w, "/guestbook_proxy/list.do", this::list);
        r.on("GET", w, "/guestbook_proxy/mylist/{file}", this::mine);
        r.on("POST", w, "/guestbook_proxy/gbsv.do", this::post);
        r.on("GET", StubServer.CONTROL_HOST, "/guestbook/captcha", q -> {
            String uuid = q.param("uuid") != null ? q.param("uuid") : lastUuid;
            String code = uuid == null ? null : captchas.get(uuid);
            return code == null ? Response.error(404, "no guestbook captcha drawn") : Response.json(Json.map("uuid", uuid, "code", code));
        });
    }

    private Response captcha(Request q) {
        String uuid = q.param("uuid");
        if (uuid == null || uuid.isEmpty()) return Response.error(400, "缺少参数 uuid");
        String code = captchas.get(uuid);
        if (code == null) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 4; i++) b.append("0123456789".charAt(RANDOM.nextInt(10)));
            code = b.toString();
            captchas.put(uuid, code);
        }
        lastUuid = uuid;
        return new Response(200, "image/gif", Images.captcha(code));
    }

    private Response list(Request q) {
        int page = Math.max(1, MineEndpoints.number(q.param("page"), 1));
        List<Map<String, Object>> newest = newestFirst(null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < newest.size() && rows.size() < pageSize; i++) rows.add(newest.get(i));
        return ok(rows, newest.size());
    }

    private Response mine(Request q) {
        String file = q.var("file");
        if (!file.endsWith(".do")) return Response.error(404, "not found: " + q.path);
        String user = file.substring(0, file.length() - 3);
        List<Map<String, Object>> rows = newestFirst(user);
        return ok(rows, rows.size());
    }

    private Response post(Request q) {
        String uuid = q.param("uuid");
        String title = q.param("title"), comment = q.param("comment"), author = q.param("author"), email = q.param("email");
        String code = q.param("code"), user = q.param("mobileUserId");
        String refused = empty(title) ? "标题不能为空" : empty(comment) ? "留言内容不能为空" : empty(author) ? "昵称不能为空"
                : empty(email) ? "邮箱不能为空" : !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "邮箱格式不正确"
                : empty(code) ? "验证码不能为空" : empty(user) ? "请先登录" : null;
        if (refused == null) {
            String drawn = uuid == null ? null : captchas.get(uuid);
            if (drawn == null) refused = "验证码已失效，请刷新验证码";
            else if (!drawn.equalsIgnoreCase(code.trim())) refused = "验证码错误";
        }
        if (refused != null) return Response.json(Json.map("code", "400", "message", refused));
        captchas.remove(uuid);
        int id = 0;
        for (Map<String, Object> m : messages) id = Math.max(id, ((Number) m.get("id")).intValue());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id + 1);
        m.put("title", title);
        m.put("comment", comment);
        m.put("author", author);
        m.put("mobileUserId", user.matches("\\d+") ? (Object) Integer.parseInt(user) : user);
        m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        m.put("reply", "");
        m.put("replyTime", "");
        messages.add(m);
        return Response.json(Json.map("code", "200", "message", "留言成功"));
    }

    /** The messages (of one user when user is not null), newest first. */
    private List<Map<String, Object>> newestFirst(String user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, Object> m = messages.get(i);
            if (user == null || user.equals(String.valueOf(m.get("mobileUserId")))) rows.add(m);
        }
        return rows;
    }

    private static Response ok(List<Map<String, Object>> rows, int total) {
        return Response.json(Json.map("code", "200", "message", "成功", "total", total, "data", rows));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
