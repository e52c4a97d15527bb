/*
 * Fetches one page of the user's orders from the com_pcenter service and reports them to the
 * listener given at construction. getDataList sends the page number through Task.execute. On
 * success the "datalist" field of the JSON reply is parsed as a list of OrderItem and passed on
 * with the caller's event tag. On failure a BusinessError becomes an ErrorBean, while other errors
 * pass on only their message.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.OrderItem;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.OrderListInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;

import java.util.HashMap;
import java.util.List;

public class OrderListInteractorImpl implements OrderListInteractor {

	private BaseMultiLoadedListener<List<OrderItem>> mLoadedListener;
	
	public OrderListInteractorImpl(BaseMultiLoadedListener<List<OrderItem>> loadedListener){
		mLoadedListener = loadedListener;
	}
	
	@Override
	public void getDataList(String requestTag,final int event_tag, int page) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "appSev");
		params.put("app_com", "com_pcenter");
		params.put("task", "apporderlist");
		params.put("page", String.valueOf(page));
		
		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				List<OrderItem> result = JSON.parseArray(json.getString("datalist"), OrderItem.class);
				// When the list parses to null, no callback runs, so the caller sees neither
				// success nor error.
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
