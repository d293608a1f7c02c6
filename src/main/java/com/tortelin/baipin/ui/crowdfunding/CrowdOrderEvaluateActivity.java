/*
 * Lets a user rate a crowdfunding order's product and service, write a text review and attach
 * images, then submits them. The order arrives as a Parcelable extra through startAct. initData
 * reads it and seeds the picture list, and initView fills the product card from it, so initData
 * must run before initView. Picked images go through the picture selector, come back in
 * onActivityResult, are uploaded by the person-info presenter, and land in the list via
 * getSuccess. Submitting sends the scores, the text and the comma-joined image URLs through the
 * crowdfunding presenter; success posts an event bus message and closes the screen.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.CrowdOrderDetailBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UploadFileBean;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.ui.order.adapter.UpLoadPicAdp;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CrowdOrderEvaluateActivity extends BaseActivity<CrowdfundingPresenter> implements CrowdfundingContract.View, PersonInfoContract.View {
  /**
   * Intent extra key shared by startAct and initData; both must use it for the order to reach this
   * screen.
   */
  private static final String CROWD_ORDER_BEAN = "crowdOrderBean";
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
  @BindView(R.id.et_product_evaluate)
  EditText etProductEvaluate;
  @BindView(R.id.tv_evaluate_num)
  TextView tvEvaluateNum;
  @BindView(R.id.rv_upload_pic)
  RecyclerView rvUploadPic;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  private CrowdOrderDetailBean mCrowdOrderDetailBean;
  private List<UploadFileBean> mUpLoadPicList;//上传图片集合
  private UpLoadPicAdp mUpLoadPicAdp;
  /**
   * Second presenter, used here only for upload_file. It is built with this activity as its view,
   * and onDestroy unsubscribes it.
   */
  private PersonInfoPresenter mPersonInfoPresenter;
  /**
   * Both scores start at 5 and are sent unchanged if the user never moves the matching rating bar.
   */
  private int mGoodScore = 5;//商品评分
  private int mServiceScore = 5;//服务评分

  /**
   * Starts this screen for the given order. initView calls methods on the bean read back from the
   * extra, so passing null would crash the screen on start.
   */
  public static void startAct(Context mContext, CrowdOrderDetailBean crowdOrderDetailBean) {
    Intent intent = new Intent(mContext, CrowdOrderEvaluateActivity.class);
    intent.putExtra(CROWD_ORDER_BEAN, crowdOrderDetailBean);
    mContext.startActivity(intent);
  }

  @Override
  public void initData() {
    mPresenter = new CrowdfundingPresenter(this);
    mPersonInfoPresenter = new PersonInfoPresenter(this);
    mCrowdOrderDetailBean = getIntent().getParcelableExtra(CROWD_ORDER_BEAN);
    mUpLoadPicList = new ArrayList<>();
    // Seeds one empty entry that sits at the end of the list. Uploads are inserted in front of it
    // and submit skips the last index, so real images stay ahead of this trailing entry.
    mUpLoadPicList.add(new UploadFileBean());
  }

  @Override
  public void initView() {
    // Views must be bound before any of them is touched below. The adapter wraps the same list
    // instance that initData created, so later edits to mUpLoadPicList appear after
    // notifyDataSetChanged.
    ButterKnife.bind(this);
    ToolbarUtil.setToolBar(this, "我的订单");
    mUpLoadPicAdp = new UpLoadPicAdp(mUpLoadPicList);
    rvUploadPic.setLayoutManager(new GridLayoutManager(mContext, 3));
    rvUploadPic.setAdapter(mUpLoadPicAdp);
    GlideUtil.displayImageSquare(mContext,mCrowdOrderDetailBean.getImage(),itemIvPic);
    itemTvTitle.setText(mCrowdOrderDetailBean.getName());
    // INVISIBLE rather than GONE hides the refund button while keeping its space in the card
    // layout.
    itemBtnRefund.setVisibility(View.INVISIBLE);
    itemTvNum.setText("x"+mCrowdOrderDetailBean.getQuantity());
    itemTvDescription.setText(mCrowdOrderDetailBean.getReportIntro());
    itemTvPrice.setText("¥"+mCrowdOrderDetailBean.getPrice());
    itemTvOriginPrice.setText("¥"+mCrowdOrderDetailBean.getPrice());
    MyTools.setTvMiddleStrike(itemTvOriginPrice);

  }

  @Override
  public void initEvent() {
    // Builds the comma-joined URL string from every entry except the trailing one. For example,
    // with two uploads the list is [a, b, empty]: the loop covers indexes 0 and 1, pics becomes
    // ",urlA,urlB", and substring(1) drops the leading comma to give "urlA,urlB". With only the
    // empty entry the size check fails and pics stays empty.
    click(btnSubmit).subscribe(o -> {
      String productEvaluate = etProductEvaluate.getText().toString();
      JSONArray jsonArray = new JSONArray();
      String pics = "";
      if (mUpLoadPicList.size() > 1) {
        for (int i = 0; i < mUpLoadPicList.size() - 1; i++) {
          jsonArray.put(mUpLoadPicList.get(i).getId());
          pics = pics + "," + mUpLoadPicList.get(i).getUrl();
        }
        pics = pics.substring(1);
      }
      // Both scores are turned into strings by concatenation before they are passed to the
      // presenter.
      mPresenter.evaluate_crowd_order(mCrowdOrderDetailBean.getOid(), mGoodScore + "", mServiceScore + "", productEvaluate, pics);
    });
    // The float rating is truncated by the int cast, so 3.5 stars is stored as 3.
    itemRatingProduct.setOnRatingBarChangeListener((ratingBar, rating, v) -> mGoodScore = (int) rating);
    itemRatingService.setOnRatingBarChangeListener((ratingBar, rating, v) -> mServiceScore = (int) rating);
    mUpLoadPicAdp.setUploadCallBack(new UpLoadPicAdp.UploadCallBack() {
      @Override
      public void onPicDelete(int position, UploadFileBean uploadFileBean) {
        // Removes by object rather than by the position argument, so the bean passed in must be
        // the instance held in the list.
        mUpLoadPicList.remove(uploadFileBean);
        mUpLoadPicAdp.notifyDataSetChanged();
      }

      @Override
      public void onUpload() {
        // Opens the gallery for a single image, cropped to a square and compressed. The pick comes
        // back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(CrowdOrderEvaluateActivity.this)
          .openGallery(PictureMimeType.ofImage())
          .maxSelectNum(1)
          .selectionMode(PictureConfig.SINGLE)
          .enableCrop(true)
          .compress(true)
          .minimumCompressSize(800)
          .withAspectRatio(1, 1)
          .forResult(PictureConfig.CHOOSE_REQUEST);
      }
    });
    etProductEvaluate.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Shows the current length out of 200 after each edit; the counter itself does not limit
        // the input.
        tvEvaluateNum.setText(editable.length() + "/200");
      }
    });
  }

  @Override
  public void getSuccess(int requestCode, ResultBean resultBean) {
    switch (requestCode) {
      case C.NET_EVALUATE_CROWD_ORDER://评价众筹订单
        ToastUtil.show("订单评价成功!");
        // Notifies event bus subscribers with message code 1011 before this screen closes.
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
        finish();
        break;
      case C.NET_UPLOAD_FILE://上传文件
        if (resultBean.getData() != null) {
          // The upload payload is cast to a list, and only its first file is used. Inserting at
          // size-1 places it just before the trailing empty entry, so [a, empty] becomes [a, b,
          // empty].
          List<UploadFileBean> uploadBeans = ((ArrayList<UploadFileBean>) resultBean.getData());
          if (uploadBeans.size() != 0) {
            mUpLoadPicList.add(mUpLoadPicList.size() - 1, uploadBeans.get(0));
            mUpLoadPicAdp.notifyDataSetChanged();
          }
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks and other request codes fall through without uploading anything.
    if (resultCode == RESULT_OK) {
      if (requestCode == PictureConfig.CHOOSE_REQUEST) {
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result != null && result.size() != 0) {
          LocalMedia localMedia = result.get(0);
          // Uses the compressed file when there is one; otherwise it falls back to the crop path.
          String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getCutPath();
          mPersonInfoPresenter.upload_file(new File(path));
        }
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_crowd_order_evaluate;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unsubscribes the upload presenter created in initData, after the parent's onDestroy has run.
    mPersonInfoPresenter.unsubscribe();
  }
}
