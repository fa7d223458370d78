/* Stand-in for tv.danmaku.ijk.media.ijk.cache.PreloadManager (the customised ijkplayer build's video preloader),
   not served by any registry: only the members this app calls. With no cache proxy (see ProxyVideoCacheManager)
   nothing is fetched ahead; it keeps the queued tasks, url -> list position. */
package tv.danmaku.ijk.media.ijk.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreloadManager {

    private static PreloadManager sPreloadManager;

    private final Map<String, Integer> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager();
        }
        return sPreloadManager;
    }

    public synchronized void addPreloadTask(String rawUrl, int position) {
        mPreloadTasks.put(rawUrl, position);
    }

    public synchronized void removePreloadTask(String rawUrl) {
        mPreloadTasks.remove(rawUrl);
    }
}
