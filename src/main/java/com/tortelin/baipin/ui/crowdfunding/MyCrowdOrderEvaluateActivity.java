/*
 * Loads and shows the buyer's evaluation of one order, found by the order id passed through
 * startAct. initData creates the presenter and reads the id, initView prepares the views and shows
 * the loading state, and initNetData asks the presenter for the evaluation. The answer comes back
 * through getSuccess or showError, tagged with C.NET_GET_CROWD_ORDER_EVALUATE, and switches the
 * MultiStateView to content or error; tapping the error view sends the request again.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.CrowdOrderDetailBean;
import com.tortelin.baipin.bean.CrowdOrderEvaluateBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.crowdfunding.adapter.EvaluatePicStrAdp;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.ToolbarUtil;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCrowdOrderEvaluateActivity extends BaseActivity<CrowdfundingPresenter> implements CrowdfundingContract.View {
    private static final String ORDER_ID = "orderId";
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.item_iv_pic)
    ImageView itemIvPic;
    @BindView(R.id.item_tv_price)
    TextView itemTvPrice;
    @BindView(R.id.item_tv_origin_price)
    TextView itemTvOriginPrice;
    @BindView(R.id.item_tv_num)
    TextView itemTvNum;
    @BindView(R.id.item_btn_refund)
    QMUIRoundButton itemBtnRefund;
    @BindView(R.id.item_tv_title)
    TextView itemTvTitle;
    @BindView(R.id.item_tv_description)
    TextView itemTvDescription;
    @BindView(R.id.item_rating_product)
    RatingBar itemRatingProduct;
    @BindView(R.id.item_rating_service)
    RatingBar itemRatingService;
    @BindView(R.id.rv_evaluate_pic)
    RecyclerView rvEvaluatePic;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private String mOrderId;
    /**
     * Shared with the picture adapter, which reads this list, so it is changed in place and the
     * adapter notified rather than the list replaced.
     */
    private List<String> mPicsUrlList = new ArrayList<>();
    private EvaluatePicStrAdp mEvaluatePicStrAdp;

    public static void startAct(Context context, String orderId) {
        Intent intent = new Intent(context, MyCrowdOrderEvaluateActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter = new CrowdfundingPresenter(this);
        mOrderId = getIntent().getStringExtra(ORDER_ID);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "我的评价");
        // INVISIBLE rather than GONE hides the button but keeps its space in the item layout.
        itemBtnRefund.setVisibility(View.INVISIBLE);
        // Evaluation pictures are laid out three per row.
        rvEvaluatePic.setLayoutManager(new GridLayoutManager(mContext, 3));
        mEvaluatePicStrAdp = new EvaluatePicStrAdp(mPicsUrlList);
        rvEvaluatePic.setAdapter(mEvaluatePicStrAdp);

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

    }

    @Override
    public void initEvent() {
        // Retry sends the request again and puts the page back into the loading state until
        // getSuccess or showError answers.
        click(multiStateView.getView(MultiStateView.VIEW_STATE_ERROR))
                .subscribe(o -> {
                    initNetData();
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                });
    }

    @Override
    public void initNetData() {
        mPresenter.get_crowd_order_evaluate(mOrderId);
    }

    @Override
    public void showError(int what, Throwable e) {
        // Only the evaluation request switches the page to the error view; every error is then
        // passed on to the superclass.
        if (what == C.NET_GET_CROWD_ORDER_EVALUATE)
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        super.showError(what, e);
    }

    @Override
    public void getSuccess(int what, ResultBean resultBean) {
        if (what == C.NET_GET_CROWD_ORDER_EVALUATE) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // The cast assumes this request's data is a CrowdOrderEvaluateBean; the product
            // details sit in its nested order view.
            CrowdOrderEvaluateBean crowdOrderEvaluateBean = (CrowdOrderEvaluateBean) resultBean.getData();
            CrowdOrderDetailBean orderInfoView = crowdOrderEvaluateBean.getOrderInfoView();
            GlideUtil.displayImageSquare(mContext, orderInfoView.getImage(), itemIvPic);
            itemTvTitle.setText(orderInfoView.getName());
            // Quantity 2 shows as "x2"; prices get a yuan sign prefix, so a price of 99 shows as
            // "¥99".
            itemTvNum.setText("x" + orderInfoView.getQuantity());
            itemTvDescription.setText(orderInfoView.getReportIntro());
            itemTvPrice.setText("¥" + orderInfoView.getPrice());
            itemTvOriginPrice.setText("¥" + orderInfoView.getPrice());
            // Draws a line through the second price view.
            MyTools.setTvMiddleStrike(itemTvOriginPrice);

            itemRatingProduct.setRating(crowdOrderEvaluateBean.getCrowdfundingScore());
            itemRatingService.setRating(crowdOrderEvaluateBean.getServiceScore());
            tvEvaluate.setText("商品评价\t\t\t\t" + crowdOrderEvaluateBean.getContent());
            // Empty or null URL text leaves the grid empty; otherwise it is split on commas, so
            // "a.jpg,b.jpg" gives two pictures. The list is appended to without being cleared, so
            // each successful load adds its URLs after any already there.
            if (!TextUtils.isEmpty(crowdOrderEvaluateBean.getPicUrls())) {
                mPicsUrlList.addAll(Arrays.asList(crowdOrderEvaluateBean.getPicUrls().split(",")));
                mEvaluatePicStrAdp.notifyDataSetChanged();
            }


        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_crowd_order_evaluate;
    }
}
