/*
 * Collects a phone number and returns it to the screen that started this one. No request is made
 * here. When the number is not empty after trimming, the confirm item finishes with RESULT_OK and
 * the number as the phone_no extra. Empty input only shows a toast, and the screen stays open.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.utils.CommonUtils;

/**
 * 修改手机号：把输入的号码以 "phone_no" 交回调用者。
 */
public class ModifyPhoneActivity extends BaseActivity {

    private EditText mPhoneEdit;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_modify_phone_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("修改手机号");
        mPhoneEdit = ButterKnife.findById(this, R.id.phone_edit);
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added in code and always shown in the bar, like the save item of the nickname screen.
        MenuItem sureItem = menu.add(Menu.NONE, 1, 200, "确定");
        sureItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        sureItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String phone = mPhoneEdit.getText().toString().trim();
                // Only emptiness is checked. Any other text is returned trimmed, whatever its
                // length or characters.
                if (CommonUtils.isEmpty(phone)) {
                    CommonUtils.makeEventToast(ModifyPhoneActivity.this, "请输入手机号码", false);
                } else {
                    Intent data = new Intent();
                    data.putExtra("phone_no", phone);
                    setResult(RESULT_OK, data);
                    // finish follows setResult so the caller receives the number in its
                    // onActivityResult.
                    finish();
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
