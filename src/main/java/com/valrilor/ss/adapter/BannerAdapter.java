package com.valrilor.ss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valrilor.ss.R;
import com.valrilor.ss.bean.Picture;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerAdapter extends BaseAdapter {

    private Context mContext;
    private List<Picture> mList;

    public BannerAdapter(Context context, List<Picture> pictures) {
        this.mContext = context;
        this.mList = pictures;
    }

    @Override
    public int getCount() {
        // MAX_VALUE lets the banner scroll without end, and getView wraps the position. With
        // one picture the count is 1, so it does not scroll; with none it is 0.
        return mList.size() <= 1 ? mList.size() : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_banner_image, null);
        ImageView img = (ImageView) convertView.findViewById(R.id.banner_img);
        // Maps the virtual position to a picture, e.g. position 7 with 3 pictures shows index 1.
        ImageLoader.getInstance().displayImage(mList.get(position % mList.size()).getContent_img(), img);
        return convertView;
    }
}
