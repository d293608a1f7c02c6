/*
 * Builds the review form for each ordered product: product details, two rating bars, a review box
 * with a character counter, and a grid of pictures to upload. Input is kept in paramList rather
 * than in the views, matched to rows by adapter position, so paramList needs an entry at every
 * position of data. Each holder owns one CustomTextWatcher attached when the holder is created,
 * and convert repoints it to the row being bound. Adding a picture is handed to the host through
 * UploadCallBack, which must be set before the add tile is tapped.
 */
package com.tortelin.baipin.ui.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderEvaluateParamBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.UploadFileBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderEvaluateAdp extends BaseQuickAdapter<OrderProductBean, OrderEvaluateAdp.EvaluateViewHolder> {

    /**
     * Host handler for the add-picture tile, set through setUploadCallBack.
     */
    UploadCallBack uploadCallBack;
    /**
     * One parameter bean per row, in the same order as data; it holds that row's two scores, its
     * review text and its picture list.
     */
    private List<OrderEvaluateParamBean> paramList;


    public OrderEvaluateAdp(Context mContext, @Nullable List<OrderProductBean> data, List<OrderEvaluateParamBean> paramList) {
        super(R.layout.item_publish_evaluate, data);
        this.paramList = paramList;
        this.mContext = mContext;
    }

    @Override
    public EvaluateViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_evaluate, parent, false);
        //注意此处传CustomTextWatcher
        return new EvaluateViewHolder(view, new CustomTextWatcher());
    }

    @Override
    protected void convert(EvaluateViewHolder helper, OrderProductBean item) {
        // The row's input bean, fetched by adapter position; the watcher, rating listeners and
        // picture grid below all write into it.
        OrderEvaluateParamBean orderEvaluateParamBean = paramList.get(helper.getAdapterPosition());
        GlideUtil.displayImageSquare(mContext, item.getImage(), helper.getView(R.id.item_iv_pic));
        helper.setVisible(R.id.item_btn_refund, false)
                .setText(R.id.item_tv_title, item.getName())
                .setText(R.id.item_tv_price, "¥" + item.getShopPrice())
                .setText(R.id.item_tv_origin_price, "¥" + item.getOriginalPrice())
                .setText(R.id.item_tv_num, "x" + item.getQuantity())
                .setText(R.id.item_tv_description, item.getAttribute());
        TextView tvOriginPrice = helper.getView(R.id.item_tv_origin_price);
        MyTools.setTvMiddleStrike(tvOriginPrice);
        RatingBar ratingBarProduct = helper.getView(R.id.item_rating_product);
        RatingBar ratingBarService = helper.getView(R.id.item_rating_service);
        // The listeners are replaced on every bind, so a recycled bar writes into this row's bean.
        // The setRating calls after them pass the bean's own values, so any callback they cause
        // writes those same values back.
        ratingBarProduct.setOnRatingBarChangeListener((ratingBar, v, b) -> orderEvaluateParamBean.setCommodityScore(v));
        ratingBarService.setOnRatingBarChangeListener((ratingBar, v, b) -> orderEvaluateParamBean.setServiceScore(v));
        ratingBarProduct.setRating(orderEvaluateParamBean.getCommodityScore());
        ratingBarService.setRating(orderEvaluateParamBean.getServiceScore());

        EditText etProductEvaluate = helper.getView(R.id.et_product_evaluate);
        // The watcher is repointed before setText because setText fires afterTextChanged, which
        // would otherwise copy this row's text into the bean at the watcher's old position.
        TextView tvEvaluateNum = helper.getView(R.id.tv_evaluate_num);
        //更新关联item
        helper.customTextWatcher.updatePosition(helper.getAdapterPosition(), tvEvaluateNum);
        //赋值
        etProductEvaluate.setText(orderEvaluateParamBean.getContent());
        // The counter shows 0 for null or empty content; 35 characters show "35/200".
        helper.setText(R.id.tv_evaluate_num, (TextUtils.isEmpty(orderEvaluateParamBean.getContent()) ? 0 : orderEvaluateParamBean.getContent().length()) + "/200");

        RecyclerView rvUploadPic = helper.getView(R.id.rv_upload_pic);
        rvUploadPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        // picList is the bean's own list: the grid shows it, and the delete handler removes from
        // it.
        List<UploadFileBean> picList = orderEvaluateParamBean.getPicUrls();
        UpLoadPicAdp upLoadPicAdp = new UpLoadPicAdp(picList);
        rvUploadPic.setAdapter(upLoadPicAdp);
        upLoadPicAdp.setUploadCallBack(new UpLoadPicAdp.UploadCallBack() {
            @Override
            public void onPicDelete(int position, UploadFileBean fileBean) {
                //删除图片并刷新视图
                picList.remove(fileBean);
                upLoadPicAdp.notifyDataSetChanged();
            }

            @Override
            public void onUpload() {
                // The host gets both the grid adapter and the list, so it can add the uploaded
                // file and refresh the grid.
                uploadCallBack.onUpload(upLoadPicAdp, picList);
            }
        });
    }

    public void setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }


    /**
     * 评价输入框带内容监听的ViewHolder
     */
    public class EvaluateViewHolder extends BaseViewHolder {
        /**
         * Watcher created in onCreateViewHolder; convert updates its position and counter view on
         * every bind.
         */
        CustomTextWatcher customTextWatcher;
        @BindView(R.id.et_product_evaluate)
        EditText etProductEvaluate;

        public EvaluateViewHolder(View view, CustomTextWatcher customTextWatcher) {
            super(view);
            ButterKnife.bind(this, view);
            this.customTextWatcher = customTextWatcher;
            // The watcher is added once, at creation, so rebinding never stacks more watchers on
            // the same EditText.
            etProductEvaluate.addTextChangedListener(customTextWatcher);
        }
    }

    /**
     * Copies review text into paramList at the position it was last pointed to, and updates that
     * row's counter.
     */
    private class CustomTextWatcher implements TextWatcher {
        private int position;
        private TextView tvEvaluateNum;

        public void updatePosition(int position, TextView tvEvaluateNum) {
            this.position = position;
            this.tvEvaluateNum = tvEvaluateNum;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //将改变的数据赋值为当前位置的数据
            paramList.get(position).setContent(editable.toString());
            // The counter shows the current text length out of 200.
            tvEvaluateNum.setText(editable.length() + "/200");
        }
    }

    /**
     * Implemented by the host to start a picture upload for a row; it receives that row's grid
     * adapter and picture list.
     */
    public interface UploadCallBack {
        void onUpload(UpLoadPicAdp upLoadPicAdp, List<UploadFileBean> pictures);
    }
}
