/*
 * Decides whether an image request may start for a context: false for a finishing or destroyed
 * Activity, true otherwise.
 */
package com.obrador.xinyulib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 判断Activity是否Destroy
     *
     * @param context
     * @return
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Null and non-Activity contexts, such as the application, pass.
        return true;
    }

    /**
     * Activity是否Destroy
     *
     * @param mActivity
     * @return
     */
    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }


}
