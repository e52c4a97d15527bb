/*
 * Posts an order refund form through Task.execute and reports back on a single string listener. On
 * success the listener gets the raw response body with tag 0. A BusinessError has its message
 * parsed as a JSON ErrorBean for onBusinessError, and any other Volley error passes only its
 * message to onException.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.ApplyBackInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;

import java.util.HashMap;

public class ApplyBackInteractorImpl implements ApplyBackInteractor {
	private BaseMultiLoadedListener<String> mLoadListener;

	public ApplyBackInteractorImpl(BaseMultiLoadedListener<String> loadedListener) {
		this.mLoadListener = loadedListener;
	}

	@Override
	public void submit(String requestTag, String sn, String phone,
			String alipay, String reason) {
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("task", "app_orderrefund");
		postParams.put("method", "appSev");
		postParams.put("app_com", "com_pcenter");
		postParams.put("content_sn", sn);
		// Form fields travel under bracketed frm[...] names, unlike the plain routing keys above.
		postParams.put("frm[content_tel]", phone);
		postParams.put("frm[content_banknumber]", alipay);
		postParams.put("frm[content_body]", reason);
		Task.execute(requestTag, postParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The body is passed on unparsed, so the listener must read it itself.
				mLoadListener.onSuccess(0, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					mLoadListener.onBusinessError(JSON.parseObject(
							error.getMessage(), ErrorBean.class));
				} else {
					mLoadListener.onException(error.getMessage());
				}
			}
		});
	}

}
