/* Stand-in for org.android.agoo.huawei.HuaWeiRegister (push SDK's Huawei channel), not served by
   any registry: only the call this app makes. The vendor push service is absent, so nothing is
   registered. */
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
