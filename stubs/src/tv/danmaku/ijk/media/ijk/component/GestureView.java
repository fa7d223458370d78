/* Stand-in for tv.danmaku.ijk.media.ijk.component.GestureView (the customised ijkplayer build's copy of a dkplayer control
   component), not served by any registry: dkplayer-ui's GestureView. */
package tv.danmaku.ijk.media.ijk.component;

import android.content.Context;

public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}
