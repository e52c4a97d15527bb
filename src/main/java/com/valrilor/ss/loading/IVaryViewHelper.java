package com.valrilor.ss.loading;

import android.content.Context;
import android.view.View;

/**
 * @ClassName: IVaryViewHelper
 * @Description: 用来替换轮换View
 * 
 */
public interface IVaryViewHelper {

	/**
	 * 当前显示的View
	 * 
	 * @return <p>
	 * @return View 返回类型
	 * @throws
	 */
	View getCurrentLayout();

	/**
	 * 获得被替换的View
	 * 
	 * @return <p>
	 * @return View 返回类型
	 * @throws
	 */
	View getView();

	/**
	 * 获得当前View的Context
	 * 
	 * @return <p>
	 * @return Context 返回类型
	 * @throws
	 */
	Context getContext();

	/**
	 * 初始化View
	 * 
	 * @param layoutId
	 *            <p>
	 * @return View 返回类型
	 * @throws
	 */
	View inflate(int layoutId);

	/**
	 * 显示新的View
	 * 
	 * @param view
	 *            <p>
	 * @return void 返回类型
	 * @throws
	 */
	void showLayout(View view);

	/**
	 * 恢复View
	 * 
	 * <p>
	 * @return void 返回类型
	 * @throws
	 */
	void restoreView();

}
