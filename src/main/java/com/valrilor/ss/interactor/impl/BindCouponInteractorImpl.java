/*
 * Builds the form fields for the coupon call and routes the answer to a CommonLoadListener.
 * Success passes on the server's message, a business error passes a parsed ErrorBean, and any
 * other failure passes the error text.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.BindCouponInteractor;
import com.valrilor.ss.listeners.CommonLoadListener;

import java.util.HashMap;

/**
 * Sends the coupon code to the "app_bindcoupon" task; success carries the server's message.
 */
public class BindCouponInteractorImpl implements BindCouponInteractor {

	private CommonLoadListener<String> mLoadListener;

	public BindCouponInteractorImpl(CommonLoadListener<String> loadListener) {
		mLoadListener = loadListener;
	}

	@Override
	public void bindCoupon(String requestTag, String code) {
		HashMap<String, String> params = new HashMap<String, String>();
		// These three fields select the server action; only code changes between calls.
		params.put("method", "save");
		params.put("app_com", "com_pcenter");
		params.put("task", "app_bindcoupon");
		params.put("code", code);

		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The body has already passed the status check, so only its msg is passed on, with
				// 0 as the first argument.
				mLoadListener.onCommonSuccess(0, JSON.parseObject(response).getString("msg"));
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					// The error message is parsed as the server's JSON, which gives the status and
					// msg of the refusal.
					ErrorBean errorbean = JSON.parseObject(error.getMessage(), ErrorBean.class);
					mLoadListener.onCommonBusError(errorbean);
				} else {
					// Network, timeout and parse errors land here with only their message.
					mLoadListener.onCommonException(error.getMessage());
				}
			}
		});
	}
}
