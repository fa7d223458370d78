/* Stand-in for com.cjt2325.cameralibrary.listener.JCameraListener (camera view library), not
   served by any registry. */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
