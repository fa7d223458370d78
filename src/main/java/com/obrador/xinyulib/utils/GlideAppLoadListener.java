/*
 * Retries a failed Glide image load into an ImageView a limited number of times. Each failure with
 * retries left schedules a reload 1500 ms later on a new Handler, and the reload gets a fresh
 * listener holding the decremented count, so the count travels down the chain of requests. A
 * reload starts only if the context is not a finishing or destroyed Activity and the view is still
 * attached.
 */
package com.obrador.xinyulib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

public class GlideAppLoadListener<R> implements RequestListener<R> {
    /**
     * Retries still allowed; e.g. 3 permits three reloads after the first load fails, and at 0 no
     * reload is scheduled.
     */
    private int retryCount;
    private Context context;
    private String url;
    private ImageView view;


    public GlideAppLoadListener(int retryCount, Context context, String url, ImageView view) {
        this.retryCount = retryCount;
        this.context = context;
        this.url = url;
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (retryCount > 0) {
            retryCount--;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!GlideAppLoadListener.isContextDestroyed(context) && view != null && view.isAttachedToWindow()) {
                        // The time-based signature gives each retry its own cache key, so no
                        // earlier cached result for this URL is reused.
                        GlideApp.with(context)
                                .load(url)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                                .addListener(new GlideAppLoadListener<>(retryCount, context, url, view)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(view);
                    }
                }
            }, 1500);
            // True tells Glide the failure is handled, so the target's own error handling is
            // skipped while a retry is pending; once the count is 0, false lets it run.
            return true;
        }
        return false;
    }

    private static boolean isContextDestroyed(Context context) {
        // A null context counts as destroyed, so no retry runs.
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        // 如果是application context或者非activity，不做判断
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
