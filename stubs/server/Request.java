package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One HTTP request as the stand-in server received it, whichever of the three forms it came in. */
public final class Request {
    public final String method, scheme, host, path, query;
    public final int port;
    public final Map<String, String> headers;
    /** Query and url-encoded form parameters (the first value of each name). */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Path variables of the matched route ({name} segments; "**" holds the rest of the path). */
    public final Map<String, String> vars = new HashMap<>();
    public final byte[] body;
    private JsonObject json;

    Request(String method, String target, Map<String, String> headers, byte[] body, String tunnelHost, int tunnelPort, int serverPort) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.headers = headers;
        this.body = body;
        String host, scheme = tunnelHost != null ? "https" : "http";
        int port = tunnelHost != null ? tunnelPort : 80;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            scheme = target.substring(0, target.indexOf(':'));
            int start = target.indexOf("//") + 2, slash = target.indexOf('/', start);
            host = target.substring(start, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
            port = scheme.equals("https") ? 443 : 80;
        } else {
            host = headers.getOrDefault("host", tunnelHost == null ? "" : tunnelHost);
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(']') < colon) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        host = host.toLowerCase(Locale.ROOT);
        // asked directly (not through the proxy settings): the control host
        if ((host.equals("127.0.0.1") || host.equals("localhost")) && port == serverPort) {
            host = StubServer.CONTROL_HOST;
            port = 80;
        }
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        int q = target.indexOf('?');
        this.query = q < 0 ? "" : target.substring(q + 1);
        String raw = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
        String path;
        try {
            path = new URI("http://h" + raw).getPath();
        } catch (Exception e) {
            path = raw;
        }
        this.path = path;
        parse(query, params);
        if (type().startsWith("application/x-www-form-urlencoded")) parse(text(), params);
    }

    private static void parse(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public String type() {
        return headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
    }

    /** A query or form parameter, else a top-level value of a JSON body; null when absent. */
    public String param(String name) {
        String v = params.get(name);
        if (v != null) return v;
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String var(String name) {
        return vars.get(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object (an empty one when the body is not a JSON object). */
    public JsonObject json() {
        if (json == null) {
            try {
                json = JsonParser.parseString(text()).getAsJsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** The token of an "Authorization: Bearer ..." header, or null. */
    public String bearer() {
        String a = header("authorization");
        return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
    }

    public String base() {
        boolean usual = port == (scheme.equals("https") ? 443 : 80);
        return scheme + "://" + host + (usual ? "" : ":" + port);
    }

    public String url() {
        return base() + path + (query.isEmpty() ? "" : "?" + query);
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String name, filename, type;
        public final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** The parts of a multipart (form-data or mixed) body; empty for any other body. */
    public List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        String ct = headers.getOrDefault("content-type", "");
        int b = ct.indexOf("boundary=");
        if (!type().startsWith("multipart/") || b < 0) return parts;
        byte[] delim = ("--" + ct.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0 || body[at + delim.length] == '-') break;
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (split + 4))];
            System.arraycopy(body, split + 4, data, 0, data.length);
            String type = "application/octet-stream";
            for (String h : head.split("\r\n")) {
                if (h.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = h.substring(13).trim();
            }
            parts.add(new Part(attribute(head, "name"), attribute(head, "filename"), type, data));
            at = next;
        }
        return parts;
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
