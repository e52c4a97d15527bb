/*
 * Callback contract with one hook that is handed an Exception.
 */
package com.valrilor.ss.http;

public interface NetCallback {
	void onException(Exception e);
}
