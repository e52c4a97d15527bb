/*
 * Binds the views and two click handlers of the good detail activity from its inflated layout, for
 * ButterKnife to call. bind finds each required view by resource id in the source, casts it to the
 * field's declared type and stores it on the target; the quoted description names that field in
 * the error ButterKnife raises when a view is missing or of the wrong type. The tel and address
 * buttons also get debouncing click listeners that forward to the activity's call and map methods.
 * unbind sets to null the same fields that bind assigns, so both methods must be kept in step when
 * a field is added or removed.
 */
package com.valrilor.ss.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrilor.ss.R;

/**
 * The bound type is generic so subclasses of the activity can reuse this binder; it assigns the
 * target's package-private fields directly, which works because both classes share a package.
 */
public class GoodDetailActivityNewTmp$$ViewBinder<T extends GoodDetailActivityNewTmp>
        implements ButterKnife.ViewBinder<T> {
    @Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each cast result goes to the target field.
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mMainTabLayout'");
        target.mMainTabLayout = finder.castView(view, R.id.tab_layout, "field 'mMainTabLayout'");
        view = finder.findRequiredView(source, R.id.slider_layout, "field 'mSliderLayout'");
        target.mSliderLayout = finder.castView(view, R.id.slider_layout, "field 'mSliderLayout'");
        view = finder.findRequiredView(source, R.id.main_tab, "field 'mMainTab'");
        target.mMainTab = finder.castView(view, R.id.main_tab, "field 'mMainTab'");
        view = finder.findRequiredView(source, R.id.header_tab_layout, "field 'mHeaderTabLayout'");
        target.mHeaderTabLayout = finder.castView(view, R.id.header_tab_layout, "field 'mHeaderTabLayout'");
        view = finder.findRequiredView(source, R.id.address_txt, "field 'mAddressTxt'");
        target.mAddressTxt = finder.castView(view, R.id.address_txt, "field 'mAddressTxt'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        // The description names both the field and the method, because this one view supplies the
        // mTelIbtn field and triggers call().
        view = finder.findRequiredView(source, R.id.tel_ibtn, "field 'mTelIbtn' and method 'call'");
        target.mTelIbtn = finder.castView(view, R.id.tel_ibtn, "field 'mTelIbtn'");
        // The listener goes on the looked-up view itself, so a tap reaches target.call() through
        // ButterKnife's debouncing wrapper, which drops rapid repeat taps.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
					public void doClick(
                            android.view.View v
                    ) {
                        // target is declared final in bind's signature so this anonymous class can
                        // capture it.
                        target.call();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ld_webview, "field 'mLDWebView'");
        target.mLDWebView = finder.castView(view, R.id.ld_webview, "field 'mLDWebView'");
        view = finder.findRequiredView(source, R.id.price_txt, "field 'mPriceTxt'");
        target.mPriceTxt = finder.castView(view, R.id.price_txt, "field 'mPriceTxt'");
        view = finder.findRequiredView(source, R.id.pre_price_txt, "field 'mPrePriceTxt'");
        target.mPrePriceTxt = finder.castView(view, R.id.pre_price_txt, "field 'mPrePriceTxt'");
        view = finder.findRequiredView(source, R.id.unit_txt, "field 'mUnitTxt'");
        target.mUnitTxt = finder.castView(view, R.id.unit_txt, "field 'mUnitTxt'");
        view = finder.findRequiredView(source, R.id.content_name_txt, "field 'mContentNameTxt'");
        target.mContentNameTxt = finder.castView(view, R.id.content_name_txt, "field 'mContentNameTxt'");
        // As with the tel button, this view supplies both a field and the map() handler.
        view = finder.findRequiredView(source, R.id.address_ibtn, "field 'mAddressIbtn' and method 'map'");
        target.mAddressIbtn = finder.castView(view, R.id.address_ibtn, "field 'mAddressIbtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
					public void doClick(
                            android.view.View v
                    ) {
                        target.map();
                    }
                }
        );
        // Only the field is bound here; the activity sets the buy button's click listener itself
        // once the detail has loaded.
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'");
        target.mBuyBtn = finder.castView(view, R.id.buy_btn, "field 'mBuyBtn'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.slider_page_indicator, "field 'mPagerIndicator'");
        target.mPagerIndicator = finder.castView(view, R.id.slider_page_indicator, "field 'mPagerIndicator'");
        view = finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
        target.mNameTxt = finder.castView(view, R.id.name_txt, "field 'mNameTxt'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is cleared, so the activity holds no view references after
        // unbinding.
        target.mMainTabLayout = null;
        target.mSliderLayout = null;
        target.mMainTab = null;
        target.mHeaderTabLayout = null;
        target.mAddressTxt = null;
        target.scrollview = null;
        target.mTelIbtn = null;
        target.mLDWebView = null;
        target.mPriceTxt = null;
        target.mPrePriceTxt = null;
        target.mUnitTxt = null;
        target.mContentNameTxt = null;
        target.mAddressIbtn = null;
        target.mBuyBtn = null;
        target.mViewPager = null;
        target.mPagerIndicator = null;
        target.mNameTxt = null;
    }
}
