/* Stand-in for tv.danmaku.ijk.media.ijk.component.TitleView (the customised ijkplayer build's copy of a dkplayer control
   component), not served by any registry: dkplayer-ui's TitleView. */
package tv.danmaku.ijk.media.ijk.component;

import android.content.Context;

public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}
