/*
 * Callback that receives a CustomScrollView's new and previous horizontal and vertical scroll
 * offsets.
 */
package com.valrilor.ss.widgets;

/**
 * Receives the scroll changes of a {@link CustomScrollView}.
 */
public interface ScrollViewListener {

    void onScrollChanged(CustomScrollView view, int l, int t, int oldl, int oldt);
}
