/* Stand-in for tv.danmaku.ijk.media.ijk.VerticalView (the customised ijkplayer build's item view of the vertical
   video feed), not served by any registry: a FrameLayout holding the children its layout gives it (the cover
   image among them). */
package tv.danmaku.ijk.media.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VerticalView extends FrameLayout {

    public VerticalView(Context context) {
        super(context);
    }

    public VerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
