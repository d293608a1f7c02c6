/*
 * Runs the order confirmation screen, fed either by a list of cart products or by a single buy-now
 * product with its spec, count, channel and activity id. initData turns either input into a
 * product list and totals the count, price and integral. initNetData asks the presenter for the
 * default address and for confirm data such as coupon count, integral balance and remaining
 * account. Replies come back through getSuccess and showError. Address, coupon, integral and
 * discount choices write shared deduction fields that calOrderPrice reads, and submission hands
 * the chosen values back to the presenter.
 */
package com.tortelin.baipin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.AddrBean;
import com.tortelin.baipin.bean.CartProductBean;
import com.tortelin.baipin.bean.ConfirmDataBean;
import com.tortelin.baipin.bean.ConfirmOrderFreightBean;
import com.tortelin.baipin.bean.ProductSpecBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SubmitOrderBean;
import com.tortelin.baipin.bean.UseCouponBean;
import com.tortelin.baipin.net.scheduler.ApiException;
import com.tortelin.baipin.ui.addr.AddrManagerActivity;
import com.tortelin.baipin.ui.order.adapter.ConfirmOrderProductAdp;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * The presenter reports every request through getSuccess or showError, keyed by a C constant, so
 * each network reply enters through those two methods and is told apart by type.
 */
