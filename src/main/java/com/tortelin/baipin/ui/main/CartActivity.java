/*
 * Hosts CartFragment in fl_content below a toolbar.
 */
package com.tortelin.baipin.ui.main;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.ui.main.fragment.CartFragment;
import com.tortelin.baipin.util.ToolbarUtil;

/**
 * 单独打开的购物车页，内容就是CartFragment。
 */
public class CartActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    /**
     * Left empty, since this screen reads nothing from its intent.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "购物车");
        // When the activity is recreated, the FragmentManager restores the earlier CartFragment
        // itself, so adding one only while the container is empty avoids stacking a second
        // fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new CartFragment()).commit();
        }
    }
}
