package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The account service of UserService (U, account.service.example; avatars on files.service.example:9909),
 * the unified login's OAuth authorize page (account.portal.example) and userByToken on the A host
 * (account.sports-games.example). Captchas, SMS codes, tokens and authorization codes are issued,
 * kept and checked here; users, clients and lifetimes come from data/users.json.
 * Answers: {resp_code, resp_msg, datas}; "0" success, "1" refused, "40013" access token invalid or expired.
 */
public class UserEndpoints implements Area {
    static final String U = "account.service.example", FILES = "files.service.example", PORTAL = "account.portal.example",
            A = "account.sports-games.example", PHONE = "1\\d{10}";
    private static final Random RANDOM = new Random();

    static final class User {
        int id;
        String username, password, tngUserName, tngUserSex, tngIdType, tngUserCredentials, tngUserMail, tngUserPhone, img, type;
        boolean enable = true;
    }

    static final class Data {
        Map<String, String> clients;
        List<String> clientCredentials;
        long accessTokenSeconds, refreshTokenSeconds, codeSeconds;
        List<User> users;
    }

    /** Something issued for a while: a captcha or SMS code, a token, an authorization code. */
    private static final class Grant {
        final String value, owner;
        long expires;

        Grant(String value, String owner, long seconds) {
            this.value = value;
            this.owner = owner;
            this.expires = System.currentTimeMillis() + seconds * 1000;
        }

        boolean valid() {
            return System.currentTimeMillis() < expires;
        }
    }

    private final Data data = Json.load("users.json", Data.class);
    private final Map<String, Grant> captchas = new HashMap<>(), sms = new HashMap<>(), codes = new HashMap<>(),
            accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final List<Map<String, Object>> smsSent = new ArrayList<>();
    private final Map<String, Request.Part> files = new HashMap<>();

