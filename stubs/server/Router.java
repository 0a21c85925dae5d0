package stubs.server;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarFile;

/** Routes requests by method, host and path to the areas' handlers. */
public final class Router {
    public interface Handler {
        Response handle(Request q) throws Exception;
    }

    private static final class Route {
        final List<String> methods, hosts;
        final String pattern;
        final String[] segments;
        final Handler handler;

        Route(String methods, String hosts, String pattern, Handler handler) {
            this.methods = Arrays.asList(methods.split(","));
            this.hosts = Arrays.asList(hosts.split(","));
            this.pattern = pattern;
            this.segments = pattern.replaceAll("^/+", "").split("/");
            this.handler = handler;
        }

        /** Named hosts before any host, fixed paths before open-ended ones. */
        int rank() {
            return (hosts.contains("*") ? 0 : 2) + (pattern.endsWith("**") ? 0 : 1);
        }

        boolean matches(Request q) {
            if (!methods.contains("*") && !methods.contains(q.method) && !(q.method.equals("HEAD") && methods.contains("GET"))) return false;
            if (!hosts.contains("*") && !hosts.contains(q.host)) return false;
            String[] path = q.path.replaceAll("^/+", "").split("/", -1);
            q.vars.clear();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.equals("**")) {
                    q.vars.put("**", String.join("/", Arrays.copyOfRange(path, Math.min(i, path.length), path.length)));
                    return true;
                }
                if (i >= path.length) return false;
                if (s.startsWith("{") && s.endsWith("}") && !path[i].isEmpty()) {
                    q.vars.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return false;
                }
            }
            return path.length == segments.length;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    /** Path parts that answer 503 until the next reset (the control host's /fail): a server that is down. */
    final List<String> failing = new ArrayList<>();

    /**
     * Adds a route. methods and hosts are comma-separated lists ("*" for any); GET also answers HEAD.
     * A pattern segment {name} takes one path segment, a last segment ** the rest of the path.
     */
    public Router on(String methods, String hosts, String pattern, Handler handler) {
        routes.add(new Route(methods, hosts, pattern, handler));
        return this;
    }

    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Every route as "METHODS hosts pattern", for the control host's index. */
    public List<String> describe() {
        List<String> list = new ArrayList<>();
        for (Route r : routes) list.add(String.join(",", r.methods) + " " + String.join(",", r.hosts) + " " + r.pattern);
        return list;
    }

    synchronized Response dispatch(Request q) throws Exception {
        for (String part : failing) {
            if (q.path.contains(part) && !q.host.equals(StubServer.CONTROL_HOST)) return Response.error(503, "unavailable: " + q.path);
        }
        for (Route r : routes) {
            if (r.matches(q)) return r.handler.handle(q);
        }
        return Response.error(404, "not found: " + q.method + " " + q.url());
    }

    /** A router with a fresh instance of every area found next to this class. */
    static Router build() {
        Router router = new Router();
        try {
            for (String name : areaNames()) {
                Class<?> c = Class.forName(Router.class.getPackage().getName() + "." + name);
                if (Area.class.isAssignableFrom(c)) router.areas.put(c, (Area) c.getConstructor().newInstance());
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server areas", e);
        }
        for (Area a : router.areas.values()) a.register(router);
        Collections.sort(router.routes, Comparator.comparingInt(r -> -r.rank()));
        return router;
    }

    private static TreeSet<String> areaNames() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        URL here = Router.class.getResource("Router.class");
        if (here.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) here.openConnection()).getJarFile();
            String dir = Router.class.getPackage().getName().replace('.', '/') + "/";
            jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(dir) && n.indexOf('/', dir.length()) < 0)
                    .forEach(n -> names.add(n.substring(dir.length())));
        } else {
            String[] files = new File(here.toURI()).getParentFile().list();
            if (files != null) names.addAll(Arrays.asList(files));
        }
        TreeSet<String> areas = new TreeSet<>();
        for (String n : names) {
            if (n.endsWith("Endpoints.class") && !n.contains("$")) areas.add(n.substring(0, n.length() - 6));
        }
        return areas;
    }
}
