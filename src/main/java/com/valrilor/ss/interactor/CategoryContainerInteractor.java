/*
 * Declares a lookup that answers the goods category list for a Context.
 */
package com.valrilor.ss.interactor;

import android.content.Context;

import com.valrilor.ss.bean.Category;

import java.util.List;

public interface CategoryContainerInteractor {

	public List<Category> getGoodsCategoryList(Context context);
}
