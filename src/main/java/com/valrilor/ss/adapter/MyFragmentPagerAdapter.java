package com.valrilor.ss.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a caller-supplied fragment list; the page count always equals that list's
 * size.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	ArrayList<Fragment> fragments;
	
	public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Titles follow the order of the list built in setupViewPager: position 0, then 1, then
		// any other position gets the third title.
		return position == 0 ? "产品介绍" : position == 1 ? "套餐内容" : "使用须知";
	}
}
