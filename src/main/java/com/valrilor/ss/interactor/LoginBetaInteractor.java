/*
 * Declares a login by mobile and code, and a request for a code.
 */
package com.valrilor.ss.interactor;

public interface LoginBetaInteractor {

	public void requestLogin(final String requestTag, String userMobile,
			String randomCode);

	public void getVcode(final String requestTag, String mobile);
}
