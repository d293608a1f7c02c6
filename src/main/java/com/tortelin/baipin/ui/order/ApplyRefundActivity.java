/*
 * Files a new refund request, or edits an existing one, for regular and crowdfunding orders.
 * initData picks one of four entry modes from the Intent extras set by the startAct overloads, and
 * starts the picture list with a trailing add-picture placeholder. initView fills the fields for
 * the chosen mode. initNetData loads refund info for modes 0 and 1, and the result reaches
 * getSuccess. Submit checks the reason and explanation, collects the uploaded picture ids, and
 * routes the request to the order or crowdfunding presenter; on success the screen posts an RxBus
 * message and finishes. Gallery picks come back in onActivityResult and are uploaded through the
 * person-info presenter.
 */
package com.tortelin.baipin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.CrowdOrderDetailBean;
import com.tortelin.baipin.bean.CrowdRefundOrderDetailBean;
import com.tortelin.baipin.bean.OrderCancelReasonBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.OrderRefundReasonBean;
import com.tortelin.baipin.bean.RefundInfoBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UploadFileBean;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.ui.order.adapter.UpLoadPicAdp;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.view.dialog.OrderCancelDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ApplyRefundActivity extends BaseActivity<OrderPresenter> implements OrderContract.View,
        PersonInfoContract.View, CrowdfundingContract.View {
    /**
     * Intent extra keys. Whichever keys are present decide mEnterType in initData.
     */
    private final static String ORDER_PRODUCT_BEAN = "orderProductBean";
    private final static String ORDER_STATUS = "orderStatus";
    private final static String REFUND_ID = "refundId";
    private final static String REFUND_AGAIN = "refundAgain";
    private final static String CROWD_ORDER_BEAN = "crowdOrderBean";
    private final static String CROWD_REFUND_ORDER_DETAIL_BEAN = "CrowdRefundOrderDetailBean";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_title)
    TextView tvRefundTitle;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.tv_refund_score)
    TextView tvRefundScore;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.et_refund_explain)
    EditText etRefundExplain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_refund_type)
    LinearLayout llRefundType;
    @BindView(R.id.ll_refund_reason)
    LinearLayout llRefundReason;
    @BindView(R.id.tv_reason_num)
    TextView tvReasonNum;
    @BindView(R.id.rv_upload_pic)
    RecyclerView rvUploadPic;

    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;


    private int mEnterType;     //0 新申请  1 已申请  2 众筹订单  3 众筹退款订单
    private PersonInfoPresenter mPersonInfoPresenter;
    private String mRefundId;
    private boolean isRefundAgain;
    /**
     * Picture entries shown in the upload grid, with the placeholder last. Real pictures are
     * inserted at size() - 1 so that they land before it.
     */
    private List<UploadFileBean> mUpLoadPicList;
    /**
     * Stays null until the NET_GET_REFUND_INFO result arrives. In modes 0 and 1, submit only
     * re-requests it while it is still null.
     */
    private RefundInfoBean mRefundInfoBean;
    private OrderProductBean mOrderProductBean;
    /**
     * Set to -1 when the extra is missing, which falls into the refund-only branch in initView.
     */
    private int mOrderStatus;
    /**
     * The codes depend on the mode: regular orders use "0" and "1", crowdfunding orders use "1"
     * and "2", and mode 3 copies the stored type.
     */
    private String mRefundType;
    private String mRefundReason;
    private UpLoadPicAdp mUpLoadPicAdp;
    private CrowdfundingPresenter mCrowdfundingPresenter;

    private CrowdOrderDetailBean mCrowdOrderDetailBean;
    private CrowdRefundOrderDetailBean mCrowdRefundOrderDetailBean;


    /**
     * Opens mode 0, a new refund for one product of a regular order.
     */
    public static void startAct(Context context, OrderProductBean bean, int orderStatus) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra(ORDER_PRODUCT_BEAN, bean);
        intent.putExtra(ORDER_STATUS, orderStatus);
        context.startActivity(intent);
    }

    /**
     * Opens mode 1, an existing regular refund loaded by its id. isRefundAgain chooses between
     * filing it again and editing it on submit.
     */
    public static void startAct(Context context, String refundId, boolean isRefundAgain) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra(REFUND_ID, refundId);
        intent.putExtra(REFUND_AGAIN, isRefundAgain);
        context.startActivity(intent);
    }


    /**
     * Opens mode 2, a refund for a crowdfunding order.
     */
    public static void startAct(Context context, CrowdOrderDetailBean orderDetailBean) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra(CROWD_ORDER_BEAN, orderDetailBean);
        context.startActivity(intent);
    }


    /**
     * Opens mode 3, which edits an existing crowdfunding refund.
     */
    public static void startAct(Context context, CrowdRefundOrderDetailBean detailBean) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra(CROWD_REFUND_ORDER_DETAIL_BEAN, detailBean);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // All three presenters use this activity as their view, so each one's results arrive in
        // the same getSuccess switch.
        mPersonInfoPresenter = new PersonInfoPresenter(this);
        mPresenter = new OrderPresenter(this);
        mCrowdfundingPresenter = new CrowdfundingPresenter(this);

        // The checks run in order and each match overwrites mEnterType, so the last match wins.
        // For example, both ORDER_PRODUCT_BEAN and REFUND_ID give mode 1.
        if (getIntent().hasExtra(ORDER_PRODUCT_BEAN)) {
            mEnterType = 0;
            mOrderProductBean = getIntent().getParcelableExtra(ORDER_PRODUCT_BEAN);
            mOrderStatus = getIntent().getIntExtra(ORDER_STATUS, -1);
            // A new refund also takes the refund id stored on the product bean.
            mRefundId = mOrderProductBean.getRefundId();
        }

        if (getIntent().hasExtra(REFUND_ID)) {
            mEnterType = 1;
            mRefundId = getIntent().getStringExtra(REFUND_ID);
            isRefundAgain = getIntent().getBooleanExtra(REFUND_AGAIN, false);
        }


        if (getIntent().hasExtra(CROWD_ORDER_BEAN)) {
            mEnterType = 2;
            mCrowdOrderDetailBean = getIntent().getParcelableExtra(CROWD_ORDER_BEAN);
        }

        if (getIntent().hasExtra(CROWD_REFUND_ORDER_DETAIL_BEAN)) {
            mEnterType = 3;
            mCrowdRefundOrderDetailBean = (CrowdRefundOrderDetailBean) getIntent().getParcelableExtra(CROWD_REFUND_ORDER_DETAIL_BEAN);
        }


        // last item is the "add picture" placeholder
        mUpLoadPicList = new ArrayList<>();
        UploadFileBean addPicItem = new UploadFileBean();
        mUpLoadPicList.add(addPicItem);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "申请退款");

        mUpLoadPicAdp = new UpLoadPicAdp(mUpLoadPicList);
        // Shows the pictures three per row.
        rvUploadPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvUploadPic.setAdapter(mUpLoadPicAdp);

        // The order status picks the type. For example, status 1 gives refund only ("0"), and
        // status 2 or more gives return and refund ("1").
        if (mEnterType == 0) {
            //0 仅退款  1 退货退款
            if (mOrderStatus < 2) {
                tvRefundType.setText("仅退款");
                mRefundType = "0";
            } else {
                tvRefundType.setText("退货退款");
                mRefundType = "1";
            }
        }


        // Status 4 or more gives "2" and lower gives "1". The points row is hidden, and a pay
        // method of 1 shows Alipay while any other value shows WeChat. The amount shown is the
        // goods amount.
        if (mEnterType == 2) {
            //1 仅退款  2 退货退款
            if (mCrowdOrderDetailBean.getOrderStatus() >= 4) {
                tvRefundType.setText("退货退款");
                mRefundType = "2";
            } else {
                tvRefundType.setText("仅退款");
                mRefundType = "1";
            }

            llIntegral.setVisibility(View.GONE);

            tvRefundTitle.setText(mCrowdOrderDetailBean.getPayMethod() == 1 ? "支付宝" : "微信");
            tvRefundPrice.setText("¥" + mCrowdOrderDetailBean.getGoodsAmount());
        }

        // Prefills the screen from the stored crowd refund. A type of 1 shows refund only and any
        // other value shows return and refund. The pay method is compared as the string "1".
        if (mEnterType == 3) {
            mRefundType = mCrowdRefundOrderDetailBean.getRefundType() + "";
            if (mCrowdRefundOrderDetailBean.getRefundType() == 1) {
                tvRefundType.setText("仅退款");
            } else {
                tvRefundType.setText("退货退款");
            }

            tvRefundTitle.setText(TextUtils.equals(mCrowdRefundOrderDetailBean.getPayMethod(), "1") ? "支付宝" : "微信");
            mRefundReason = mCrowdRefundOrderDetailBean.getRefundCause();
            tvRefundPrice.setText("¥" + mCrowdRefundOrderDetailBean.getRefundMoney());

            tvRefundReason.setText(mCrowdRefundOrderDetailBean.getRefundCause());

            etRefundExplain.setText(mCrowdRefundOrderDetailBean.getRefundInfo());
            // Each stored picture goes in before the placeholder, which keeps their order. For
            // example, [P] plus A gives [A, P], and then B gives [A, B, P].
            if (mCrowdRefundOrderDetailBean.getPicList() != null && mCrowdRefundOrderDetailBean.getPicList().size() != 0) {
                for (CrowdRefundOrderDetailBean.PicListBean listBean : mCrowdRefundOrderDetailBean.getPicList()) {
                    UploadFileBean listItem = new UploadFileBean(listBean.getId(), listBean.getUrl());
                    mUpLoadPicList.add(mUpLoadPicList.size() - 1, listItem);
                }
                mUpLoadPicAdp.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void initEvent() {
        // Each tap fetches the reason list from the server. The NET_GET_REFUND_REASON branch of
        // getSuccess then shows the choice dialog.
        click(llRefundReason).subscribe(o -> mPresenter.get_refund_reason());

        click(btnSubmit).subscribe(o -> {
            // The reason is checked before the explanation, and the first empty field stops the
            // submit with a fail dialog.
            if (TextUtils.isEmpty(mRefundReason)) {
                TipDialogUtil.showFailDialog(mContext, "退款原因不能为空");
                return;
            }
            String refundExplain = etRefundExplain.getText().toString();
            if (TextUtils.isEmpty(refundExplain)) {
                TipDialogUtil.showFailDialog(mContext, "退款说明不能为空");
                return;
            }

            // Collects the ids of every entry except the last one, the placeholder. They go both
            // into a JSONArray for regular orders and into a comma-joined string for crowdfunding
            // orders. For example, ids 5 and 9 give ",5,9", and substring(1) makes that "5,9".
            // With only the placeholder left, files stays "" and the array stays empty.
            String files = "";
            JSONArray jsonArray = new JSONArray();
            if (mUpLoadPicList.size() > 1) {
                for (int i = 0; i < mUpLoadPicList.size() - 1; i++) {
                    jsonArray.put(mUpLoadPicList.get(i).getId());
                    files += "," + mUpLoadPicList.get(i).getId();
                }
                files = files.substring(1);
            }

            // If the refund info has not loaded, this tap only asks for it again and returns. The
            // user must submit again once it arrives.
            if ((mEnterType == 0 || mEnterType == 1) && mRefundInfoBean == null) {
                initNetData();
                return;
            }

            // A new refund takes the order id and amount from the loaded refund info, and the
            // order-info id and single-goods id from the product bean.
            if (mEnterType == 0) {
                mPresenter.apply_refund(mRefundInfoBean.getOrderId(), mOrderProductBean.getOrderInfoId(), mRefundType
                        , mRefundInfoBean.getRefundMoney() + "", mRefundReason, refundExplain
                        , jsonArray, mOrderProductBean.getSingleGoodsId());
            }

            if (mEnterType == 1) {
                // Filing again creates a fresh application from the refund info's ids. Otherwise
                // the existing mRefundId is modified, and in that branch isRefundAgain is always
                // false.
                if (isRefundAgain) {
                    mPresenter.apply_refund(mRefundInfoBean.getOrderId(), mRefundInfoBean.getOrderInfoId(), mRefundType
                            , mRefundInfoBean.getRefundMoney() + "", mRefundReason, refundExplain
                            , jsonArray, mRefundInfoBean.getSingleGoodsId());
                } else {
                    mPresenter.modify_refund_apply(mRefundId, mRefundType
                            , mRefundInfoBean.getRefundMoney() + "", mRefundReason, refundExplain
                            , jsonArray, isRefundAgain, mRefundInfoBean.getSingleGoodsId());
                }
            }

            if (mEnterType == 2) {
                // A refund state of 10 edits the order's existing crowd refund by its refund id.
                // Any other state files a new crowd refund with the order oid and type.
                if (mCrowdOrderDetailBean.getRefundState() == 10) {
                    mCrowdfundingPresenter.modify_crowd_refund_apply(mCrowdOrderDetailBean.getRefundId(), mRefundReason, refundExplain
                            , mCrowdOrderDetailBean.getGoodsAmount() + "", files);
                } else {
                    mCrowdfundingPresenter.apply_crowd_refund(mCrowdOrderDetailBean.getOid(), mRefundType, mCrowdOrderDetailBean.getGoodsAmount() + "", mRefundReason, refundExplain, files);

                }
            }


            // Mode 3 always edits the existing crowd refund, using its stored refund amount.
            if (mEnterType == 3) {
                mCrowdfundingPresenter.modify_crowd_refund_apply(mCrowdRefundOrderDetailBean.getRefundId(), mRefundReason, refundExplain
                        , mCrowdRefundOrderDetailBean.getRefundMoney() + "", files);
            }
        });


        mUpLoadPicAdp.setUploadCallBack(new UpLoadPicAdp.UploadCallBack() {
            @Override
            public void onPicDelete(int position, UploadFileBean data) {
                // Removes the entry by object rather than by index, then redraws the whole grid.
                mUpLoadPicList.remove(data);
                mUpLoadPicAdp.notifyDataSetChanged();
            }

            @Override
            public void onUpload() {
                // Opens the gallery for one image, cropped square and compressed with a 800
                // minimum compress size. The result comes back through onActivityResult with
                // CHOOSE_REQUEST.
                PictureSelector.create(ApplyRefundActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)
                        .compress(true)
                        .minimumCompressSize(800)
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });


        etRefundExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200. For example, 37 characters reads "37/200".
                tvReasonNum.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initNetData() {
        // Mode 0 looks up refund info by the order-info id and mode 1 by the refund id. Modes 2
        // and 3 request nothing here because their data comes in the Intent.
        if (mEnterType == 0) {
            mPresenter.get_refund_info(mOrderProductBean.getOrderInfoId(), null);
        }

        if (mEnterType == 1) {
            mPresenter.get_refund_info(null, mRefundId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @SuppressWarnings("all")
    @Override
    public void getSuccess(int resultCode, ResultBean resultBean) {
        switch (resultCode) {
            case C.NET_GET_REFUND_INFO:
                // Fills the pay method, amount and points. Mode 1 also prefills the type, reason,
                // explanation and pictures from the same response.
                mRefundInfoBean = (RefundInfoBean) resultBean.getData();
                tvRefundTitle.setText(mRefundInfoBean.getPayMethod() == 1 ? "支付宝" : "微信");
                tvRefundPrice.setText("¥" + mRefundInfoBean.getRefundMoney());
                tvRefundScore.setText("¥" + mRefundInfoBean.getIntegeral());

                if (mEnterType == 1) {
                    mRefundType = mRefundInfoBean.getType() + "";
                    // For a regular refund, a type of 0 shows refund only and any other value
                    // shows return and refund.
                    if (mRefundInfoBean.getType() == 0) {
                        tvRefundType.setText("仅退款");
                    } else {
                        tvRefundType.setText("退货退款");
                    }
                    mRefundReason = mRefundInfoBean.getReason();
                    tvRefundReason.setText(mRefundReason);
                    etRefundExplain.setText(mRefundInfoBean.getReviewMemo());
                    if (mRefundInfoBean.getPicList() != null && mRefundInfoBean.getPicList().size() != 0) {
                        for (RefundInfoBean.PicListBean listBean : mRefundInfoBean.getPicList()) {
                            UploadFileBean listItem = new UploadFileBean(listBean.getId(), listBean.getUrl());
                            // Inserts each stored picture before the placeholder, in the same way
                            // as mode 3 does in initView.
                            mUpLoadPicList.add(mUpLoadPicList.size() - 1, listItem);
                        }
                        mUpLoadPicAdp.notifyDataSetChanged();
                    }
                }
                break;

            case C.NET_GET_REFUND_REASON:
                OrderRefundReasonBean orderRefundReasonBean = (OrderRefundReasonBean) resultBean.getData();
                // Choosing a refund reason closes the dialog and stores the reason's name, which
                // submit then checks. The cancel-reason callback does nothing on this screen.
                OrderCancelDialog orderCancelDialog = new OrderCancelDialog(mContext, orderRefundReasonBean);
                orderCancelDialog.show();
                orderCancelDialog.setOnClickCallBack(new OrderCancelDialog.OnClickCallBack() {
                    @Override
                    public void onChoiceRefundReason(OrderRefundReasonBean.RefundCauseListBean currBean) {
                        orderCancelDialog.dismiss();
                        mRefundReason = currBean.getName();
                        tvRefundReason.setText(currBean.getName());
                    }

                    @Override
                    public void onChoiceReason(OrderCancelReasonBean.CancelCauseListBean currBean) {
                    }
                });
                break;

            // New regular and crowdfunding applications both show a toast, post RxBusMessage 1013
            // and close the screen.
            case C.NET_APPLY_REFUND:
            case C.NET_APPLY_CROWD_REFUND:
                ToastUtil.show("申请成功!");
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1013));
                finish();
                break;

            // Edits of regular and crowdfunding refunds both show a toast, post RxBusMessage 1015
            // and close the screen.
            case C.NET_MODIFY_REFUND_APPLY:
            case C.NET_MODIFY_CROWD_REFUND_APPLY:
                ToastUtil.show("修改退款申请成功!");
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1015));
                finish();
                break;

            // Only the first uploaded file is used, inserted before the placeholder. Null or empty
            // data leaves the grid unchanged.
            case C.NET_UPLOAD_FILE:
                if (resultBean.getData() != null) {
                    List<UploadFileBean> currBean = (List<UploadFileBean>) resultBean.getData();
                    if (currBean.size() != 0) {
                        mUpLoadPicList.add(mUpLoadPicList.size() - 1, currBean.get(0));
                        mUpLoadPicAdp.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery result is used. The compressed path is taken when the image
        // was compressed and the crop path otherwise. The upload's result comes back through the
        // NET_UPLOAD_FILE branch of getSuccess.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path;
            if (selectList != null && selectList.size() != 0) {
                if (selectList.get(0).isCompressed()) {
                    path = selectList.get(0).getCompressPath();
                } else {
                    path = selectList.get(0).getCutPath();
                }
                mPersonInfoPresenter.upload_file(new File(path));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The two presenters created here besides mPresenter are unsubscribed, so their pending
        // requests stop reaching this activity.
        super.onDestroy();
        mPersonInfoPresenter.unsubscribe();
        mCrowdfundingPresenter.unsubscribe();
    }
}
