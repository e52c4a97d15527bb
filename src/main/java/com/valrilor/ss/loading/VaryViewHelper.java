/*
 * On the first swap, the helper records the target's parent, index and layout params while the
 * target still sits in place. Every later swap reuses them. Each swap removes whatever child holds
 * that index and adds the new view there.
 */
package com.valrilor.ss.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a view in its parent for another one (loading, error) and back, keeping its place and
 * layout params.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    private void init() {
        params = view.getLayoutParams();
        // When the target has no parent, the content frame of its root view is used instead.
        parentView = view.getParent() != null ? (ViewGroup) view.getParent()
                : (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        viewIndex = parentView.indexOfChild(view);
        currentView = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View layout) {
        if (parentView == null) {
            init();
        }
        currentView = layout;
        // Example: the target sits at index 2. showLayout(loading) removes the target and puts the
        // loading view at 2 with the target's params, and restoreView puts the target back at 2.
        // Showing the view already at that index does nothing.
        if (parentView.getChildAt(viewIndex) != layout) {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                // A view can have only one parent, so addView would throw if the layout were still
                // attached elsewhere.
                parent.removeView(layout);
            }
            parentView.removeViewAt(viewIndex);
            parentView.addView(layout, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        // No root is given, so the root's layout attributes in the XML are dropped. showLayout
        // supplies the target's params instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}
