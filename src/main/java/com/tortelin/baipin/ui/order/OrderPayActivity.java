/*
 * Takes an order of one of four kinds, shows its amount and creation time, lets the user pick
 * Alipay or WeChat Pay, and starts that payment. Each startAct overload puts a single bean under
 * its own extra key. initData reads that bean and records the order number and a type code ("1"
 * for a listed or just-submitted order, "2" for a group buy, "3" for VIP), and initView picks the
 * title and fields by that code. Pressing pay sends the chosen method, number and code to
 * OrderPresenter, and a reply in getSuccess hands the signing data to the app's AliPay or WxPay
 * wrapper. A message with code 1007 on the app's RxBus closes the screen.
 */
package com.tortelin.baipin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ConfirmCrowdBean;
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SubmitOrderBean;
import com.tortelin.baipin.bean.VIPOrderBean;
import com.tortelin.baipin.pay.alipay.AliPay;
import com.tortelin.baipin.pay.wxpay.WXSignBean;
import com.tortelin.baipin.pay.wxpay.WxPay;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.util.DateUtil;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;

import io.reactivex.functions.Consumer;

/**
 * BaseActivity supplies mPresenter, mContext, click() and registerRxBus(), and the type parameter
 * fixes mPresenter to OrderPresenter.
 */
