/*
 * Fetches one page of coupons through Task.execute and hands the parsed list to a listener. The
 * reply's datalist field becomes a list of Coupondata, delivered with the caller's event_tag
 * unchanged. Failures split into BusinessErrors, parsed into an ErrorBean, and other errors, which
 * pass on only their message.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.CouponListInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;

import java.util.HashMap;
import java.util.List;

public class CouponListInteractorImpl implements CouponListInteractor {

	private BaseMultiLoadedListener<List<Coupondata>> mLoadedListener;

	public CouponListInteractorImpl(
			BaseMultiLoadedListener<List<Coupondata>> loadedListener) {
		this.mLoadedListener = loadedListener;
	}

	@Override
	public void getDataList(String requestTag, final int event_tag, int page) {
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("method", "appSev");
		postParams.put("app_com", "com_pcenter");
		postParams.put("task", "appcouponlist");
		// The page number goes out as its decimal string, so page 2 is sent as "2".
		postParams.put("page", String.valueOf(page));
		Task.execute(requestTag, postParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject result = JSON.parseObject(response);
				String info = result.getString("datalist");
				List<Coupondata> list = JSON.parseArray(info, Coupondata.class);
				// When datalist is absent or null, parseArray yields null and the listener hears
				// nothing for this request.
				if (list != null) {
					mLoadedListener.onSuccess(event_tag, list);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					mLoadedListener.onBusinessError(JSON.parseObject(
							error.getMessage(), ErrorBean.class));
				} else {
					// Only the message text of a non-business error reaches the listener, not the
					// error object.
					mLoadedListener.onException(error.getMessage());
				}
			}
		});
	}
}
