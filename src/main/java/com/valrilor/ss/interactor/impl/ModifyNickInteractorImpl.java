/*
 * Sends a new nickname to the com_appassport service and reports the outcome to the listener given
 * at construction. modify puts the name under the form key frm[content_name] with type 1 and calls
 * Task.execute with the caller's tag. A BusinessError's message becomes an ErrorBean, and other
 * failures pass on their message text.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.ModifyNickInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;

import java.util.HashMap;

public class ModifyNickInteractorImpl implements ModifyNickInteractor {

	private BaseMultiLoadedListener<String> mLoadListener;

	public ModifyNickInteractorImpl(BaseMultiLoadedListener<String> loadListener) {
		mLoadListener = loadListener;
	}

	@Override
	public void modify(String tag, String name) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("task", "app_editInfo");
		params.put("method", "save");
		params.put("app_com", "com_appassport");
		params.put("type", "1");
		params.put("frm[content_name]", name);

		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Unlike the other requests here, the reply is not parsed: the raw response string
				// goes to the listener with event tag 0.
				mLoadListener.onSuccess(0, response);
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

}
