package com.valrilor.ss.presenter;

/**
 * event_tag picks refresh (266) or load more (276) in the implementation.
 */
public interface CouponListPresenter {

    /**
     * 数据加载
     *
     * @param requestTag
     * @param event_tag
     * @param page
     * @param isSwipeRefresh
     */
    void loadDataList(String requestTag, int event_tag, int page, boolean isSwipeRefresh);
}
