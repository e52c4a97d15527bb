/*
 * Unlike the other contracts, it does not extend BaseView, so it has no loading or error
 * callbacks.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.Category;
import java.util.List;

/**
 * Main screen: one goods page per category.
 */
public interface CategoryContainerView {
    void initPagerViews(List<Category> categories);
}
