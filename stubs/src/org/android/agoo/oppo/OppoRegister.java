/* Stand-in for org.android.agoo.oppo.OppoRegister (push SDK's OPPO channel), not served by any
   registry: only the call this app makes. The vendor push service is absent, so nothing is
   registered. */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
