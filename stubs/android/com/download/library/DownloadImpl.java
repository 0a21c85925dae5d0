// Stand-in for the Downloader (com.download.library), which no registry serves: real HTTP downloads on background threads.
package com.download.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private final List<DownloadTask> running = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "download");
            thread.setDaemon(true);
            return thread;
        }
    });

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    /** A new download: give it target, url and then enqueue it. */
    public DownloadTask with(Context context) {
        return new DownloadTask(context.getApplicationContext());
    }

    void enqueue(final DownloadTask task) {
        running.add(task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    running.remove(task);
                }
            }
        });
    }

    /** Cancels every running download; returns them, or null when none was running. */
    public List<DownloadTask> cancelAll() {
        List<DownloadTask> cancelled = new ArrayList<>(running);
        if (cancelled.isEmpty()) {
            return null;
        }
        for (DownloadTask task : cancelled) {
            task.cancel();
        }
        return cancelled;
    }
}
