package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The framework server of NetworkService (F, http://172.16.2.58:9900, reached only through the proxy):
 * version check, start advert, crash reports, anonymous file upload and the page-view log; also the
 * version check of the M host and the update packages the versions name. Data: data/framework.json.
 */
public class FrameworkEndpoints implements Area {
    static final String F = "172.16.2.58";
    private final JsonObject data = Json.load("framework.json");
    private final List<Map<String, Object>> hits = new ArrayList<>(), crashes = new ArrayList<>();
    private final Map<String, Request.Part> files = new LinkedHashMap<>();

    @Override
    public void register(Router r) {
        r.on("GET", F, "/api-mobileapplication/version/checkVersion", this::checkVersion);
        r.on("GET", ConfigEndpoints.M, "/back/api-mobileapplication/version/checkVersion", this::checkVersion);
        r.on("GET", F, "/api-mobileapplication/appAdvert/findAdverView", this::findAdvert);
        r.on("GET,POST", F, "/api-mobileapplication/appcrashcollect/save", q -> {
            JsonElement body = q.json().size() > 0 ? q.json() : null;
            crashes.add(Json.map("id", crashes.size() + 1, "userAgent", q.header("user-agent"), "time", now(), "report", body != null ? body : q.text()));
            return resp("0", "保存成功", Json.map("id", crashes.size()));
        });
        r.on("POST", F, "/api-file/files-anon", this::upload);
        r.on("GET", F, "/api-file/files/{id}/{name}", q -> {
            Request.Part p = files.get(q.var("id"));
            return p == null ? Response.error(404, "no such file") : new Response(200, p.type, p.data);
        });
        r.on("GET", F, "/web-log/weblog/mobileViewLog.gif", q -> {
            if (q.param("t") == null || q.param("dt") == null) return resp("1", "缺少参数 t 或 dt", null);
            Map<String, Object> hit = new LinkedHashMap<>(q.params);
            hit.put("userAgent", q.header("user-agent"));
            hit.put("received", now());
            hits.add(hit);
            return resp("0", "ok", null);
        });
        r.on("GET", "app.example", "/download/{file}", this::download);
        // control: the page views logged (filter by any logged parameter, e.g. ?dt=...) and the crash reports
        r.on("GET", StubServer.CONTROL_HOST, "/weblog", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : hits) {
                boolean all = true;
                for (Map.Entry<String, String> e : q.params.entrySet()) all &= e.getValue().equals(h.get(e.getKey()));
                if (all) list.add(h);
            }
            return Response.json(list);
        });
        r.on("GET", StubServer.CONTROL_HOST, "/crashes", q -> Response.json(crashes));
    }

    static Response resp(String code, String msg, Object datas) {
        Map<String, Object> m = Json.map("resp_code", code, "resp_msg", msg);
        if (datas != null) m.put("datas", datas);
        return Response.json(m);
    }

    /** The newest version of the type asked for (and of the app, where a version names one) above the caller's. */
    private Response checkVersion(Request q) {
        String type = q.param("versionType"), current = q.param("mobileVersion"), appId = q.param("appId");
        if (type == null || current == null) return resp("1", "缺少参数 versionType 或 mobileVersion", null);
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            boolean app = !v.has("appId") || v.get("appId").getAsString().equals(appId);
            if (app && type.equalsIgnoreCase(v.get("versionType").getAsString()) && compare(v.get("version").getAsString(), current) > 0
                    && (best == null || compare(v.get("version").getAsString(), best.get("version").getAsString()) > 0)) {
                best = v;
            }
        }
        return best == null ? resp("1", "已是最新版本", null) : resp("0", "发现新版本 " + best.get("version").getAsString(), best);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The advert of the app that is showing now (between its start and end time). */
    private Response findAdvert(Request q) {
        String now = now(), appId = q.param("appId");
        for (JsonElement e : data.getAsJsonArray("adverts")) {
            JsonObject a = e.getAsJsonObject();
            boolean app = !a.has("appId") || a.get("appId").getAsString().equals(appId);
            if (app && a.get("startTime").getAsString().compareTo(now) <= 0 && a.get("endTime").getAsString().compareTo(now) >= 0) {
                return resp("0", "成功", a);
            }
        }
        return resp("1", "暂无广告", null);
    }

    private Response upload(Request q) throws IOException {
        for (Request.Part p : q.parts()) {
            if (p.filename == null) continue;
            String id = String.valueOf(files.size() + 1);
            files.put(id, p);
            String url = q.base() + "/api-file/files/" + id + "/" + URLEncoder.encode(p.filename, "UTF-8").replace("+", "%20");
            return Response.json(Json.map("resp_code", "0", "resp_msg", "上传成功", "id", id, "name", p.filename,
                    "contentType", p.type, "size", p.data.length, "url", url));
        }
        return resp("1", "没有上传文件", null);
    }

    /** An update package named by a version: a zip that holds the version and what it brings. */
    private Response download(Request q) throws IOException {
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            for (String key : new String[]{"androidUrl", "interfaceUrl"}) {
                if (v.has(key) && v.get(key).getAsString().endsWith("/download/" + q.var("file"))) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    try (ZipOutputStream zip = new ZipOutputStream(b)) {
                        zip.putNextEntry(new ZipEntry("version.txt"));
                        zip.write((v.get("version").getAsString() + "\n" + v.get("versionExplain").getAsString()).getBytes(StandardCharsets.UTF_8));
                    }
                    String type = key.equals("androidUrl") ? "application/vnd.android.package-archive" : "application/zip";
                    return new Response(200, type, b.toByteArray());
                }
            }
        }
        return Response.error(404, "no such package: " + q.var("file"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
