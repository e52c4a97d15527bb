/*
 * Loads one order's details and starts payment for an order. getOrderDetail fetches the order by
 * its auto_id and reports an OrderDetail through the BaseMultiLoadedListener, tagged
 * EVENT_TAG_ORDER_INFO. validate submits an order serial number and payment type to the com_pay
 * service and reports the returned Alipay data through the PayValidateListener. Both requests go
 * through Task.execute with the caller's request tag and read their payload from the "datalist"
 * field of the JSON reply.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.Alipay;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.OrderDetail;
import com.valrilor.ss.bean.Pay;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.OrderDetailInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.listeners.CommonLoadListener;
import com.valrilor.ss.listeners.PayValidateListener;

import java.util.HashMap;

public class OrderDetailInteractorImpl implements OrderDetailInteractor {

	private BaseMultiLoadedListener<OrderDetail> mLoadedListener;
	private CommonLoadListener<Pay> mPayListener;
	private PayValidateListener<Alipay> mPayValidateListener;
	/**
	 * Event tag sent with a successful order-detail result, so a listener that handles several
	 * requests can tell this one apart.
	 */
	public static final int EVENT_TAG_ORDER_INFO = 11;
	public static final int EVENT_TAG_PAY = 22;

	public OrderDetailInteractorImpl(BaseMultiLoadedListener<OrderDetail> loadedListener, PayValidateListener<Alipay> payValidateListener) {
		mLoadedListener = loadedListener;
		mPayValidateListener = payValidateListener;
	}

	@Override
	public void getOrderDetail(String requestTag, String auto_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "appSev");
		params.put("app_com", "com_pcenter");
		params.put("task", "apporderview");
		params.put("auto_id", auto_id);
		
		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				OrderDetail result = JSON.parseObject(json.getString("datalist"), OrderDetail.class);
				if(result != null) {
					mLoadedListener.onSuccess(EVENT_TAG_ORDER_INFO, result);
				}
			}
			
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					ErrorBean errorbean = JSON.parseObject(error.getMessage(), ErrorBean.class);
					mLoadedListener.onBusinessError(errorbean);
				} else {
					mLoadedListener.onException(error.getMessage());
				}
			}
		});
	}
	
	@Override
	public void validate(String requestTag, String sn,int type){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "save");
		params.put("app_com", "com_pay");
		params.put("task", "app_orderpay");
		params.put("sn", sn);
		// The type is sent as its decimal text, so type 2 becomes "2".
		params.put("type", type+"");
		
		Task.execute(requestTag, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
				Alipay result = JSON.parseObject(json.getString("datalist"), Alipay.class);
				if(result != null) {
					mPayValidateListener.onValidateSuccess(result);
				}
			}
			
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Every failure, business or not, reaches the listener as the raw error message;
				// no ErrorBean is parsed here, unlike getOrderDetail.
				mPayValidateListener.onValidateError(error.getMessage());
			}
		});
	}

}
