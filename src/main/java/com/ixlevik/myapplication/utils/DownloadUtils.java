package com.ixlevik.myapplication.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ixlevik.myapplication.listener.IDownloadlister;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file over HTTP on a background thread:
 * {@code DownloadUtils.builder().setContext(..).setUrl(..).setFileName(..)
 * .setFilePathAndroid10Top(..).setFilePath(..).setLister(..).download()}.
 * From Android 10 on, a file given a filePathAndroid10Top (a standard directory type such as
 * Environment.DIRECTORY_DOWNLOADS) goes to the app's own external directory of that type;
 * otherwise it goes to filePath. The lister hears, on the main thread, pross({bytes so far, total
 * bytes or -1}) while the file arrives and success(uri) once it is complete; the uri is a
 * FileProvider uri that can be handed to other apps (such as the package installer).
 */
public class DownloadUtils {

    private static final String TAG = "DownloadUtils";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String url;
    private String fileName;
    private String filePathAndroid10Top;
    private String filePath;
    private IDownloadlister lister;

    public static DownloadUtils builder() {
        return new DownloadUtils();
    }

    public DownloadUtils setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public DownloadUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadUtils setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadUtils setFilePathAndroid10Top(String filePathAndroid10Top) {
        this.filePathAndroid10Top = filePathAndroid10Top;
        return this;
    }

    public DownloadUtils setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadUtils setLister(IDownloadlister lister) {
        this.lister = lister;
        return this;
    }

    public void download() {
        final File file = new File(getDirectory(), fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(file);
                    final Uri uri = getUri(file);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lister != null) {
                                lister.success(uri);
                            }
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "download of " + url + " failed", e);
                    file.delete();
                }
            }
        }, TAG).start();
    }

    private File getDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && filePathAndroid10Top != null) {
            File dir = context.getExternalFilesDir(filePathAndroid10Top);
            if (dir != null) {
                return dir;
            }
        }
        return new File(filePath);
    }

    private void fetch(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            final long total = body.contentLength();
            long done = 0;
            long lastPosted = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // At most one progress report per 1% (or per 64 KiB when the size is unknown).
                    long step = total > 0 ? done * 100 / total : done / 65536;
                    if (step != lastPosted) {
                        lastPosted = step;
                        postProgress(done, total);
                    }
                }
            }
        }
    }

    private void postProgress(long done, long total) {
        final int[] progress = {(int) done, (int) total};
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (lister != null) {
                    lister.pross(progress);
                }
            }
        });
    }

    private Uri getUri(File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } catch (IllegalArgumentException e) {
            // A directory the provider's paths do not cover: only this app can read the file.
            return Uri.fromFile(file);
        }
    }
}
