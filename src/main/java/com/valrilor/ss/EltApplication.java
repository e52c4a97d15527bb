/*
 * The process-wide application object. onCreate stores the instance in a static field, then sets
 * up the map SDK, view binding, crash handling, the Volley helper and the image loader. It also
 * keeps state that screens share in memory: a category list, a download flag and an avatar bitmap.
 * Nothing here is persisted, so this state is lost when the process ends.
 */
package com.valrilor.ss;

import android.app.Application;
import android.graphics.Bitmap;

import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.valrilor.ss.bean.Category;
import com.valrilor.ss.http.CrashHandler;
import com.valrilor.ss.http.VolleyHelper;
import com.valrilor.ss.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EltApplication extends Application {
    /**
     * 全局Context，原理是因为Application类应该是单例的，所以可以持有
     */
    private static EltApplication instance = null;
    private boolean isDownload;
    private List<Category> mCategoryList;

    private Bitmap mAvatorBmp;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before the initializers run, so getInstance is non-null from here on;
        // before onCreate, getInstance returns null.
        instance = this;

        // 百度地图
        SDKInitializer.initialize(this);
        ButterKnife.setDebug(false);

        CrashHandler.getInstance().init(this);
        VolleyHelper.getInstance().init(this);

        // The image loader has to be initialized before any displayImage call. The string is
        // passed as-is to ImageLoaderHelper to build its configuration.
        ImageLoader.getInstance().init(ImageLoaderHelper.getInstance(this).getImageLoaderConfiguration("/7Star/Images/"));
    }

    public List<Category> getCategoryList() {
        return mCategoryList;
    }

    /**
     * Copies the items into the single cached list, creating it on first use, so a reference
     * already returned by getCategoryList sees the new contents. A null argument throws
     * NullPointerException from addAll.
     */
    public void saveCategory(List<Category> categories) {
        if (mCategoryList == null) {
            mCategoryList = new ArrayList<Category>();
        }
        mCategoryList.clear();
        mCategoryList.addAll(categories);
    }

    public static EltApplication getInstance() {
        return instance;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public List<Category> getmCategoryList() {
        return mCategoryList;
    }

    /**
     * Replaces the cached reference itself, so a later saveCategory clears and refills the list
     * passed in here.
     */
    public void setmCategoryList(List<Category> mCategoryList) {
        this.mCategoryList = mCategoryList;
    }

    public Bitmap getmAvatorBmp() {
        return mAvatorBmp;
    }

    public void setmAvatorBmp(Bitmap mAvatorBmp) {
        this.mAvatorBmp = mAvatorBmp;
    }
}