    @Override
    public void register(Router r) {
        r.on("GET", U, "/api-uaa/validata/code/{deviceId}", q -> {
            String code = random("ABCDEFGHJKMNPQRSTUVWXY3456789", 4);
            captchas.put(q.var("deviceId"), new Grant(code, null, data.codeSeconds));
            return new Response(200, "image/gif", Images.captcha(code));
        });
        r.on("GET", U, "/api-uaa/validata/smsCode/{phone}", q -> {
            String refused = checkCaptcha(q.param("deviceId"), q.param("validCode"));
            return refused != null ? resp("1", refused, null) : sendSms(q.var("phone"));
        });
        r.on("GET", U, "/api-uaa/validata/phone/code/{mobile}", q -> sendSms(q.var("mobile")));
        r.on("POST", U, "/api-uaa/oauth/user/token", this::login);
        r.on("POST", U, "/api-uaa/oauth/user/yzt-mobile/login", this::phoneLogin);
        r.on("POST", U, "/api-uaa/oauth/token", this::token);
        r.on("GET", U, "/api-uaa/oauth/validate/token", q -> {
            if (!client(q)) return clientRefused();
            Grant g = accessTokens.get(q.param("token"));
            return g == null || !g.valid() ? expired() : resp("0", "token有效", Json.map("username", g.owner, "expires_in", (g.expires - System.currentTimeMillis()) / 1000));
        });
        r.on("POST", U, "/api-user/userinfo/register", this::registerUser);
        r.on("POST", U, "/api-user/userinfo/users-anon/backPassword", q -> {
            User u = find(q.param("username"));
            String refused = u == null ? "该账号不存在" : empty(q.param("password")) ? "密码不能为空" : checkSms(u.tngUserPhone, q.param("code"));
            if (refused != null) return resp("1", refused, null);
            u.password = q.param("password");
            return resp("0", "密码重置成功", null);
        });
        r.on("GET", U, "/api-user/userinfo/user/{accountName}", q -> {
            User me = tokenUser(q), u = find(q.var("accountName"));
            if (me == null) return expired();
            return u == null ? resp("1", "用户不存在", null) : u != me ? resp("1", "无权查看其他用户的信息", null) : resp("0", "成功", view(u));
        });
        r.on("PUT", U, "/api-user/userinfo/updateUserInfo", q -> {
            User u = tokenUser(q);
            if (u == null) return expired();
            JsonObject j = q.json();
            u.tngUserName = string(j, "tngUserName", u.tngUserName);
            u.tngUserSex = string(j, "tngUserSex", u.tngUserSex);
            u.tngIdType = string(j, "tngIdType", u.tngIdType);
            u.tngUserCredentials = string(j, "tngUserCredentials", u.tngUserCredentials);
            u.tngUserMail = string(j, "tngUserMail", u.tngUserMail);
            u.img = string(j, "img", u.img);
            return resp("0", "修改成功", view(u));
        });
        r.on("PUT", U, "/api-user/userinfo/passwordReset", q -> {
            User u = tokenUser(q);
            if (u == null) return expired();
            if (!u.password.equals(q.param("oldPassword"))) return resp("1", "原密码错误", null);
            if (empty(q.param("newPassword"))) return resp("1", "新密码不能为空", null);
            u.password = q.param("newPassword");
            return resp("0", "密码修改成功", null);
        });
        r.on("POST", FILES, "/api-system-uaa/files-anon/upload", this::upload);
        r.on("GET", FILES, "/files/{id}/{name}", q -> {
            Request.Part p = files.get(q.var("id"));
            return p == null ? Response.error(404, "no such file") : new Response(200, p.type, p.data);
        });
        r.on("GET", PORTAL + "," + U, "/api-uaa/oauth/authorize", this::authorize);
        r.on("POST", A, "/api-uaa/yzt/get-user/userByToken", q -> {
            User u = tokenUser(q);
            if (u == null) return Response.json(Json.map("code", "40013", "message", "token已失效，请重新登录"));
            Map<String, Object> datas = view(u);
            datas.put("type", u.type == null ? "" : u.type);
            return Response.json(Json.map("code", "200", "message", "成功", "datas", datas));
        });
        // control: what the phone received, the captcha drawn, the users; expiring tokens for tests
        String h = StubServer.CONTROL_HOST;
        r.on("GET", h, "/sms", q -> {
            String phone = q.param("phone");
            if (phone == null) return Response.json(smsSent);
            for (int i = smsSent.size() - 1; i >= 0; i--) {
                if (phone.equals(smsSent.get(i).get("phone"))) return Response.json(smsSent.get(i));
            }
            return Response.error(404, "no SMS sent to " + phone);
        });
        r.on("GET", h, "/captcha", q -> {
            String id = q.param("deviceId");
            if (id == null) {  // the captcha drawn last, of any kind: what the user reads on the screen
                return Images.lastCaptcha == null ? Response.error(404, "no captcha drawn") : Response.json(Json.map("code", Images.lastCaptcha));
            }
            Grant g = captchas.get(id);
            return g == null ? Response.error(404, "no captcha drawn") : Response.json(Json.map("deviceId", id, "code", g.value));
        });
        r.on("GET", h, "/users", q -> Response.json(data.users));
        r.on("GET,POST", h, "/tokens/expire", q -> {
            int n = 0;
            for (Map<String, Grant> tokens : q.param("refresh") != null ? Arrays.asList(accessTokens, refreshTokens) : Collections.singletonList(accessTokens)) {
                for (Grant g : tokens.values()) {
                    if (g.valid() && (q.param("username") == null || q.param("username").equals(g.owner))) {
                        g.expires = 0;
                        n++;
                    }
                }
            }
            return Response.json(Json.map("expired", n));
        });
    }

    static Response resp(String code, String msg, Object datas) {
        return FrameworkEndpoints.resp(code, msg, datas);
    }

    private static Response expired() {
        return resp("40013", "token已失效，请重新登录", null);
    }

    private static Response clientRefused() {
        return Response.json(401, Json.map("resp_code", "1", "resp_msg", "客户端认证失败"));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String string(JsonObject j, String key, String old) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? old : e.getAsString();
    }

    private static String random(String alphabet, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return b.toString();
    }

