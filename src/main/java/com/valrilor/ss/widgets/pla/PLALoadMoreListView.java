/*
 * Asks for the next page when the last adapter item scrolls into view. Every scroll callback runs
 * checkLoadMore, which fires at most once per item count: it sets mLoading, records the count and
 * posts a task that shows the footer and calls the listener. The caller must call
 * onLoadMoreComplete once the page has been handled, and setCanLoadMore(false) when there are no
 * more pages.
 */
package com.valrilor.ss.widgets.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * A list that asks its {@link OnLoadMoreListener} for more items when its last item comes into
 * view, showing a "加载中…" footer until {@link #onLoadMoreComplete()}.
 */
public class PLALoadMoreListView extends PLAAdapterView<ListAdapter> {

    /**
     * Called when the user reaches the end of the list.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView mFooterText;
    private ListAdapter mAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mCanLoadMore = true;
    /**
     * True from a request until onLoadMoreComplete; while it is true, no further request fires.
     */
    private boolean mLoading;
    /** Item count at the last request; the end of the same items does not ask twice. */
    private int mRequestedAtCount = -1;

    public PLALoadMoreListView(Context context) {
        this(context, null);
    }

    public PLALoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp, truncated to whole pixels: density 2 gives 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterText = new TextView(context);
        mFooterText.setText("加载中…");
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setPadding(pad, pad, pad, pad);
        mFooterText.setVisibility(View.GONE);
        FrameLayout footer = new FrameLayout(context);
        footer.addView(mFooterText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The footer carries no data and cannot be selected. It stays in the list at all times,
        // and only its text is hidden or shown.
        addFooterView(footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                checkLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Kept so that the count covers only the caller's items, without the footer row the list
        // adds.
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** Ends the current load: hides the footer and allows the next request. */
    public void onLoadMoreComplete() {
        // mRequestedAtCount is left as it is, so if the page added no items, reaching the end
        // again at the same count does not ask again.
        mLoading = false;
        mFooterText.setVisibility(View.GONE);
    }

    /** false stops further load-more requests; true allows them again. */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        if (canLoadMore) {
            // Cleared so that a request can fire again even at a count that was already requested.
            mRequestedAtCount = -1;
        }
    }

    private void checkLoadMore() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Skips when there is no listener, loading is turned off or already running, the list is
        // empty, this count was already requested, or no rows are laid out yet.
        if (mOnLoadMoreListener == null || !mCanLoadMore || mLoading || count == 0
                || count == mRequestedAtCount || getChildCount() == 0) {
            return;
        }
        // The last visible position includes header rows, so they are subtracted. With 20 items
        // and no headers, the request fires once position 19, or the footer at 20, is visible.
        if (getLastVisiblePosition() - getHeaderViewsCount() >= count - 1) {
            mLoading = true;
            mRequestedAtCount = count;
            // Posted: this runs inside a layout pass, which ignores new layout requests.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the task runs, because setCanLoadMore(false) or a cleared
                    // listener may have come in meanwhile; the request is then dropped and
                    // mLoading cleared. If mLoading is already false here, onLoadMoreComplete has
                    // run, and nothing is shown.
                    if (!mCanLoadMore || mOnLoadMoreListener == null) {
                        mLoading = false;
                    } else if (mLoading) {
                        mFooterText.setVisibility(View.VISIBLE);
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
}
