/* Stand-in for org.android.agoo.vivo.VivoRegister (push SDK's vivo channel), not served by any
   registry: only the calls this app makes. The vendor push service is absent: nothing is
   registered and there is no token. */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }

    public static String getToken(Context context) {
        return null;
    }
}
