/*
 * Shows one category of goods as a two-column list, loading page after page through the presenter
 * and turning each returned batch into rows of up to two goods. The first load runs when the
 * fragment first becomes visible, swipe-to-refresh restarts at page 1, and reaching the list's end
 * asks for the next page. The presenter answers through refreshListData, addMoreListData and the
 * error callbacks. mCurrentPage is the cursor shared by these paths, while keywords and category
 * are static, so every instance of this fragment reads the same values. Offline or failed loads
 * hide the list and show an error view whose click retries.
 */
package com.valrilor.ss.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrilor.ss.EltApplication;
import com.valrilor.ss.R;
import com.valrilor.ss.adapter.base.ListViewDataAdapter;
import com.valrilor.ss.adapter.base.ViewHolderBase;
import com.valrilor.ss.adapter.base.ViewHolderCreator;
import com.valrilor.ss.base.BaseFragment;
import com.valrilor.ss.bean.DoubleGoodEntity;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.listeners.OnCommonPageSelectedListener;
import com.valrilor.ss.netstatus.NetUtils;
import com.valrilor.ss.presenter.GoodsListPresenter;
import com.valrilor.ss.presenter.impl.GoodsListPresenterImpl;
import com.valrilor.ss.ui.activity.GoodDetailActivity;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.EventCenter;
import com.valrilor.ss.view.GoodsListView;
import com.valrilor.ss.widgets.ESwipeRefreshLayout;
import com.valrilor.ss.widgets.pla.PLAAdapterView;
import com.valrilor.ss.widgets.pla.PLALoadMoreListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * <p>
 * Description：商品列表分类界面Fragment
 * </p>
 */
public class GoodsListFragment extends BaseFragment implements GoodsListView, PLAAdapterView.OnItemClickListener, PLALoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnCommonPageSelectedListener {

    @Bind(R.id.goods_list_view)
    PLALoadMoreListView mListView;

    @Bind(R.id.goods_list_swipe_layout)
    ESwipeRefreshLayout mESwipeRefreshLayout;

    /**
     * Page cursor sent with every load. The first load and refresh reset it to 1, each load-more
     * raises it by one, and showBusinessError checks it to tell a first-page failure from a later
     * one.
     */
    private int mCurrentPage = 1;
    /**
     * Static, so one value is shared by every instance of this fragment; in this class it is only
     * read and passed to the presenter.
     */
    private static String mKeywords = "";
    /**
     * Static category code, sent with every load. onCreate sets it from the first entry of the
     * application's category list, and onPageSelected replaces it.
     */
    private static String mCurrentCategory = null;

