/* Stand-in for org.android.agoo.xiaomi.MiPushRegistar (push SDK's Xiaomi channel), not served by
   any registry: only the call this app makes. The vendor push service is absent, so nothing is
   registered. */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey, boolean checkDevice) {
    }
}
