/*
 * Paged coupon list. The presenter loads pages through loadDataList and answers through
 * refreshListData to replace the list, addMoreListData to append, or showBusinessError and
 * showError on failure. mCurrentPage is shared by every path. Pull-to-refresh resets it to 1, each
 * load-more raises it by one, and error retries reuse it. When offline, each path hides the list
 * and shows a network-error view whose click retries the same request.
 */
package com.valrilor.ss.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrilor.ss.R;
import com.valrilor.ss.adapter.base.ListViewDataAdapter;
import com.valrilor.ss.adapter.base.ViewHolderBase;
import com.valrilor.ss.adapter.base.ViewHolderCreator;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.Coupondata;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.presenter.CouponListPresenter;
import com.valrilor.ss.presenter.impl.CouponListPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.CouponListView;
import com.valrilor.ss.widgets.ESwipeRefreshLayout;
import com.valrilor.ss.widgets.pla.PLAAdapterView;
import com.valrilor.ss.widgets.pla.PLALoadMoreListView;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListActivity extends BaseActivity implements CouponListView, PLAAdapterView.OnItemClickListener, PLALoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.coupon_list_view)
    PLALoadMoreListView mListView;
    @Bind(R.id.coupon_list_swipe_layout)
    ESwipeRefreshLayout mESwipeRefreshLayout;

    private CouponListPresenter mCouponListPresenter;
    /**
     * Pages count from 1, and page 1 marks a full reload rather than an append.
     */
    private int mCurrentPage = 1;
    private ListViewDataAdapter<Coupondata> mListViewAdapter = null;

    @Override
    public void showBusinessError(ErrorBean error) {
        // status -1: the user must log in again
        if (error.getStatus() == -1) {
            readyGo(LoginActivityBeta.class);
        } else {
            // An error on a later page keeps the rows already shown. It toasts, stops both
            // spinners and turns load-more off until onRefresh turns it back on. For example, if
            // page 3 fails, the list stays, and the next refresh starts again from page 1.
            if (mCurrentPage != 1) {
                CommonUtils.makeEventToast(this, error.getMsg(), false);
                mESwipeRefreshLayout.setRefreshing(false);
                mListView.onLoadMoreComplete();
                mListView.setCanLoadMore(false);
            } else {
                // Page 1 has no rows worth keeping, so the full error view with a retry replaces
                // the list.
                reload(error.getMsg());
            }
        }
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_coupon_list_layout;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error views are shown over the swipe layout.
        return mESwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("我的优惠券");
        mCouponListPresenter = new CouponListPresenterImpl(this, this);
        // Network state is checked once, when the screen starts.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mESwipeRefreshLayout != null) {
                // Because the load is posted, it runs only after this method and fillAdapter have
                // returned. The adapter is therefore set before data can arrive, and
                // refreshListData does not drop it.
                mESwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Initial load, refresh and page-1 retries pass 266. Load-more passes 276.
                        // The last argument is false here and in retries, true for refresh and
                        // load-more.
                        mCouponListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            // The list is hidden so the network-error view can take its place.
            mListView.setVisibility(View.GONE);
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCouponListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
                }
            });
        }
        // Runs in both branches, so the adapter and listeners exist however the first load ends.
        fillAdapter();
    }

    private void fillAdapter() {
        // The creator makes a new holder for each row view. The holder keeps the row's child
        // views, found in createView, for showData to fill.
        mListViewAdapter = new ListViewDataAdapter<Coupondata>(new ViewHolderCreator<Coupondata>() {
            @Override
            public ViewHolderBase<Coupondata> createViewHolder(int position) {
                return new ViewHolderBase<Coupondata>() {
                    TextView mNameTxt;
                    TextView mTimeTxt;
                    TextView mStatusTxt;
                    ImageView mUsedImg;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        final View convertView = layoutInflater.inflate(R.layout.item_coupon_list, null);
                        mNameTxt = ButterKnife.findById(convertView, R.id.coupon_name_txt);
                        mTimeTxt = ButterKnife.findById(convertView, R.id.yxq_txt);
                        mStatusTxt = ButterKnife.findById(convertView, R.id.status_txt);
                        mUsedImg = ButterKnife.findById(convertView, R.id.used_img);
                        return convertView;
                    }

                    @Override
                    public void showData(int position, Coupondata itemData) {
                        // Empty fields are cleared, as a recycled row may show another coupon.
                        mNameTxt.setText(CommonUtils.isEmpty(itemData.getContent_name()) ? "" : itemData.getContent_name());
                        mTimeTxt.setText(CommonUtils.isEmpty(itemData.getContent_maturity()) ? "" : "有效期至 " + itemData.getContent_maturity());
                        mStatusTxt.setText(CommonUtils.isEmpty(itemData.getContent_status()) ? "" : "使用状态 " + itemData.getContent_status());
                        // Status 0 shows the coupon as usable: no used badge and normal colours.
                        // Any other value grays all three texts and shows the badge. Both branches
                        // set every view, so a recycled row never keeps the previous coupon's
                        // look.
                        if (itemData.getStatus() == 0) {
                            mUsedImg.setVisibility(View.GONE);
                            mNameTxt.setTextColor(getResources().getColor(R.color.color_coupon_txt));
                            mTimeTxt.setTextColor(getResources().getColor(R.color.title_color_black));
                            mStatusTxt.setTextColor(getResources().getColor(R.color.title_color_black));
                        } else {
                            mUsedImg.setVisibility(View.VISIBLE);
                            mNameTxt.setTextColor(getResources().getColor(R.color.color_coupon_txt_gray));
                            mTimeTxt.setTextColor(getResources().getColor(R.color.color_coupon_txt_gray));
                            mStatusTxt.setTextColor(getResources().getColor(R.color.color_coupon_txt_gray));
                        }
                    }
                };
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setAdapter(mListViewAdapter);
        // Four colours that the refresh spinner cycles through.
        mESwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2), getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mESwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    public void refreshListData(List<Coupondata> datas) {
        // The spinner is stopped whatever the result.
        if (mESwipeRefreshLayout != null) {
            mESwipeRefreshLayout.setRefreshing(false);
        }
        // A null list leaves the current rows untouched. A non-null list, even an empty one,
        // replaces them, so an empty refresh result clears the screen.
        if (datas != null) {
            mListView.setVisibility(View.VISIBLE);
            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(datas);
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addMoreListData(List<Coupondata> datas) {
        if (mListView != null) {
            // The load-more footer is reset before the data is checked, so a null page still ends
            // the loading state.
            mListView.onLoadMoreComplete();
        }
        if (datas != null) {
            mListView.setVisibility(View.VISIBLE);
            if (mListViewAdapter != null) {
                // The new page is appended as given, with no check against rows already shown.
                mListViewAdapter.getDataList().addAll(datas);
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tapping a coupon does nothing.
     */
    @Override
    public void onItemClick(PLAAdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadMore() {
        // The page advances once for each load-more. When offline, the retry click requests that
        // page.
        if (NetUtils.isNetworkConnected(mContext)) {
            mCurrentPage++;
            mCouponListPresenter.loadDataList(TAG_LOG, 276, mCurrentPage, true);
        } else {
            mCurrentPage++;
            if (mESwipeRefreshLayout != null) {
                mESwipeRefreshLayout.setRefreshing(false);
                mListView.setVisibility(View.GONE);
            }
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCouponListPresenter.loadDataList(TAG_LOG, 276, mCurrentPage, true);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and re-enabling load-more undoes the stop set by a later-page error.
        mCurrentPage = 1;
        mListView.setCanLoadMore(true);
        if (NetUtils.isNetworkConnected(mContext)) {
            mCouponListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, true);
        } else {
            if (mESwipeRefreshLayout != null) {
                mESwipeRefreshLayout.setRefreshing(false);
                mListView.setVisibility(View.GONE);
            }
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCouponListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // Unlike showBusinessError, this always hides the list, even when a later page failed. For
        // example, a showError on page 2 hides the loaded rows and offers a page-2 retry with 276.
        reload(msg);
    }

    /**
     * Hides the list and shows the error message. Its retry reloads the current page with false,
     * as a refresh (266) on page 1 and as a load-more (276) on later pages.
     */
    private void reload(String msg) {
        if (mESwipeRefreshLayout != null) {
            mESwipeRefreshLayout.setRefreshing(false);
            mListView.setVisibility(View.GONE);
        }
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponListPresenter.loadDataList(TAG_LOG, mCurrentPage == 1 ? 266 : 276, mCurrentPage, false);
            }
        });
    }
}
