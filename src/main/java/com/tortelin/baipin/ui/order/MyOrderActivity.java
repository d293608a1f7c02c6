/*
 * Shows the user's orders as six swipeable tabs, one OrderFragment per order type, and opens on
 * the tab the caller asked for. BaseActivity.onCreate runs initData before initView. So the
 * fragment list and the requested position already exist when the adapter and tabs are built. The
 * adapter then serves those same six fragments, and mTitles gives each one its tab label by index.
 */
package com.tortelin.baipin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.ui.order.fragment.OrderFragment;
import com.tortelin.baipin.util.ToolbarUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Intent extra key, written by startAct and read back in initData.
     */
    private static final String TYPE_POSITION = "typePosition";
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, indexed like mFragments. Both must keep six entries in the same order, or
     * getPageTitle goes out of range.
     */
    private final String[] mTitles = {
            "全部", "待付款", "待发货", "待收货", "待评价", "售后"
    };

    private int mTypePosition = 0;
    private MyPagerAdapter mAdapter;

    /**
     * typePosition is the tab to open, 0 to 5; e.g. startAct(context, 2) opens 待发货.
     */
    public static void startAct(Context context, int typePosition) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra(TYPE_POSITION, typePosition);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Each fragment takes its own page index, 0 to 5, as its order type, in the same order as
        // mTitles (5 is 退款售后 in OrderFragment).
        mFragments.add(OrderFragment.newInstance(0));
        mFragments.add(OrderFragment.newInstance(1));
        mFragments.add(OrderFragment.newInstance(2));
        mFragments.add(OrderFragment.newInstance(3));
        mFragments.add(OrderFragment.newInstance(4));
        mFragments.add(OrderFragment.newInstance(5));
        // Without the extra this falls back to 0, the 全部 tab.
        mTypePosition = getIntent().getIntExtra(TYPE_POSITION, 0);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "我的订单");
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(mAdapter);
        // The tab layout reads its titles and page count from the pager's adapter, so the adapter
        // must be set on the pager first.
        tabLayout.setViewPager(vpContent);
        // Position 0 is already shown by default. Other values are passed on unchecked, so they
        // must stay within 0 to 5.
        if (mTypePosition!=0){
            tabLayout.setCurrentTab(mTypePosition);
            vpContent.setCurrentItem(mTypePosition);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Left empty instead of calling super, so a page scrolled out of range is never detached
         * and its fragment keeps its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
