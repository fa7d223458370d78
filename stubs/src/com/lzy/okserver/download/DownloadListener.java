/* Stand-in for com.lzy.okserver (OkGo download manager), not served by any registry: only the members this
   app calls, downloading through okhttp on a small thread pool. */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Hears one download task; all calls come on the main thread. A task keeps one listener per tag,
 * so registering again with the same tag replaces the earlier one.
 */
public abstract class DownloadListener {

    final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
