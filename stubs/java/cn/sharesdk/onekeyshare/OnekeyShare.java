// Stand-in for ShareSDK's one-key share: show() hands title, text, link (and image address) to the
// system share sheet (Intent.ACTION_SEND in a chooser) and then reports onComplete to the callback.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/** Collects share content and shows the system share sheet. */
public class OnekeyShare {

    /** Name of the platform reported to the callback. */
    private static final String PLATFORM_NAME = "SystemShare";

    private boolean mSilent;
    private String mTitle;
    private String mText;
    private String mImageUrl;
    private String mUrl;
    private PlatformActionListener mCallback;

    /**
     * mSilent is only echoed in the result map; ShareSDK's silent mode skips the edit page, while
     * this stub always opens the chooser.
     */
    public void setSilent(boolean silent) {
        mSilent = silent;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    /** The ACTION_SEND intent show() puts in the chooser. */
    private Intent buildShareIntent() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (mTitle != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        }
        send.putExtra(Intent.EXTRA_TEXT, shareText());
        return send;
    }

    private String shareText() {
        StringBuilder sb = new StringBuilder();
        append(sb, mText);
        append(sb, mUrl);
        append(sb, mImageUrl);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (part == null || part.length() == 0) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(part);
    }

    /** Starts the system share sheet, then reports the outcome to the callback if one is set. */
    public void show(Context context) {
        Intent chooser = Intent.createChooser(buildShareIntent(), mTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Platform platform = new Platform(PLATFORM_NAME);
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            if (mCallback != null) {
                mCallback.onError(platform, Platform.ACTION_SHARE, e);
            }
            return;
        }
        // onComplete fires once the chooser starts, even if the user then cancels; ShareSDK
        // reports only after the chosen platform answers.
        if (mCallback != null) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("title", mTitle);
            res.put("text", mText);
            res.put("url", mUrl);
            res.put("imageUrl", mImageUrl);
            res.put("silent", mSilent);
            mCallback.onComplete(platform, Platform.ACTION_SHARE, res);
        }
    }
}
