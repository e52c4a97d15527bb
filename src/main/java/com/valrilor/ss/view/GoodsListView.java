/*
 * navigateToDetail gets the tapped position and its GoodEntity; the two list callbacks take
 * GoodEntity pages.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.GoodEntity;
import java.util.List;

/**
 * The goods of one category, paged.
 */
public interface GoodsListView extends BaseView {
    void navigateToDetail(int position, GoodEntity entity);

    void refreshListData(List<GoodEntity> list);

    void addMoreListData(List<GoodEntity> list);
}
