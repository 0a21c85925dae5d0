/*
 * A single instance that init installs as the process-wide default uncaught-exception handler. On
 * a crash it builds an ordered map of app and device fields plus the stack trace, turns it into
 * JSON with Gson, writes it to a new file, posts it, and then passes the original exception to the
 * handler saved at the first init. Saving and sending share one try, so a failed write skips the
 * send, and any failure is logged while the earlier handler still runs.
 */
package com.dorridex.pkg.utils;

import android.content.Context;
import android.util.Log;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.api.NetworkService;
import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.core.OFAppInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uncaught-exception handler of the app: records the crash (app, device, time, stack trace) in a
 * file under files/crash, sends it to the framework server (appcrashcollect/save), then hands the
 * exception on to the handler that was installed before, which ends the process.
 */
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandlerUtil";
    /**
     * Caps how long the crashing thread waits for the server before handing on the exception.
     */
    private static final long SEND_TIMEOUT_SECONDS = 5;

    private static final CrashHandlerUtil INSTANCE = new CrashHandlerUtil();

    private Context context;
    /**
     * Null when no default handler existed before init; the crash is then only recorded and
     * nothing runs after.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandlerUtil() {
    }

    public static CrashHandlerUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The handler found at the first init is the one to hand on to; a later init keeps it.
        if (this.context == null) {
            // context is null only before the first init, so calling init again does not save this
            // object as its own predecessor, which would call itself without end.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        // The application context is kept so this process-long object holds on to no Activity; the
        // given context is used only when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            LinkedHashMap<String, Object> info = collectInfo(thread, ex);
            String json = new Gson().toJson(info);
            saveCrashInfo(json);
            sendCrashInfo(json);
        } catch (Throwable t) {
            // Throwable is caught so an error while recording cannot replace the original crash or
            // skip the earlier handler.
            Log.e(TAG, "recording the crash failed", t);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private LinkedHashMap<String, Object> collectInfo(Thread thread, Throwable ex) {
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        // Gson writes a LinkedHashMap in insertion order, so the JSON fields appear in the order
        // put below.
        LinkedHashMap<String, Object> info = new LinkedHashMap<>();
        info.put("appId", OFModuleContext.getInstance().getParamsString(OFApplication.getmInstance().mInfoMap, "appId", ""));
        info.put("appName", OFAppInfo.getAppName(context));
        info.put("appVersion", OFAppInfo.getAppVersionName(context));
        info.put("systemType", "Android");
        info.put("systemVersion", OFAppInfo.getSystemVersion());
        info.put("deviceModel", OFAppInfo.getDeviceType());
        info.put("threadName", thread.getName());
        // Local time in the default time zone, with no zone in the text.
        info.put("crashTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        info.put("crashInfo", stack.toString());
        return info;
    }

    private void saveCrashInfo(String json) throws Exception {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closing in finally frees the file even when the write fails; the exception still
            // goes up and skips sending.
            out.close();
        }
        Log.e(TAG, "crash recorded in " + file);
    }

    /**
     * Sends on an io thread and waits for the answer (at most SEND_TIMEOUT_SECONDS), since the
     * process ends right after.
     */
    private void sendCrashInfo(String json) {
        // Built as "Android/<system version> (<device type>)" from the same values put in the
        // JSON.
        String userAgent = "Android/" + OFAppInfo.getSystemVersion() + " (" + OFAppInfo.getDeviceType() + ")";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        try {
            // When the timeout passes, blockingFirst throws; that is caught below, so handing on
            // to the earlier handler waits about SEND_TIMEOUT_SECONDS at most.
            ApiRetrofit.getInstance(NetworkService.class).getService(NetworkService.class)
                    .submitCrashInfo(userAgent, body)
                    .subscribeOn(Schedulers.io())
                    .timeout(SEND_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .blockingFirst();
        } catch (Throwable t) {
            Log.e(TAG, "sending the crash failed: " + t);
        }
    }
}
