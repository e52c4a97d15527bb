/*
 * Decodes the image whose path comes in the extras at reduced size and shows it in a crop view.
 * The confirm menu item saves the cropped bitmap and gives its path to the presenter for upload.
 * The presenter answers through uploaded(), which closes the screen with that path, or through
 * showBusinessError, which does nothing here. initViewsAndEvents relies on getBundleExtras having
 * already set mFilePath.
 */
package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.presenter.CropPresenter;
import com.valrilor.ss.presenter.impl.CropPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.CropView;
import com.valrilor.ss.widgets.CropImageView;

/**
 * Shows the image at FILE_PATH for cropping. On confirm it saves and uploads the crop, then
 * returns the path of the saved crop to the caller with RESULT_OK (a bitmap in the result could
 * pass the binder's transaction limit).
 */
public class CropActivity extends BaseActivity implements CropView{
    /**
     * Extras key under which the caller must put the image path. getBundleExtras reads it, and
     * uploaded() returns the path of the saved crop under it.
     */
    public final static String FILE_PATH="file_path";
    /**待裁剪的图片路径*/
    private String mFilePath;
    /** The saved crop that was uploaded. */
    private String mCroppedPath;
    @Bind(R.id.crop_img)
    CropImageView mCropImg;

    private CropPresenter mCropPresenter;

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mFilePath=extras.getString(FILE_PATH);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_crop_image_layout;
    }

    /**
     * The event bus is not joined here (isBindEventBusHere returns false), so this handler has
     * nothing to receive.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        // A sample size of 4 keeps every fourth pixel in each dimension, so a 4000x3000 photo
        // loads as 1000x750, a sixteenth of the memory.
        bitmapOptions.inSampleSize = 4;
        bitmapOptions.inJustDecodeBounds = false;

        // decodeFile returns null when the file is missing or is not a decodable image.
        Bitmap src = BitmapFactory.decodeFile(mFilePath, bitmapOptions);
        mCropImg.setImageBitmap(src);

        // The confirm item's listener calls this presenter, so it has to exist before the user can
        // tap confirm.
        mCropPresenter=new CropPresenterImpl(this,this);

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 at order 200, in no group; SHOW_AS_ACTION_ALWAYS keeps it in the action bar
        // rather than the overflow menu.
        MenuItem sureUpload=menu.add(Menu.NONE, 1, 200, "确定");
        sureUpload.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        sureUpload.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each tap crops, saves and uploads again and overwrites mCroppedPath, so
                // uploaded() returns the path saved by the most recent tap.
                Bitmap dst = mCropImg.getCroppedBitmap();
                //等待上传
                mCroppedPath = CommonUtils.saveBitmap( dst);
                mCropPresenter.upload(mCroppedPath);
                // Returning false means the click is not consumed, so normal menu handling such as
                // onOptionsItemSelected still runs.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showBusinessError(ErrorBean error) {

    }

    @Override
    public void uploaded() {
        //已经上传成功
        Intent data=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString(CropActivity.FILE_PATH,mCroppedPath);
        data.putExtras(bundle);
        // RESULT_OK tells the caller to read FILE_PATH from data, and finish() delivers the
        // result.
        setResult(Activity.RESULT_OK,data);
        finish();
    }
}
