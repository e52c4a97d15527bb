/*
 * Shows a full-window contact panel built from a Contact passed in the launching intent. A touch
 * that no child view takes closes it. The WeChat and QQ handlers copy that id to the clipboard and
 * show a toast. The call handler opens the dialer with the mobile number. Each handler closes the
 * screen afterwards.
 */
package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.Contact;
import com.valrilor.ss.utils.CommonUtils;

public class KefuActivity extends Activity {
	
	public static final String KEFU_CONTACT = "kefu_contact";

	private Contact mContact;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_kefu_layout);
		
		// Stretches the window to the full screen, so a touch anywhere outside the buttons reaches
		// onTouchEvent and closes the panel.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Read once here; all three handlers take their values from this object.
		mContact = (Contact) getIntent().getSerializableExtra(KEFU_CONTACT);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	public void wechat(View view) {
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
		cmb.setText(mContact.getContent_wechat()); 
		CommonUtils.makeEventToast(this,"已帮您复制好微信号"+mContact.getContent_wechat()+"\n可打开微信添加服务号", false);
		finish();
	}


	public void qq(View view) {
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
		cmb.setText(mContact.getContent_qq());
		CommonUtils.makeEventToast(this,"已帮您复制好QQ号"+mContact.getContent_qq()+"\n可打开QQ添加QQ号", false);
		finish();
	}

	public void call(View view) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		Uri uri = Uri.parse("tel:"+mContact.getContent_mobile());  
		Intent it = new Intent(Intent.ACTION_DIAL, uri);  
		startActivity(it); 
		finish();
	}

	
	
}
