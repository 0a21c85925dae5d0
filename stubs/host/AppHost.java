// The start's host: stands in for the phone's screen and finger and nothing more (it launches the app's screens in Robolectric, taps, types, presses Back, waits, and shows what the screen shows).
package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.search.core.Places;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Run by ./start (mvn test -Dtest=AppHost -Dstart.stepsFile=...): launches the app from its launcher (or
 * the screen of a first intent: step), plays the steps and after each prints the screen's visible texts and
 * writes a PNG of it. Tests use it as a small driver: AppHost.launch() / AppHost.open(intent), then
 * tap/type/back/pass/broadcast, top(), texts(), shot(file).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    /** One activity of the back stack. */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        Screen caller;
        boolean forResult;
        boolean stopped;
    }

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    private static final class AppExit extends SecurityException {
        final int status;

        AppExit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private int toasts = ShadowToast.shownToastCount();

    // ---------------------------------------------------------------- the start

    @Test
    public void play() throws Exception {
        List<String> steps = readSteps();
        File dir = new File(System.getProperty("start.screens", "target/screens"));
        dir.mkdirs();
        File[] old = dir.listFiles((d, n) -> n.endsWith(".png"));
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        allowPermissions();
        phone();
        SecurityManager previous = System.getSecurityManager();
        boolean trapped = trapExit();
        int failed = 0;
        String crash = null;
        String ended = null;
        try {
            boolean openFirst = !steps.isEmpty() && steps.get(0).startsWith("intent:");
            for (int i = openFirst ? 1 : 0; i <= steps.size(); i++) {
                String step = i == 0 ? "launch" : steps.get(i - 1);
                System.out.println();
                System.out.println("== " + (i == 1 && openFirst ? step + " (instead of the launcher)" : step));
                try {
                    if (i == 0) {
                        start(launcherIntent());
                    } else {
                        step(step);
                    }
                    pass(0.3);
                } catch (AssertionError e) {
                    failed++;
                    System.out.println("! " + e.getMessage());
                } catch (Throwable e) {
                    AppExit exit = exitOf(e);
                    if (exit != null) {
                        ended = "the app ended its process (" + exit.getMessage() + ")";
                        System.out.println(ended);
                    } else {
                        crash = "the app crashed in step '" + step + "': " + e;
                        System.out.println(crash);
                        printTrace(e);
                    }
                    break;
                }
                show(new File(dir, String.format("%02d-%s.png", i, fileName(step))));
            }
        } finally {
            if (trapped) {
                System.setSecurityManager(previous);
            }
            System.out.println("== end of the start");
        }
        if (crash != null) {
            throw new AssertionError(crash);
        }
        if (failed > 0) {
            throw new AssertionError(failed + " step(s) could not be played");
        }
        if (ended != null) {
            throw new AssertionError(ended);
        }
    }

    /** System.exit from the app ends the run, not the JVM (where the JVM still allows a security manager). */
    private static boolean trapExit() {
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkPermission(Permission perm, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    // The app's exit call does not return, but here the code after it is skipped
                    // by an exception rather than by the process dying. Any catch or finally block
                    // of the app that this exception passes through still runs.
                    throw new AppExit(status);
                }
            });
            return true;
        } catch (UnsupportedOperationException e) {
            System.out.println("(System.exit from the app will end the run: this JVM allows no security manager)");
            return false;
        }
    }

    private static List<String> readSteps() throws IOException {
        String file = System.getProperty("start.stepsFile");
        String text = file != null ? new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)
                : System.getProperty("start.steps", "");
        List<String> steps = new ArrayList<>();
        for (String s : text.split("[\n\u001f]")) {
            if (!s.trim().isEmpty()) {
                steps.add(s.trim());
            }
        }
        return steps;
    }

    /** Plays one step of ./start. */
    public AppHost step(String step) {
        if (step.startsWith("tap:")) {
            return tap(step.substring(4));
        } else if (step.startsWith("type:") && step.indexOf('=') > 0) {
            return type(step.substring(5, step.indexOf('=')), shown(step.substring(step.indexOf('=') + 1)));
        } else if (step.equals("back")) {
            return back();
        } else if (step.matches("wait:[0-9.]+")) {
            return pass(Double.parseDouble(step.substring(5)));
        } else if (step.startsWith("intent:")) {
            return start(intentOf(step.substring(7), true));
        } else if (step.startsWith("broadcast:")) {
            return broadcast(intentOf(step.substring(10), false));
        } else if (step.startsWith("scroll:")) {
            locate(step.substring(7));
            return settle();
        } else if (step.startsWith("longtap:")) {
            return longTap(step.substring(8));
        } else if (step.startsWith("swipe:")) {
            return swipe(step.substring(6));
        } else if (step.startsWith("pull:")) {
            return pull(step.substring(5));
        } else if (step.startsWith("more:")) {
            return more(step.substring(5));
        } else if (step.startsWith("server:")) {
            System.out.println("server: " + control(step.substring(7)));
            return settle();
        }
        throw new AssertionError("unknown step '" + step + "' (tap:, longtap:, swipe:, pull:, more:, scroll:, type:ID=TEXT, back, wait:S, intent:, broadcast:, server:)");
    }

    /**
     * What the phone shows its user, filled into a typed text: {sms:PHONE} the last SMS code sent to that number,
     * {captcha} the text of the captcha picture the stand-in drew last.
     */
    private static String shown(String text) {
        Matcher m = Pattern.compile("\\{(?:sms:([^}]*)|captcha)}").matcher(text);
        StringBuffer filled = new StringBuffer();
        while (m.find()) {
            String answer = control(m.group(1) != null ? "/sms?phone=" + m.group(1) : "/captcha");
            m.appendReplacement(filled, Matcher.quoteReplacement(JsonParser.parseString(answer).getAsJsonObject().get("code").getAsString()));
        }
        return m.appendTail(filled).toString();
    }

    /** Asks the stand-in server's control host (http://stub.local/) for that path and query; its answer. */
    private static String control(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + StubServer.CONTROL_HOST + (path.startsWith("/") ? "" : "/") + path).openConnection();
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status >= 400) {
                    throw new AssertionError("the stand-in server answered " + status + " to " + path + ": " + body);
                }
                return body;
            }
        } catch (IOException e) {
            throw new AssertionError("the stand-in server could not be asked for " + path + ": " + e);
        }
    }

    /**
     * The phone's state: external storage mounted. Each test has new storage folders, so the roots that FileProvider
     * keeps for the process are dropped (else a later test's files lie outside the first test's roots).
     */
    private static void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Prints the screen's texts and writes its PNG. */
    private void show(File png) throws IOException {
        for (String line : texts()) {
            System.out.println(line);
        }
        if (top() != null) {
            shot(png);
            System.out.println("screen: " + png.getPath());
        }
    }

    /** The app's part of a stack trace: each cause down to the host's frame. */
    private static void printTrace(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            System.out.println((t == e ? "" : "Caused by: ") + t);
            for (StackTraceElement f : t.getStackTrace()) {
                System.out.println("\tat " + f);
                if (f.getClassName().startsWith("stubs.host.")) {
                    break;
                }
            }
        }
    }

    private static AppExit exitOf(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof AppExit) {
                return (AppExit) t;
            }
        }
        return null;
    }

    private static String fileName(String step) {
        String name = step.replaceAll("\\b([a-z0-9_]+\\.)+(?=[A-Z])", "").replaceAll("[^\\p{L}\\p{N}._=-]+", "_");
        return name.length() > 40 ? name.substring(0, 40) : name;
    }

    /** The phone's user allows what the app asks for: every permission the manifest requests is granted. */
    private static void allowPermissions() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (requested != null) {
            // Every permission the manifest asks for is granted before the first screen opens, and
            // no dialog is shown. On a phone, runtime permissions start out denied, and the user
            // answers the app's request.
            shadowOf(app).grantPermissions(requested);
        }
    }

    // ---------------------------------------------------------------- the driver

    /** Launches the app from its launcher activity (MAIN/LAUNCHER of the manifest). */
    public static AppHost launch() {
        phone();
        return new AppHost().start(launcherIntent());
    }

    /** Starts the app with the given screen, as the system does for a registered activity. */
    public static AppHost open(Intent intent) {
        phone();
        return new AppHost().start(intent);
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest has no MAIN/LAUNCHER activity");
        }
        // Only the first MAIN/LAUNCHER activity the package manager returns is used. A phone's
        // launcher shows one icon for each such activity.
        ActivityInfo info = found.get(0).activityInfo;
        Intent intent = Intent.makeMainActivity(new ComponentName(info.packageName,
                info.targetActivity != null ? info.targetActivity : info.name));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * "com.x.SomeActivity;key=value;n=int:5" (activity) or "some.ACTION;key=value" (broadcast): extras are
     * strings unless prefixed int:, long:, bool: or double:.
     */
    public static Intent intentOf(String spec, boolean activity) {
        String[] parts = spec.split(";");
        Intent intent = new Intent();
        if (activity) {
            intent.setClassName(RuntimeEnvironment.getApplication(), parts[0].trim());
        } else {
            intent.setAction(parts[0].trim());
        }
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq <= 0) {
                throw new AssertionError("extra '" + parts[i] + "' is not key=value");
            }
            String key = parts[i].substring(0, eq).trim();
            String value = parts[i].substring(eq + 1);
            if (value.matches("(int|long|double):.*") && !value.matches("[a-z]+:-?[0-9.]+")) {
                throw new AssertionError("extra '" + parts[i] + "' is not a number");
            } else if (value.startsWith("int:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("long:")) {
                intent.putExtra(key, Long.parseLong(value.substring(5)));
            } else if (value.startsWith("bool:")) {
                intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            } else if (value.startsWith("double:")) {
                intent.putExtra(key, Double.parseDouble(value.substring(7)));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /** The activity on top of the back stack, or null when the app has no screen left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** Starts an activity on top of the back stack (as the system does), then lets the app settle. */
    public AppHost start(Intent intent) {
        if (!push(intent, null, false)) {
            throw new AssertionError("no screen of the app was started for " + intent);
        }
        return settle();
    }

    /** Runs the main looper until it is idle, following started and finished activities. */
    public AppHost settle() {
        for (int i = 0; i < 50; i++) {
            shadowMainLooper().idle();
            if (!follow()) {
                break;
            }
        }
        String toast = null;
        while (toasts < ShadowToast.shownToastCount()) {
            toasts++;
            toast = ShadowToast.getTextOfLatestToast();
        }
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        return this;
    }

    /** Lets the given seconds pass, in real time (background work) and on the main looper's clock. */
    public AppHost pass(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            settle();
            long slice = Math.max(1, Math.min(50, (end - System.nanoTime()) / 1000000));
            try {
                Thread.sleep(slice);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            shadowMainLooper().idleFor(Duration.ofMillis(slice));
        } while (System.nanoTime() < end);
        return settle();
    }

    /**
     * Taps the view with that id name or visible text (a link inside a text, a map's marker by its title, a text
     * that holds it); a view laid out below the fold is scrolled into sight first.
     */
    public AppHost tap(String what) {
        View view = null;
        for (View w : inputWindows(true)) {
            view = find(w, what, true, false);
            ClickableSpan link = view == null ? findLink(w, what) : null;
            if (link != null) {
                // The link's onClick is called directly, with the TextView that holds it. No touch
                // reaches the text, so the TextView's movement method and touch listeners take no
                // part, as they would under a finger on a phone.
                link.onClick(linkView);
                return settle();
            }
            if (view != null) {
                break;
            }
        }
        if (view == null && tapMarker(what)) {
            return settle();
        }
        view = view != null ? view : locate(what);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                if (!v.isEnabled()) {
                    // A disabled view fails the step here. On a phone, a finger on a disabled view
                    // gets no click, and nothing is reported.
                    throw new AssertionError("'" + what + "' is disabled");
                }
                // The click listener runs through performClick with no touch events. On a phone, a
                // finger's DOWN and UP pass through the window first, so onTouch listeners and
                // parents that intercept touches can stop the click; here they never see it.
                v.performClick();
                return settle();
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                // The row's item click is sent straight to the AdapterView. On a phone, the row is
                // first pressed and highlighted by touch.
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
        }
        // nothing clickable: a touch at its centre, for views that watch touches
        float[] at = centre(view);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        return settle();
    }

    /** Presses the view (or its row of a list) with that id name or text long, as a finger held on it. */
    public AppHost longTap(String what) {
        View view = locate(what);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isLongClickable()) {
                // The long press is called at once, without a finger held down for the system's
                // long-press timeout as on a phone.
                v.performLongClick();
                return settle();
            }
            if (v.getParent() instanceof AdapterView && ((AdapterView<?>) v.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                return settle();
            }
        }
        throw new AssertionError("'" + what + "' takes no long press");
    }

    /** Swipes the view with that id name or text (a list's row) aside, from its right towards its left. */
    public AppHost swipe(String what) {
        View view = locate(what);
        float[] at = centre(view);
        float w = view.getWidth();
        return drag(view.getRootView(), at[0] + w * 0.4f, at[1], at[0] - w * 0.4f, at[1]);
    }

    /** Pulls the view with that id name (a refresh layout or its list) down from its top, to refresh it. */
    public AppHost pull(String what) {
        View view = locate(what);
        float[] at = centre(view);
        float top = at[1] - view.getHeight() / 2f;
        float reach = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels / 2f;
        return drag(view.getRootView(), at[0], top + 20, at[0], top + 20 + reach);
    }

    /** Drags the list with that id name (or the one inside that refresh layout) to its end and on, to load more. */
    public AppHost more(String what) {
        View view = locate(what);
        View list = scrolling(view);
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
            ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        } else if (list instanceof AbsListView && ((AbsListView) list).getCount() > 0) {
            ((AbsListView) list).setSelection(((AbsListView) list).getCount() - 1);
        }
        for (int i = 0; list != null && i < 100 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, Math.max(1, list.getHeight()));
        }
        settle();
        float[] at = centre(view);
        float bottom = at[1] + view.getHeight() / 2f;
        float reach = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels / 2f;
        return drag(view.getRootView(), at[0], bottom - 20, at[0], bottom - 20 - reach);
    }

    /** The view itself or its first descendant that scrolls vertically (a list or a scroll view), or null. */
    private static View scrolling(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView || view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrolling(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger put down at (x0, y0) of the window, moved to (x1, y1) over a third of a second, then lifted. */
    private AppHost drag(View root, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        int steps = 12;
        for (int i = 1; i <= steps; i++) {
            shadowMainLooper().idleFor(Duration.ofMillis(25));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        return pass(0.5);
    }

    /** The view's centre in its window. */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** The view with that id name or text that a finger reaches: a visible one, else one below the fold, scrolled into sight. */
    private View locate(String what) {
        for (boolean hidden : new boolean[]{false, true}) {
            for (View w : inputWindows(true)) {
                View view = find(w, what, true, hidden);
                view = view != null ? view : find(w, what, false, hidden);
                if (view != null && hidden) {
                    // laid out outside the visible area: scrolled into sight as a finger does
                    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                    settle();
                }
                if (view != null && (!hidden || shows(view))) {
                    return view;
                }
            }
        }
        throw new AssertionError("nothing called '" + what + "' on the screen");
    }

    /** Taps the marker with that title on a map of the screen (its marker click listener, as a finger on it does). */
    private boolean tapMarker(String title) {
        for (View w : inputWindows(true)) {
            List<View> all = new ArrayList<>();
            collect(w, all, false);
            for (View v : all) {
                if (v instanceof MapView) {
                    BaiduMap map = ((MapView) v).getMap();
                    for (Overlay o : new ArrayList<>(map.getOverlays())) {
                        if (o instanceof Marker && title.equals(markerTitle((Marker) o))) {
                            if (map.getOnMarkerClickListener() != null) {
                                map.getOnMarkerClickListener().onMarkerClick((Marker) o);
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** A marker's title: its own, else the name of the place it stands on, as the map shows it (null: none). */
    private static String markerTitle(Marker marker) {
        if (marker.getTitle() != null && !marker.getTitle().isEmpty()) {
            return marker.getTitle();
        }
        Places.Place place = marker.getPosition() == null ? null : Places.nearest(marker.getPosition());
        return place != null && Places.distance(place.location, marker.getPosition()) < 100 ? place.name : null;
    }

    /** Types the text into the field with that id name (or hint). */
    public AppHost type(String id, String text) {
        View view = null;
        for (View w : inputWindows(true)) {
            view = view != null ? view : find(w, id, true, false);
        }
        // Any TextView is accepted, and its text is replaced even if it is not editable. On a
        // phone, a user can only type into a field that takes input.
        if (!(view instanceof TextView)) {
            throw new AssertionError("no text field called '" + id + "' on the screen");
        }
        if (!view.isEnabled()) {
            throw new AssertionError("'" + id + "' is disabled");
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        if (view instanceof EditText) {
            ((EditText) view).setSelection(((EditText) view).getText().length());
        }
        return settle();
    }

    /** Presses the Back key on the top window (a dialog if one shows, else the activity). */
    public AppHost back() {
        List<View> keyWindows = inputWindows(false);
        View root = keyWindows.get(0);
        long now = SystemClock.uptimeMillis();
        // Back goes straight to the top input window's dispatchKeyEvent. No soft keyboard is ever
        // shown, so there is none for a first Back to close, as there is on a phone.
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        Activity top = top();
        settle();
        if (top != null && top == top() && ((ShadowActivity) Shadow.extract(top)).isTaskMovedToBack()) {
            System.out.println("the app went to the background");
        }
        return this;
    }

    /** Sends a broadcast to the receivers the app registered. */
    public AppHost broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        int receivers = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            receivers += w.getIntentFilter().match(app.getContentResolver(), intent, false, "host") >= 0 ? 1 : 0;
        }
        app.sendBroadcast(intent);
        System.out.println("broadcast " + intent.getAction() + " to " + receivers + " receiver(s)");
        return settle();
    }

    // ---------------------------------------------------------------- activities

    /** Follows the activities the app started and finished; true when the stack changed. */
    private boolean follow() {
        boolean changed = false;
        if (!stack.isEmpty()) {
            ShadowActivity shadow = Shadow.extract(top());
            List<Intent> started = new ArrayList<>();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
            for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
                forResult.add(r);
            }
            Collections.reverse(started);
            for (Intent intent : started) {
                boolean result = false;
                for (ShadowActivity.IntentForResult r : forResult) {
                    result |= r.intent == intent;
                }
                changed |= push(intent, topScreen(), result);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (s.activity.isFinishing() || s.activity.isDestroyed()) {
                pop(s);
                changed = true;
            }
        }
        return changed;
    }

    private Screen topScreen() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private boolean push(Intent intent, Screen caller, boolean forResult) {
        Application app = RuntimeEnvironment.getApplication();
        String name = null;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
            }
        }
        Class<? extends Activity> cls = null;
        try {
            Class<?> c = name == null ? null : Class.forName(name, false, app.getClassLoader());
            if (c != null && Activity.class.isAssignableFrom(c)) {
                cls = (Class<? extends Activity>) c;
            }
        } catch (ClassNotFoundException ignored) {
            // not a screen of this app
        }
        if (cls != null && intent.getComponent() != null) {
            try {
                app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // On a phone, startActivity for an explicit component that the manifest does not
                // declare throws ActivityNotFoundException in the app. Here the app's call has
                // already returned, so the host only prints the problem and starts nothing.
                System.out.println("! " + name + " is not declared in the manifest: a phone does not start it");
                cls = null;
            }
        }
        if (cls == null) {
            System.out.println("started outside the app: " + intent);
            if (forResult && caller != null) {
                // An activity outside the app gets no screen here. A caller waiting for a result
                // gets RESULT_CANCELED with no data at once, whereas on a phone the other app
                // would run and could answer with data.
                shadowOf(caller.activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return false;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : stack) {
                s.activity.finish();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass() == cls && !stack.get(i).activity.isFinishing()) {
                    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                        for (int j = i + 1; j < stack.size(); j++) {
                            stack.get(j).activity.finish();
                        }
                    } else if (i != stack.size() - 1) {
                        break;
                    }
                    if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        stack.get(i).controller.newIntent(intent);
                        return true;
                    }
                    stack.get(i).activity.finish();
                    break;
                }
            }
        }
        Screen below = topScreen();
        if (below != null && !below.stopped) {
            below.controller.pause();
        }
        Screen s = new Screen();
        s.intent = intent;
        s.caller = caller;
        s.forResult = forResult;
        s.controller = Robolectric.buildActivity(cls, intent);
        s.activity = s.controller.get();
        boolean root = true;
        for (Screen o : stack) {
            root &= o.activity.isFinishing();
        }
        ((ShadowActivity) Shadow.extract(s.activity)).setIsTaskRoot(root);
        stack.add(s);
        s.controller.setup();
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
        return true;
    }

    private void pop(Screen s) {
        boolean wasTop = s == topScreen();
        stack.remove(s);
        if (!s.stopped && !s.activity.isDestroyed()) {
            s.controller.pause();
        }
        if (s.forResult && s.caller != null && stack.contains(s.caller)) {
            ShadowActivity child = Shadow.extract(s.activity);
            shadowOf(s.caller.activity).receiveResult(s.intent, child.getResultCode(), child.getResultIntent());
        }
        Screen top = topScreen();
        if (wasTop && top != null && top.stopped) {
            top.controller.restart().resume().topActivityResumed(true);
            top.stopped = false;
        }
        if (!s.activity.isDestroyed()) {
            if (!s.stopped) {
                s.controller.stop();
            }
            s.controller.destroy();
        }
        if (stack.isEmpty()) {
            System.out.println("the app has no screen left");
        }
    }

    // ---------------------------------------------------------------- windows and views

    /** The windows of the top activity (its own, then dialogs and pop-ups), bottom first. */
    public List<View> windows() {
        List<View> result = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            return result;
        }
        View decor = top.getWindow().getDecorView();
        IBinder token = top.getActivityToken();
        IBinder decorToken = decor.getWindowToken();
        List<View> views = windowViews();
        List<WindowManager.LayoutParams> params = windowParams();
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            IBinder t = i < params.size() ? params.get(i).token : null;
            boolean mine = v == decor || (t != null && (t == token || t == decorToken));
            if (mine && v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) {
                result.add(v);
            }
        }
        if (!result.contains(decor)) {
            result.add(decor);
        }
        // stacked as the window manager does: the activity's window, its dialogs, then pop-ups (in the order added)
        Collections.sort(result, (a, b) -> Integer.compare(layer(a), layer(b)));
        return result;
    }

    private static int layer(View window) {
        int type = window.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) window.getLayoutParams()).type : WindowManager.LayoutParams.TYPE_APPLICATION;
        return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0
                : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? 2 : 1;
    }

    /**
     * The windows a finger (touch) or a key reaches, top first: a window that does not take focus (or lets
     * touches outside it through) passes them on to the one below.
     */
    private List<View> inputWindows(boolean touch) {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            throw new AssertionError("the app has no screen");
        }
        List<View> result = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            int flags = w.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) w.getLayoutParams()).flags : 0;
            boolean passes = (flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0
                    || (touch && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0);
            if (touch || !passes || i == 0) {
                result.add(w);
            }
            if (!passes) {
                break;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowViews() {
        return new ArrayList<>((List<View>) field(WindowManagerGlobal.getInstance(), "mViews"));
    }

    @SuppressWarnings("unchecked")
    private static List<WindowManager.LayoutParams> windowParams() {
        return new ArrayList<>((List<WindowManager.LayoutParams>) field(WindowManagerGlobal.getInstance(), "mParams"));
    }

    private static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    private static boolean shows(View v) {
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible view with that id name or showing that text (exactly, or containing it). */
    private View find(View root, String what, boolean exact, boolean hidden) {
        List<View> all = new ArrayList<>();
        collect(root, all, hidden);
        for (View v : all) {
            if (exact && what.equals(idName(v))) {
                return v;
            }
        }
        for (View v : all) {
            List<CharSequence> texts = new ArrayList<>();
            texts.add(v.getContentDescription());
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText());
                texts.add(((TextView) v).getHint());
            }
            for (CharSequence t : texts) {
                String s = t == null ? "" : t.toString().trim();
                if (!s.isEmpty() && (exact ? s.equals(what) : s.contains(what))) {
                    return v;
                }
            }
        }
        return null;
    }

    private View linkView;

    private ClickableSpan findLink(View root, String what) {
        List<View> all = new ArrayList<>();
        collect(root, all, false);
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
                Spanned text = (Spanned) ((TextView) v).getText();
                for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                    String s = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim();
                    if (s.equals(what) || s.contains(what)) {
                        linkView = v;
                        return span;
                    }
                }
            }
        }
        return null;
    }

    /** The visible views of a window (hidden: the laid-out ones, seen or not), in reading order (top to bottom, left to right). */
    private static void collect(View root, List<View> out, boolean hidden) {
        List<View> views = new ArrayList<>();
        walk(root, views, hidden);
        final Map<View, Rect> at = new HashMap<>();
        for (View v : views) {
            Rect r = new Rect();
            if (!v.getGlobalVisibleRect(r) && v.getParent() instanceof View) {
                ((View) v.getParent()).getGlobalVisibleRect(r);
            }
            at.put(v, r);
        }
        Collections.sort(views, (a, b) -> at.get(a).top != at.get(b).top
                ? Integer.compare(at.get(a).top, at.get(b).top) : Integer.compare(at.get(a).left, at.get(b).left));
        out.addAll(views);
    }

    private static void walk(View v, List<View> out, boolean hidden) {
        // Robolectric lays a WebView out at 0x0; on a phone it fills its place
        boolean laidOut = v.getVisibility() == View.VISIBLE && v.isLaidOut() && v.getWidth() > 0 && v.getHeight() > 0;
        if (v instanceof WebView ? v.getVisibility() != View.VISIBLE : hidden ? !laidOut : !shows(v)) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), out, hidden);
            }
        }
    }

    /** The screen's visible texts: the activity's class, then one line per text, window by window. */
    public List<String> texts() {
        List<String> lines = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            lines.add("(no screen)");
            return lines;
        }
        lines.add("[" + top.getClass().getName() + "]");
        List<View> windows = windows();
        for (View w : windows) {
            if (w != top.getWindow().getDecorView()) {
                int type = ((WindowManager.LayoutParams) w.getLayoutParams()).type;
                lines.add(type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "-- pop-up" : "-- dialog");
            }
            List<View> all = new ArrayList<>();
            collect(w, all, false);
            for (View v : all) {
                String line = describe(v);
                if (line != null) {
                    lines.add("  " + line.replace("\n", " ⏎ "));
                }
                for (Overlay o : v instanceof MapView ? ((MapView) v).getMap().getOverlays() : Collections.<Overlay>emptyList()) {
                    String title = o instanceof Marker ? markerTitle((Marker) o) : null;
                    if (title != null) {
                        lines.add("  [marker " + title + "]");
                    }
                }
            }
        }
        return lines;
    }

    private static String describe(View v) {
        String id = idName(v);
        String tag = id == null ? "" : "  #" + id;
        if (v instanceof WebView) {
            Object names = field(Shadow.extract(v), "javascriptInterfaces");
            return "[web page " + ((WebView) v).getUrl() + (names instanceof Map && !((Map<?, ?>) names).isEmpty()
                    ? ", JS objects " + ((Map<?, ?>) names).keySet() : "") + "]" + tag;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText() == null ? "" : t.getText().toString().trim();
            String links = "";
            if (t.getText() instanceof Spanned) {
                Spanned s = (Spanned) t.getText();
                List<String> names = new ArrayList<>();
                for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                    names.add(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString());
                }
                links = names.isEmpty() ? "" : "  (links: " + String.join(", ", names) + ")";
            }
            if (v instanceof EditText) {
                CharSequence hint = t.getHint();
                return "[field] " + (text.isEmpty() && hint != null ? "(" + hint + ")" : text) + tag;
            }
            if (v instanceof CompoundButton) {
                return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text + tag;
            }
            return text.isEmpty() ? null : text + links + tag;
        }
        CharSequence desc = v.getContentDescription();
        if (desc != null && desc.length() > 0) {
            return "[" + desc + "]" + tag;
        }
        if (id != null && (v instanceof AbsListView || v instanceof RecyclerView || v instanceof RefreshLayout || v instanceof SwipeRefreshLayout)) {
            return "[" + v.getClass().getSimpleName() + "]" + tag;  // what pull: and more: take
        }
        if (!(v instanceof ViewGroup) && (v.isClickable() || v.hasOnClickListeners()) && id != null) {
            return "[" + v.getClass().getSimpleName() + "]" + tag;
        }
        return null;
    }

    /** Writes a PNG of the screen: the activity's window, then its dialogs and pop-ups where they show. */
    public File shot(File png) throws IOException {
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // The picture holds only the app's windows on white. It has no status bar or navigation
        // bar, which a phone draws around them.
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect screen = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        boolean first = true;
        for (View w : windows()) {
            WindowManager.LayoutParams lp = w.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) w.getLayoutParams() : new WindowManager.LayoutParams();
            if (w.getWidth() == 0 || w.getHeight() == 0) {
                w.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels,
                                lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(dm.heightPixels,
                                lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
            }
            if (!first && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            if (first) {
                at.set(0, 0, w.getWidth(), w.getHeight());
            } else {
                int gravity = lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity;
                // A dialog or pop-up is placed by its gravity, x and y within the whole display.
                // Its position does not allow for the system bars, which a phone's window manager
                // keeps windows clear of.
                Gravity.apply(gravity, w.getWidth(), w.getHeight(), screen, lp.x, lp.y, at, w.getLayoutDirection());
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
            first = false;
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
