/*
 * Answers the category list already held by the application object, with no network request; the
 * Context argument is not used.
 */
package com.valrilor.ss.interactor.impl;

import android.content.Context;

import com.valrilor.ss.EltApplication;
import com.valrilor.ss.bean.Category;
import com.valrilor.ss.interactor.CategoryContainerInteractor;

import java.util.List;

public class CategoryContainerInteractorImpl implements
		CategoryContainerInteractor {
	@Override
	public List<Category> getGoodsCategoryList(Context context) {
		return EltApplication.getInstance().getCategoryList();
	}
}
