/*
 * Static helpers that load images through GlideApp into ImageViews or, as bitmaps, hand them to a
 * Handler. Most helpers first return without loading when the context is null or a destroyed
 * Activity, since Glide rejects a load for a destroyed Activity; loadAndAnim, loadAndCutCorners
 * and loadAndPriority skip this check. The view loaders differ only in request options such as a
 * retry listener, rounded corners, circle crop or crossfade, and loadImage and loadImageRadius
 * rewrite a trailing "@style@web" to "@style@care" when Common.getIsCare is set. It also measures
 * and formats the size of a cache folder on external storage.
 */
package com.obrador.xinyulib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.pages.launch.MainActivity;

import java.io.File;
import java.math.BigDecimal;

public class GlideUTils {

    /**
     * Loads a URL with DiskCacheStrategy.RESOURCE and a retry listener allowing 3 delayed reloads;
     * e.g. in care mode "a.jpg@style@web" becomes "a.jpg@style@care".
     */
    public static void loadImage(Context context, String url, ImageView imageView) {

        if (Common.getIsCare(context)) {
            if (url != null && url.endsWith("@style@web")) {
                url = url.replace("@style@web", "@style@care");
            }
        }
        if (context == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        // The listener holds url after the care rewrite, so retries load the same rewritten URL.
        GlideApp.with(context)
                .load(url).
                addListener(new GlideAppLoadListener<Drawable>(3, context, url, imageView))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Loads an Integer model, such as a drawable resource id, with no retry listener.
     */
    public static void loadImage(Context context, Integer url, ImageView imageView) {

        if (context == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

  GlideApp.with(context)
                .load(url).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Loads an already built Drawable with its corners rounded by radius pixels.
     */
    public static void loadImageWithRadius(Context context, Drawable url, ImageView imageView,int radius) {
        //设置图片圆角角度
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        if (context == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        GlideApp.with(context)
                .load(url)
                .transform(roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);


    }


    public static void LoadImageBig(Context context, String url, ImageView imageView) {

        if (context == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        if (url.endsWith("@style@web")) {
            url = url.replace("@style@web", "");
        }
        GlideApp.with(context)
                .load(url).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(com.obrador.xinyulib.R.drawable.space_ima)
                .into(imageView);
    }

    //获取文件大小
    public static String getDirChatcheSize() {
        // Sums every file under the xinyucache folder at the external storage root and formats it,
        // e.g. 1536 bytes gives "1.50KB".
        String downloadDirectoryPath = Environment.getExternalStorageDirectory() + "/xinyucache";
        File file = new File(downloadDirectoryPath);
        long size = getFolderSize(file);
        return getFormatSize(size);
    }

    //获取文件夹大小
    public static long getFolderSize(File file) {
        // Walks the tree recursively adding file lengths; a folder that cannot be listed gives
        // null from listFiles, the exception that follows is caught, and the size counted so far
        // is returned, 0 for a missing folder.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param size
     * @return
     */
    private static String getFormatSize(double size) {
        // Picks the largest unit whose value is at least 1: 1536 gives kiloByte 1.5 and megaByte
        // about 0.0015, so "1.50KB"; below 1024 the raw double is printed, e.g. "512.0Byte".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Double.toString keeps the short decimal form before HALF_UP rounding to two places,
            // e.g. 2.345 becomes "2.35".
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Values of 1024 GB and above are shown in TB; this branch builds the BigDecimal directly
        // from the double.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }


    /**
     * 普通加载图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void loadAndAnim(Context context, String url, ImageView imageView) {
        // Crossfades the image in; there is no context check here, so the caller must pass a live
        // context.
        GlideApp.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 加载圆形头像
     *
     * @param context   上下文
     * @param url       图片地址
     * @param view      imageView
     */
    public static void loadAndCutCircle(Context context, String url, ImageView view) {

        if (context == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }


        // circleCropTransform crops to a circle fitting the smaller side, and the image fades in.
        GlideApp.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade()).into(view);
    }

    /**
     * 加载圆角图片
     *
     * @param context    上下文
     * @param url        图片地址
     * @param resImageView imageView
     */
    public static void loadAndCutCorners(Context context, String url, ImageView resImageView) {
        //设置图片圆角角度
        RoundedCorners roundedCorners = new RoundedCorners(5);
        //通过Glide加载图片
        GlideApp.with(context)
                .load(url)
                .transform(roundedCorners)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(resImageView);
    }

    /**
     * Like loadImageWithRadius but fades in and sets no disk cache strategy, so Glide's default
     * applies.
     */
    public static void loadAndCutCornerDy(Context context, Drawable url, ImageView imageView,int radius) {

        if (context == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        //设置图片圆角角度
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        //通过Glide加载图片
        GlideApp.with(context)
                .load(url)
                .transform(roundedCorners)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载并设置图片的优先级
     *
     * @param context   上下文
     * @param url       图片地址
     * @param resImageView imageView
     */
    public static void loadAndPriority(Context context, String url, ImageView resImageView, Priority priority) {
        // Priority only orders this request against others waiting in Glide's queue.
        GlideApp.with(context).load(url).priority(priority)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(resImageView);
    }

    /**
     * Loads the URL as a Bitmap and reports through the handler: message 1055 with the bitmap as
     * obj on success, 1056 with no obj on failure or when the context is null or destroyed, so the
     * handler hears back in the invalid-context case as well.
     */
    public static void getBitMap(Context context, String url, final Handler handler) {

        if (context == null) {
            handler.obtainMessage(1056).sendToTarget();
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                handler.obtainMessage(1056).sendToTarget();
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                handler.obtainMessage(1056).sendToTarget();
                return;
            }
        }

        if (context instanceof MainActivity) {
            if (((MainActivity) context).isDestroyed()) {
                handler.obtainMessage(1056).sendToTarget();
                return;
            }
        }
        // The target is not bound to a view; the bitmap reaches the caller only as the message
        // obj.
        GlideApp.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap glideBitmap, Transition<? super Bitmap> transition) {
                handler.obtainMessage(1055, glideBitmap).sendToTarget();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                handler.obtainMessage(1056).sendToTarget();
            }
        });
    }

    /**
     * Same flow as getBitMap with 1061 on success and 1062 on failure, but a null or destroyed
     * context sends no message at all, so the caller gets no reply in that case.
     */
    public static void getBitMapForBlu(Context context, String url, final Handler handler) {
        if (context == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        GlideApp.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap glideBitmap, Transition<? super Bitmap> transition) {
                handler.obtainMessage(1061, glideBitmap).sendToTarget();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                handler.obtainMessage(1062).sendToTarget();
            }
        });
    }

    /**
     * Rounded-corner version of loadImage with the same care-mode rewrite and disk strategy but no
     * retry listener.
     */
    public static void loadImageRadius(Context context, String url, ImageView imageView,int radius) {

        if (Common.getIsCare(context)) {
            if (url != null && url.endsWith("@style@web")) {
                url = url.replace("@style@web", "@style@care");
            }
        }

        //设置图片圆角角度
        RoundedCorners roundedCorners = new RoundedCorners(radius);

        if (context == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()) {
                return;
            }
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        GlideApp.with(context)
                .load(url)
                .transform(roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }


}
