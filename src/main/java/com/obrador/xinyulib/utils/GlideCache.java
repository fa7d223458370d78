/*
 * Configures Glide once for the app: a 100 MB disk cache in the app's external files directory,
 * RGB_565 decoding by default, and 10 MB each (10 * 1024 * 1024 bytes) for the memory cache,
 * bitmap pool and array pool.
 */
package com.obrador.xinyulib.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

@GlideModule()
public class GlideCache extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        //自定义缓存地址
        File file = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, and Glide then
        // keeps its default disk cache.
        if (file != null) {
            String downloadDirectoryPath = file.getAbsolutePath();
            //1.设置自定义的 存储目录和大小
            builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, 1024 * 1024 * 100));
        }
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory but dropping alpha.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        //2.设置自定义的内存大小
        builder.setMemoryCache(new LruResourceCache(10485760));
        //3.设置自定义的BitmapPool大小
        builder.setBitmapPool(new LruBitmapPool(10485760));
        //4.设置自定义的arrayPool大小
        builder.setArrayPool(new LruArrayPool(10 * 1024 * 1024));
    }
}
