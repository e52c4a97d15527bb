/*
 * Lets the user enter a new nickname, sends it to the server through the presenter, and finishes
 * with that nickname as the result once modifiedNick is called back. The save item trims the input
 * and answers empty text with a toast. Otherwise it stores the text in mNick before starting the
 * request, so modifiedNick returns exactly what was sent. The presenter is made in
 * initViewsAndEvents with this activity as both its context and its view.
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
import com.valrilor.ss.presenter.MotifyNickPresenter;
import com.valrilor.ss.presenter.impl.MotifyNickPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.view.ModifyNickView;

/**
 * 修改昵称：保存到服务器，成功后把新昵称以 "nick_name" 交回调用者。
 */
public class ModifyNickActivity extends BaseActivity implements ModifyNickView {

    private EditText mNickEdit;
    /**
     * Gets this activity as its ModifyNickView, so its answers come back to modifiedNick and the
     * BaseView methods here.
     */
    private MotifyNickPresenter mMotifyNickPresenter;
    /**
     * The nickname sent last; it is what modifiedNick() hands back.
     */
    private String mNick;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_modify_nick_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("修改昵称");
        mNickEdit = ButterKnife.findById(this, R.id.nick_edit);
        mMotifyNickPresenter = new MotifyNickPresenterImpl(this, this);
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
        // The item is built in code, with no menu resource. SHOW_AS_ACTION_ALWAYS keeps it in the
        // bar rather than in the overflow menu.
        MenuItem saveItem = menu.add(Menu.NONE, 1, 200, "保存");
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        saveItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String nick = mNickEdit.getText().toString().trim();
                // Trimming before the check means input made only of spaces is also refused.
                if (CommonUtils.isEmpty(nick)) {
                    CommonUtils.makeEventToast(ModifyNickActivity.this, "请输入昵称", false);
                } else {
                    // Stored before the request so modifiedNick can return it. A second tap before
                    // the answer replaces it with the newer text.
                    mNick = nick;
                    mMotifyNickPresenter.motifyNick(TAG_LOG, nick);
                }
                // Returning true consumes the click in both branches.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void modifiedNick() {
        // Only the success callback reaches this. The caller reads the new name from the nick_name
        // extra of the RESULT_OK intent.
        Intent data = new Intent();
        data.putExtra("nick_name", mNick);
        setResult(RESULT_OK, data);
        finish();
    }
}
