/*
 * Volley error carrying a string from the server that getMessage returns; the no-argument form
 * reports null.
 */
package com.valrilor.ss.http;

import com.android.volley.VolleyError;

public class BusinessError extends VolleyError {

	private String error;

	public BusinessError() {
	}

	public BusinessError(String error) {
		this.error = error;
	}

	@Override
	public String getMessage() {
		return error;
	}

}
