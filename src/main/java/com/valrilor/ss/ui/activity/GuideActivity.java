/*
 * Shows a three-page swipeable guide with a dot indicator and an entry button. initView builds the
 * pages once, puts each image on its page at reduced size, and stores the pages in mViewList. The
 * inner adapter attaches and detaches those same views by position. The page-change listener moves
 * the selected dot and shows the button only on the last page. Tapping the button opens
 * MainActivity, stores false under FIRST_LOGIN and closes this screen with a custom animation.
 */
package com.valrilor.ss.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valrilor.ss.R;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener,ViewPager.OnPageChangeListener {

	/**
	 * Holds the pre-built pages in page order, so a list index equals a pager position; the
	 * adapter never creates views of its own.
	 */
	private List<View> mViewList;
	private ViewPager mViewPager;
	private View mDot1;
	private View mDot2;
	private View mDot3;
	private View mDot4;
	private Button mTestBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide_layout);
		
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		
		mDot1 = findViewById(R.id.guide_dot_1);
		mDot2 = findViewById(R.id.guide_dot_2);
		mDot3 = findViewById(R.id.guide_dot_3);
		
		mTestBtn = (Button) findViewById(R.id.tiyan_btn);
		mTestBtn.setOnClickListener(this);
		
		mViewList = new ArrayList<View>();
		// Inflated with no parent because the adapter attaches each page to the pager later.
		mViewList.add(inflater.inflate(R.layout.item_guide, null));
		mViewList.add(inflater.inflate(R.layout.item_guide, null));
		mViewList.add(inflater.inflate(R.layout.item_guide, null));
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes at half width and half height, a quarter of the pixels; for
		// example, a 1080x1920 image becomes 540x960.
		options.inSampleSize = 2;
		for (int i = 0; i < mViewList.size(); i++) {
			// 每个页面的图片
			ImageView imgView = (ImageView) mViewList.get(i).findViewById(R.id.guide_img);

			// Maps positions 0 to 2 onto guide01 to guide03; a page at any other index would get
			// no image from this switch.
			switch (i) {
			case 0:
				Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.guide01, options);
				imgView.setImageBitmap(b1);
				break;

			case 1:
				Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.guide02, options);
				imgView.setImageBitmap(b2);
				break;

			case 2:
				Bitmap b3 = BitmapFactory.decodeResource(getResources(), R.drawable.guide03, options);
				imgView.setImageBitmap(b3);
				break;
			}
		}
		
	
		mViewPager.setAdapter(new MyPagerAdapter());
		
		mViewPager.setOnPageChangeListener(this);
		// Hidden at first to match page 0, where the pager opens; onPageSelected makes it visible
		// only on the last page.
		mTestBtn.setVisibility(View.GONE);
	}
	
	
	/**
	 * Uses each page view itself as the item key, which is why isViewFromObject can compare by
	 * identity.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {

			try {
				((ViewPager) container).addView(mViewList.get(position));
			} catch (Exception e) {

			}
			return mViewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Detaches the view but keeps it in mViewList, so instantiateItem can attach the same
		 * instance again when the page comes back.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViewList.get(position));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Gives the dot that matches the selected page the selected drawable and the other two the
		// normal one; the button is visible only at position 2, the last page.
		switch (position) {
		case 0:
			mTestBtn.setVisibility(View.GONE);
			mDot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_selected));
			mDot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_normal));
			mDot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_normal));
			break;
		case 1:
			mTestBtn.setVisibility(View.GONE);
			mDot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_normal));
			mDot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_selected));
			mDot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_normal));
			break;
		case 2:
			mTestBtn.setVisibility(View.VISIBLE);
			mDot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_normal));
			mDot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_normal));
			mDot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.wuba_guide_dot_selected));
			break;

		}
		
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);
		// If saving the flag fails, the error is only printed and the screen still closes after
		// MainActivity has been started.
		try {
			EltPref.savePreference(EltPrefSettings.FIRST_LOGIN, false, true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}
		finish();
		// Called right after finish so the enter and exit animations apply to this switch to
		// MainActivity.
		overridePendingTransition(R.anim.wuba_enter_scale_anim, R.anim.wuba_exit_trans_anim);
	}


}
