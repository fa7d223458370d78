/* Stand-in for tv.danmaku.ijk.media.ijk.StandardVideoController (the customised ijkplayer build's copy of dkplayer's
   controller), not served by any registry: dkplayer-ui's StandardVideoController. */
package tv.danmaku.ijk.media.ijk;

import android.content.Context;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
