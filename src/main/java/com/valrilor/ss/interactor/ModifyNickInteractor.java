/*
 * Declares a request that changes the nickname to a given value.
 */
package com.valrilor.ss.interactor;

public interface ModifyNickInteractor {
	void modify(String requestTag, String nickname);
}
