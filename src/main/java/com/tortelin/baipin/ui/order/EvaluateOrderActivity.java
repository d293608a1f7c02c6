/*
 * Lets the user rate each product of one finished order, with optional pictures, and submit the
 * ratings. The order arrives as a Parcelable intent extra, and the screen then asks the server for
 * the products that can be rated. For each product it builds one parameter bean, and the list
 * adapter fills those beans in. When the adapter asks for a picture, the screen opens the gallery,
 * uploads the chosen file and inserts the returned file record into that adapter's picture list.
 * Submitting sends every parameter bean; on success the screen shows a toast, posts a bus message
 * and closes.
 */
package com.tortelin.baipin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.OrderEvaluateParamBean;
import com.tortelin.baipin.bean.OrderEvaluateProductBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UploadFileBean;
import com.tortelin.baipin.ui.order.adapter.OrderEvaluateAdp;
import com.tortelin.baipin.ui.order.adapter.UpLoadPicAdp;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 订单评价
 */
public class EvaluateOrderActivity extends BaseActivity<OrderPresenter> implements OrderContract.View, PersonInfoContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds one parameter bean per product, at the same index as mOrderProductList. The adapter
     * holds this same list instance, so it must be filled in place and never replaced.
     */
    private List<OrderEvaluateParamBean> mEvaluateParamList;
    private List<OrderProductBean> mOrderProductList;
    private static final String ORDER_BEAN = "orderBean";
    private OrderEvaluateAdp mOrderEvaluateAdp;
    /**
     * Read from the intent in initData; initNetData and submit both call getId on it, so the
     * screen must be opened with this extra set.
     */
    private OrderBean.OrdersBean mOrderBean;
    /**
     * These two fields remember the picture adapter and list that last asked for an image. The
     * upload result is inserted there, and a newer request replaces them.
     */
    private UpLoadPicAdp mUpLoadPicAdp;
    private List<UploadFileBean> mPicList;
    private PersonInfoPresenter mPersonInfoPresenter;

    /**
     * Stores the order under ORDER_BEAN, the same key initData reads back with getParcelableExtra.
     */
    public static void startAct(Context context, OrderBean.OrdersBean bean) {
        Intent intent = new Intent(context, EvaluateOrderActivity.class);
        intent.putExtra(ORDER_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Uses two presenters: the order presenter fetches products and submits ratings, and the
        // person-info presenter uploads files. Because this class implements both view contracts,
        // both report back through getSuccess, told apart by the type code.
        mPersonInfoPresenter = new PersonInfoPresenter(this);
        mPresenter = new OrderPresenter(this);
        mOrderBean = getIntent().getParcelableExtra(ORDER_BEAN);
        mOrderProductList = new ArrayList<>();
        // Both lists are created empty here, before initView hands them to the adapter, which then
        // reads the same instances as they fill.
        mEvaluateParamList = new ArrayList<>();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "我的订单");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderEvaluateAdp = new OrderEvaluateAdp(mContext, mOrderProductList, mEvaluateParamList);
        rvContent.setAdapter(mOrderEvaluateAdp);
    }

    @Override
    public void initEvent() {
        // The adapter passes in the picture adapter and list of the row that asked. They are kept
        // so the upload result in getSuccess lands in that row.
        mOrderEvaluateAdp.setUploadCallBack((adp, uploadFileBeanList) -> {
            mUpLoadPicAdp = adp;
            mPicList = uploadFileBeanList;
            // Picks exactly one image, crops it to a 1:1 square and compresses it; files below the
            // 800 threshold are left uncompressed. The result comes back in onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(EvaluateOrderActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)
                    .compress(true)
                    .minimumCompressSize(800)
                    .withAspectRatio(1, 1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });

        //提交评价
        click(btnSubmit).subscribe(view -> {
            // Sends the whole parameter list, including beans for products the user left
            // untouched.
            mPresenter.evaluate_order(mOrderBean.getId(),mEvaluateParamList);
        });

    }

    @Override
    public void initNetData() {
        // Fetches the products for this order id; the reply is handled in the
        // NET_GET_EVALUATE_GOODS case of getSuccess.
        mPresenter.get_evaluate_goods(mOrderBean.getId());
    }

    @Override
    public void getSuccess(int type, ResultBean resultBean) {
        switch (type) {
            //订单产品
            case C.NET_GET_EVALUATE_GOODS:
                OrderEvaluateProductBean orderEvaluateProductBean = (OrderEvaluateProductBean) resultBean.getData();
                mOrderProductList.addAll(orderEvaluateProductBean.getEvaluateSingleGoodsList());
                // Builds one bean per product, copying its order-info id, its single-goods id as
                // the bean id, and its goods id. Beans are added in product order, so index i
                // refers to product i.
                for (OrderProductBean bean : mOrderProductList) {
                    OrderEvaluateParamBean evaluateParamBean = new OrderEvaluateParamBean();
                    evaluateParamBean.setOrderInfoId(bean.getOrderInfoId());
                    evaluateParamBean.setId(bean.getSingleGoodsId());
                    evaluateParamBean.setGoodId(bean.getGoodsId());
                    mEvaluateParamList.add(evaluateParamBean);
                }
                // Refreshes the adapter only after both lists are filled, so no row is drawn
                // without its bean.
                mOrderEvaluateAdp.notifyDataSetChanged();
                break;
            case C.NET_UPLOAD_FILE:
                //评价图片
                if (resultBean.getData() != null) {
                    // Only the first returned file is used, and an empty list is ignored.
                    ArrayList<UploadFileBean> fileList = (ArrayList<UploadFileBean>) resultBean.getData();
                    if (fileList.size() != 0) {
                        // Inserts before the current last entry, which stays at the end. For
                        // example, a list [A, B] of size 2 gets the new file at index 1 and
                        // becomes [A, new, B].
                        mPicList.add(mPicList.size()-1, fileList.get(0));
                        mUpLoadPicAdp.notifyDataSetChanged();
                    }
                }
                break;
            case C.NET_EVALUATE_ORDER:
                ToastUtil.show("订单评价成功!");
                // Posts message code 1011 on the app bus before closing, so listeners on that bus
                // can react to the finished rating.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a confirmed result from the picture request; a cancelled pick or any other
        // request code does nothing here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList == null || localMediaList.size() == 0) return;
            LocalMedia localMedia = localMediaList.get(0);
            String path;
            // Uses the compressed file when compression ran; otherwise it uses the cropped file,
            // which exists because cropping is enabled.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                //裁剪过
                path = localMedia.getCutPath();
            }
            // The upload reply arrives in getSuccess as NET_UPLOAD_FILE, where it is added to the
            // stored picture list.
            mPersonInfoPresenter.upload_file(new File(path));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the upload presenter's pending work once the screen is gone.
        mPersonInfoPresenter.unsubscribe();
    }
}
