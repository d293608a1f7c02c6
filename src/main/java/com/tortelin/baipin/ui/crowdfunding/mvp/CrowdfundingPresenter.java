/*
 * Drives the crowdfunding screens by turning view requests into Model calls and subscribing to
 * each result with an observer from the base presenter. Most methods first show the view's loading
 * indicator, then either pass ids straight to the Model or collect their arguments in a JSONObject
 * whose text MyTools.getBody turns into a RequestBody, and finally subscribe with
 * resultBeanObserver given a C.NET_ constant. mView and mModel, set once in the constructor, are
 * shared by every method.
 */
package com.tortelin.baipin.ui.crowdfunding.mvp;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;
import com.tortelin.baipin.util.MyTools;


import okhttp3.RequestBody;

import org.json.JSONObject;

public class CrowdfundingPresenter extends BaseMyPresenter<CrowdfundingContract.View, CrowdfundingContract.Model> implements CrowdfundingContract.Presenter {
    /**
     * The model is always a new CrowdfundingModel, so no other Model can be supplied here; a null
     * view makes every method that calls mView.showLoading() throw a NullPointerException.
     */
    public CrowdfundingPresenter(CrowdfundingContract.View view) {
        mView = view;
        mModel = new CrowdfundingModel();
    }

    @Override
    public void unsubscribe() {
        // Only clears the inherited container; no method in this class adds to it, so anything it
        // holds was placed there by the base class.
        mSubscriptions.clear();
    }

    @Override
    public void get_crowdfunding_list(int pno, int pageSize) {
        // The indicator is shown before subscribing so it is already up when the request starts;
        // no method in this class hides it again.
        mView.showLoading();
        // resultBeanObserver receives nothing but the C.NET_ constant, so that constant is the
        // only per-request information handed to the shared result handling.
        mModel.get_crowdfunding_list(pno, pageSize).subscribe(resultBeanObserver(C.NET_GET_CROWDFUNDING_LIST));
    }

    @Override
    public void get_species(String commodity_id) {
        mView.showLoading();
        mModel.get_species(commodity_id).subscribe(resultBeanObserver(C.NET_GET_SPECIES));
    }

    @Override
    public void corder_save(RequestBody body) {
        mView.showLoading();
        mModel.corder_save(body).subscribe(resultBeanObserver(C.NET_POST_CORDERSAVE));
    }

    @Override
    public void get_collect_state(String id, int type) {
        // Unlike most methods here, no loading indicator is shown for this read.
        mModel.get_collect_state(id, type).subscribe(resultBeanObserver(C.NET_GET_COLLECT_STATE));
    }

