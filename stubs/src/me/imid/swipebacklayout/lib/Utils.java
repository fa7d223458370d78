/* Stand-in for me.imid.swipebacklayout.lib.Utils (swipe-back library), not served by any registry:
   only the call this app makes. Makes the activity's window translucent so the activity below shows
   while the content slides away. Android 11 added a public call for it; on older versions there is
   none and the window stays opaque. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {

    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
