/*
 * Shows, in a vertical list, the goods that were evaluated for one order. startAct passes the id
 * as an intent extra, and initData stores it and creates the presenter. initNetData sends the id
 * to the presenter's get_evaluate_goods, and the presenter reports back through getSuccess.
 * getSuccess then fills the list the adapter was built with and refreshes the adapter.
 */
package com.tortelin.baipin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.OrderEvaluateProductBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.order.adapter.CheckOrderEvaluateAdp;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.util.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckOrderEvaluateActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {

    /**
     * Intent extra key written by startAct and read back in initData.
     */
    private static final String ID = "id";

    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;

    private CheckOrderEvaluateAdp mCheckOrderEvaluateAdp;
    /**
     * Created empty when the activity is constructed, so initView can hand it to the adapter
     * before any data has arrived.
     */
    private List<OrderProductBean> mOrderProductList = new ArrayList<>();
    private String mId;

    public static void startAct(Context context, String id) {
        Intent intent = new Intent(context, CheckOrderEvaluateActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter = new OrderPresenter(this);
        // getStringExtra returns null if the activity was started without this extra, and that
        // null is then passed to the presenter.
        mId = getIntent().getStringExtra(ID);
    }

    @Override
    public void initView() {
        // Binding must happen before any annotated field is used, such as rvEvaluate below.
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "我的评价");

        rvEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        mCheckOrderEvaluateAdp = new CheckOrderEvaluateAdp(mOrderProductList);
        rvEvaluate.setAdapter(mCheckOrderEvaluateAdp);

    }

    @Override
    public void initNetData() {
        mPresenter.get_evaluate_goods(mId);
    }

    @Override
    public void getSuccess(int status, ResultBean result) {
        // Responses carrying any other status code are ignored here.
        if (C.NET_GET_EVALUATE_GOODS == status) {
            OrderEvaluateProductBean orderEvaluateProductBean = (OrderEvaluateProductBean) result.getData();
            // Appends rather than replaces, so each successful response of this kind adds more
            // rows. The cast assumes the presenter put an OrderEvaluateProductBean in the result
            // for this status.
            mOrderProductList.addAll(orderEvaluateProductBean.getEvaluateSingleGoodsList());
            mCheckOrderEvaluateAdp.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_order_evaluate;
    }
}
