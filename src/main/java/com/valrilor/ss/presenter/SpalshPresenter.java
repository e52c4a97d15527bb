/*
 * Loads the category list for an event tag and fetches a token.
 */
package com.valrilor.ss.presenter;

public interface SpalshPresenter {
    void loadCategoryList(int event_tag);

    void getToken();
}
