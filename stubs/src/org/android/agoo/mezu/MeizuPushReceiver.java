/* Stand-in for org.android.agoo.mezu.MeizuPushReceiver (push SDK's Meizu channel receiver), not
   served by any registry. No Meizu push service sends it anything, so it ignores what it gets. */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