    /** The client's Basic credentials: Base64 of "id:secret" of a known client, or a known credential as sent. */
    private boolean client(Request q) {
        String a = q.header("authorization");
        if (a == null || !a.regionMatches(true, 0, "Basic ", 0, 6)) return false;
        String c = a.substring(6).trim();
        if (data.clientCredentials.contains(c)) return true;
        try {
            String[] idSecret = new String(Base64.getMimeDecoder().decode(c), StandardCharsets.UTF_8).split(":", 2);
            return idSecret.length == 2 && idSecret[1].equals(data.clients.get(idSecret[0]));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private User find(String name) {
        for (User u : data.users) {
            if (name != null && (name.equals(u.username) || name.equals(u.tngUserPhone))) return u;
        }
        return null;
    }

    /** The user whose valid access token the request carries as Bearer, or null. */
    User tokenUser(Request q) {
        Grant g = q.bearer() == null ? null : accessTokens.get(q.bearer());
        return g != null && g.valid() ? find(g.owner) : null;
    }

    /** Takes an authorization code once; the name of the user it was issued to, or null. */
    String redeem(String code) {
        Grant g = codes.remove(code);
        User u = g != null && g.valid() ? find(g.owner) : null;
        return u == null ? null : empty(u.tngUserName) ? u.username : u.tngUserName;
    }

    private Map<String, Object> view(User u) {
        String phone = u.tngUserPhone == null ? "" : Base64.getEncoder().encodeToString(u.tngUserPhone.getBytes(StandardCharsets.UTF_8));
        return Json.map("id", u.id, "username", u.username, "tngUserName", nz(u.tngUserName), "tngUserSex", u.tngUserSex == null ? "0" : u.tngUserSex,
                "tngIdType", nz(u.tngIdType), "tngUserCredentials", nz(u.tngUserCredentials), "tngUserMail", nz(u.tngUserMail),
                "tngUserPhone", phone, "img", nz(u.img), "enable", u.enable);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private String checkCaptcha(String deviceId, String text) {
        Grant g = deviceId == null ? null : captchas.get(deviceId);
        if (g == null || !g.valid()) return "验证码已失效，请重新获取";
        if (!g.value.equalsIgnoreCase(text == null ? "" : text.trim())) return "验证码错误";
        captchas.remove(deviceId);
        return null;
    }

    private Response sendSms(String phone) {
        if (phone == null || !phone.matches(PHONE)) return resp("1", "手机号格式不正确", null);
        String code = random("0123456789", 6);
        sms.put(phone, new Grant(code, phone, data.codeSeconds));
        smsSent.add(Json.map("phone", phone, "code", code, "time", FrameworkEndpoints.now()));
        System.err.println("[stub] SMS to " + phone + ": " + code);
        return resp("0", "验证码已发送", null);
    }

    private String checkSms(String phone, String code) {
        Grant g = phone == null ? null : sms.get(phone);
        if (g == null || !g.valid()) return "短信验证码已失效，请重新获取";
        if (!g.value.equals(code)) return "短信验证码错误";
        sms.remove(phone);
        return null;
    }

    private Map<String, Object> issue(User u, String refreshToken) {
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, new Grant(access, u.username, data.accessTokenSeconds));
        if (refreshToken == null) {
            refreshToken = UUID.randomUUID().toString();
            refreshTokens.put(refreshToken, new Grant(refreshToken, u.username, data.refreshTokenSeconds));
        }
        return Json.map("access_token", access, "token_type", "bearer", "refresh_token", refreshToken,
                "expires_in", data.accessTokenSeconds, "scope", "app");
    }

    private Response login(Request q) {
        if (!client(q)) return clientRefused();
        String refused = checkCaptcha(q.param("deviceId"), q.param("validCode"));
        if (refused != null) return resp("1", refused, null);
        User u = find(q.param("username"));
        if (u == null || !u.password.equals(q.param("password"))) return resp("1", "用户名或密码错误", null);
        return u.enable ? resp("0", "登录成功", issue(u, null)) : resp("1", "账号已停用", null);
    }

    private Response phoneLogin(Request q) {
        if (!client(q)) return clientRefused();
        User u = find(q.param("mobile"));
        if (u == null) return resp("1", "该手机号未注册", null);
        String refused = checkSms(q.param("mobile"), q.param("code"));
        if (refused != null) return resp("1", refused, null);
        return u.enable ? resp("0", "登录成功", issue(u, null)) : resp("1", "账号已停用", null);
    }

    /** grant_type refresh_token (a new access token, the same refresh token) or authorization_code. */
    private Response token(Request q) {
        if (!client(q)) return clientRefused();
        if ("refresh_token".equals(q.param("grant_type"))) {
            Grant g = refreshTokens.get(q.param("refresh_token"));
            User u = g != null && g.valid() ? find(g.owner) : null;
            return u == null ? resp("1", "refresh_token已失效，请重新登录", null) : resp("0", "成功", issue(u, g.value));
        }
        if ("authorization_code".equals(q.param("grant_type"))) {
            Grant g = codes.remove(String.valueOf(q.param("code")));
            User u = g != null && g.valid() ? find(g.owner) : null;
            return u == null ? resp("1", "授权码无效", null) : resp("0", "成功", issue(u, null));
        }
        return resp("1", "不支持的授权类型", null);
    }

    private Response registerUser(Request q) {
        String phone = q.param("username");
        String refused = phone == null || !phone.matches(PHONE) ? "手机号格式不正确" : empty(q.param("password")) ? "密码不能为空"
                : find(phone) != null ? "该手机号已注册" : checkSms(phone, q.param("code"));
        if (refused != null) return resp("1", refused, null);
        User u = new User();
        for (User o : data.users) u.id = Math.max(u.id, o.id + 1);
        u.username = phone;
        u.tngUserPhone = phone;
        u.password = q.param("password");
        u.tngUserName = q.param("tngUserName");
        u.tngUserSex = q.param("tngUserSex") == null ? "0" : q.param("tngUserSex");
        u.enable = !"false".equals(q.param("enable"));
        data.users.add(u);
        return resp("0", "注册成功", view(u));
    }

    private Response upload(Request q) throws Exception {
        for (Request.Part p : q.parts()) {
            if (p.filename == null) continue;
            String id = String.valueOf(files.size() + 1), url = q.base() + "/files/" + id + "/" + URLEncoder.encode(p.filename, "UTF-8").replace("+", "%20");
            files.put(id, p);
            User u = tokenUser(q);
            if (u != null && (q.param("username") == null || u == find(q.param("username")))) u.img = url;
            return Response.json(Json.map("resp_code", "0", "resp_msg", "上传成功", "url", url, "name", p.filename, "size", p.data.length));
        }
        return resp("1", "没有上传文件", null);
    }

    /** The unified login's authorize step: with a valid Bearer token, back to redirect_uri with a code. */
    private Response authorize(Request q) throws Exception {
        String client = q.param("client_id"), back = q.param("redirect_uri"), state = q.param("state");
        if (!"code".equals(q.param("response_type")) || client == null || !data.clients.containsKey(client) || empty(back)) {
            return refusedPage(400, "1", "授权请求参数错误");
        }
        User u = tokenUser(q);
        if (u == null) return refusedPage(401, "40013", "token已失效，请重新登录");
        String code = random("abcdefghijkmnpqrstuvwxyz23456789", 8);
        codes.put(code, new Grant(code, u.username, data.codeSeconds));
        return Response.redirect(back + (back.contains("?") ? "&" : "?") + "code=" + code + (state == null ? "" : "&state=" + URLEncoder.encode(state, "UTF-8")));
    }

    /** A refusal as a browser shows a JSON answer: in a pre element (UserAuthorization reads it there). */
    private static Response refusedPage(int status, String code, String msg) {
        String json = Json.GSON.toJson(Json.map("resp_code", Integer.parseInt(code), "resp_msg", msg));
        return new Response(status, "text/html;charset=UTF-8", ("<html><body><pre>" + json + "</pre></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
