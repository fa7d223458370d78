/* Stand-in for com.lzy.okserver (OkGo download manager), not served by any registry: only the members this
   app calls, downloading through okhttp on a small thread pool. */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * One file download: GETs the URL into folder/fileName on OkDownload's pool and tells its listeners
 * on the main thread. The file name is the last segment of the URL's path (the tag if it has none).
 */
public class DownloadTask {

    private static final long PROGRESS_INTERVAL_MS = 300;

    private final Progress progress = new Progress();
    private final GetRequest<File> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The transfer under way, null when idle; deliveries from an older transfer are dropped. */
    private volatile Call call;

    public DownloadTask(String tag, GetRequest<File> request, String folder) {
        this.request = request;
        progress.tag = tag;
        progress.folder = folder;
        progress.fileName = fileNameOf(HttpUrl.parse(request.getUrl()), tag);
        progress.filePath = new File(folder, progress.fileName).getAbsolutePath();
    }

    private static String fileNameOf(HttpUrl url, String tag) {
        if (url == null) return tag;
        List<String> segments = url.pathSegments();
        String last = segments.get(segments.size() - 1);
        return last.isEmpty() ? tag : last;
    }

    /** Keeps the task in OkDownload's map under its tag. */
    public DownloadTask save() {
        OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    /** Stops telling this listener of the task. */
    public void unRegister(DownloadListener listener) {
        listeners.remove(listener.tag);
    }

    /** Starts the transfer unless one is already under way. */
    public void start() {
        if (call != null) return;
        final Call c;
        try {
            c = request.newCall();
        } catch (IllegalArgumentException e) {
            // a malformed URL fails like a network error
            main.post(() -> {
                for (DownloadListener l : new ArrayList<>(listeners.values())) l.onError(progress);
            });
            return;
        }
        call = c;
        progress.fraction = 0;
        OkDownload.getInstance().getThreadPool().execute(() -> download(c));
    }

    /** Stops the transfer, drops the task from the map, deletes the file if asked, then onRemove. */
    public void remove(boolean deleteFile) {
        stop();
        OkDownload.getInstance().getTaskMap().remove(progress.tag, this);
        if (deleteFile) {
            new File(progress.filePath).delete();
        }
        main.post(() -> {
            for (DownloadListener l : new ArrayList<>(listeners.values())) l.onRemove(progress);
        });
    }

    /** Cancels the transfer under way, if any, without telling the listeners. */
    public void stop() {
        Call c = call;
        call = null;
        if (c != null) c.cancel();
    }

    private void download(Call c) {
        deliver(c, false, l -> l.onStart(progress));
        File file = new File(progress.filePath);
        try (okhttp3.Response raw = c.execute()) {
            if (raw.code() >= 400) {
                throw new IOException("HTTP " + raw.code() + " " + raw.message());
            }
            ResponseBody body = raw.body();
            long total = body.contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) progress.fraction = (float) done / total;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        deliver(c, false, l -> l.onProgress(progress));
                    }
                }
            }
            progress.fraction = 1f;
            deliver(c, false, l -> l.onProgress(progress));
            deliver(c, true, l -> l.onFinish(file, progress));
        } catch (IOException e) {
            if (c.isCanceled()) return;
            deliver(c, true, l -> l.onError(progress));
        }
    }

    private interface Event {
        void send(DownloadListener l);
    }

    /** Posts the event to the listeners while c is still this task's transfer; last marks the task idle. */
    private void deliver(Call c, boolean last, Event event) {
        main.post(() -> {
            if (call != c) return;
            if (last) call = null;
            for (DownloadListener l : new ArrayList<>(listeners.values())) event.send(l);
        });
    }
}