    /**
     * Created in onFirstUserVisible. Refresh, load-more, every retry and the item clicks all call
     * it, so they rely on that having run first.
     */
    private GoodsListPresenter mGoodsListPresenter = null;
    /**
     * Created in initViewsAndEvents. Its data list holds the rows on screen; refresh clears it and
     * load-more appends to it.
     */
    private ListViewDataAdapter<DoubleGoodEntity> mListViewAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on each creation, so a new instance sets the shared category back to the first
        // one.
        mCurrentCategory = EltApplication.getInstance().getCategoryList().get(0).getAuto_code();
    }

    @Override
    protected void onFirstUserVisible() {
        mCurrentPage = 1;
        mGoodsListPresenter = new GoodsListPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mESwipeRefreshLayout != null) {
                // The first load waits 200 ms and is posted only if the swipe layout is bound;
                // without it, no request is made here.
                mESwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGoodsListPresenter.loadListData(TAG_LOG, 266, mKeywords, mCurrentPage, mCurrentCategory, false);
                    }
                }, 200);
            }
        } else {
            // With no network the list is hidden, and the error view's retry reloads the current
            // page, which is 1 at this point.
            mListView.setVisibility(View.GONE);
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGoodsListPresenter.loadListData(TAG_LOG, 266, mKeywords, mCurrentPage, mCurrentCategory, false);
                }
            });
        }
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return mESwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each row holds two goods side by side, so the holder keeps two sets of views plus the
        // two half layouts that carry the click listeners.
        mListViewAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<DoubleGoodEntity>() {
            @Override
            public ViewHolderBase<DoubleGoodEntity> createViewHolder(int position) {
                return new ViewHolderBase<DoubleGoodEntity>() {
                    ImageView mItemImage;
                    TextView mDescTxt;
                    TextView mPriceTxt;
                    TextView mUnitTxt;
                    TextView mPrePriceTxt;

                    ImageView mItemImage2;
                    TextView mDescTxt2;
                    TextView mPriceTxt2;
                    TextView mUnitTxt2;
                    TextView mPrePriceTxt2;
                    LinearLayout mFirstLayout;
                    LinearLayout mSecondLayout;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        // Inflating with a null parent means the root's own layout parameters are
                        // not applied from a parent.
                        View convertView = layoutInflater.inflate(R.layout.item_goods_list_grid, null);
                        mItemImage = ButterKnife.findById(convertView, R.id.good_thumb_iv);
                        mDescTxt = ButterKnife.findById(convertView, R.id.good_desc_txt);
                        mPriceTxt = ButterKnife.findById(convertView, R.id.price_txt);
                        mUnitTxt = ButterKnife.findById(convertView, R.id.unit_txt);
                        mPrePriceTxt = ButterKnife.findById(convertView, R.id.preprice_txt);

                        mItemImage2 = ButterKnife.findById(convertView, R.id.good_thumb_iv2);
                        mDescTxt2 = ButterKnife.findById(convertView, R.id.good_desc_txt2);
                        mPriceTxt2 = ButterKnife.findById(convertView, R.id.price_txt2);
                        mUnitTxt2 = ButterKnife.findById(convertView, R.id.unit_txt2);

                        mFirstLayout = ButterKnife.findById(convertView, R.id.first_layout);
                        mSecondLayout = ButterKnife.findById(convertView, R.id.second_layout);
                        mPrePriceTxt2 = ButterKnife.findById(convertView, R.id.preprice_txt2);
                        return convertView;
                    }

                    @Override
                    public void showData(int position, DoubleGoodEntity itemData) {

                        //设置左边商品内容
                        // A recycled row may show another good: an empty field is cleared, and an
                        // empty image address clears the picture.
                        mDescTxt.setText(CommonUtils.isEmpty(itemData.getFirst().getContent_title()) ? "" : itemData.getFirst().getContent_title());
                        ImageLoader.getInstance().displayImage(itemData.getFirst().getContent_appimg(), mItemImage);
                        mPriceTxt.setText(CommonUtils.isEmpty(itemData.getFirst().getContent_preprice()) ? "" : itemData.getFirst().getContent_preprice());
                        // A unit of kg becomes 元/kg; the next line turns a price of 12 into 12元,
                        // while the preprice above is shown as is.
                        mUnitTxt.setText(CommonUtils.isEmpty(itemData.getFirst().getContent_unit()) ? "" : "元/" + itemData.getFirst().getContent_unit());
                        mPrePriceTxt.setText(CommonUtils.isEmpty(itemData.getFirst().getContent_price()) ? "" : itemData.getFirst().getContent_price() + "元");
                        // OR-ing the strike-through flag into the existing paint flags crosses out
                        // the content_price text without clearing the paint's other flags.
                        mPrePriceTxt.getPaint().setFlags(mPrePriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // Clicks go through each half-row layout rather than the list's own item
                        // click, so each good in a row opens on its own.
                        mFirstLayout.setOnClickListener(new OnItemEntityClick(itemData.getFirst()));

                        //设置右边商品内容
                        if (itemData.getSecond() != null) {
                            // The slot is made visible again here because this holder may have
                            // hidden it for an earlier row that had no second good.
                            mSecondLayout.setVisibility(View.VISIBLE);
                            mDescTxt2.setText(CommonUtils.isEmpty(itemData.getSecond().getContent_title()) ? "" : itemData.getSecond().getContent_title());
                            ImageLoader.getInstance().displayImage(itemData.getSecond().getContent_appimg(), mItemImage2);
                            mPriceTxt2.setText(CommonUtils.isEmpty(itemData.getSecond().getContent_preprice()) ? "" : itemData.getSecond().getContent_preprice());
                            mUnitTxt2.setText(CommonUtils.isEmpty(itemData.getSecond().getContent_unit()) ? "" : "元/" + itemData.getSecond().getContent_unit());
                            mPrePriceTxt2.setText(CommonUtils.isEmpty(itemData.getSecond().getContent_price()) ? "" : itemData.getSecond().getContent_price() + "元");
                            mPrePriceTxt2.getPaint().setFlags(mPrePriceTxt2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            mSecondLayout.setOnClickListener(new OnItemEntityClick(itemData.getSecond()));
                        } else {
                            // INVISIBLE keeps the empty slot's space, unlike GONE, so the row
                            // keeps its two-slot layout with only the left good shown.
                            mSecondLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                };
            }
        });
        // Row clicks are handled per half inside the holder, so onItemClick below does nothing.
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setAdapter(mListViewAdapter);
        mESwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1), getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3), getResources().getColor(R.color.gplus_color_4));
        mESwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_goods_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void refreshListData(List<GoodEntity> goodsEntityList) {
        // The spinner is stopped before the null check, so it stops even when no list arrives.
        if (mESwipeRefreshLayout != null) {
            mESwipeRefreshLayout.setRefreshing(false);
        }
        if (goodsEntityList != null) {
            mListView.setVisibility(View.VISIBLE);
            if (mListViewAdapter != null) {
                // The goods are regrouped into DoubleGoodEntity rows, which replace all old rows;
                // notifyDataSetChanged then redraws the list.
                List<DoubleGoodEntity> doubleGoodList = CommonUtils.getDoubleGoodList(goodsEntityList);
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(doubleGoodList);
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addMoreListData(List<GoodEntity> goodsEntityList) {
        if (mListView != null) {
            // The load-more state is finished before the null check, so the footer completes even
            // when nothing arrives.
            mListView.onLoadMoreComplete();
        }
        if (goodsEntityList != null) {
            mListView.setVisibility(View.VISIBLE);
            if (mListViewAdapter != null) {
                List<DoubleGoodEntity> doubleGoodList = CommonUtils.getDoubleGoodList(goodsEntityList);
                // Rows built from this batch are added after the existing ones, and the existing
                // rows are left untouched.
                mListViewAdapter.getDataList().addAll(doubleGoodList);
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void navigateToDetail(int position, GoodEntity entity) {
        Bundle bundle = new Bundle();
        // The detail screen has to read the good under this same key.
        bundle.putSerializable("good_entity_item", entity);
        readyGo(GoodDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and turns load-more back on, since showBusinessError may have
        // switched it off.
        mCurrentPage = 1;
        mListView.setCanLoadMore(true);
        if (NetUtils.isNetworkConnected(mContext)) {
            mGoodsListPresenter.loadListData(TAG_LOG, 266, mKeywords, mCurrentPage, mCurrentCategory, true);
        } else {
            if (mESwipeRefreshLayout != null) {
                mESwipeRefreshLayout.setRefreshing(false);
                mListView.setVisibility(View.GONE);
            }
            // The retry reloads page 1 with the same arguments as the first load.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGoodsListPresenter.loadListData(TAG_LOG, 266, mKeywords, mCurrentPage, mCurrentCategory, false);
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkConnected(mContext)) {
            // The page is raised before the request, so a cursor of 1 becomes 2 and the presenter
            // is asked for page 2.
            mCurrentPage = mCurrentPage + 1;
            mGoodsListPresenter.loadListData(TAG_LOG, 276, mKeywords, mCurrentPage, mCurrentCategory, true);
        } else {
            if (mESwipeRefreshLayout != null) {
                mESwipeRefreshLayout.setRefreshing(false);
                mListView.setVisibility(View.GONE);
            }
            // The retry raises the page again and then asks for it.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentPage = mCurrentPage + 1;
                    mGoodsListPresenter.loadListData(TAG_LOG, 276, mKeywords, mCurrentPage, mCurrentCategory, true);
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // Plain errors always take the full error view, whatever the current page.
        reload(msg);
    }

    @Override
    public void showException(String msg) {
        super.showException(msg);
    }

    @Override
    public void onItemClick(PLAAdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPageSelected(int position, String categoryId) {
        // Only the category is recorded and no request is made, so the list keeps its current
        // goods until the next load picks up the new category.
        mCurrentCategory = categoryId;
    }

    /**
     * Click handler for one half of a row: it keeps the good it was built with and passes it to
     * the presenter with position 0.
     */
    private class OnItemEntityClick implements View.OnClickListener {

        private GoodEntity entity;

        public OnItemEntityClick(GoodEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View view) {
            mGoodsListPresenter.onItemClickListener(0, entity);
        }
    }

    @Override
    public void showBusinessError(ErrorBean error) {
        // A page above 1 means a load-more failed. The rows already shown stay, a toast shows the
        // message, the spinners stop, and load-more stays off until onRefresh turns it back on.
        if (mCurrentPage != 1) {
            CommonUtils.makeEventToast(getActivity(), error.getMsg(), false);
            mESwipeRefreshLayout.setRefreshing(false);
            mListView.onLoadMoreComplete();
            mListView.setCanLoadMore(false);
        } else {
            // On page 1 there is nothing to keep, so the full error view replaces the list.
            reload(error.getMsg());
        }
    }

    /**
     * Stops the spinner, hides the list and shows the message with a retry that reloads
     * mCurrentPage with the same final flag as the first load.
     */
    private void reload(String msg) {
        if (mESwipeRefreshLayout != null) {
            mESwipeRefreshLayout.setRefreshing(false);
            mListView.setVisibility(View.GONE);
        }
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsListPresenter.loadListData(TAG_LOG, 266, mKeywords, mCurrentPage, mCurrentCategory, false);
            }
        });
    }
}
