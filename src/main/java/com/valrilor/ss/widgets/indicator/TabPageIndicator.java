/*
 * Shows one tab per ViewPager page in a horizontally scrolling row and keeps the highlighted tab
 * in step with the pager. setViewPager rebuilds the tabs and hooks mPagerListener into the pager.
 * That listener moves the highlight on each page selection, then forwards every callback to the
 * optional outside listener, and tab clicks go to both the pager and the highlight. setCurrentTab
 * is the only place that changes mSelected: it recolours the tabs, centres the chosen tab with a
 * posted smooth scroll, and triggers onDraw, which paints the underline beneath that tab.
 */
package com.valrilor.ss.widgets.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable strip of text tabs, one per page of a ViewPager, with the current page's tab
 * highlighted and underlined.
 */
public class TabPageIndicator extends HorizontalScrollView {

    private static final int NORMAL_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFFE4393C;

    private final LinearLayout mTabLayout;
    private final Paint mLinePaint = new Paint();
    private final int mLineHeight;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * -1 means no tab is highlighted. It also makes the first setCurrentTab after a rebuild always
     * apply, because that method skips only a repeat of the current index.
     */
    private int mSelected = -1;

    /**
     * Kept in a field so that this same instance can be removed from the old pager on the next
     * setViewPager.
     */
    private final ViewPager.OnPageChangeListener mPagerListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    if (mListener != null) {
                        mListener.onPageScrolled(position, offset, offsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // The highlight moves before the outside listener runs, so that listener
                    // already sees the new tab state.
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mListener != null) {
                        mListener.onPageScrollStateChanged(state);
                    }
                }
            };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least the strip width, so the weight-1 tabs share any
        // leftover space when together they are narrower.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; this enables the underline drawing.
        setWillNotDraw(false);
        mLineHeight = dp(2);
        mLinePaint.setColor(SELECTED_COLOR);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page from the adapter's page titles and follows the pager. */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the previous pager so that it no longer drives this strip.
            mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        mViewPager = viewPager;
        mTabLayout.removeAllViews();
        mSelected = -1;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPagerListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter yields no tabs. The count is read only here, so a later
        // change in the number of pages needs another setViewPager.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A missing title becomes an empty tab. Each tab starts at its wrapped width and then
            // takes an equal share of any extra width.
            mTabLayout.addView(createTab(i, title == null ? "" : title),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // An index with no matching tab, such as 0 when there are no pages, leaves nothing
        // highlighted.
        setCurrentTab(viewPager.getCurrentItem());
    }

    /** Receives the pager's page callbacks after the indicator has updated itself. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private TextView createTab(final int index, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setPadding(dp(16), dp(10), dp(16), dp(10));
        tab.setTextColor(NORMAL_COLOR);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is told first. If it reports the selection through onPageSelected, the
                // direct call below finds the same index and returns early; without a pager, the
                // direct call alone moves the highlight.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
                setCurrentTab(index);
            }
        });
        return tab;
    }

    private void setCurrentTab(int index) {
        // Ignores repeats and any index outside the current tabs.
        if (index == mSelected || index < 0 || index >= mTabLayout.getChildCount()) {
            return;
        }
        mSelected = index;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
        final View tab = mTabLayout.getChildAt(index);
        // Posted so that the tab's position and the strip width come from a finished layout, for
        // example right after setViewPager has added the tabs.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab. For a strip 400 wide and a tab 100 wide at left 500, the target
                // is 500 - 150 = 350; smoothScrollTo keeps the target within the scroll range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelected >= 0 && mSelected < mTabLayout.getChildCount()) {
            View tab = mTabLayout.getChildAt(mSelected);
            // The line sits mLineHeight above the bottom padding. Tab positions are relative to
            // the row, which starts after the left padding. The canvas is already in scrolled
            // coordinates, so the line moves with its tab.
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(tab.getLeft() + getPaddingLeft(), bottom - mLineHeight,
                    tab.getRight() + getPaddingLeft(), bottom, mLinePaint);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 16 dp at density 1.5 gives 24, and 2 dp gives 3.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
