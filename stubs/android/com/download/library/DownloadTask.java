// Stand-in for the Downloader's download request (com.download.library), which no registry serves: one HTTP download to a file.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CancellationException;

public class DownloadTask extends Extra {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private DownloadListenerAdapter listener;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    DownloadTask(Context context) {
        this.context = context;
    }

    /**
     * Where to save: a file, or a directory to save into under the name the server gives (or the
     * url's last part). authority is the app's FileProvider authority.
     */
    public DownloadTask target(File file, String authority) {
        this.target = file;
        this.authority = authority;
        return this;
    }

    /** With true (the default) an existing file is kept and the new one gets a name with (1), (2)... */
    public DownloadTask setUniquePath(boolean uniquePath) {
        this.uniquePath = uniquePath;
        return this;
    }

    /** Downloads here never wait for a question to the user, so this only records the wish. */
    public DownloadTask setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
        return this;
    }

    public DownloadTask url(String url) {
        this.url = url;
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        this.listener = listener != null ? listener : new DownloadListenerAdapter();
        DownloadImpl.getInstance().enqueue(this);
    }

    void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    /**
     * Unlike the Downloader library, this stub shows no notification and never resumes a broken
     * download. A failed or cancelled download deletes its partial file and starts again from
     * nothing the next time.
     */
    void run() {
        File out = null;
        try {
            final String userAgent = System.getProperty("http.agent");
            HttpURLConnection c = open(url, userAgent);
            final String disposition = c.getHeaderField("Content-Disposition");
            final String mimetype = c.getContentType();
            final long length = c.getContentLengthLong();
            out = outputFile(disposition);
            File dir = out.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(url, userAgent, disposition, mimetype, length, DownloadTask.this);
                }
            });
            long start = SystemClock.elapsedRealtime();
            long lastReport = 0;
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = c.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    os.write(buffer, 0, n);
                    downloaded += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        postProgress(downloaded, length, now - start);
                    }
                }
            } finally {
                c.disconnect();
            }
            if (cancelled) {
                throw new CancellationException("download cancelled");
            }
            postProgress(downloaded, length, SystemClock.elapsedRealtime() - start);
            postResult(null, out);
        } catch (Exception e) {
            if (out != null) {
                out.delete();
            }
            postResult(cancelled && !(e instanceof CancellationException) ? new CancellationException("download cancelled") : e, out);
        }
    }

    /** Connects, following redirects (also from http to https and back), and checks the status. */
    private HttpURLConnection open(String address, String userAgent) throws IOException {
        for (int redirects = 0; redirects < 5; redirects++) {
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            connection = c;
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setInstanceFollowRedirects(false);
            if (userAgent != null) {
                c.setRequestProperty("User-Agent", userAgent);
            }
            if (cancelled) {
                throw new CancellationException("download cancelled");
            }
            int code = c.getResponseCode();
            if (code >= 300 && code < 400 && c.getHeaderField("Location") != null) {
                address = new URL(new URL(address), c.getHeaderField("Location")).toString();
                c.disconnect();
                continue;
            }
            if (code >= 400) {
                c.disconnect();
                throw new IOException("HTTP " + code + " for " + address);
            }
            return c;
        }
        throw new IOException("too many redirects for " + url);
    }

    private File outputFile(String disposition) {
        File file = target != null ? target : new File(context.getCacheDir(), fileName(disposition));
        if (file.isDirectory()) {
            file = new File(file, fileName(disposition));
        }
        if (uniquePath && file.exists()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            for (int i = 1; file.exists(); i++) {
                file = new File(file.getParentFile(), base + "(" + i + ")" + ext);
            }
        }
        return file;
    }

    private String fileName(String disposition) {
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).split(";")[0].trim().replace("\"", "");
                name = new File(name).getName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        String last = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(last) ? "download" : last;
    }

    private void postProgress(final long downloaded, final long length, final long usedTime) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(url, downloaded, length, usedTime);
            }
        });
    }

    private void postResult(final Throwable throwable, final File file) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(throwable, file != null ? Uri.fromFile(file) : null, url, DownloadTask.this);
            }
        });
    }
}
