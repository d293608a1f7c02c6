/*
 * Shows a bottom-anchored, full-width dialog that lists either order cancel reasons or refund
 * reasons in one RecyclerView, depending on which constructor built it. onCreate sets the layout,
 * window position and width, binds the views and then calls initView, which builds the adapter for
 * whichever bean is non-null. A tap on a row looks up the cause at that position in the same bean
 * list and passes it to OnClickCallBack, so setOnClickCallBack must be called before the user taps
 * a row.
 */
package com.tortelin.baipin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderCancelReasonBean;
import com.tortelin.baipin.bean.OrderRefundReasonBean;
import com.tortelin.baipin.ui.main.adapter.OrderCancelAdp;
import com.tortelin.baipin.ui.order.adapter.OrderRefundReasonAdp;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class OrderCancelDialog extends Dialog {
    private OrderCancelReasonBean mOrderCancelReasonBean;
    private OrderRefundReasonBean mOrderRefundReasonBean;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Cancel-reason mode: only mOrderCancelReasonBean is set, so only the first branch of initView
     * runs.
     */
    public OrderCancelDialog(@NonNull Context context, OrderCancelReasonBean orderCancelReasonBean) {
        super(context, R.style.FullScreenTransparentDialog);
        this.mOrderCancelReasonBean = orderCancelReasonBean;
    }

    private OrderCancelAdp mOrderCancelAdp;
    private OrderRefundReasonAdp mOrderRefundAdp;

    /**
     * Refund-reason mode: the cancel bean stays null, so only the second branch of initView runs.
     */
    public OrderCancelDialog(@NonNull Context context, OrderRefundReasonBean orderRefundReasonBean) {
        super(context, R.style.FullScreenTransparentDialog);
        this.mOrderRefundReasonBean = orderRefundReasonBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_cancel);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        // Only the first value from MyTools.getWindowWH is used, as the window width; the height
        // is left to the layout.
        Integer[] p = MyTools.getWindowWH(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = p[0];
        window.setAttributes(lp);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view, and before initView, which uses rvContent and tvCancel.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mOrderCancelReasonBean != null) {
            mOrderCancelAdp = new OrderCancelAdp(mOrderCancelReasonBean.getCancelCauseList());
            rvContent.setAdapter(mOrderCancelAdp);
            mOrderCancelAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the same list that was given to the adapter, so the row
                    // and the cause match.
                    onClickCallBack.onChoiceReason(mOrderCancelReasonBean.getCancelCauseList().get(position));
                }
            });
        }
        // Each constructor fills only one bean, so at most one branch runs; if a null bean was
        // passed, neither runs and no adapter is set.
        if (mOrderRefundReasonBean != null) {
            mOrderRefundAdp = new OrderRefundReasonAdp(mOrderRefundReasonBean.getRefundCauseList());
            rvContent.setAdapter(mOrderRefundAdp);
            mOrderRefundAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onClickCallBack.onChoiceRefundReason(mOrderRefundReasonBean.getRefundCauseList().get(position));
                }
            });
        }
    }

    public OnClickCallBack onClickCallBack;

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * The implementer gets one of the two methods, matching the mode the dialog was built in.
     */
    public interface OnClickCallBack {
        void onChoiceReason(OrderCancelReasonBean.CancelCauseListBean cancelCause);

        void onChoiceRefundReason(OrderRefundReasonBean.RefundCauseListBean refundCause);
    }
}
