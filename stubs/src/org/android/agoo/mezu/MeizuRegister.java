/* Stand-in for org.android.agoo.mezu.MeizuRegister (push SDK's Meizu channel), not served by any
   registry: only the call this app makes. The vendor push service is absent, so nothing is
   registered. */
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
