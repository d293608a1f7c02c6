/*
 * Shows the user's VIP status and secret key, along with a list of VIP cards that can be bought.
 * initNetData fires two independent requests through PersonInfoPresenter. getSuccess handles each
 * reply by its code, so the two may arrive in either order. Buying a card goes from the adapter's
 * callback to create_vip_order, and that reply opens the payment screen with the new order.
 */
package com.tortelin.baipin.ui.personInfo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.VIPCardBean;
import com.tortelin.baipin.bean.VIPMsgBean;
import com.tortelin.baipin.bean.VIPOrderBean;
import com.tortelin.baipin.ui.order.OrderPayActivity;
import com.tortelin.baipin.ui.personInfo.adapter.VIPServiceAdp;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.util.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：VIP服务
 */

public class VIPServiceActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.tv_secret_key)
    TextView tvSecretKey;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * The adapter shows this same list, so it is refilled in place and then notified.
     */
    private List<VIPCardBean> mVipCardList;
    private VIPServiceAdp mVipServiceAdp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_service;
    }

    @Override
    public void initData() {
        mPresenter = new PersonInfoPresenter(this);
        mVipCardList = new ArrayList<>();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "VIP服务");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mVipServiceAdp = new VIPServiceAdp(mVipCardList);
        rvContent.setAdapter(mVipServiceAdp);
    }

    @Override
    public void initEvent() {
        // The card id from the adapter goes straight to the presenter, and the reply returns as
        // NET_CREATE_VIP_ORDER.
        mVipServiceAdp.setOnBuyCallBack(vipId -> mPresenter.create_vip_order(vipId));
    }

    @Override
    public void initNetData() {
        // Status and card list are fetched separately and update different views.
        mPresenter.get_vip_msg();
        mPresenter.get_vip_list();
    }

    @Override
    public void getSuccess(int code, ResultBean result) {
        // Codes not listed below are ignored.
        switch (code) {
            case C.NET_GET_VIP_MSG:
                VIPMsgBean vipMsgBean = (VIPMsgBean) result.getData();
                // Any non-zero type counts as a member and shows the end time; 0 shows the
                // non-member text.
                if (vipMsgBean.getVipType() != 0) {
                    tvVipState.setText("VIP会员，有效期至：" + vipMsgBean.getVipEndtime());
                } else {
                    tvVipState.setText("您还不是VIP会员");
                }
                // The key line is hidden when the key is null or empty and shown again otherwise,
                // so a later reply with a key restores it.
                if (TextUtils.isEmpty(vipMsgBean.getSecretKey())) {
                    tvSecretKey.setVisibility(View.GONE);
                } else {
                    tvSecretKey.setVisibility(View.VISIBLE);
                    tvSecretKey.setText("专属密钥：" + vipMsgBean.getSecretKey());
                }
                break;
            case C.NET_GET_VIP_LIST:
                // The list is replaced, not appended, so repeated loads do not duplicate cards.
                mVipCardList.clear();
                mVipCardList.addAll((ArrayList<VIPCardBean>) result.getData());
                mVipServiceAdp.notifyDataSetChanged();
                break;
            case C.NET_CREATE_VIP_ORDER:
                // The order from the create reply is handed to the payment screen unchanged.
                OrderPayActivity.startAct(mContext, (VIPOrderBean) result.getData());
                break;
        }
    }
}
