/*
 * Both callbacks do nothing here, so a subclass overrides only those it needs.
 */
package com.valrilor.ss.netstatus;

/**
 * @ClassName: NetChangeObserver
 * 
 */
public class NetChangeObserver {

	public void onNetConnected(NetUtils.NetType type) {

	}

	public void onNetDisConnect() {

	}

}
