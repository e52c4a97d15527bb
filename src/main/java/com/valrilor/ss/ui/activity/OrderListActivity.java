/*
 * Shows the user's orders in a paged list with pull-to-refresh and load-more. On start it builds
 * the row adapter, creates an OrderListPresenterImpl with itself as the OrderListView, and
 * requests the current page after a 200 ms delay, or shows a network error with a retry when
 * offline. The presenter is handed this activity as its view; refreshListData replaces the rows,
 * addMoreListData appends them, showBusinessError handles failures and navigateToDetail opens an
 * order. mCurrentPage is the shared page counter: each load-more raises it by one before its
 * request, while a pull-to-refresh or an OK result from the detail screen sets it back to 1.
 */
package com.valrilor.ss.ui.activity;

import android.content.Intent;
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
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.OrderItem;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.presenter.OrderListPresenter;
import com.valrilor.ss.presenter.impl.OrderListPresenterImpl;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.OrderListView;
import com.valrilor.ss.widgets.ESwipeRefreshLayout;
import com.valrilor.ss.widgets.pla.PLAAdapterView;
import com.valrilor.ss.widgets.pla.PLALoadMoreListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderListView, PLAAdapterView.OnItemClickListener, PLALoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
	@Bind(R.id.coupon_list_view)
	PLALoadMoreListView mListView;
	@Bind(R.id.coupon_list_swipe_layout)
	ESwipeRefreshLayout mESwipeRefreshLayout;
	/**
	 * Lets onActivityResult recognise the result of the order detail screen started by
	 * navigateToDetail.
	 */
	private static final int REQUEST_CODE_ORDER_DETAIL = 11;
	private OrderListPresenter mOrderListPresenter;
	/**
	 * Page the next request asks for, starting at 1; after two load-mores it is 3, and onRefresh
	 * or a detail result sets it back to 1.
	 */
	private int mCurrentPage = 1;
	/**
	 * Stays null until fillAdapter runs; the data callbacks check for this and then skip the
	 * update.
	 */
	private ListViewDataAdapter<OrderItem> mListViewAdapter = null;

	@Override
	public void showBusinessError(ErrorBean errorBean) {
		// Status -1 only opens the login screen; the list, spinner and load-more state are left as
		// they are.
		if (errorBean.getStatus() == -1) {
			readyGo(LoginActivityBeta.class);
		} else {
			// On a later page the rows already shown are kept: the toast reports the message, both
			// indicators stop, and load-more is switched off until onRefresh or a detail result
			// turns it back on. On page 1 there is nothing to keep, so reload shows the full error
			// view instead.
			if (mCurrentPage != 1) {
				CommonUtils.makeEventToast(this, errorBean.getMsg(), false);
				mESwipeRefreshLayout.setRefreshing(false);
				mListView.onLoadMoreComplete();
				mListView.setCanLoadMore(false);
			} else {
				reload(errorBean.getMsg());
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
		return mESwipeRefreshLayout;
	}

	@Override
	protected void initViewsAndEvents() {
		setTitle("我的订单");
		mOrderListPresenter = new OrderListPresenterImpl(this, this);
		// Offline, the list is hidden and the error view's retry requests mCurrentPage, which is
		// still 1 here.
		if (NetUtils.isNetworkConnected(mContext)) {
			if (mESwipeRefreshLayout != null) {
				// The request runs on the swipe layout's queue 200 ms later; if that layout were
				// null, no request would be made at all.
				mESwipeRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						mOrderListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
					}
				}, 200);
			}
		} else {
			mListView.setVisibility(View.GONE);
			toggleNetworkError(true, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mOrderListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
				}
			});
		}
		// Runs right away, well before the delayed request fires, so the adapter exists when data
		// arrives.
		fillAdapter();
	}

	private void fillAdapter() {
		// Each row holder inflates item_order_list, keeps its six views in fields, and refills
		// them in showData for the row being shown.
		mListViewAdapter = new ListViewDataAdapter<OrderItem>(new ViewHolderCreator<OrderItem>() {
			@Override
			public ViewHolderBase<OrderItem> createViewHolder(int position) {
				return new ViewHolderBase<OrderItem>() {
					ImageView mGoodImg;
					TextView mPayStatusTxt;
					TextView mContentNameTxt;
					TextView mPriceTxt;
					TextView mCountTxt;
					TextView mPayBtn;

					@Override
					public View createView(LayoutInflater layoutInflater) {
						View convertView = layoutInflater.inflate(R.layout.item_order_list, null);
						mGoodImg = (ImageView) ButterKnife.findById(convertView, R.id.good_img);
						mPayStatusTxt = (TextView) ButterKnife.findById(convertView, R.id.pay_status_txt);
						mContentNameTxt = (TextView) ButterKnife.findById(convertView, R.id.content_name_txt);
						mPriceTxt = (TextView) ButterKnife.findById(convertView, R.id.price_txt);
						mCountTxt = (TextView) ButterKnife.findById(convertView, R.id.count_txt);
						mPayBtn = (TextView) ButterKnife.findById(convertView, R.id.pay_btn);
						return convertView;
					}

					@Override
					public void showData(int position, OrderItem itemData) {
						// Only the first GoodEntity of getProImg is shown. A null or empty list
						// leaves the row as it is; otherwise empty values are cleared, as a
						// recycled row may show another order.
						if (itemData.getProImg() != null && !itemData.getProImg().isEmpty()) {
							ImageLoader.getInstance().displayImage(itemData.getProImg().get(0).getContent_appimg(), mGoodImg);
							mContentNameTxt.setText(CommonUtils.isEmpty(itemData.getProImg().get(0).getContent_name()) ? "" : itemData.getProImg().get(0).getContent_name());
							mPayStatusTxt.setText(CommonUtils.isEmpty(itemData.getIs_pay()) ? "" : itemData.getIs_pay());
							mPriceTxt.setText(CommonUtils.isEmpty(itemData.getContent_realPay()) ? "" : "实付: " + itemData.getContent_realPay() + "元");
							mCountTxt.setText("数量: " + itemData.getProImg().get(0).getContent_num());
							// The pay button is hidden only when order_pay is 0; any other value,
							// including negative ones, shows it.
							if (itemData.getOrder_pay() == 0) {
								mPayBtn.setVisibility(View.GONE);
							} else {
								mPayBtn.setVisibility(View.VISIBLE);
							}
						}
					}
				};
			}
		});
		// The activity handles row clicks, load-more and pull-to-refresh itself.
		mListView.setOnItemClickListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setAdapter(mListViewAdapter);
		// The four colours cycle in the refresh spinner.
		mESwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1), getResources().getColor(R.color.gplus_color_2), getResources().getColor(R.color.gplus_color_3), getResources().getColor(R.color.gplus_color_4));
		mESwipeRefreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void refreshListData(List<OrderItem> orderItemList) {
		// The spinner always stops. A null list keeps the old rows and visibility; an empty list
		// clears all rows.
		if (mESwipeRefreshLayout != null) {
			mESwipeRefreshLayout.setRefreshing(false);
		}
		if (orderItemList != null) {
			mListView.setVisibility(View.VISIBLE);
			if (mListViewAdapter != null) {
				mListViewAdapter.getDataList().clear();
				mListViewAdapter.getDataList().addAll(orderItemList);
				mListViewAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void addMoreListData(List<OrderItem> orderItemList) {
		// The load-more footer always finishes first; a null list then adds nothing and leaves the
		// rows as they were.
		if (mListView != null) {
			mListView.onLoadMoreComplete();
		}
		if (orderItemList != null) {
			mListView.setVisibility(View.VISIBLE);
			if (mListViewAdapter != null) {
				mListViewAdapter.getDataList().addAll(orderItemList);
				mListViewAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType netType) {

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
	public void onItemClick(PLAAdapterView<?> parent, View view, int position, long id) {
		// Clicks outside the adapter data are ignored: with 5 orders, position 5 or -1 does
		// nothing.
		if (position >= 0 && position < mListViewAdapter.getDataList().size()) {
			mOrderListPresenter.onItemClickListener(position, mListViewAdapter.getDataList().get(position));
		}
	}

	@Override
	public void onLoadMore() {
		// The page number is advanced before the request, so the presenter receives the next page.
		// When offline, it is advanced once, and the retry click requests that page.
		if (NetUtils.isNetworkConnected(mContext)) {
			mCurrentPage += 1;
			mOrderListPresenter.loadDataList(TAG_LOG, 276, mCurrentPage, true);
		} else {
			mCurrentPage += 1;
			if (mESwipeRefreshLayout != null) {
				mESwipeRefreshLayout.setRefreshing(false);
				// The list is hidden only while the swipe layout exists; the network error view is
				// shown either way.
				mListView.setVisibility(View.GONE);
			}
			toggleNetworkError(true, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOrderListPresenter.loadDataList(TAG_LOG, 276, mCurrentPage, true);
				}
			});
		}
	}

	@Override
	public void onRefresh() {
		// Restarts from page 1 and turns load-more back on, since a business error on a later page
		// may have turned it off.
		mCurrentPage = 1;
		mListView.setCanLoadMore(true);
		if (NetUtils.isNetworkConnected(mContext)) {
			mOrderListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, true);
		} else {
			if (mESwipeRefreshLayout != null) {
				mESwipeRefreshLayout.setRefreshing(false);
				mListView.setVisibility(View.GONE);
			}
			toggleNetworkError(true, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOrderListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
				}
			});
		}
	}

	/**
	 * Used for page-1 business errors: it stops the spinner, hides the list and shows the message
	 * with a retry that requests mCurrentPage, which is 1 on this path.
	 */
	private void reload(String msg) {
		if (mESwipeRefreshLayout != null) {
			mESwipeRefreshLayout.setRefreshing(false);
			mListView.setVisibility(View.GONE);
		}
		toggleShowError(true, msg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOrderListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
			}
		});
	}

	@Override
	public void navigateToDetail(int position, OrderItem orderItem) {
		// The order goes to OrderDetailActivity as a Serializable under "order_item"; starting it
		// for a result lets a RESULT_OK reload the list.
		Bundle bundle = new Bundle();
		bundle.putSerializable("order_item", orderItem);
		readyGoForResult(OrderDetailActivity.class, REQUEST_CODE_ORDER_DETAIL, bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_ORDER_DETAIL && resultCode == RESULT_OK) {
			// Reset to page 1 before refresh so the reload replaces the list from the start, and
			// turn load-more back on after a later page's error turned it off.
			mCurrentPage = 1;
			mListView.setCanLoadMore(true);
			refresh();
		}
		// The base class receives every result, whether it matched here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Repeats the startup load with a fresh presenter: online, it requests mCurrentPage after 200
	 * ms; offline, it hides the list and shows the network error with a retry. It does not touch
	 * the adapter or load-more state.
	 */
	private void refresh() {
		mOrderListPresenter = new OrderListPresenterImpl(this, this);
		if (NetUtils.isNetworkConnected(mContext)) {
			if (mESwipeRefreshLayout != null) {
				mESwipeRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						mOrderListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
					}
				}, 200);
			}
		} else {
			mListView.setVisibility(View.GONE);
			toggleNetworkError(true, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mOrderListPresenter.loadDataList(TAG_LOG, 266, mCurrentPage, false);
				}
			});
		}
	}
}
