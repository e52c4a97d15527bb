/*
 * Runs the requests of a good's detail page: loading the detail, praising, share data, taking a
 * coupon and collecting. Each request builds routing keys for com_appshop or com_pcenter and sends
 * them through Task.execute, which signs and queues them. Detail, praise and share replies are
 * parsed from their datalist field. Each of these failures is split into a parsed ErrorBean for
 * onBusinessError and a plain message for onException. The last two requests show the server's msg
 * text instead of notifying a listener.
 */
package com.valrilor.ss.interactor.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntityDetail;
import com.valrilor.ss.bean.Share;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.GoodDetailInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.utils.CommonUtils;

import java.util.HashMap;

/**
 * Detail, praise and share results each go to their own listener. Coupon and collect results are
 * only toasted, through mContext.
 */
public class GoodDetailInteractorImpl implements
		GoodDetailInteractor {

	/**
	 * Receives the parsed detail, tagged with the caller's event_tag.
	 */
	private BaseMultiLoadedListener<GoodEntityDetail> mLoadListener;
	/**
	 * Receives the praise count from dianzan, always with tag 0.
	 */
	private BaseMultiLoadedListener<Integer> mLikeListener;
	/**
	 * Receives share data, always with tag 1.
	 */
	private BaseMultiLoadedListener<Share> mShareLoadedListener;
	/**
	 * Needed only to show toasts for the coupon and collect results.
	 */
	private Context mContext;

	public GoodDetailInteractorImpl(
			BaseMultiLoadedListener<GoodEntityDetail> loadListener,
			BaseMultiLoadedListener<Integer> likeListener,
			BaseMultiLoadedListener<Share> shareLoadedListener, Context context) {
		this.mLoadListener = loadListener;
		this.mLikeListener = likeListener;
		this.mShareLoadedListener = shareLoadedListener;
		this.mContext = context;
	}

	@Override
	public void getGoodDetail(String requestTag, final int event_tag,
			String auto_code, String good_id) {
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("method", "appSev");
		postParams.put("task", "pview");
		// Both auto_code and the good id, sent as auto_id, go with the request.
		postParams.put("auto_code", auto_code);
		postParams.put("app_com", "com_appshop");
		postParams.put("auto_id", good_id);
		Task.execute(requestTag, postParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The reply is a JSON object whose datalist field holds the detail object.
				JSONObject result = JSON.parseObject(response);
				GoodEntityDetail detail = JSON.parseObject(result.getString("datalist"),
						GoodEntityDetail.class);
				// A missing datalist means no callback.
				if (detail != null) {
					mLoadListener.onSuccess(event_tag, detail);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A BusinessError message is read as JSON into ErrorBean; any other error passes
				// only its message on.
				if (error instanceof BusinessError) {
					mLoadListener.onBusinessError(JSON.parseObject(
							error.getMessage(), ErrorBean.class));
				} else {
					mLoadListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void dianzan(String requestTag, String good_id, String deviceid) {
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("method", "appSev");
		postParams.put("task", "app_praise");
		// The device id is sent along with the good, and the reply carries the praise count.
		postParams.put("device", deviceid);
		postParams.put("app_com", "com_appshop");
		postParams.put("auto_id", good_id);
		Task.execute(requestTag, postParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject result = JSON.parseObject(response);
				String info = result.getString("datalist");
				JSONObject data = JSON.parseObject(info);
				// getIntValue yields 0 when content_praise is missing, so the listener may get 0
				// rather than nothing.
				int num = data.getIntValue("content_praise");
				mLikeListener.onSuccess(0, num);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					mLikeListener.onBusinessError(JSON.parseObject(
							error.getMessage(), ErrorBean.class));
				} else {
					mLikeListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void getShareInfo(String requestTag, String auto_id) {
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("method", "appSev");
		postParams.put("task", "app_proshare");
		postParams.put("auto_id", auto_id);
		postParams.put("app_com", "com_appshop");
		Task.execute(requestTag, postParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject result = JSON.parseObject(response);
				String info = result.getString("datalist");
				Share share = JSON.parseObject(info, Share.class);
				if (share != null) {
					// Tag 1 here, unlike the fixed 0 that dianzan uses.
					mShareLoadedListener.onSuccess(1, share);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					mShareLoadedListener.onBusinessError(JSON.parseObject(
							error.getMessage(), ErrorBean.class));
				} else {
					mShareLoadedListener.onException(error.getMessage());
				}
			}
		});
	}

	@Override
	public void coupone(String requestTag) {
		// No good id is sent; only the routing keys, plus the signing that Task.execute adds.
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("method", "appSev");
		postParams.put("task", "app_coupons");
		postParams.put("app_com", "com_pcenter");
		Task.execute(requestTag, postParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject result = JSON.parseObject(response);
				// The reply's msg field is shown as a toast, and no listener is told.
				CommonUtils.makeEventToast(mContext, result.getString("msg"),
						false);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					// The error body is parsed as ErrorBean, so its msg is shown rather than the
					// raw JSON.
					ErrorBean bean = JSON.parseObject(error.getMessage(),
							ErrorBean.class);
					CommonUtils.makeEventToast(mContext, bean.getMsg(), false);
				} else {
					// Any other Volley error shows its getMessage text as it is.
					CommonUtils.makeEventToast(mContext, error.getMessage(),
							false);
				}
			}
		});
	}

	@Override
	public void collect(String requestTag, String good_id) {
		HashMap<String, String> postParams = new HashMap<String, String>();
		// Uses method save rather than appSev, as the face upload does.
		postParams.put("method", "save");
		postParams.put("task", "app_collect");
		postParams.put("app_com", "com_appshop");
		postParams.put("auto_id", good_id);
		Task.execute(requestTag, postParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The msg field of the reply is toasted directly, with no listener involved.
				CommonUtils.makeEventToast(mContext, JSON.parseObject(response).getString("msg"), false);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof BusinessError) {
					CommonUtils.makeEventToast(mContext, JSON.parseObject(error.getMessage(),
							ErrorBean.class).getMsg(), false);
				} else {
					CommonUtils.makeEventToast(mContext, error.getMessage(), false);
				}
			}
		});
	}

}
