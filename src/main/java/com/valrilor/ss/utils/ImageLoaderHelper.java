/*
 * Keeps one instance per process and builds the image loader configuration from it: memory and
 * disk caching, RGB_565 bitmaps and three loading threads. The configuration is only returned;
 * applying it is left to the caller.
 */
package com.valrilor.ss.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * Builds the Universal Image Loader configuration of the app.
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;
    private final Context mContext;

    private ImageLoaderHelper(Context context) {
        // Keeps the application context, so the singleton does not hold on to whichever activity
        // was passed first.
        mContext = context.getApplicationContext();
    }

    /**
     * synchronized so two threads cannot both create an instance. Contexts passed after the first
     * call are ignored.
     */
    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHelper(context);
        }
        return instance;
    }

    /**
     * Images are cached in memory and on disk, in cacheDir under the app's own storage.
     */
    public ImageLoaderConfiguration getImageLoaderConfiguration(String cacheDir) {
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory at the cost of
        // transparency.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // At most three images load at once. UnlimitedDiskCache never removes files because of
        // size.
        return new ImageLoaderConfiguration.Builder(mContext)
                .threadPoolSize(3)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(mContext, cacheDir)))
                .defaultDisplayImageOptions(options)
                .build();
    }
}
