/*
 * Screen contract for a paged order list: it replaces its items, appends the next page's items, or
 * opens one item's detail.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.OrderItem;
import java.util.List;

/**
 * The member's orders, paged.
 */
public interface OrderListView extends BaseView {
    void refreshListData(List<OrderItem> list);

    void addMoreListData(List<OrderItem> list);

    void navigateToDetail(int position, OrderItem item);
}
