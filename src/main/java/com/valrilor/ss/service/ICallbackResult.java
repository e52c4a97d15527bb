/*
 * Callback contract that hands one untyped result object back to its caller.
 */
package com.valrilor.ss.service;

public interface ICallbackResult {

    public void OnBackResult(Object result);
}
