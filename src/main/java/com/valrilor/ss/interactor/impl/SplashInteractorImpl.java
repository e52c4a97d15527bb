/*
 * Runs two startup requests: getToken obtains a token for a device id, and getCategory loads the
 * goods categories. getToken goes through Task.createToken with only a method and a device
 * parameter, while getCategory uses Task.execute with the com_appshop parameters. Each success
 * callback reads the "datalist" field of the JSON reply, the token as a Token and the categories
 * as a list of Category. Each error callback parses a BusinessError's message as ErrorBean JSON
 * and forwards other failures as text.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.Category;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Token;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.SplashInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;

import java.util.HashMap;
import java.util.List;

public class SplashInteractorImpl implements SplashInteractor {

	private BaseMultiLoadedListener<List<Category>> mCategoryListener;
	/**
	 * Gets token results only, kept apart from category results so each can be handled on its own.
	 */
	private CommonLoadListener<Token> mTokenListener;

	public SplashInteractorImpl(BaseMultiLoadedListener<List<Category>> categoryListener,
			CommonLoadListener<Token> tokenListener) {
		mCategoryListener = categoryListener;
		mTokenListener = tokenListener;
	}

	@Override
	public void getToken(String requestTag, String device_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "createToken");
		params.put("device", device_id);
		
		Task.createToken(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				Token result = JSON.parseObject(json.getString("datalist"), Token.class);
				if(result != null) {
					// The token is reported with event tag 100; a null Token produces no callback.
					mTokenListener.onCommonSuccess(100, result);
				}
			}
			
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					ErrorBean errorbean = JSON.parseObject(error.getMessage(), ErrorBean.class);
					mTokenListener.onCommonBusError(errorbean);
				} else {
					mTokenListener.onCommonException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void getCategory(String requestTag, final int event_tag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "appSev");
		params.put("task", "proctg");
		params.put("app_com", "com_appshop");
		
		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				List<Category> result = JSON.parseArray(json.getString("datalist"), Category.class);
				if(result != null){
					// The caller's event tag is echoed back so the listener can match the category
					// list to its request.
					mCategoryListener.onSuccess(event_tag, result);						
				}
			}
			
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					ErrorBean be = JSON.parseObject(error.getMessage(), ErrorBean.class);
					mCategoryListener.onBusinessError(be);
				} else {
					mCategoryListener.onException(error.getMessage());
				}
			}
			
		});
	}

}
