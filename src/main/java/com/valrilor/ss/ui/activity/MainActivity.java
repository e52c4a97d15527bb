/*
 * Home screen that builds one goods page per category. The category presenter reports the
 * categories through initPagerViews, which creates one fragment per category and wires them into a
 * pager and tab strip. Each later page selection is forwarded to its fragment along with that
 * category's code. An update check starts at the same time and raises its own dialog when needed,
 * and the options menu adds an always-visible item that opens the member centre.
 */
package com.valrilor.ss.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.valrilor.ss.R;
import com.valrilor.ss.base.BaseActivity;
import com.valrilor.ss.base.BaseAppCompatActivity;
import com.valrilor.ss.bean.Category;
import com.valrilor.ss.presenter.Presenter;
import com.valrilor.ss.presenter.impl.CategoryListPresenterImpl;
import com.valrilor.ss.presenter.impl.HomePresenterImpl;
import com.valrilor.ss.smarttab.SmartTabLayout;
import com.valrilor.ss.ui.fragment.GoodsListFragment;
import com.valrilor.ss.view.CategoryContainerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：每个商品分类一页商品列表，顶部分类标签；启动时检测版本更新；菜单进入会员中心。
 */
public class MainActivity extends BaseActivity implements CategoryContainerView {

    private SmartTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_main_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(R.string.app_name);
        // The home screen has nothing to go back to.
        mToolbar.setNavigationIcon(null);
        mTabLayout = ButterKnife.findById(this, R.id.main_tabs);
        mViewPager = ButterKnife.findById(this, R.id.main_viewpager);
        Presenter categoryPresenter = new CategoryListPresenterImpl(this, this);
        // Starts the category load with the base class's log tag; the categories arrive in
        // initPagerViews, not here.
        categoryPresenter.initialized(TAG_LOG);
        // No reference is kept, because the update presenter handles its own result and this
        // screen never calls it again.
        new HomePresenterImpl(this).getUpdateInfo(TAG_LOG);
    }

    @Override
    public void initPagerViews(final List<Category> categories) {
        final List<GoodsListFragment> fragments = new ArrayList<GoodsListFragment>();
        // Fragments and categories share indexes, so position i in the pager, in the tab strip and
        // in the listener below always means categories.get(i).
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(new GoodsListFragment());
        }
        // Every page is created up front: each new GoodsListFragment resets the shared category
        // to the first one, so a page created later would undo the selected tab's category.
        mViewPager.setOffscreenPageLimit(categories.size());
        // setViewPager has to follow setAdapter, since the strip builds its tabs from the
        // adapter's count and page titles.
        mViewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), fragments, categories));
        mTabLayout.setViewPager(mViewPager);
        // Set on the strip instead of the pager, because the strip puts its own page-change
        // listener on the pager and forwards the events to this one.
        mTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragments.get(position).onPageSelected(position, categories.get(position).getAuto_code());
            }
        });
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Handled by its own click listener, which returns true, so onOptionsItemSelected never
        // sees this item.
        MenuItem userItem = menu.add(Menu.NONE, 1, 200, "我的");
        userItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        userItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                readyGo(UserCenterActivity.class);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * One goods page per category, titled with the category's name.
     */
    private static class CategoryPagerAdapter extends FragmentPagerAdapter {

        private final List<GoodsListFragment> mFragments;
        private final List<Category> mCategories;

        CategoryPagerAdapter(FragmentManager fm, List<GoodsListFragment> fragments, List<Category> categories) {
            super(fm);
            mFragments = fragments;
            mCategories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment; the adapter creates none itself, so each category's
            // page is exactly the fragment held in the list.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCategories.get(position).getModules_name();
        }
    }
}
