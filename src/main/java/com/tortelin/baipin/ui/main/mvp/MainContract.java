/*
 * Declares the three roles used by the main screens' network requests. A screen calls a Presenter
 * method with plain arguments, the Presenter asks the Model for an RxJava Observable of the server
 * reply, and results go back to a View that extends BaseView. The Model and Presenter lists match
 * by name and argument order, with two exceptions. For cart deletion and cart editing, the
 * Presenter takes the cart id and quantity as strings, while the Model takes a finished OkHttp
 * RequestBody.
 */
package com.tortelin.baipin.ui.main.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface MainContract {

    /**
     * Adds nothing to BaseView; it only marks which view type MainPresenter accepts, so any screen
     * that wants these requests implements it, as the message list does.
     */
    interface View extends BaseView {

    }

    /**
     * Each method returns a raw Observable, so the subscriber must cast emitted items itself;
     * paging values pageNo and pageSize are passed straight through to the request.
     */
    interface Model extends BaseModel {
        //获取商品分类
        Observable get_goods_category();

        //获取首页banner
        Observable get_home();

        //获取首页视频
        Observable get_bopin_video();

        //获取体验店
        Observable get_experience_store(String typeId, String sort, int pageNo, int pageSize);

        //获取品牌列表
        Observable get_brand_list(int pageNo, int pageSize);

        //获取每个栏目下的横排banner
        Observable get_banner_label(int type);

        //购物车信息
        Observable get_cart();

        //删除购物车商品
        Observable del_cart(RequestBody body);

        //获取navigation页面的信息
        Observable get_side_navigation();

        //获取商品栏目
        Observable get_column_product(String columnId,int pageNo,int pageSize);

        //鉴定
        Observable identify_activity(String pid);

        //购物车编辑
        Observable editCart(RequestBody body);

        //匠人介绍
        Observable get_artisan_list(int pageNo,int pageSize);

        //更多视频
        Observable get_video_list(String productId,int pageNo,int pageSize);

        //获取新用户优惠券
        Observable get_new_user_coupon_list();
        //领取新用户优惠券
        Observable receive_new_user_coupon();
        //获取最新版本
        Observable get_last_version();

        //获取消息
        Observable get_message_count();

        //获取众筹详情页面
        Observable get_crowdfunding_param(String crowdfundingId);

        //获取体验店详情页面
        Observable get_experience_store_param(String typeId, String sort, String dealerId);
    }

    /**
     * Methods return nothing: results reach the view through the presenter's observers, each
     * tagged with a request code, not through a return value.
     */
    interface Presenter extends BasePresenter {
        //获取商品分类
        void get_goods_category();

        //获取首页banner
        void get_home();

        //获取首页视频
        void get_bopin_video();

        //获取体验店
        void get_experience_store(String typeId, String sort, int pageNo, int pageSize);

        //获取品牌列表
        void get_brand_list(int pageNo, int pageSize);

        //获取每个栏目下的横排banner
        void get_banner_label(int type);

        //购物车信息
        void get_cart();

        //删除购物车商品
        void del_cart(String cartId);

        //获取navigation页面的信息
        void get_side_navigation();

        //获取商品栏目
        void get_column_product(String columnId,int pageNo,int pageSize);

        //鉴定
        void identify_activity(String pid);

        //购物车编辑
        void editCart(String cartId, String number);

        //匠人介绍
        void get_artisan_list(int pageNo, int pageSize);

        //更多视频
        void get_video_list(String productId,int pageNo,int pageSize);

        //获取新用户优惠券
        void get_new_user_coupon_list();

        //领取新用户优惠券
        void receive_new_user_coupon();
        //获取最新版本
        void get_last_version();

        //获取消息
        void get_message_count();

        //获取众筹详情页面
        void get_crowdfunding_param(String crowdfundingId);

        //获取体验店详情页面
        void get_experience_store_param(String typeId, String sort, String dealerId);
    }
}
