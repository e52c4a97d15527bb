/*
 * Fills the category pager. initialized asks the interactor for the goods category list and passes
 * the result straight to the view within the same call.
 */
package com.valrilor.ss.presenter.impl;

import android.content.Context;

import com.valrilor.ss.interactor.CategoryContainerInteractor;
import com.valrilor.ss.interactor.impl.CategoryContainerInteractorImpl;
import com.valrilor.ss.presenter.Presenter;
import com.valrilor.ss.view.CategoryContainerView;

public class CategoryListPresenterImpl implements Presenter {

    private Context mContext;

    private CategoryContainerView mCategoryContainerView;

    private CategoryContainerInteractor mCategoryContainerInteractor;

    public CategoryListPresenterImpl(Context context, CategoryContainerView categoryContainerView) {
        this.mContext = context;
        this.mCategoryContainerView = categoryContainerView;
        // Unlike the other presenters here, this interactor gets no listener; its result comes
        // back as a return value.
        mCategoryContainerInteractor = new CategoryContainerInteractorImpl();
    }

    @Override
    public void initialized(String requestTag) {
        mCategoryContainerView.initPagerViews(mCategoryContainerInteractor.getGoodsCategoryList(mContext));
    }
}
