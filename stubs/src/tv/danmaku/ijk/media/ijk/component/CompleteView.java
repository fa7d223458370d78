/* Stand-in for tv.danmaku.ijk.media.ijk.component.CompleteView (the customised ijkplayer build's copy of a dkplayer control
   component), not served by any registry: dkplayer-ui's CompleteView. */
package tv.danmaku.ijk.media.ijk.component;

import android.content.Context;

public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }
}