public class ConfirmOrderActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.iv_addr_arrow)
    ImageView ivAddrArrow;
    @BindView(R.id.iv_addr_icon)
    ImageView ivAddrIcon;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_total_price_top)
    TextView tvTotalPriceTop;
    @BindView(R.id.tv_postage_title)
    TextView tvPostageTitle;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_total_postage)
    TextView tvTotalPostage;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_score_title)
    TextView tvScoreTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_discount_title)
    TextView tvDiscountTitle;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_add_addr)
    RelativeLayout rlAddAddr;
    @BindView(R.id.tv_addr_name)
    TextView tvAddrName;
    @BindView(R.id.tv_addr_mobile)
    TextView tvAddrMobile;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.cb_use_score)
    CheckBox cbUseScore;
    @BindView(R.id.cb_use_discount)
    CheckBox cbUseDiscount;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;

    /**
     * Intent extra keys. initData checks for PRODUCT_LIST to choose the cart path and GOODS_BEAN
     * to choose the buy-now path.
     */
    private static final String PRODUCT_LIST = "product_list";
    private static final String GOODS_BEAN = "goodsBean";
    private static final String SINGLEGOODS_BEAN = "singlegoods_bean";
    private static final String GOODS_NUM = "goodsNum";
    private static final String CHANNEL = "Channel";
    private static final String SPECIALACTIVITIESID = "SpecialActivitiesId";

    /**
     * In both paths this becomes the adapter's data. On the buy-now path it holds one
     * CartProductBean built from the passed goods and spec.
     */
    private ArrayList<CartProductBean> mProductList;
    private int mProductNum = 0;//商品总件数
    private double mProductTotoalPrice = 0;//商品总金额
    /**
     * Comma-joined cart ids. It is filled only on the cart path, and submission sends it in place
     * of goods, spec, count and channel.
     */
    private String mCartIds = "";
    private ConfirmOrderProductAdp mConfirmOrderProductAdp;
    private double mFreight = 0;//运费
    private double mOrderPrice = 0;//订单总金额
    private double mOrderProductPrice = 0;//订单商品总费用
    private double mDiscountPrice = 0;//返利抵扣的钱
    private double mDiscountNum = 0;//使用的返利数量
    /**
     * Each "can" value is worked out from server data, and the matching "use" value copies it only
     * while its checkbox is ticked. calOrderPrice reads only the used values, so a computed
     * allowance changes no total until the box is checked.
     */
    private double mCanDiscountPrice = 0;//能够抵扣的钱
    private double mUseIntegralPrice = 0;//使用的积分的金额
    private double mCanIntegralPrice = 0;//可以抵扣的积分的额度
    private int mProductTotalIntegral = 0;//商品可用积分
    private int mUseIntegralNum = 0;//使用的积分数量
    private int mCanUseIntegralNum = 0;//可以使用的积分数量
    private double mCouponPrice = 0;//优惠券金额

    private ConfirmDataBean mConfirmDataBean;
    private AddrBean mSelectAddrBean;

    /**
     * Null or empty means no coupon. It is set from the coupon bus message and cleared whenever
     * the discount box is toggled.
     */
    private String mSelectCouponId;

    private boolean isBuyNow;//true 立即购买
    private ProductSpecBean.GoodsBean mGoodsBean;//立即购买时直接传入的商品
    private ProductSpecBean.SingleGoodsListBean mSingleGoodsListBean; //立即购买时直接传入的商品的规格信息

    private int mGoodsNum = 0;//立即购买时 购买的商品的数量
    private int mChannel = 0;//立即购买时的渠道

    private String mSpecialActivitiesId;//立即抢购 活动id

    /**
     * Cart entry point: the parcelable list alone selects the cart path in initData.
     */
    public static void startAct(Context context, ArrayList<CartProductBean> list) {
        Intent intent = new Intent(context,ConfirmOrderActivity.class);
        intent.putParcelableArrayListExtra(PRODUCT_LIST,list);
        context.startActivity(intent);
    }

    /**
     * Buy-now entry point: the goods and spec beans must both be present, because initData reads
     * from both without a null check.
     */
    public static void startAct(Context context, ProductSpecBean.GoodsBean bean,ProductSpecBean.SingleGoodsListBean singleGoodsBean, int goodsNum,int channel,String specialActivitiesId) {
        Intent intent = new Intent(context,ConfirmOrderActivity.class);
        intent.putExtra(GOODS_BEAN,bean);
        intent.putExtra(SINGLEGOODS_BEAN,singleGoodsBean);
        intent.putExtra(GOODS_NUM,goodsNum);
        intent.putExtra(CHANNEL,channel);
        intent.putExtra(SPECIALACTIVITIESID,specialActivitiesId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter = new OrderPresenter(this);
        // The two extras are checked one after the other, so if both were present the buy-now
        // block would run second and overwrite the list and totals.
        if (getIntent().hasExtra(PRODUCT_LIST)){
            isBuyNow = false;
            mProductList = getIntent().getParcelableArrayListExtra(PRODUCT_LIST);
            // Quantity, price times quantity, and upper integral times quantity are added up per
            // item. For example, items at 10.0 x2 and 5.0 x1 give a count of 3 and a total of
            // 25.0.
            for (CartProductBean bean : mProductList) {
                mProductNum += bean.getQuantity();
                mProductTotoalPrice += (bean.getShopPrice() * bean.getQuantity());
                mCartIds += "," + bean.getId();
                mProductTotalIntegral += (bean.getUpperIntegral() * bean.getQuantity());
            }
            // Each id was prefixed with a comma, so the first character is dropped: ids 12 and 34
            // build ",12,34", which becomes "12,34".
            if (!TextUtils.isEmpty(mCartIds)){
                mCartIds = mCartIds.substring(1);
            }
        }

        if (getIntent().hasExtra(GOODS_BEAN)){
            isBuyNow = true;
            mGoodsBean = getIntent().getParcelableExtra(GOODS_BEAN);
            mSingleGoodsListBean = getIntent().getParcelableExtra(SINGLEGOODS_BEAN);
            mGoodsNum = getIntent().getIntExtra(GOODS_NUM,0);
            // Here the count is simply the requested quantity rather than a sum over items.
            mProductNum = mGoodsNum;
            mChannel = getIntent().getIntExtra(CHANNEL,0);
            mSpecialActivitiesId = getIntent().getStringExtra(SPECIALACTIVITIESID);
            mProductList = new ArrayList<>();
            CartProductBean bean = new CartProductBean();
            bean.setShopPrice(Double.parseDouble(mSingleGoodsListBean.getShopPrice()));
            bean.setQuantity(mGoodsNum);
            bean.setSpecItemViewList(mSingleGoodsListBean.getSpecItemViewList());

            bean.setGoodsName(mGoodsBean.getName());
            bean.setGoodsUrl(mGoodsBean.getImage());
            bean.setUpperIntegral(mSingleGoodsListBean.getUpperIntegral());
            mProductList.add(bean);
            // The total is set directly from the spec's price string. For example, "19.9" with 2
            // items gives 39.8.
            mProductTotoalPrice = Double.parseDouble(mSingleGoodsListBean.getShopPrice()) * mGoodsNum;
            mProductTotalIntegral = (bean.getUpperIntegral() * bean.getQuantity());
        }
    }

    @Override
    public void initView() {
        // Views must be bound before the adapter and text setup below touch them.
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this,"确认订单");
        MyTools.initRecycleView(mContext,rvGoods);
        mConfirmOrderProductAdp = new ConfirmOrderProductAdp(mProductList);
        rvGoods.setAdapter(mConfirmOrderProductAdp);
        tvTotalNum.setText("共" + mProductNum + "件商品  小计:");
        // The first calculation runs with zero freight and no deductions, so both totals show the
        // product total until freight and confirm data arrive.
        calOrderPrice();
        if (UserLocalDataUtil.getUserInfo().getMemberType() != 5){
            llDiscount.setVisibility(View.VISIBLE);
        }
        // With no product integral, calUseIntegral skips its body, so this zero label and the
        // disabled box stay as they are for the whole screen.
        if (mProductTotalIntegral == 0){
            tvScoreTitle.setText("可用0积分,可抵扣¥" + MyTools.decimalFormat2(0.0));
            cbUseScore.setEnabled(false);
        }
    }

    @Override
    public void initEvent() {
        // Both address rows open the address manager. The chosen address comes back through the
        // bus handler registered below, not through an activity result.
        click(rlAddAddr).subscribe(o -> {
            AddrManagerActivity.startAct(mContext,true);
        });

        click(rlAddr).subscribe(o -> {
            AddrManagerActivity.startAct(mContext,true);
        });

        cbUseScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box copies the current allowance. Unticking zeroes both the amount
                // and the count sent on submit.
                if (isChecked){
                    mUseIntegralPrice = mCanIntegralPrice;
                    mUseIntegralNum = mCanUseIntegralNum;
                }else {
                    mUseIntegralPrice = 0;
                    mUseIntegralNum = 0;
                }
                calOrderPrice();
            }
        });

        click(btnSubmit).subscribe(o -> {
            // An address is required because its id is passed on both submit paths.
            if (mSelectAddrBean == null){
                TipDialogUtil.showFailDialog(mContext,"请选择收货地址");
                return;
            }
            String remark = etRemark.getText().toString();
            // An empty id is turned into null so that the presenter receives null when no coupon
            // is chosen.
            if (TextUtils.isEmpty(mSelectCouponId)){
                mSelectCouponId = null;
            }
            if (isBuyNow){

                mPresenter.submit_order(mGoodsBean.getId(),mSingleGoodsListBean.getSingleGoodsId(), mGoodsNum + "",
                        mChannel + "", mSpecialActivitiesId, null, mSelectAddrBean.getAddressId(),
                        mSelectCouponId, mUseIntegralNum, remark, cbUseDiscount.isChecked() ? mDiscountNum:0);
            }else {
                // The cart path sends nulls for the buy-now parameters and passes the joined cart
                // ids instead. The discount count goes only when its box is ticked.
                mPresenter.submit_order(null,null,null,
                        null,null, mCartIds, mSelectAddrBean.getAddressId(),
                        mSelectCouponId, mUseIntegralNum, remark, cbUseDiscount.isChecked() ? mDiscountNum:0);
            }
        });

        cbUseDiscount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mDiscountPrice = mCanDiscountPrice;
                }else {
                    mDiscountPrice = 0;
                }
                // A coupon was chosen against the old total, so toggling the discount clears it
                // and shows the coupon count again.
                tvCouponPrice.setVisibility(View.GONE);
                tvCouponNum.setVisibility(View.VISIBLE);
                mCouponPrice = 0;//重置优惠券
                mSelectCouponId = null;
                calOrderPrice();
                // If the integral box was ticked, its listener zeroes the used integral and
                // recalculates. If it was already unticked, the used integral is already zero,
                // because only that listener sets it.
                cbUseScore.setChecked(false);//关闭积分开关，重新计算积分
                //重新计算优惠券，优惠券的总金额 = 商品总金额 - 返利抵扣的钱
                mPresenter.get_confirm_primary_data(mProductTotoalPrice - mDiscountPrice + "");
            }
        });

        click(llCoupon).subscribe(o -> {
            // The coupon page receives the product total minus the discount, the same base used
            // for confirm data, along with the current coupon id for preselection.
            WebViewActivity.startActCoupon(mContext,"使用优惠券", "https://app.mall.example:8080/web/v1/mall/use_coupon?" +
                    "CurrentMemberId=" + UserLocalDataUtil.getUserId() + "&TotalPrice=" + (mProductTotoalPrice - mDiscountPrice),mSelectCouponId);
        });

        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                //收货地址变化
                if (rxBusMessage.what == 1005){
                    // A message with no object while an address is selected reloads that address
                    // by id. The reply comes back to getSuccess or showError as an address-details
                    // request.
                    if (rxBusMessage.obj == null){
                        if (mSelectAddrBean != null){
                            mPresenter.get_address_details(mSelectAddrBean.getAddressId());
                        }
                    }else {
                        mSelectAddrBean = (AddrBean)rxBusMessage.obj;
                        setAddrData();
                    }
                }
                //优惠券变化
                if (rxBusMessage.what == 1012){
                    // An empty coupon id means the coupon was removed, so its amount goes back to
                    // zero.
                    UseCouponBean useCouponBean = (UseCouponBean) rxBusMessage.obj;
                    mSelectCouponId = useCouponBean.getOid();
                    if (TextUtils.isEmpty(mSelectCouponId)){
                        tvCouponPrice.setVisibility(View.GONE);
                        tvCouponNum.setVisibility(View.VISIBLE);
                        mCouponPrice = 0;
                    }else {
                        tvCouponPrice.setVisibility(View.VISIBLE);
                        tvCouponNum.setVisibility(View.GONE);
                        tvCouponPrice.setText("-¥" + MyTools.decimalFormat2(useCouponBean.getMoneySubtract()));
                        mCouponPrice = Double.parseDouble(useCouponBean.getMoneySubtract());
                    }
                    // The price is recalculated before calUseIntegral because the integral cap
                    // compares against the freshly computed product price.
                    cbUseScore.setChecked(false);//不论是否使用过积分，更换优惠券之后，都需要关闭积分然后重新计算
                    calOrderPrice();
                    calUseIntegral();
                }
            }
        });
    }

    @Override
    public void initNetData() {
        mPresenter.get_default_addr();
        // At this point no discount has been applied, so the full product total is sent as text,
        // for example 100.0 becomes "100.0".
        mPresenter.get_confirm_primary_data(mProductTotoalPrice - mDiscountPrice + "");
    }

    @Override
    public void showError(int type, Throwable e) {
        // An ApiException while reloading the chosen address is treated as "no address", and the
        // add-address row is shown. Other errors are reported.
        if (type == C.NET_GET_ADDRESS_DETAILS){
            if (e instanceof ApiException){
                hideLoading();
                mSelectAddrBean = null;
                rlAddAddr.setVisibility(View.VISIBLE);
                rlAddr.setVisibility(View.GONE);
            }else {
                super.showError(type,e);
            }
        }else if (type == C.NET_ZERO_PAY_SUCCESS){
            ToastUtil.show("订单支付确认失败,请在订单列表中查看");
            finish();
        } else{
            super.showError(type,e);
        }
    }

    @Override
    public void getSuccess(int type, ResultBean result) {
        //默认地址
        if (type == C.NET_GET_ADDRESS_DETAILS){
            if (result.getData() == null){
                mSelectAddrBean = null;
                rlAddAddr.setVisibility(View.VISIBLE);
                rlAddr.setVisibility(View.GONE);
            }else {
                mSelectAddrBean = (AddrBean) result.getData();
                setAddrData();
            }
        }
        // A successful zero-pay confirmation only closes the screen. A failed one shows a toast in
        // showError and also closes it.
        if (type == C.NET_ZERO_PAY_SUCCESS){
            finish();
        }
        if (type == C.NET_GET_CONFIRM_PRIMARY_DATA){
            mConfirmDataBean = (ConfirmDataBean) result.getData();
            // The coupon row is clickable only when at least one coupon applies.
            if (mConfirmDataBean.getCount() > 0) {
                tvCouponNum.setText(mConfirmDataBean.getCount() + "个可用");
                tvCouponNum.setBackgroundResource(R.drawable.shape_red_2);
                llCoupon.setEnabled(true);
            } else {
                tvCouponNum.setText("暂无可用优惠券");
                tvCouponNum.setBackgroundResource(R.drawable.shape_gray_2_d8);
                llCoupon.setEnabled(false);
            }
            // The integral is worked out before the discount fields are updated, so it is capped
            // by the order product price from the last calOrderPrice call.
            calUseIntegral();
            if (UserLocalDataUtil.getUserInfo().getMemberType() != 5){
                // The usable discount count is the smaller of the remaining account and the
                // product total. A remaining account of 80 against a total of 100 gives 80.
                mDiscountNum = mConfirmDataBean.getRemainAccount() >= mProductTotoalPrice ? mProductTotoalPrice : mConfirmDataBean.getRemainAccount();
                // The count is multiplied by the account discount rate and rounded through
                // MyTools.decimalFormat. For example, 80 at a rate of 0.5 gives 40.
                mCanDiscountPrice = Double.parseDouble(MyTools.decimalFormat(mDiscountNum * mConfirmDataBean.getAccountDiscount()));
                tvDiscountTitle.setText("可用折扣" + MyTools.decimalFormat2(mDiscountNum) + ",可抵扣¥" + MyTools.decimalFormat2(mCanDiscountPrice));
                // With no remaining account the box is disabled, though the label above still
                // shows zero amounts.
                if (mConfirmDataBean.getRemainAccount() == 0){
                    cbUseDiscount.setEnabled(false);
                }else {
                    cbUseDiscount.setEnabled(true);
                }
            }
        }
        //地址详情
        if (type == C.NET_GET_DEFAULT_ADDR){
            if (result.getData() == null){
                rlAddAddr.setVisibility(View.VISIBLE);
                rlAddr.setVisibility(View.GONE);
            }else {
                mSelectAddrBean = (AddrBean) result.getData();
                setAddrData();
            }
        }
        //运费
        if (type == C.NET_ADDRESS_GET_FREIGHT){
            ConfirmOrderFreightBean freightBean = (ConfirmOrderFreightBean) result.getData();
            mFreight = freightBean.getFreight();
            if (mFreight == 0){
                tvPostage.setText("包邮");
            }else {
                tvPostage.setText("¥" + MyTools.decimalFormat2(freightBean.getFreight().doubleValue()));
            }
            tvTotalPostage.setText("¥" + MyTools.decimalFormat2(freightBean.getFreight().doubleValue()));
            calOrderPrice();
        }
        //提交订单
        if (type == C.NET_SUBMIT_ORDER){
            ToastUtil.show("提交成功");
            SubmitOrderBean submitOrderBean = (SubmitOrderBean) result.getData();
            // The bus message goes out before branching, so listeners hear about a new order
            // whether or not payment is needed.
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1014));
            // A zero pay fee skips the pay screen. Closing waits for the zero-pay reply handled
            // above or in showError.
            if (submitOrderBean.getPayFee() == 0){//0元支付
                mPresenter.zero_pay_success(submitOrderBean.getOrderNo(),1);
            }else {
                OrderPayActivity.startAct(mContext,submitOrderBean);
                finish();
            }
        }
    }

    //计算订单金额
    private void calOrderPrice(){
        // Deductions come off the product total and the result is clamped at zero. For example,
        // 100 minus a 10 discount, a 20 coupon and 5 of integral gives 65.
        mOrderProductPrice = mProductTotoalPrice - mDiscountPrice - mCouponPrice - mUseIntegralPrice;
        if (mOrderProductPrice < 0){
            mOrderProductPrice = 0;
        }
        // Freight is added after clamping, so deductions never cancel freight. With 65 and freight
        // 8 the total is 73. If deductions reach 120, the total equals the freight alone.
        mOrderPrice = mOrderProductPrice + mFreight;
        // Both values are rounded through decimalFormat after summing, then shown in the two price
        // labels.
        mOrderProductPrice = Double.parseDouble(MyTools.decimalFormat(mOrderProductPrice));
        mOrderPrice = Double.parseDouble(MyTools.decimalFormat(mOrderPrice));
        tvTotalPriceTop.setText("¥" + MyTools.decimalFormat2(mOrderProductPrice));
        tvTotalPrice.setText("¥" + MyTools.decimalFormat2(mOrderPrice));
    }

    //计算积分
    private void calUseIntegral(){
        // The allowance is the smaller of the product integral and the member's balance. A product
        // integral of 500 with a balance of 300 gives 300.
        if (mProductTotalIntegral > 0){
            mCanUseIntegralNum = (mProductTotalIntegral >= mConfirmDataBean.getIntegral() ? mConfirmDataBean.getIntegral() : mProductTotalIntegral);
            // Dividing by the integral proportion turns points into money. With 300 points and a
            // proportion of 100 this gives 3.
            mCanIntegralPrice = mCanUseIntegralNum / mConfirmDataBean.getIntegralProportion();
            if (mCanIntegralPrice >= mOrderProductPrice ){//当积分抵用钱大于订单商品总价，需要修正金额与积分
                mCanIntegralPrice = mOrderProductPrice;//抵用金额修正为订单商品总价
                //修正后的积分= 抵用金额（修正后）* 换算率
                mCanUseIntegralNum = (int)Math.ceil(mCanIntegralPrice * mConfirmDataBean.getIntegralProportion());
            }
            tvScoreTitle.setText("可用" + mCanUseIntegralNum + "积分,可抵扣¥" + MyTools.decimalFormat2(mCanIntegralPrice));
            // A zero balance disables the box even though the label is still updated.
            if (mConfirmDataBean.getIntegral() == 0){
                cbUseScore.setEnabled(false);
            }else {
                cbUseScore.setEnabled(true);
            }
        }
    }

    /**
     * Swaps the add-address row for the filled address row, fills in the text, then starts the
     * freight request that ends in calOrderPrice.
     */
    private void setAddrData(){
        rlAddAddr.setVisibility(View.GONE);
        rlAddr.setVisibility(View.VISIBLE);
        tvAddrName.setText("收货人:" + mSelectAddrBean.getContact());
        tvAddrMobile.setText(mSelectAddrBean.getPhone());
        tvAddrDetail.setText("收货地址:" + mSelectAddrBean.getProvinceName() + mSelectAddrBean.getCityName() + mSelectAddrBean.getDistrictName() + mSelectAddrBean.getAddress());
        mPresenter.address_get_freight(mSelectAddrBean.getAddressId(),"1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }
}
