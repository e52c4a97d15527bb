/*
 * Uploads a local file as content_face in an app_editface post, sent as multipart through xUtils
 * instead of the Volley queue. It repeats by hand the signing that Task.execute does: the time in
 * seconds, plus an MD5 of the stored token joined with that time. isDataValid judges the reply. A
 * good reply goes to onSuccess with tag 0 and a bad status goes to onBusinessError, while a
 * transport failure goes to onError.
 */
package com.valrilor.ss.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.interactor.CropInteractor;
import com.valrilor.ss.listeners.BaseMultiLoadedListener;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.MD5;
import com.valrilor.ss.utils.log.LogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class CropInteractorImpl implements CropInteractor {

	private BaseMultiLoadedListener<String> mLoadListener;

	public CropInteractorImpl(BaseMultiLoadedListener<String> loadListener) {
		this.mLoadListener = loadListener;
	}

	@Override
	public void uploadData(String path) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("com", "com_appService");// 指定的类
		params.addBodyParameter("method", "save");// 默认传这个方法
		params.addBodyParameter("app_com", "com_appassport");// 应用下类的入口
		params.addBodyParameter("task", "app_editface");// 应用下类的方法入口
		long time = System.currentTimeMillis() / 1000;
		params.addBodyParameter("time", String.valueOf(time));
		String token = EltPref.getSharedPreferences().getString(
				EltPrefSettings.USER_TOKEN.getId(),
				(String) EltPrefSettings.USER_TOKEN.getDefaultValue());
		// Without a stored token nothing is sent and no listener method runs.
		if (CommonUtils.isEmpty(token)) {
			LogUtils.e("token is null");
			return;
		}
		params.addBodyParameter("token", MD5.md5(token + time));
		params.addBodyParameter("client", "1");
		// The file is attached by path as the multipart part named content_face.
		params.addBodyParameter("content_face", new File(path));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Task.BASE_URL, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg" + msg);
						// Only the failure message text reaches the listener.
						mLoadListener.onError(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String result = response.result;
						LogUtils.e("result" + result);
						if (isDataValid(result)) {// 验证数据格式是否正确
							mLoadListener.onSuccess(0, result);
						} else {
							mLoadListener.onBusinessError(JSON.parseObject(
									result, ErrorBean.class));
						}
					}
				});
	}
	
	/**
	 * A body that does not contain the text status counts as valid. Otherwise status must read
	 * exactly 1: {"status":1} passes, while {"status":"0"} or a missing status value fails.
	 */
	private boolean isDataValid(String json) {
		if (json.contains("status")) {
			String status = JSON.parseObject(json).getString("status");
			if (status == null || !status.equals("1")) {
				return false;
			}
		}
		return true;
	}
}
