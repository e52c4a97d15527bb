/*
 * Four callbacks on top of BaseView: two receive the GoodEntityDetail, likenum receives an int
 * count, and shareInfo receives a Share.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.Share;

/**
 * Goods detail: the detail, buying, likes and sharing.
 */
public interface GoodDetailView extends BaseView {
    void initDetailInfo(GoodEntityDetail detail);

    void toSubmitOrder(GoodEntityDetail detail);

    void likenum(int num);

    void shareInfo(Share share);
}
