/*
 * Implements the product Presenter. Each method calls the matching ProductModel method and
 * subscribes with resultBeanObserver, tagged with a C constant that marks which request a result
 * belongs to. The methods that clearly block the screen call mView.showLoading() first.
 * save_browse, get_carts_num, get_collect_state and get_share do not, so they run without a
 * loading indicator. The cart and collect calls, and save_browse, first build a JSONObject and
 * pass it to the Model as a body through MyTools.getBody.
 */
package com.tortelin.baipin.ui.product.mvp;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;
import com.tortelin.baipin.bean.GoodRequestBean;
import com.tortelin.baipin.util.MyTools;

import org.json.JSONObject;


public class ProductPresenter extends BaseMyPresenter<ProductContract.View, ProductContract.Model>
        implements ProductContract.Presenter{

    /**
     * The view is stored for callbacks, and each presenter creates its own ProductModel.
     */
    public ProductPresenter(ProductContract.View view) {
        this.mView = view;
        this.mModel = new ProductModel();
    }


    @Override
    public void unsubscribe() {
        // Clears mSubscriptions, inherited from BaseMyPresenter, so that requests still in flight
        // are dropped.
        mSubscriptions.clear();
    }

    @Override
    public void get_goods_category() {
        mView.showLoading();
        mModel.get_goods_category().subscribe(resultBeanObserver(C.NET_GET_GOODS_CATEGORY));
    }

    @Override
    public void get_category_filter(String categoryId) {
        mView.showLoading();
        mModel.get_category_filter(categoryId).subscribe(resultBeanObserver(C.NET_GET_FILTER));
    }

    @Override
    public void get_hot_search() {
        mView.showLoading();
        mModel.get_hot_search().subscribe(resultBeanObserver(C.NET_GET_HOT_SEARCH));
    }

    @Override
    public void get_good(GoodRequestBean params) {
        mView.showLoading();
        mModel.get_good(params).subscribe(resultBeanObserver(C.NET_GET_GOOD));
    }

    @Override
    public void get_commodity_spec(String categoryId, int channel, String specialActivitiesId) {
        mView.showLoading();
        mModel.get_commodity_spec(categoryId, channel, specialActivitiesId).subscribe(resultBeanObserver(C.NET_GET_COMMODITY_SPEC));
    }

    @Override
    public void add_shopcart(String goodsId, String singleGoodsId, int quantity, String joinPrice, int channel, String specialActivitiesId) {
        mView.showLoading();
        // The JSON keys must match the field names the server expects. Quantity and Channel are
        // put as numbers, not strings.
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "GoodsId", goodsId);
        MyTools.putJsonValue(jsonObject, "SingleGoodsId", singleGoodsId);
        MyTools.putJsonValue(jsonObject, "Quantity", quantity);
        MyTools.putJsonValue(jsonObject, "JoinPrice", joinPrice);
        MyTools.putJsonValue(jsonObject, "Channel", channel);
        MyTools.putJsonValue(jsonObject, "SpecialActivitiesId", specialActivitiesId);
        mModel.add_shopcart(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_ADD_SHOPCART));
    }

    @Override
    public void save_collect(String id, int type, String activitiesId) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Id", id);
        MyTools.putJsonValue(jsonObject, "Type", type);
        MyTools.putJsonValue(jsonObject, "ActivitiesId", activitiesId);
        // Type and ActivitiesId go in the same body as Id.
        mModel.save_collect((MyTools.getBody(jsonObject.toString()))).subscribe(resultBeanObserver(C.NET_SAVE_COLLECT));
    }

    /**
     * Runs without showLoading, so recording a browse does not interrupt the screen.
     */
    @Override
    public void save_browse(String id) {
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Id", id);
        mModel.save_browse((MyTools.getBody(jsonObject.toString()))).subscribe(resultBeanObserver(C.NET_SAVE_BROWSE));
    }

    @Override
    public void get_carts_num() {
        // Runs without showLoading, like the collect-state and share lookups below.
        mModel.get_carts_num().subscribe(resultBeanObserver(C.NET_GET_CARTS_NUM));
    }

    @Override
    public void get_collect_state(String id, int type) {
        mModel.get_collect_state(id, type).subscribe(resultBeanObserver(C.NET_GET_COLLECT_STATE));
    }

    @Override
    public void get_share(String id, int type) {
        mModel.get_share(id, type).subscribe(resultBeanObserver(C.NET_GET_SHARE));
    }

    @Override
    public void get_goods_state(String id) {
        mView.showLoading();
        mModel.get_goods_state(id).subscribe(resultBeanObserver(C.NET_GET_GOODS_STATE));
    }


}
