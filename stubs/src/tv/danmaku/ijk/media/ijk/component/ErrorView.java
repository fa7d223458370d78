/* Stand-in for tv.danmaku.ijk.media.ijk.component.ErrorView (the customised ijkplayer build's copy of a dkplayer control
   component), not served by any registry: dkplayer-ui's ErrorView. */
package tv.danmaku.ijk.media.ijk.component;

import android.content.Context;

public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
