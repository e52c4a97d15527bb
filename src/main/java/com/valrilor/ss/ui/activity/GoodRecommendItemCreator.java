/*
 * Makes a fresh view holder for each position of a list of GoodEntity. Each holder inflates its
 * row once and caches its five child views. On every showData call it binds the good's name,
 * image, sale price with unit, and original price.
 */
package com.valrilor.ss.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrilor.ss.R;
import com.valrilor.ss.adapter.base.ViewHolderBase;
import com.valrilor.ss.adapter.base.ViewHolderCreator;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.utils.CommonUtils;

/**
 * Rows of the recommended goods: image, name, price with "元/unit", struck-through original price.
 */
public class GoodRecommendItemCreator implements ViewHolderCreator<GoodEntity> {

    public GoodRecommendItemCreator(Context context) {
    }

    @Override
    public ViewHolderBase<GoodEntity> createViewHolder(int position) {
        return new ViewHolderBase<GoodEntity>() {
            ImageView mItemImage;
            TextView mTitleTxt;
            TextView mPriceTxt;
            TextView mUnitTxt;
            TextView mOldPriceTxt;

            @Override
            public View createView(LayoutInflater layoutInflater) {
                View convertView = layoutInflater.inflate(R.layout.item_goods_prolike, null);
                mItemImage = ButterKnife.findById(convertView, R.id.img);
                mTitleTxt = ButterKnife.findById(convertView, R.id.title_txt);
                mPriceTxt = ButterKnife.findById(convertView, R.id.price_txt);
                mUnitTxt = ButterKnife.findById(convertView, R.id.unit_txt);
                mOldPriceTxt = ButterKnife.findById(convertView, R.id.old_price_txt);
                return convertView;
            }

            @Override
            public void showData(int position, GoodEntity itemData) {
                mTitleTxt.setText(itemData.getContent_name());
                if (!CommonUtils.isEmpty(itemData.getContent_appimg())) {
                    // Loads through the app-wide ImageLoader singleton, which must be initialised
                    // before the first row binds.
                    ImageLoader.getInstance().displayImage(itemData.getContent_appimg(), mItemImage);
                }
                mPriceTxt.setText(itemData.getContent_preprice());
                // With a unit of kg, this reads 元/kg next to the sale price.
                mUnitTxt.setText("元/" + itemData.getContent_unit());
                mOldPriceTxt.setText(itemData.getContent_price() + "元");
                // OR-ing keeps the paint's existing flags, such as anti-aliasing, and setting the
                // same bit again on a rebound row changes nothing.
                mOldPriceTxt.getPaint().setFlags(mOldPriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
    }
}
