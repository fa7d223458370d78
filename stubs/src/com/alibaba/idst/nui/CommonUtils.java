/* Stand-in for com.alibaba.idst.nui.CommonUtils (speech SDK), not served by any registry: only the
   calls this app makes. The SDK's model files are not part of this build, so there is nothing to
   copy. */
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    private CommonUtils() {
    }

    /** Folder the engine would read its model files from. */
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    /** Would copy the SDK's model files from the assets; there are none, so nothing is copied. */
    public static boolean copyAssetsData(Context context) {
        return false;
    }
}
