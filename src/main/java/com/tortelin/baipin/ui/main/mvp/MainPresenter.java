/*
 * Drives the main-screen requests. Each method asks MainModel for the matching Observable and
 * subscribes it with resultBeanObserver, tagged with a C.NET_* request code. The view later uses
 * that code to tell replies apart in one callback, as MsgListActivity.getSuccess does. Most
 * methods first call mView.showLoading. The view and model are set once in the constructor.
 * unsubscribe clears the inherited mSubscriptions, so the owning screen should call it when it is
 * destroyed.
 */
package com.tortelin.baipin.ui.main.mvp;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;
import com.tortelin.baipin.util.MyTools;

import org.json.JSONObject;

public class MainPresenter extends BaseMyPresenter<MainContract.View, MainContract.Model> implements MainContract.Presenter {

    /**
     * Always creates its own MainModel; the view passed in becomes mView and receives both the
     * loading state and results.
     */
    public MainPresenter(MainContract.View mView) {
        this.mView = mView;
        this.mModel = new MainModel();
    }

    @Override
    public void unsubscribe() {
        // Only clears mSubscriptions; MsgListActivity calls this from onDestroy for its
        // MainPresenter.
        mSubscriptions.clear();
    }

    @Override
    public void get_goods_category() {
        mView.showLoading();
        mModel.get_goods_category().subscribe(resultBeanObserver(C.NET_GET_GOODS_CATEGORY));
    }

    @Override
    public void get_home() {
        mView.showLoading();
        mModel.get_home().subscribe(resultBeanObserver(C.NET_GET_HOME));
    }

    @Override
    public void get_bopin_video() {
        mView.showLoading();
        mModel.get_bopin_video().subscribe(resultBeanObserver(C.NET_GET_BOPIN_VIDEO));
    }

    @Override
    public void get_cart() {
        mView.showLoading();
        mModel.get_cart().subscribe(resultBeanObserver(C.NET_GET_CART));
    }

    /**
     * Builds a JSON object holding the single key CartId, for example cartId "12" stored under
     * CartId, then turns its text into a request body with MyTools.getBody.
     */
    @Override
    public void del_cart(String cartId) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "CartId", cartId);
        mModel.del_cart(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_DEL_CART));
    }

    @Override
    public void get_experience_store(String typeId, String sort, int pageNo, int pageSize) {
        mView.showLoading();
        mModel.get_experience_store(typeId, sort, pageNo, pageSize).subscribe(resultBeanObserver(C.NET_GET_EXPERIENCE_STORE));
    }

    @Override
    public void get_brand_list(int pageNo, int pageSize) {
        mView.showLoading();
        mModel.get_brand_list(pageNo, pageSize).subscribe(resultBeanObserver(C.NET_GET_BRAND_LIST));
    }

    @Override
    public void get_banner_label(int type) {
        mView.showLoading();
        mModel.get_banner_label(type).subscribe(resultBeanObserver(C.NET_GET_BANNER_LABEL));
    }

    /**
     * Unlike most calls, this one shows no loading state; get_side_navigation, get_last_version
     * and get_message_count also skip it.
     */
    @Override
    public void get_column_product(String columnId, int pageNo, int pageSize) {
        mModel.get_column_product(columnId, pageNo, pageSize).subscribe(resultBeanObserver(C.NET_GET_COLUMN_PRODUCT));
    }

    @Override
    public void get_side_navigation() {
        mModel.get_side_navigation().subscribe(resultBeanObserver(C.NET_GET_SIDE_NAVIGATION));
    }

    @Override
    public void identify_activity(String pid) {
        mView.showLoading();
        mModel.identify_activity(pid).subscribe(resultBeanObserver(C.NET_IDENTIFY_ACTIVITY));
    }

    /**
     * Quantity is sent as the string given, not parsed to a number, beside CartId in one JSON
     * body.
     */
    @Override
    public void editCart(String cartId, String number) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "CartId", cartId);
        MyTools.putJsonValue(jsonObject, "Quantity", number);
        mModel.editCart(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_EDIT_CART));
    }

    @Override
    public void get_artisan_list(int pageNo, int pageSize) {
        mView.showLoading();
        mModel.get_artisan_list(pageNo,pageSize).subscribe(resultBeanObserver(C.NET_GET_ARTISAN_LIST));
    }

    @Override
    public void get_video_list(String productId, int pageNo, int pageSize) {
        mView.showLoading();
        mModel.get_video_list(productId,pageNo,pageSize).subscribe(resultBeanObserver(C.NET_GET_VIDEO_LIST));
    }

    @Override
    public void get_new_user_coupon_list() {
        mView.showLoading();
        mModel.get_new_user_coupon_list().subscribe(resultBeanObserver(C.NET_GET_NEW_USER_COUPON_LIST));
    }

    @Override
    public void receive_new_user_coupon() {
        mView.showLoading();
        mModel.receive_new_user_coupon().subscribe(resultBeanObserver(C.NET_RECEIVE_NEW_USER_COUPON));
    }

    @Override
    public void get_last_version() {
        mModel.get_last_version().subscribe(resultBeanObserver(C.NET_GET_LAST_VERSION));
    }

    @Override
    public void get_message_count() {
        mModel.get_message_count().subscribe(resultBeanObserver(C.NET_GET_MSG_COUNT));
    }

    /**
     * The reply comes back under NET_GET_CROWDFUNDING_PARAM; MsgListActivity uses that code to
     * open the crowdfunding detail screen.
     */
    @Override
    public void get_crowdfunding_param(String crowdfundingId) {
        mView.showLoading();
        mModel.get_crowdfunding_param(crowdfundingId).subscribe(resultBeanObserver(C.NET_GET_CROWDFUNDING_PARAM));
    }

    @Override
    public void get_experience_store_param(String typeId, String sort, String dealerId) {
        mView.showLoading();
        mModel.get_experience_store_param(typeId, sort, dealerId).subscribe(resultBeanObserver(C.NET_GET_EXPERIENCE_STORE_PARAM));
    }
}
