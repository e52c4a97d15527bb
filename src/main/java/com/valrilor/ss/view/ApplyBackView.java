/*
 * Refund request contract: BaseView's loading and error callbacks plus hasApplied.
 */
package com.valrilor.ss.view;

/**
 * Refund request screen.
 */
public interface ApplyBackView extends BaseView {
    void hasApplied();
}
