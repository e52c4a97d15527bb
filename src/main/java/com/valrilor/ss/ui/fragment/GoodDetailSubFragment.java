/*
 * One page of a goods detail. It shows the given HTML and tips in two WebViews and lists the
 * recommended goods under them. The three values are fixed at construction and read only in
 * onCreateView, so every view built for the same fragment shows the same content. The recommended
 * list is stretched to the height of all its rows, so all of them show without the list scrolling
 * itself.
 */
package com.valrilor.ss.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.valrilor.ss.R;
import com.valrilor.ss.adapter.base.ListViewDataAdapter;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.ui.activity.GoodRecommendItemCreator;
import com.valrilor.ss.utils.LvHeightUtil;

import java.util.List;

/**
 * One tab of the goods detail: its HTML, the tips, and the recommended goods.
 */
public class GoodDetailSubFragment extends Fragment {

    private final String mHtml;
    private final String mTips;
    private final List<GoodEntity> mProlike;

    public GoodDetailSubFragment(String html, String tips, List<GoodEntity> prolike) {
        mHtml = html;
        mTips = tips;
        mProlike = prolike;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_good_detail_sub, container, false);
        ((WebView) view.findViewById(R.id.sub_html_wv)).loadData(mHtml, "text/html;charset=UTF-8", null);
        ((WebView) view.findViewById(R.id.sub_tips_wv)).loadData(mTips, "text/html;charset=UTF-8", null);
        // With no recommended goods, the list gets no adapter and keeps its layout height.
        if (mProlike != null) {
            ListViewDataAdapter<GoodEntity> adapter = new ListViewDataAdapter<>(new GoodRecommendItemCreator(getActivity()));
            // The goods are copied into the adapter's list before setAdapter, so the first measure
            // already sees every row.
            adapter.getDataList().addAll(mProlike);
            ListView listView = view.findViewById(R.id.sub_prolike_lv);
            listView.setAdapter(adapter);
            // This must follow setAdapter because it measures through the list's adapter. Without
            // one, the call returns with no change.
            LvHeightUtil.setListViewHeightBasedOnChildren(listView);
        }
        return view;
    }
}
