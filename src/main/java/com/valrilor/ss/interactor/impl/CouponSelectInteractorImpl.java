/*
 * Asks the shop cart service which coupons apply to a good and a quantity, then passes the parsed
 * Coupondata list to a listener. Requests go through Task.execute, and on success the list always
 * arrives with tag 0. Failures follow the same split between business errors and other errors as
 * the coupon list request.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.CouponSelectInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;

import java.util.HashMap;
import java.util.List;

public class CouponSelectInteractorImpl implements CouponSelectInteractor {
	private BaseMultiLoadedListener<List<Coupondata>> mLoadedListener;

	public CouponSelectInteractorImpl(
			BaseMultiLoadedListener<List<Coupondata>> loadedlistener) {
		this.mLoadedListener = loadedlistener;
	}

	@Override
	public void getDataList(String requestTag, String good_id, String num) {
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("method", "appSev");
		postParams.put("app_com", "com_shopcart");
		postParams.put("task", "app_addcoupon");
		// The good id travels as auto_id, and the quantity is sent as the caller's string,
		// unchanged.
		postParams.put("auto_id", good_id);
		postParams.put("num", num);
		Task.execute(requestTag, postParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject result = JSON.parseObject(response);
				String info = result.getString("datalist");
				List<Coupondata> list = JSON.parseArray(info, Coupondata.class);
				// A null list, which comes from a missing datalist, ends the request with no
				// callback.
				if (list != null) {
					mLoadedListener.onSuccess(0, list);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The BusinessError message is read as JSON shaped like ErrorBean.
				if (error instanceof BusinessError) {
					mLoadedListener.onBusinessError(JSON.parseObject(
							error.getMessage(), ErrorBean.class));
				} else {
					mLoadedListener.onException(error.getMessage());
				}
			}
		});
	}
}
