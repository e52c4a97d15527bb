/*
 * Sends signed form posts to one shop endpoint through the shared Volley queue. execute reads the
 * stored user token and stamps the caller's map with the time in seconds and an MD5 of the token
 * plus that time, then queues the request. createToken posts without any token. Both log the full
 * query-style form before queuing, and both tag the request with requestTag so it can be matched
 * later.
 */
package com.valrilor.ss.http;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.MD5;
import com.valrilor.ss.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class Task {
	/**
	 * Read once at class load from the shop.url system property, falling back to the built-in
	 * address.
	 */
	public static final String BASE_URL = System.getProperty("shop.url", "https://www.shop.example/app/index.php");

	public static void execute(final String requestTag,
			HashMap<String, String> postParams, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// Writes into the caller's map, so the com, time, token and client values set here replace
		// any the caller put there.
		postParams.put("com", "com_appService");
		String token = EltPref.getSharedPreferences().getString(
				EltPrefSettings.USER_TOKEN.getId(),
				(String) EltPrefSettings.USER_TOKEN.getDefaultValue());
		// With no stored token the method returns before queuing, so neither listener is ever
		// called.
		if (CommonUtils.isEmpty(token)) {
			LogUtils.e("token is null");
			return;
		}
		long time = System.currentTimeMillis() / 1000;
		postParams.put("time", String.valueOf(time));
		// Signature of token and seconds: token abc at time 100 sends the MD5 of abc100.
		postParams.put("token", MD5.md5(token + time));
		postParams.put("client", "1");
		StringJsonRequest jsonRequest = new StringJsonRequest(Method.POST,
				BASE_URL, postParams, listener, errorListener);
		printRequestUri(BASE_URL, postParams);
		jsonRequest.setShouldCache(true);
		jsonRequest.setTag(requestTag);
		VolleyHelper.getInstance().getRequestQueue().add(jsonRequest);
	}

	public static void createToken(final String requestTag,
			HashMap<String, String> postParams, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		postParams.put("com", "com_appService");
		postParams.put("method", "createToken");
		postParams.put("time", String.valueOf(System.currentTimeMillis() / 1000));
		postParams.put("client", "1");
		StringJsonRequest jsonRequest = new StringJsonRequest(Method.POST,
				BASE_URL, postParams, listener, errorListener);
		printRequestUri(BASE_URL, postParams);
		jsonRequest.setShouldCache(true);
		jsonRequest.setTag(requestTag);
		VolleyHelper.getInstance().getRequestQueue().add(jsonRequest);
	}

	private static void printRequestUri(String url,
			HashMap<String, String> postParams) {
		StringBuilder sBuilder = new StringBuilder(url + "?");
		for (Map.Entry<String, String> entry : postParams.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Entries come out in HashMap iteration order, which need not match the order they
			// were put in.
			sBuilder.append(key + "=" + value + "&");
		}
		// drop the trailing separator
		String uri = sBuilder.substring(0, sBuilder.length() - 1);
		LogUtils.e(uri);
	}
}
