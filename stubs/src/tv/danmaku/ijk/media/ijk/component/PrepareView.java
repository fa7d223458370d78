/* Stand-in for tv.danmaku.ijk.media.ijk.component.PrepareView (the customised ijkplayer build's copy of a dkplayer control
   component), not served by any registry: dkplayer-ui's PrepareView. */
package tv.danmaku.ijk.media.ijk.component;

import android.content.Context;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }
}