public class OrderPayActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.rb_pay_ali)
    RadioButton rbPayAli;
    @BindView(R.id.rb_pay_wechat)
    RadioButton rbPayWechat;
    @BindView(R.id.rg_pay_method)
    RadioGroup rgPayMethod;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * These are the extra keys, one per startAct overload. initData tells the order kind apart
     * only by which key is present.
     */
    private static final String ORDER = "order";
    private static final String SUBMIT_ORDER_BEAN = "SUBMIT_ORDER_BEAN";//立即购买
    private static final String CROWD_ORDER = "crowd_order";//拼团
    private static final String VIP_ORDER = "vip_order";//vip

    private String mExtraCommonParam;//传递的参数（1：订单，2：拼团，3：vip）
    /**
     * A launch through a single startAct call fills at most one of these four beans and leaves the
     * others null. initView and the RxBus handler rely on that to tell the listed-order and
     * submitted-order cases apart.
     */
    private OrderBean.OrdersBean mOrderBean;
    private SubmitOrderBean mSubmitOrderBean;
    private ConfirmCrowdBean mConfirmCrowdBean;
    private VIPOrderBean mVipOrderBean;
    /**
     * Order number sent to the presenter, copied from whichever bean arrived.
     */
    private String mOrderNo;
    /**
     * Follows the radio group as it changes and stays "alipay" until the WeChat button is checked.
     */
    private String mPayMethod = "alipay";//默认支付方式
    /**
     * Copy of mPayMethod taken at the moment pay is pressed. getSuccess switches on this copy.
     */
    private String mPendingPayMethod = "alipay";

    /**
     * Each overload starts this screen with its bean stored as a Parcelable extra under its own
     * key.
     */
    public static void startAct(Context context, OrderBean.OrdersBean orderBean) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(ORDER, orderBean);
        context.startActivity(intent);
    }

    public static void startAct(Context context, SubmitOrderBean submitOrderBean) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(SUBMIT_ORDER_BEAN, submitOrderBean);
        context.startActivity(intent);
    }

    public static void startAct(Context context, VIPOrderBean vipOrderBean) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(VIP_ORDER, vipOrderBean);
        context.startActivity(intent);
    }

    public static void startAct(Context context, ConfirmCrowdBean confirmCrowdBean) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(CROWD_ORDER, confirmCrowdBean);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The presenter receives this activity as its view, which is how replies reach getSuccess.
        mPresenter = new OrderPresenter(this);

        // The keys are checked in the order ORDER, SUBMIT_ORDER_BEAN, CROWD_ORDER, VIP_ORDER. If
        // an intent carried more than one, the later block overwrites the type code and order
        // number. ORDER and SUBMIT_ORDER_BEAN both map to code "1".
        if (getIntent().hasExtra(ORDER)) {
            mExtraCommonParam = "1";
            mOrderBean = getIntent().getParcelableExtra(ORDER);
            mOrderNo = mOrderBean.getOrderNo();
        }

        if (getIntent().hasExtra(SUBMIT_ORDER_BEAN)) {
            mExtraCommonParam = "1";
            mSubmitOrderBean = getIntent().getParcelableExtra(SUBMIT_ORDER_BEAN);
            mOrderNo = mSubmitOrderBean.getOrderNo();
        }

        if (getIntent().hasExtra(CROWD_ORDER)) {
            mExtraCommonParam = "2";
            mConfirmCrowdBean = getIntent().getParcelableExtra(CROWD_ORDER);
            mOrderNo = mConfirmCrowdBean.getOrderNo();
        }

        if (getIntent().hasExtra(VIP_ORDER)) {
            mExtraCommonParam = "3";
            mVipOrderBean = getIntent().getParcelableExtra(VIP_ORDER);
            mOrderNo = mVipOrderBean.getOrderNo();
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // The switch compares strings with equals. A value other than "1", "2" or "3" matches no
        // case, and the title and fields are left unset.
        switch (mExtraCommonParam) {
            case "1":
                ToolbarUtil.setToolBar(this, "确认订单");

                if (mOrderBean != null) {
                    tvPayPrice.setText("¥" + mOrderBean.getPayFee());
                    // The listed order's creation time arrives as a String and is parsed first, so
                    // it must be a plain decimal number or parseLong throws NumberFormatException.
                    // The other beans pass their time straight to DateUtil.getDateToString3.
                    tvCreateTime.setText(DateUtil.getDateToString3(Long.parseLong(mOrderBean.getCreateTime())));
                }

                // Code "1" expects only one of these two beans. If both were set, these values
                // would replace the ones written above.
                if (mSubmitOrderBean != null) {
                    tvPayPrice.setText("¥" + mSubmitOrderBean.getPayFee());
                    tvCreateTime.setText(DateUtil.getDateToString3(mSubmitOrderBean.getCreateTime()));
                }

                break;
            case "2":
                ToolbarUtil.setToolBar(this, "确认订单");

                tvPayPrice.setText("¥" + mConfirmCrowdBean.getPayFee());
                tvCreateTime.setText(DateUtil.getDateToString3(mConfirmCrowdBean.getCreateTime()));
                break;
            case "3":
                ToolbarUtil.setToolBar(this, "购买VIP");

                tvPayPrice.setText("¥" + mVipOrderBean.getPayFee());
                tvCreateTime.setText(DateUtil.getDateToString3(mVipOrderBean.getCreateTime()));
                break;
        }

    }

    @Override
    public void initEvent() {
        // i is the checked button's id. Any id other than the two radio buttons leaves mPayMethod
        // unchanged.
        rgPayMethod.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_pay_ali://默认是支付宝
                    mPayMethod = "alipay";
                    break;
                case R.id.rb_pay_wechat:
                    mPayMethod = "wechat";
                    break;
            }
        });

        click(btnPay).subscribe(o -> {
            // Each press overwrites the copy, so if pay is tapped twice before a reply arrives,
            // both replies use the latest choice.
            mPendingPayMethod = mPayMethod;
            // getSuccess acts only on replies tagged C.NET_PAY_BY_NUMBER.
            mPresenter.pay_by_number(mPendingPayMethod, mOrderNo, mExtraCommonParam);
        });
        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                // Code 1007 is posted by the Alipay success callback in getSuccess, and the screen
                // finishes for every order kind.
                if (rxBusMessage.what == 1007) {//支付成功
                    //从`确认订单`界面进入的，跳转到 全部-订单
                    //其他是从`订单`界面进来的，直接finish即可
                    if (TextUtils.equals(mExtraCommonParam,"1") && mSubmitOrderBean != null) {
                        // Type code "1" alone cannot separate a submitted order from a listed one,
                        // so the non-null mSubmitOrderBean decides. MyOrderActivity then opens
                        // with 0.
                        MyOrderActivity.startAct(mContext, 0);
                    }

                    finish();
                }
            }
        });
    }

    @Override
    public void getSuccess(int result, ResultBean resultBean) {
        // Both payment methods read the reply data as a WXSignBean. Alipay uses only its order
        // string, while WeChat receives the whole bean.
        if (result == C.NET_PAY_BY_NUMBER) {
            //发起第三方支付
            WXSignBean wxSignBean = (WXSignBean)resultBean.getData();
            // The method used is the one recorded when the button was pressed.
            switch (mPendingPayMethod) {
                case "alipay":
                    // Success shows a toast and posts RxBus 1007, so the handler registered in
                    // initEvent closes the screen. Failure shows a dialog and leaves the screen
                    // open for another attempt.
                    AliPay aliPay = new AliPay(OrderPayActivity.this, wxSignBean.getOrderString(), new AliPay.AliPayCallBack() {
                        @Override
                        public void paySuccess() {//支付宝
                            ToastUtil.show("支付成功");
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1007));
                        }

                        @Override
                        public void payFail() {
                            TipDialogUtil.showFailDialog(mContext, "支付失败");
                        }

                        @Override
                        public void payConfirm() {

                        }
                    });
                    aliPay.pay();
                    break;
                case "wechat":
                    WxPay wxPay = new WxPay(mContext, wxSignBean);
                    wxPay.wxPayMethod();
                    break;
            }
        }

    }

    @Override
    public int getLayoutId() {
        // The ids bound by OrderPayActivity_ViewBinding must exist in this layout.
        return R.layout.activity_order_pay;
    }

}
