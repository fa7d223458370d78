/* Stand-in for tv.danmaku.ijk.media.ijk.ProxyVideoCacheManager (the customised ijkplayer build's video cache proxy),
   not served by any registry: only the members this app calls. No caching proxy server runs, so the proxy URL of
   a video is its own URL and the player streams it directly. */
package tv.danmaku.ijk.media.ijk;

import android.content.Context;

public class ProxyVideoCacheManager {

    private static CacheProxy sProxy;

    private ProxyVideoCacheManager() {
    }

    public static synchronized CacheProxy getProxy(Context context) {
        if (sProxy == null) {
            sProxy = new CacheProxy();
        }
        return sProxy;
    }

    public static class CacheProxy {

        /** The URL the player should open for url. */
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
