/*
 * Drives a phone-number login in two steps against the same com_appassport service: getVcode asks
 * the server to send a verification code, and requestLogin submits the number with that code. Each
 * method builds its own parameters and calls Task.execute with the caller's request tag. Code
 * requests report to the CommonLoadListener and login results to the BaseMultiLoadedListener. In
 * both, a BusinessError's message is parsed as ErrorBean JSON and any other failure is passed on
 * as plain text.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.User;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.LoginBetaInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;

import java.util.HashMap;

public class LoginBetaInteractorImpl implements LoginBetaInteractor {

	private BaseMultiLoadedListener<User> mLoginListener;
	private CommonLoadListener<String> mCommonLoadListener;

	public LoginBetaInteractorImpl(BaseMultiLoadedListener<User> loginListener,
			CommonLoadListener<String> commonListener) {
		mLoginListener = loginListener;
		mCommonLoadListener = commonListener;
	}

	@Override
	public void requestLogin(String requestTag, String phoneNum, String vcode) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("task", "dologin");
		params.put("method", "save");
		params.put("ID", phoneNum);
		params.put("app_com", "com_appassport");
		params.put("sms", vcode);

		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				// The "datalist" field of the reply is read as a User, and success is reported
				// with event tag 0; a null result reports nothing.
				User result = JSON.parseObject(json.getString("datalist"), User.class);
				if (result != null) {
					mLoginListener.onSuccess(0, result);
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					ErrorBean errorbean = JSON.parseObject(error.getMessage(), ErrorBean.class);
					mLoginListener.onBusinessError(errorbean);
				} else {
					mLoginListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void getVcode(String requestTag, String phoneNum) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("task", "loginNote");
		params.put("method", "save");
		params.put("ID", phoneNum);
		params.put("app_com", "com_appassport");

		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The reply body is not read: any successful response counts as the code having
				// been requested, reported with tag 0 and an empty string.
				mCommonLoadListener.onCommonSuccess(0, "");
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					ErrorBean errorbean = JSON.parseObject(error.getMessage(), ErrorBean.class);
					mCommonLoadListener.onCommonBusError(errorbean);
				} else {
					mCommonLoadListener.onCommonException(error.getMessage());
				}
			}
		});
	}

}
