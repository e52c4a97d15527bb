/*
 * Requests one page of goods for a category and hands the parsed list to the listener given at
 * construction. getCommonListData builds the form parameters and passes them, with the request
 * tag, to Task.execute along with two callbacks. The success callback reads the "datalist" field
 * of the JSON reply as GoodEntity items. The error callback separates business errors from other
 * failures. The caller's event tag is echoed back on success, so one listener can tell several
 * requests apart.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.CommonListInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;

import java.util.HashMap;
import java.util.List;

public class GoodsListInteractorImpl implements CommonListInteractor {

	/**
	 * Set once in the constructor and used by both callbacks, so it must be non-null or the first
	 * callback throws NullPointerException.
	 */
	private BaseMultiLoadedListener<List<GoodEntity>> mLoadedListener;


	public GoodsListInteractorImpl(BaseMultiLoadedListener<List<GoodEntity>> loadedListener) {
		mLoadedListener = loadedListener;
	}

	@Override
	public void getCommonListData(String requestTag,final int event_tag, String keywords,int page,String categoryid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "appSev");
		params.put("task", "plists");
		params.put("page", String.valueOf(page));
		// The category id is sent under the auto_code key, and the page goes as its decimal text,
		// so page 3 becomes "3".
		params.put("auto_code", categoryid);
		params.put("app_com", "com_appshop");
		
		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				List<GoodEntity> result = JSON.parseArray(json.getString("datalist"), GoodEntity.class);
				if(result != null){
					mLoadedListener.onSuccess(event_tag, result);
				}
			}
			
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					ErrorBean be = JSON.parseObject(error.getMessage(), ErrorBean.class);
					mLoadedListener.onBusinessError(be);
				} else {
					mLoadedListener.onException(error.getMessage());
				}
			}
			
		});
		
		
	}

}
