/*
 * Declares the three roles of the crowdfunding flow: a Model with one Observable-returning method
 * per server endpoint, an empty View that inherits all its members from BaseView, and a Presenter
 * whose void methods mirror the Model's by name. A caller invokes a Presenter method, the
 * presenter turns its arguments into the matching Model call, and results reach the view through
 * subscription instead of a return value.
 */
package com.tortelin.baipin.ui.crowdfunding.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface CrowdfundingContract {
    interface Model extends BaseModel {
        /**
         * Observables are raw, so the element type each endpoint emits is not checked at compile
         * time here and callers must know it.
         */
        Observable get_crowdfunding_list(int pno, int pageSize);

        Observable get_species(String id);

        /**
         * Write endpoints take a finished RequestBody, so the Model never chooses JSON field
         * names; whoever builds the body does.
         */
        Observable corder_save(RequestBody body);

        Observable get_collect_state(String id, int type);

        Observable save_collect(RequestBody body);

        Observable get_crowd_order_detail(String id);

        Observable cancel_crowd_order(RequestBody body);

        Observable del_crowd_order(RequestBody body);

        Observable urge_crowd_order(RequestBody body);

        Observable apply_crowd_refund(RequestBody body);

        Observable confirm_crowd_order_receive(RequestBody body);

        Observable evaluate_crowd_order(RequestBody body);

        Observable cancel_apply_crowd_order(RequestBody body);

        Observable modify_crowd_refund_apply(RequestBody body);

        Observable get_crowd_order_refund_detail(String id);

        Observable get_crowd_order_evaluate(String id);

        Observable add_crowd_refund_logistics_info(RequestBody body);

        Observable get_share(String id, int type);
    }

    /**
     * No crowdfunding-specific callbacks are declared, so everything a view can be told comes from
     * BaseView.
     */
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
        void get_crowdfunding_list(int pno, int pageSize);

        void get_species(String commodity_id);

        /**
         * The only write method whose Presenter signature still takes a RequestBody; every other
         * write method takes plain fields and leaves body building to the implementation.
         */
        void corder_save(RequestBody body);

        void get_collect_state(String id, int type);

        void save_collect(String id, int type, String activitiesId);

        void get_crowd_order_detail(String id);

        void cancel_crowd_order(String id, String cancelInfo);

        void del_crowd_order(String id);

        void urge_crowd_order(String id);

        void apply_crowd_refund(String id, String type, String price, String cause, String info, String picIds);

        void confirm_crowd_order_receive(String id);

        void evaluate_crowd_order(String id, String CommodityScore, String serviceScore, String content, String picUrls);

        void cancel_apply_crowd_order(String refundId);

        void modify_crowd_refund_apply(String refundId, String refundCause, String refundInfo, String refundMoney, String picIds);

        void get_crowd_order_refund_detail(String refundId);

        void get_crowd_order_evaluate(String id);

        void add_crowd_refund_logistics_info(String id, String shippingName, String shippingNo, String shippingMemo);

        void get_share(String id, int type);
    }
}
