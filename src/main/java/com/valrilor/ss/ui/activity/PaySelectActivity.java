/*
 * Full-screen pay method picker that returns its choice to the caller. wx puts 2 and zfb puts 1
 * under "pay_type_selected" with RESULT_OK, then finishes. A touch that no child view handles
 * closes it without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valrilor.ss.R;

public class PaySelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay);

        // The window is stretched to full width and height, so taps outside the options reach
        // onTouchEvent.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch after finishing.
        finish();
        return true;
    }

    // WeChat pay
    public void wx(View v) {
        Intent intent = new Intent();
        intent.putExtra("pay_type_selected", 2);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    // Alipay
    public void zfb(View v) {
    	Intent intent = new Intent();
        intent.putExtra("pay_type_selected", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

}
