/*
 * Registers broadcast receivers the same way on every Android version, passing the exported flag
 * that TIRAMISU (API 33) and later accept.
 */
package com.obrador.xinyulib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class BroadcastHelp {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean notExported) {
        // From API 33 the flag sets whether other apps can deliver broadcasts to the receiver;
        // older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (notExported)
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Defaults to an exported receiver.
     */
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter, false);
    }
}
