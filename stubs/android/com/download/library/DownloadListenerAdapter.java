// Stand-in for the Downloader's DownloadListenerAdapter (com.download.library), which no registry serves: the callbacks of a download.
package com.download.library;

import android.net.Uri;

/** All callbacks come on the main thread. */
public class DownloadListenerAdapter {

    /** The server answered; contentLength is -1 when it did not say. */
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype,
                        long contentLength, Extra extra) {
    }

    /** downloaded of length bytes (length -1 when unknown) after usedTime milliseconds. */
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /**
     * The end: throwable is null and path the file:// Uri of the saved file on success; else the
     * failure (a CancellationException when cancelled) and path the Uri it would have had.
     * Returns whether the listener dealt with the result; nothing more is done with it here.
     */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
