/*
 * Defines the View, Model and Presenter interfaces for the product screens. Model methods return
 * Observables for network calls. Presenter methods take the screen's plain values, and for the
 * cart, collect and browse calls the Presenter turns those values into the RequestBody that the
 * Model accepts. View adds nothing beyond BaseView, so results have to reach the screen through
 * the base types.
 */
package com.tortelin.baipin.ui.product.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;
import com.tortelin.baipin.bean.GoodRequestBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 描述：约定
 */
public interface ProductContract {

    interface View extends BaseView{

    }

    /**
     * The Observables are declared raw, so the element type is not checked here and subscribers
     * must handle it themselves.
     */
    interface Model extends BaseModel{
        Observable get_goods_category();

        Observable get_category_filter(String categoryId);

        Observable get_hot_search();

        Observable get_good(GoodRequestBean params);

        Observable get_commodity_spec(String categoryId, int channel, String specialActivitiesId);

        Observable add_shopcart(RequestBody body);

        Observable save_collect(RequestBody body);

        Observable save_browse(RequestBody body);

        Observable get_carts_num();

        Observable get_collect_state(String id, int type);

        Observable get_share(String id, int type);

        Observable get_goods_state(String id);
    }

    interface Presenter extends BasePresenter{
        void get_goods_category();

        void get_category_filter(String categoryId);

        void get_hot_search();

        void get_good(GoodRequestBean params);

        void get_commodity_spec(String categoryId, int channel, String specialActivitiesId);

        /**
         * Every argument becomes a JSON field of the add-to-cart request body.
         */
        void add_shopcart(String goodsId, String singleGoodsId, int quantity, String joinPrice, int channel, String specialActivitiesId);

        void save_collect(String id, int type, String activitiesId);

        void save_browse(String id);

        void get_carts_num();

        void get_collect_state(String id, int type);

        void get_share(String id, int type);

        void get_goods_state(String id);
    }
}
