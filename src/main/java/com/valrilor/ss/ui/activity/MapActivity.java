/*
 * Shows one hotel's name and address and hands its coordinates to the map view. The HotelData
 * arrives in the launch extras under HOTEL_INFO. initViewsAndEvents relies on it having been read
 * already, and without it the screen keeps only its title. Blank name and address fields become
 * empty text. A point is passed to the map only when both coordinates are present and parse as
 * numbers.
 */
package com.valrilor.ss.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.HotelData;
import com.valrilor.ss.utils.CommonUtils;

/**
 * 酒店位置：名称、地址，地图上标出酒店（content_y 纬度，content_x 经度）。
 */
public class MapActivity extends BaseActivity {

    /**
     * Extras key of the Serializable HotelData.
     */
    public static final String HOTEL_INFO = "hotel_info";

    /**
     * Stays null when the extras carry no hotel, and then nothing beyond the title is filled in.
     */
    private HotelData mHotelData;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The value under HOTEL_INFO must be a HotelData, or the cast throws a ClassCastException.
        // A missing key only leaves the field null.
        mHotelData = (HotelData) extras.getSerializable(HOTEL_INFO);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_map_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("酒店位置");
        // Without a hotel, the name, address and map stay as the layout defines them.
        if (mHotelData == null) {
            return;
        }
        TextView nameTxt = ButterKnife.findById(this, R.id.map_hotel_name);
        TextView addressTxt = ButterKnife.findById(this, R.id.map_hotel_address);
        MapView mapView = ButterKnife.findById(this, R.id.map_view);
        // isEmpty also treats whitespace-only text as blank, so such a name is shown as an empty
        // line rather than as spaces.
        nameTxt.setText(CommonUtils.isEmpty(mHotelData.getContent_name()) ? "" : mHotelData.getContent_name());
        addressTxt.setText(CommonUtils.isEmpty(mHotelData.getContent_address()) ? "" : mHotelData.getContent_address());
        // No point is marked when the coordinates are missing or not numbers.
        if (!CommonUtils.isEmpty(mHotelData.getContent_x()) && !CommonUtils.isEmpty(mHotelData.getContent_y())) {
            try {
                // content_y is passed first and content_x second, the order the class comment
                // gives as latitude and then longitude. The hotel name goes with them.
                mapView.showPoint(Double.parseDouble(mHotelData.getContent_y().trim()),
                        Double.parseDouble(mHotelData.getContent_x().trim()), mHotelData.getContent_name());
            } catch (NumberFormatException e) {
                // A coordinate that is not a number is only logged. The name and address already
                // set stay on screen, with no point on the map.
                e.printStackTrace();
            }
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
