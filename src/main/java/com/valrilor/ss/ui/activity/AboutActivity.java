/*
 * Shows the app name and the installed versionName, using the base activity's template hooks.
 * Those hooks give a layout ID, read no extras, name no loading target and choose a right-side
 * slide transition.
 */
package com.valrilor.ss.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;

/**
 * 关于我们：应用名称与版本。
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_about_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is given to the base class for loading states, since this screen loads nothing.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("关于我们");
        TextView nameTxt = ButterKnife.findById(this, R.id.about_name_txt);
        TextView versionTxt = ButterKnife.findById(this, R.id.about_version_txt);
        nameTxt.setText(R.string.app_name);
        try {
            versionTxt.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version text keeps whatever the layout set.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }
}
