/*
 * Shows the confirm step for a crowdfunding purchase. Product, spec, unit price and quantity come
 * from the launching intent, and the default address is fetched at start. Choosing an address
 * triggers a freight request, and its answer feeds the total. Two presenters report into this one
 * view: CrowdfundingPresenter saves the order, and OrderPresenter handles address and freight.
 * getSuccess and showError tell their replies apart by C request code. Submitting needs a selected
 * address, and a successful save closes this screen and opens OrderPayActivity with the returned
 * data.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.AddrBean;
import com.tortelin.baipin.bean.ConfirmCrowdBean;
import com.tortelin.baipin.bean.ConfirmOrderFreightBean;
import com.tortelin.baipin.bean.CrowdDetailBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.net.scheduler.ApiException;
import com.tortelin.baipin.ui.addr.AddrManagerActivity;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.ui.order.OrderPayActivity;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.ToolbarUtil;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class ConfirmCrowdOrderActivity extends BaseActivity<CrowdfundingPresenter> implements CrowdfundingContract.View, OrderContract.View {
    /**
     * Intent extra keys shared by startAct and initData.
     */
    private static final String CROWDFUNDING_BEAN = "crowdfundingBean";
    private static final String PIC_URL = "picUrl";
    private static final String NAME = "name";
    private static final String NUM = "num";
    @BindView(R.id.iv_addr_arrow)
    ImageView ivAddrArrow;
    @BindView(R.id.iv_addr_icon)
    ImageView ivAddrIcon;
    @BindView(R.id.iv_product_pic)
    ImageView ivProductPic;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_spec)
    TextView tvProductSpec;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price_top)
    TextView tvTotalPriceTop;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_postage)
    TextView tvTotalPostage;
    @BindView(R.id.rl_add_addr)
    RelativeLayout rlAddAddr;
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_postage_title)
    TextView tvPostageTitle;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.tv_addr_name)
    TextView tvAddrName;
    @BindView(R.id.tv_addr_mobile)
    TextView tvAddrMobile;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CrowdDetailBean.CrowdfundingSpeciesListBean mCrowdfundingSpeciesBean;
    private String mPicUrl;
    private String mName;
    /**
     * Quantity ordered; it stays 1 unless the intent supplies another value.
     */
    private int mNum = 1;
    /**
     * The delivery address now chosen. Null means none: the add-address row shows and submit is
     * blocked.
     */
    private AddrBean mSelectAddrBean;
    private OrderPresenter mOrderPresenter;
    /**
     * Freight for the chosen address. It stays 0 until the freight request returns.
     */
    private double mFreight = 0;
    private double mTotalPrice = 0;

    /**
     * The species bean is read back with getParcelableExtra, so it must be Parcelable.
     */
    public static void startAct(Context context, CrowdDetailBean.CrowdfundingSpeciesListBean bean, String picUrl, String name, int num) {
        Intent intent = new Intent(context, ConfirmCrowdOrderActivity.class);
        intent.putExtra(CROWDFUNDING_BEAN, bean);
        intent.putExtra(PIC_URL, picUrl);
        intent.putExtra(NAME, name);
        intent.putExtra(NUM, num);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter = new CrowdfundingPresenter(this);
        mOrderPresenter = new OrderPresenter(this);
        // initView reads these values, so they must be set before it runs.
        mCrowdfundingSpeciesBean = getIntent().getParcelableExtra(CROWDFUNDING_BEAN);
        mPicUrl = getIntent().getStringExtra(PIC_URL);
        mName = getIntent().getStringExtra(NAME);
        mNum = getIntent().getIntExtra(NUM, 1);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "确认订单");
        GlideUtil.displayImageRoundCorner(mContext, mPicUrl, ivProductPic);
        tvProductName.setText(mName);
        tvProductSpec.setText(mCrowdfundingSpeciesBean.getReportIntro());
        tvProductPrice.setText("¥" + MyTools.decimalFormat2(mCrowdfundingSpeciesBean.getBargainMoney()));
        tvProductNum.setText("x" + mNum);
        //底部
        tvTotalNum.setText("共" + mNum + "件商品  小计:");
        // At this point freight is still 0, so the first total covers goods only. It is drawn
        // again after each freight reply.
        calTotalPrice();

    }

    @Override
    public void initEvent() {

        click(rlAddAddr).subscribe(o -> {
            // Both the add row and the filled address row open the address manager. The chosen
            // address comes back through the RxBus handler below.
            AddrManagerActivity.startAct(mContext, true);
        });

        click(rlAddr).subscribe(o -> {
            AddrManagerActivity.startAct(mContext, true);
        });

        click(btn_submit).subscribe(o -> {
            // Without an address the order body cannot be built, so the user is told to pick one
            // and nothing is sent.
            if (null == mSelectAddrBean) {
                Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject jsonObject = new JSONObject();
            MyTools.putJsonValue(jsonObject, "AddressId", mSelectAddrBean.getAddressId());
            MyTools.putJsonValue(jsonObject, "GoodsId", mCrowdfundingSpeciesBean.getCrowdfundingId());
            MyTools.putJsonValue(jsonObject, "SpeciesId", mCrowdfundingSpeciesBean.getCrowdfundingSpeciesId());
            // Numbers are sent as strings: freight 6.0 becomes "6.0" and quantity 3 becomes "3".
            MyTools.putJsonValue(jsonObject, "Postage", mFreight + "");
            MyTools.putJsonValue(jsonObject, "Remark", etRemark.getText().toString());
            MyTools.putJsonValue(jsonObject, "Quantity", mNum + "");

            mPresenter.corder_save(MyTools.getBody(jsonObject.toString()));
        });

        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                // Only messages with what 1005 are handled. A non-null obj is a chosen AddrBean
                // and replaces the selection. A null obj asks for the current selection to be
                // fetched again by id, and it is ignored when nothing is selected.
                if (rxBusMessage.what == 1005) {
                    if (null == rxBusMessage.obj) {
                        //重新获取当前地址详情
                        if (null != mSelectAddrBean) {
                            mOrderPresenter.get_address_details(mSelectAddrBean.getAddressId());
                        }
                    } else {
                        mSelectAddrBean = (AddrBean) rxBusMessage.obj;
                        setAddrData();
                    }
                }
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_crowd_order;
    }

    @Override
    public void initNetData() {
        // Loading the default address starts the chain. Its reply fills the address row, and that
        // in turn requests freight.
        mOrderPresenter.get_default_addr();
    }

    @Override
    public void showError(int errorCode, Throwable e) {
        // For the address-details request, an ApiException drops the selection and shows the add
        // row again. Loading is hidden here because super is not called on this path. Other errors
        // go to the base handling.
        if (errorCode == C.NET_GET_ADDRESS_DETAILS) {
            if (e instanceof ApiException) {
                hideLoading();
                mSelectAddrBean = null;
                rlAddAddr.setVisibility(View.VISIBLE);
                rlAddr.setVisibility(View.GONE);
            } else {
                super.showError(errorCode, e);
            }
        } else {
            super.showError(errorCode, e);
        }
    }

    @Override
    public void getSuccess(int requestCode, ResultBean resultBean) {
        switch (requestCode) {
            // Both branches keep mSelectAddrBean and the visible row in step. A non-null reply
            // goes through setAddrData, so freight is requested again.
            case C.NET_GET_ADDRESS_DETAILS:
                if (resultBean.getData() == null) {
                    mSelectAddrBean = null;
                    rlAddAddr.setVisibility(View.VISIBLE);
                    rlAddr.setVisibility(View.GONE);
                } else {
                    mSelectAddrBean = (AddrBean) resultBean.getData();
                    setAddrData();
                }
                break;
            case C.NET_GET_DEFAULT_ADDR:
                // As with 20021, empty data here clears mSelectAddrBean and swaps the rows.
                if (resultBean.getData() == null) {
                    mSelectAddrBean = null;
                    rlAddAddr.setVisibility(View.VISIBLE);
                    rlAddr.setVisibility(View.GONE);
                } else {
                    mSelectAddrBean = (AddrBean) resultBean.getData();
                    setAddrData();
                }
                break;
            case C.NET_ADDRESS_GET_FREIGHT:
                // 运费计算
                ConfirmOrderFreightBean bean = (ConfirmOrderFreightBean) resultBean.getData();
                // The stored freight is what submit sends as Postage and what calTotalPrice adds.
                mFreight = bean.getFreight();
                tvPostage.setText("¥" + MyTools.decimalFormat2(bean.getFreight()));
                tvTotalPostage.setText("¥" + MyTools.decimalFormat2(bean.getFreight()));
                calTotalPrice();
                break;
            case C.NET_POST_CORDERSAVE:
                // finish removes this screen from the back stack before the payment screen opens,
                // so going back from payment does not return here.
                finish();
                ConfirmCrowdBean confirmBean = (ConfirmCrowdBean) resultBean.getData();
                OrderPayActivity.startAct(mContext, confirmBean);
                break;
        }
    }

    /**
     * 设置最上方地址
     */
    private void setAddrData() {
        // Must only run with mSelectAddrBean set, because it fills the row from that bean.
        rlAddAddr.setVisibility(View.GONE);
        rlAddr.setVisibility(View.VISIBLE);
        tvAddrName.setText("收货人:" + mSelectAddrBean.getContact());
        tvAddrMobile.setText(mSelectAddrBean.getPhone());
        tvAddrDetail.setText("收货地址:" + mSelectAddrBean.getProvinceName() + mSelectAddrBean.getCityName()
                + mSelectAddrBean.getDistrictName() + mSelectAddrBean.getAddress());

        //获取运费
        mOrderPresenter.address_get_freight(mSelectAddrBean.getAddressId(), "2");
    }

    private void calTotalPrice() {
        // Total = unit price × quantity + freight. For example, 12.5 × 3 + 6 = 43.5, shown in both
        // the top and bottom total views.
        mTotalPrice = mCrowdfundingSpeciesBean.getBargainMoney() * mNum + mFreight;
        tvTotalPriceTop.setText("¥" + MyTools.decimalFormat2(mTotalPrice));
        tvTotalPrice.setText("¥" + MyTools.decimalFormat2(mTotalPrice));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the order presenter's pending requests after the base class finishes its own
        // teardown.
        mOrderPresenter.unsubscribe();
    }
}