    @Override
    public void save_collect(String id, int type, String activitiesId) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Id", id);
        // Type is put as the int itself, the only non-String value placed in any body built in
        // this class.
        MyTools.putJsonValue(jsonObject, "Type", type);
        MyTools.putJsonValue(jsonObject, "ActivitiesId", activitiesId);
        // toString() serializes the three fields gathered above; getBody's result is passed to the
        // Model, which forwards it unchanged.
        mModel.save_collect(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_SAVE_COLLECT));
    }

    @Override
    public void get_crowd_order_detail(String id) {
        mView.showLoading();
        mModel.get_crowd_order_detail(id).subscribe(resultBeanObserver(C.NET_GET_CROWD_ORDER_DETAIL));
    }

    @Override
    public void cancel_crowd_order(String id, String cancelInfo) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The order goes under the key Id, as in delete, urge and confirm, whereas the refund
        // application and evaluation send it under OrderId.
        MyTools.putJsonValue(jsonObject, "Id", id);
        MyTools.putJsonValue(jsonObject, "CancelInfo", cancelInfo);
        mModel.cancel_crowd_order(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_CANCEL_CROWD_ORDER));
    }

    @Override
    public void del_crowd_order(String id) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Id", id);
        mModel.del_crowd_order(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_DEL_CROWD_ORDER));
    }

    @Override
    public void urge_crowd_order(String id) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Id", id);
        mModel.urge_crowd_order(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_URGE_CROWD_ORDER));
    }

    @Override
    public void apply_crowd_refund(String id, String type, String price, String cause, String info, String picIds) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The amount is sent under Price here; the later modify request names the same kind of
        // field RefundMoney.
        MyTools.putJsonValue(jsonObject, "OrderId", id);
        MyTools.putJsonValue(jsonObject, "Type", type);
        MyTools.putJsonValue(jsonObject, "Price", price);
        MyTools.putJsonValue(jsonObject, "Cause", cause);
        MyTools.putJsonValue(jsonObject, "Info", info);
        MyTools.putJsonValue(jsonObject, "PicIds", picIds);
        mModel.apply_crowd_refund(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_APPLY_CROWD_REFUND));
    }

    @Override
    public void confirm_crowd_order_receive(String id) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Id", id);
        mModel.confirm_crowd_order_receive(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_CONFIRM_CROWD_ORDER_RECEIVE));
    }

    @Override
    public void evaluate_crowd_order(String id, String CommodityScore, String serviceScore, String content, String picUrls) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // Scores arrive as Strings and are sent as given, with no range or format check in this
        // class.
        MyTools.putJsonValue(jsonObject, "OrderId", id);
        MyTools.putJsonValue(jsonObject, "CommodityScore", CommodityScore);
        MyTools.putJsonValue(jsonObject, "ServiceScore", serviceScore);
        MyTools.putJsonValue(jsonObject, "Content", content);
        MyTools.putJsonValue(jsonObject, "PicUrls", picUrls);
        mModel.evaluate_crowd_order(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_EVALUATE_CROWD_ORDER));
    }

    @Override
    public void cancel_apply_crowd_order(String refundId) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "RefundId", refundId);
        mModel.cancel_apply_crowd_order(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_CANCEL_APPLY_CROWD_ORDER));
    }

    @Override
    public void modify_crowd_refund_apply(String refundId, String refundCause, String refundInfo, String refundMoney, String picIds) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // Field names differ from apply_crowd_refund: RefundCause, RefundInfo and RefundMoney
        // replace Cause, Info and Price, the request is keyed by RefundId, and there is no Type
        // field.
        MyTools.putJsonValue(jsonObject, "RefundId", refundId);
        MyTools.putJsonValue(jsonObject, "RefundCause", refundCause);
        MyTools.putJsonValue(jsonObject, "RefundInfo", refundInfo);
        MyTools.putJsonValue(jsonObject, "RefundMoney", refundMoney);
        MyTools.putJsonValue(jsonObject, "PicIds", picIds);
        mModel.modify_crowd_refund_apply(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_MODIFY_CROWD_REFUND_APPLY));
    }

    @Override
    public void get_crowd_order_refund_detail(String refundId) {
        mView.showLoading();
        mModel.get_crowd_order_refund_detail(refundId).subscribe(resultBeanObserver(C.NET_GET_CROWD_ORDER_REFUND_DETAIL));
    }

    @Override
    public void get_crowd_order_evaluate(String id) {
        mView.showLoading();
        mModel.get_crowd_order_evaluate(id).subscribe(resultBeanObserver(C.NET_GET_CROWD_ORDER_EVALUATE));
    }

    @Override
    public void add_crowd_refund_logistics_info(String id, String shippingName, String shippingNo, String shippingMemo) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The id goes under Id together with the three shipping fields, and none of the four
        // values is checked for null or emptiness before being added.
        MyTools.putJsonValue(jsonObject, "Id", id);
        MyTools.putJsonValue(jsonObject, "ShippingName", shippingName);
        MyTools.putJsonValue(jsonObject, "ShippingNo", shippingNo);
        MyTools.putJsonValue(jsonObject, "ShippingMemo", shippingMemo);
        mModel.add_crowd_refund_logistics_info(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_ADD_CROWD_REFUND_LOGISTICS_INFO));
    }

    @Override
    public void get_share(String id, int type) {
        // Like get_collect_state, this shows no loading indicator; the int type is handed to the
        // Model, which converts it to text.
        mModel.get_share(id, type).subscribe(resultBeanObserver(C.NET_GET_SHARE));
    }
}
