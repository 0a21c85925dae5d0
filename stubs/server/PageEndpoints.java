package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Locale;

/**
 * The pages the web views open, on any host, asked after every other area: pages written in
 * data/pages.json (keyed by host and path; drawn with one plain template), else files under
 * data/www/<host>/<path>, else for a picture path (.png .jpg .gif) a placeholder picture.
 * A page with "oauth" is a subsystem's page: it links to the unified login (OAuth authorize) and,
 * called back with a code, shows whom the code was issued to.
 */
public class PageEndpoints implements Area {
    private final JsonObject pages = Json.load("pages.json");
    private Router router;

    @Override
    public void register(Router r) {
        router = r;
        r.on("GET,POST", "*", "/**", this::page);
    }

    private Response page(Request q) throws Exception {
        String key = q.host + q.path;
        JsonElement page = pages.get(key);
        if (page == null && key.endsWith("/")) page = pages.get(key + "index.html");
        if (page != null) return Response.html(render(q, page.getAsJsonObject()));
        File f = Json.file("www/" + key + (key.endsWith("/") ? "index.html" : ""));
        if (f.isFile() && !q.path.contains("..")) return new Response(200, type(f.getName()), Files.readAllBytes(f.toPath()));
        String ext = q.path.substring(q.path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (q.method.equals("GET") && (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif"))) {
            return new Response(200, "image/" + ext.replace("jpg", "jpeg"), Images.placeholder(q.path.substring(q.path.lastIndexOf('/') + 1), ext));
        }
        return Response.error(404, "not found: " + q.method + " " + q.url());
    }

    private String render(Request q, JsonObject page) throws Exception {
        String title = esc(page.get("title").getAsString());
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        if (page.has("text")) {
            for (JsonElement p : page.getAsJsonArray("text")) b.append("<p>").append(esc(p.getAsString())).append("</p>");
        }
        if (page.has("oauth")) {
            String code = q.param("code");
            if (code != null) {
                String name = router.area(UserEndpoints.class).redeem(code);
                b.append("<p id=\"auth\">").append(name == null ? "授权码无效或已使用" : "已通过统一身份认证：" + esc(name)).append("</p>");
            }
            String back = q.base() + q.path;
            b.append("<p><a id=\"login\" href=\"https://account.portal.example/api-uaa/oauth/authorize?response_type=code&amp;client_id=")
                    .append(page.get("oauth").getAsString()).append("&amp;redirect_uri=").append(URLEncoder.encode(back, "UTF-8"))
                    .append("&amp;scope=user_info&amp;state=").append(System.nanoTime() % 100000).append("\">统一身份认证登录</a></p>");
        }
        if (page.has("links")) {
            b.append("<ul>");
            for (JsonElement l : page.getAsJsonArray("links")) {
                JsonObject o = l.getAsJsonObject();
                b.append("<li><a href=\"").append(esc(o.get("href").getAsString())).append("\">").append(esc(o.get("text").getAsString())).append("</a></li>");
            }
            b.append("</ul>");
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String type(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html;charset=UTF-8";
        if (n.endsWith(".js")) return "application/javascript;charset=UTF-8";
        if (n.endsWith(".css")) return "text/css;charset=UTF-8";
        if (n.endsWith(".json")) return "application/json;charset=UTF-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }
}
