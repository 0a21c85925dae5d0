package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** JSON helpers and the data set in stubs/server/data (System property stub.data). */
public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An ordered map from alternating keys and values. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A file of the data set (relative to the working directory, which is the project root). */
    public static File file(String name) {
        return new File(System.getProperty("stub.data", "stubs/server/data"), name);
    }

    public static byte[] bytes(String name) {
        try {
            return Files.readAllBytes(file(name).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JsonObject load(String name) {
        return JsonParser.parseString(new String(bytes(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static <T> T load(String name, Class<T> type) {
        return GSON.fromJson(new String(bytes(name), StandardCharsets.UTF_8), type);
    }
}
