/* Stand-in for com.lzy.okserver (OkGo download manager), not served by any registry: only the members this
   app calls, downloading through okhttp on a small thread pool. */
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the download tasks by tag, the folder new tasks save into, and the pool they run on.
 */
public class OkDownload {

    private static OkDownload instance;

    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(3, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private String folder;

    private OkDownload() {
    }

    public static synchronized OkDownload getInstance() {
        if (instance == null) {
            instance = new OkDownload();
        }
        return instance;
    }

    /** The task already kept under this tag, or a new one saving into the current folder. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = getInstance().taskMap.get(tag);
        if (task != null) {
            return task;
        }
        return new DownloadTask(tag, request, getInstance().folder);
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    /** The live map: tasks enter it on save() and leave it on remove/removeTask. */
    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    /** Stops the task's transfer and drops it from the map, keeping its file; no listener is told. */
    public DownloadTask removeTask(String tag) {
        DownloadTask task = taskMap.remove(tag);
        if (task != null) {
            task.stop();
        }
        return task;
    }

    /** Removes every task (listeners get onRemove); files are kept. */
    public void removeAll() {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) {
            task.remove(false);
        }
    }
}
