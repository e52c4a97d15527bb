/*
 * Loads the member's profile and the customer-contact details, each answered through its own
 * listener. loadPersonInfo asks com_pcenter for member info and reports a Member to the
 * BaseMultiLoadedListener with event tag 0. loadKefu asks com_app for contact data and reports a
 * Contact to the CommonLoadListener with event tag 1. Both send fixed parameters through
 * Task.execute under the caller's request tag and read the payload from the "datalist" field of
 * the JSON reply. Both parse a BusinessError's message as ErrorBean JSON and pass other failures
 * on as text.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.Contact;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.Member;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.PersonalInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;

import java.util.HashMap;

public class PersonalInteractorImpl implements PersonalInteractor {

	/**
	 * Receives only profile results; contact results go to mCommonLoadListener, so the two
	 * requests can run together without their answers mixing.
	 */
	private BaseMultiLoadedListener<Member> mLoadListener;
	private CommonLoadListener<Contact> mCommonLoadListener;
	
	public PersonalInteractorImpl(BaseMultiLoadedListener<Member> loadlistener,CommonLoadListener<Contact> commonLoadListener) {
		mLoadListener = loadlistener;
		mCommonLoadListener = commonLoadListener;
	}

	@Override
	public void loadPersonInfo(String requestTag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "appSev");
		params.put("app_com", "com_pcenter");
		params.put("task", "appmemberInfo");
		
		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				Member result = JSON.parseObject(json.getString("datalist"), Member.class);
				// A null Member produces no callback, leaving the listener with neither success
				// nor error.
				if(result != null) {
					mLoadListener.onSuccess(0, result);
				}
			}
			
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					ErrorBean errorbean = JSON.parseObject(error.getMessage(), ErrorBean.class);
					mLoadListener.onBusinessError(errorbean);
				} else {
					mLoadListener.onException(error.getMessage());
				}
			}
		});

	}
	
	@Override
	public void loadKefu(String requestTag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "appSev");
		params.put("app_com", "com_app");
		params.put("task", "contact");
		
		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				Contact result = JSON.parseObject(json.getString("datalist"), Contact.class);
				if(result != null) {
					mCommonLoadListener.onCommonSuccess(1, result);
				}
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
