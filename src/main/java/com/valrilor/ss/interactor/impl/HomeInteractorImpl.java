/*
 * Asks the server whether a newer app version exists and reports the answer to the listener passed
 * to the constructor. requestUpate sends the given version code with fixed parameters through
 * Task.execute. On success it parses the "datalist" field of the JSON reply into an UpdateInfo and
 * reports it with event tag 0. On failure it parses business errors into an ErrorBean and passes
 * other failures on as their message text.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.UpdateInfo;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.HomeInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;

import java.util.HashMap;

public class HomeInteractorImpl implements HomeInteractor {

	private BaseMultiLoadedListener<UpdateInfo> mLoadListener;
	
	public HomeInteractorImpl(BaseMultiLoadedListener<UpdateInfo> loadlistener){
		mLoadListener = loadlistener;
	}
	@Override
	public void requestUpate(String tag, String versionCode) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("task", "getversion");
		params.put("method", "appSev");
		params.put("app_com", "com_app");
		params.put("type", "1");
		params.put("version", versionCode);
		
		Task.execute(tag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				UpdateInfo result = JSON.parseObject(json.getString("datalist"), UpdateInfo.class);
				// If "datalist" yields no UpdateInfo, no listener method runs, so the caller gets
				// neither success nor error.
				if(result != null){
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

}
