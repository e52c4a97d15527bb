/*
 * Every call inflates a fresh layout and hands it to the helper, which swaps it in at the target's
 * place; restore puts the target back. The error and network-error views share the message layout
 * and differ only in their text.
 */
package com.valrilor.ss.loading;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrilor.ss.R;

/**
 * Shows the loading view, the error view (with a retry) or the network-error view in place of a
 * screen's target view, and restores it.
 */
public class VaryViewHelperController {

    private final IVaryViewHelper helper;

    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
    }

    public void showLoading(String msg) {
        View layout = helper.inflate(R.layout.loading);
        // An empty or null message leaves the loading text from the layout.
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) layout.findViewById(R.id.loading_msg)).setText(msg);
        }
        helper.showLayout(layout);
    }

    public void showError(String msg, View.OnClickListener onClickListener) {
        // An empty or null message falls back to the common error string.
        showMessage(TextUtils.isEmpty(msg) ? helper.getContext().getString(R.string.common_error_msg) : msg,
                onClickListener);
    }

    public void showNetworkError(View.OnClickListener onClickListener) {
        showMessage(helper.getContext().getString(R.string.common_no_network_msg), onClickListener);
    }

    private void showMessage(String msg, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message);
        ((TextView) layout.findViewById(R.id.message_info)).setText(msg);
        // With no listener, tapping the message does nothing. With one, the whole layout is the
        // tap area for a retry.
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    public void restore() {
        helper.restoreView();
    }
}
