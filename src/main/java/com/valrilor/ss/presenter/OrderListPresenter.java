/*
 * Loads a page of orders, optionally as a swipe refresh, and handles taps on order items.
 */
package com.valrilor.ss.presenter;

import com.valrilor.ss.bean.OrderItem;

public interface OrderListPresenter {
    void loadDataList(String requestTag, int event_tag, int page, boolean isSwipeRefresh);

    void onItemClickListener(int position, OrderItem orderItem);

}
