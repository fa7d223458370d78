/* Stand-in for tv.danmaku.ijk.media.ijk.component.VodControlView (the customised ijkplayer build's copy of a dkplayer control
   component), not served by any registry: dkplayer-ui's VodControlView. */
package tv.danmaku.ijk.media.ijk.component;

import android.content.Context;

public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}
