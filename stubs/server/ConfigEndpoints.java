package stubs.server;

/**
 * The app's configuration files on the M host (mobile.sports-games.example/config/android/*.json),
 * served from data/config/: appConfigs.json (tabs, subsystems, banners, partners, help, columns) and
 * appConfigs1.json (the same for the Paralympics shell).
 */
public class ConfigEndpoints implements Area {
    static final String M = "mobile.sports-games.example";

    @Override
    public void register(Router r) {
        r.on("GET", M, "/config/android/{file}", q -> {
            String file = q.var("file");
            if (!file.endsWith(".json") || !Json.file("config/" + file).isFile()) return Response.error(404, "no such file: " + q.path);
            return new Response(200, "application/json;charset=UTF-8", Json.bytes("config/" + file));
        });
    }
}
