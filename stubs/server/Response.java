package stubs.server;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** An answer of the stand-in server, always sent with a Content-Length. */
public final class Response {
    public final int status;
    public final String type;
    public final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Response(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Response json(Object o) {
        return json(200, o);
    }

    public static Response json(int status, Object o) {
        return new Response(status, "application/json;charset=UTF-8", Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Response html(String html) {
        return new Response(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(String text) {
        return new Response(200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Response redirect(String location) {
        return new Response(302, "text/plain;charset=UTF-8", new byte[0]).header("Location", location);
    }

    /** An error in JSON, read the same way by both envelopes the app knows (resp_code/resp_msg and code/message). */
    public static Response error(int status, String message) {
        String code = String.valueOf(status);
        return json(status, Json.map("resp_code", code, "resp_msg", message, "code", code, "message", message));
    }

    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    void write(OutputStream out, boolean head, boolean close) throws IOException {
        StringBuilder b = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason()).append("\r\n");
        b.append("Content-Type: ").append(type).append("\r\nContent-Length: ").append(body.length).append("\r\n");
        b.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n");
        headers.forEach((k, v) -> b.append(k).append(": ").append(v).append("\r\n"));
        out.write(b.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        if (!head) out.write(body);
        out.flush();
    }

    private String reason() {
        switch (status) {
            case 200: return "OK";
            case 302: return "Found";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return status < 400 ? "OK" : "Error";
        }
    }
}
