/*
 * Loads a page of goods filtered by keywords and category, and handles a tap on a list entry.
 */
package com.valrilor.ss.presenter;

import com.valrilor.ss.bean.GoodEntity;

public interface GoodsListPresenter {
    void loadListData(String requestTag, int event_tag, String keywords, int page, String categoryid, boolean isSwipeRefresh);

    void onItemClickListener(int position, GoodEntity entity);
}
