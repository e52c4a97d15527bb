/*
 * Operations behind a good's detail screen: loading the detail, buying, liking, sharing, fetching
 * coupons and collecting. All but buy are keyed by a request tag.
 */
package com.valrilor.ss.presenter;

import com.valrilor.ss.bean.GoodEntityDetail;

public interface GoodDetailPresenter {
    void loadDetail(String requestTag, int event_tag, String auto_code, String good_id);

    void buy(GoodEntityDetail goodEntity);

    void like(String requestTag, String id, String deviceid);

    void share(String requestTag, String auto_id);

    void getCoupons(String requestTag);

    void collect(String requestTag, String good_id);
}
