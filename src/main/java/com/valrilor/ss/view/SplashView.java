/*
 * Screen contract for the splash screen, which receives the device token and the category list
 * through separate calls.
 */
package com.valrilor.ss.view;

import com.valrilor.ss.bean.Category;
import com.valrilor.ss.bean.Token;
import java.util.List;

/**
 * Splash: device token and categories.
 */
public interface SplashView extends BaseView {
    void initToken(Token token);

    void initCategoryList(List<Category> list);
}
