package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilor.ss.R;

/**
 * Picker that reports the user's choice of album or camera to the calling activity.
 */
public class ChooseDialogActivity extends Activity implements View.OnClickListener {

    public static final int CHOOSE_ALBUM = 0;
    /**
     * Either choice comes back under CHOOSE_TYPE with RESULT_OK: album is 0, camera is 1.
     */
    public static final int CHOOSE_CAMERA = 1;
    public static final String CHOOSE_TYPE = "choose_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dialog_choose_layout);
        findViewById(R.id.album_txt).setOnClickListener(this);
        findViewById(R.id.camera_txt).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.album_txt:
                intent.putExtra(CHOOSE_TYPE, CHOOSE_ALBUM);
                setResult(RESULT_OK, intent);
                break;
            case R.id.camera_txt:
                intent.putExtra(CHOOSE_TYPE, CHOOSE_CAMERA);
                setResult(RESULT_OK, intent);
                break;
            // Cancel sets no result, so the caller receives the default RESULT_CANCELED with no
            // data.
            case R.id.cancel_btn:
                break;
        }
        // Every click, cancel included, closes the picker.
        finish();
    }
}
