/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method pairs an HTTP verb and a
 * path, resolved against the base URL set in RetrofitManager, with typed parameters. Each returns
 * an RxJava Observable of ResultBean, whose type argument names the payload the Gson converter
 * decodes. Reads pass their inputs as @Query values or a @QueryMap, and paged lists pass Page and
 * Limit. Writes take a RequestBody built by the caller, and the upload sends a multipart @PartMap.
 * Calls whose reply has no typed payload use the raw ResultBean, and one path can serve several
 * verbs, as api/v1/order/refund does for reading, applying, modifying and cancelling a refund.
 */
package com.tortelin.baipin.net;

import com.tortelin.baipin.bean.ActivityBannerLabelBean;
import com.tortelin.baipin.bean.AddrBean;
import com.tortelin.baipin.bean.ArtisanBean;
import com.tortelin.baipin.bean.BannerLableBean;
import com.tortelin.baipin.bean.BoPinVideoBean;
import com.tortelin.baipin.bean.BrandBean;
import com.tortelin.baipin.bean.BrowseBean;
import com.tortelin.baipin.bean.CartBean;
import com.tortelin.baipin.bean.CartsNumBean;
import com.tortelin.baipin.bean.CollectStateBean;
import com.tortelin.baipin.bean.CollectionBean;
import com.tortelin.baipin.bean.ConfirmCrowdBean;
import com.tortelin.baipin.bean.ConfirmDataBean;
import com.tortelin.baipin.bean.ConfirmOrderFreightBean;
import com.tortelin.baipin.bean.CrowdDetailBean;
import com.tortelin.baipin.bean.CrowdDetailParamBean;
import com.tortelin.baipin.bean.CrowdListBean;
import com.tortelin.baipin.bean.CrowdOrderDetailBean;
import com.tortelin.baipin.bean.CrowdOrderEvaluateBean;
import com.tortelin.baipin.bean.CrowdRefundOrderDetailBean;
import com.tortelin.baipin.bean.CrowdfundingHomeBean;
import com.tortelin.baipin.bean.ExperienceStoreBean;
import com.tortelin.baipin.bean.ExperienceStoreParamBean;
import com.tortelin.baipin.bean.FirstClassBean;
import com.tortelin.baipin.bean.GoodsBean;
import com.tortelin.baipin.bean.GoodsStateBean;
import com.tortelin.baipin.bean.HomeDataBean;
import com.tortelin.baipin.bean.HomePageBean;
import com.tortelin.baipin.bean.HotSearchTagBean;
import com.tortelin.baipin.bean.LastVersionBean;
import com.tortelin.baipin.bean.ListBean;
import com.tortelin.baipin.bean.MsgListBean;
import com.tortelin.baipin.bean.NewUserCouponBean;
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.OrderCancelReasonBean;
import com.tortelin.baipin.bean.OrderEvaluateProductBean;
import com.tortelin.baipin.bean.OrderRefundReasonBean;
import com.tortelin.baipin.bean.ProductSpecBean;
import com.tortelin.baipin.bean.RefundInfoBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.ScreenBean;
import com.tortelin.baipin.bean.ShareBean;
import com.tortelin.baipin.bean.SlideNavigationBean;
import com.tortelin.baipin.bean.SpecialBannerLabelBean;
import com.tortelin.baipin.bean.SpecialBean;
import com.tortelin.baipin.bean.SpecialGoodsBean;
import com.tortelin.baipin.bean.SubmitOrderBean;
import com.tortelin.baipin.bean.UploadFileBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.bean.VIPCardBean;
import com.tortelin.baipin.bean.VIPMsgBean;
import com.tortelin.baipin.bean.VIPOrderBean;
import com.tortelin.baipin.bean.VideoResultBean;
import com.tortelin.baipin.pay.wxpay.WXSignBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Takes no arguments, so besides the path the only inputs sent are the headers RetrofitManager
     * adds to every request, the stored token among them. The payload decodes as HomePageBean.
     */
    @GET("api/v1/member/home_page")
    Observable<ResultBean<HomePageBean>> get_home_page();

    //获取用户信息
    @GET("api/v1/member/info")
    Observable<ResultBean<UserInfoBean>> get_user_info();

    /**
     * Retrofit hands a RequestBody parameter straight to OkHttp without the Gson converter, so the
     * caller's body goes out unchanged and must already hold the fields the server expects. The
     * reply is the raw ResultBean with no typed payload. get_user_info uses the same path with
     * GET, so the verb alone separates reading the profile from changing it.
     */
    @HTTP(method = "PATCH",path = "api/v1/member/info",hasBody = true)
    Observable<ResultBean> modify_person_info(@Body RequestBody body);

    /**
     * Each map entry becomes one form-data part, with the key as the part name and the value as
     * its content. Retrofit rejects a null map, key or value. An empty map leaves the multipart
     * body with no parts, which OkHttp refuses to build. The reply decodes as a list of
     * UploadFileBean.
     */
    @POST("api/files/upload")
    @Multipart()
    Observable<ResultBean<ArrayList<UploadFileBean>>> upload_file(@PartMap Map<String,RequestBody> files);
    /********************************* 首页 start ********************************/
    //首页数据
    @GET("api/v1/index")
    Observable<ResultBean<HomeDataBean>> get_home();

    //获取当前最新版本
    @GET("api/v1/version/last_version")
    Observable<ResultBean<LastVersionBean>> get_last_version();

    //品牌列表
    @GET("api/v1/brand/list")
    Observable<ResultBean<BrandBean>> get_brand_list(@Query("Page") int Page,@Query("Limit") int Limit);

    //视频列表
    @GET("api/v1/video/list_type")
    Observable<ResultBean<VideoResultBean>> get_video_list(@Query("VideoType") String VideoType,@Query("Page") int Page,@Query("Limit") int Limit);

    //专辑轮播标签
    @GET("api/v1/column/banner_label")
    Observable<ResultBean<BannerLableBean>> get_banner_label(@Query("ColumnId") int ColumnId);

    //某个专辑下的商品
    @GET("api/v1/column/column_commodity_label")
    Observable<ResultBean<GoodsBean>> get_column_product(@Query("LabelId") String LabelId, @Query("Page") int Page, @Query("Limit") int Limit);

    //匠人列表
    @GET("api/v1/artisan/list")
    Observable<ResultBean<ArtisanBean>> get_artisan_list(@Query("Page") int Page,@Query("Limit") int Limit);

    //体验店列表
    @GET("api/v1/experience_store/list")
    Observable<ResultBean<ExperienceStoreBean>> get_experience_store(@Query("Longitude") String Longitude, @Query("Latitude") String Latitude, @Query("Page") int Page, @Query("Limit") int Limit);

    //体验店详情
    @GET("api/v1/experience_store/detail")
    Observable<ResultBean<ExperienceStoreParamBean>> get_experience_store_param(@Query("Oid") String Oid, @Query("Longitude") String Longitude, @Query("Latitude") String Latitude);
    //专题列表
    @GET("api/v1/special_activities/list")
    Observable<ResultBean<SpecialBean>> get_special_list(@Query("Page") int Page, @Query("Limit") int Limit);

    //验证专题秘钥/api/v1/special_activities/key_special_activities
    @GET("api/v1/special_activities/key_special_activities")
    Observable<ResultBean> identify_special(@Query("SpecialActivitiesId") String SpecialActivitiesId, @Query("SecretKey") String SecretKey);

    //获取专题轮播标签
    @GET("api/v1/special_activities/banner_label")
    Observable<ResultBean<SpecialBannerLabelBean>> get_special_banner_label(@Query("SpecialActivitiesId") String SpecialActivitiesId);

    //获取专题轮播标签下的详细信息,专题首页商品列表
    @GET("api/v1/special_activities/special_activities_commodity_label")
    Observable<ResultBean<SpecialGoodsBean>> get_special_product(@Query("LabelId") String LabelId, @Query("SpecialActivitiesId") String SpecialActivitiesId, @Query("Page") int Page, @Query("Limit") int Limit);

    /**
     * Each map entry becomes one query parameter, so the caller alone decides the filters. For
     * example, {"Page":"1","Limit":"10"} yields api/v1/mall/goods?Page=1&Limit=10, with parameters
     * in the map's iteration order. Values are URL-encoded because encoded is not set. Retrofit
     * rejects a null key or value, and an empty map sends the bare path.
     */
    @GET("api/v1/mall/goods")
    Observable<ResultBean<GoodsBean>> get_good(@QueryMap Map<String,String> map);
    /********************************* 首页 end ********************************/

    /********************************* 活动 start ********************************/
    //验证活动秘钥/api/v1/active/key_activities
    @GET("api/v1/active/key_activities")
    Observable<ResultBean> identify_activity(@Query("SecretKey") String SecretKey);

    //获取活动标签
    @GET("api/v1/active/banner_classify")
    Observable<ResultBean<ActivityBannerLabelBean>> get_activity_banner_label();

    //活动标签下对应的活动商品
    @GET("api/v1/active/active_commodity_classify")
    Observable<ResultBean<GoodsBean>> get_activity_product(@Query("ClassifyId") String ClassifyId, @Query("Page") int Page, @Query("Limit") int Limit);
    /*********************************   活动 end ********************************/

    /********************************* 服务 start ********************************/
    //获取侧边栏导航栏
    @GET("api/v1/side_navigation")
    Observable<ResultBean<SlideNavigationBean>> get_side_navigation();

    //获取BOTV列表
    @GET("api/v1/video/list")
    Observable<ResultBean<BoPinVideoBean>> get_bopin_video();

    //获取分区
    @GET("api/v1/mall/goods_category")
    Observable<ResultBean<FirstClassBean>> get_goods_category();
    /*********************************    服务 end  ********************************/

    /********************************* 个人中心  start ********************************/
    //获取取消订单的原因
    @GET("api/v1/order/cancelCause")
    Observable<ResultBean<OrderCancelReasonBean>> get_order_cancel_reason();

    //退款理由
    @GET("api/v1/order/refundCause")
    Observable<ResultBean<OrderRefundReasonBean>> get_refund_reason();
   //获取订单列表
    /**
     *  @param OrderType [0全部 1待付款 2已付款 3待发货 4已发货 5已完成 6已评价 7已取消]
     * */
    @GET("api/v1/order")
    Observable<ResultBean<OrderBean>> get_order_list(@Query("OrderType") int OrderType, @Query("KeyWords") String KeyWords, @Query("Page") int Page, @Query("Limit") int Limit);
    //获取待评价商品列表
    @GET("api/v1/order/listEvaluateSingleGoods")
    Observable<ResultBean<OrderEvaluateProductBean>> get_evaluate_goods(@Query("Id") String Id);

    //获取发起的众筹列表
    @GET("api/v1/zcorder/list")
    Observable<ResultBean<CrowdListBean>> get_zcorder_list(@Query("Type") String Type, @Query("Page") int Page, @Query("Limit") int Limit, @Query("KeyWords") String KeyWords);

    //获取订单详情
    @GET("api/v1/order/info")
    Observable<ResultBean<OrderBean.OrdersBean>> get_order_detail(@Query("Id") String Id);

    @GET("api/v1/order/refund")
    Observable<ResultBean<RefundInfoBean>> get_refund_info(@Query("OrderInfoId") String OrderInfoId, @Query("RefundId") String RefundId);

    //获取众筹详情
    @GET("api/v1/zcorder/info")
    Observable<ResultBean<CrowdOrderDetailBean>> get_crowd_order_detail(@Query("Id") String Id);

    //获取众筹退款详细信息
    @GET("api/v1/zcorder/refund/info")
    Observable<ResultBean<CrowdRefundOrderDetailBean>> get_crowd_order_refund_detail(@Query("OrderId") String OrderId);

    //获取某众筹订单下面的所有评价
    @GET("api/v1/zcorder/evaluate")
    Observable<ResultBean<CrowdOrderEvaluateBean>> get_crowd_order_evaluate(@Query("OrderId") String OrderId);

    //取消众筹订单
    @HTTP(method = "PATCH",path = "api/v1/zcorder/cancel",hasBody = true)
    Observable<ResultBean> cancel_crowd_order(@Body RequestBody body);

    //确认收货
    @HTTP(method = "PATCH",path = "api/v1/zcorder/confirm",hasBody = true)
    Observable<ResultBean> confirm_crowd_order_receive(@Body RequestBody body);

    //删除众筹订单
    @HTTP(method = "PATCH",path = "api/v1/zcorder/delete",hasBody = true)
    Observable<ResultBean>del_crowd_order(@Body RequestBody body);

    //订单催发货
    @HTTP(method = "PATCH",path = "api/v1/zcorder/urge",hasBody = true)
    Observable<ResultBean> urge_crowd_order(@Body RequestBody body);

    //订单退款申请
    @POST("api/v1/zcorder/refund/save")
    Observable<ResultBean> apply_crowd_refund(@Body RequestBody body);

    //修改订单退款申请
    @HTTP(method = "PATCH",path = "api/v1/zcorder/refund/save",hasBody = true)
    Observable<ResultBean> modify_crowd_refund_apply(@Body RequestBody body);

    //取消申请退款众筹订单
    @HTTP(method = "DELETE",path = "api/v1/zcorder/refund",hasBody = true)
    Observable<ResultBean> cancel_apply_crowd_order(@Body RequestBody body);

    //取消申请退款
    @HTTP(method = "DELETE",path = "api/v1/order/refund",hasBody = true)
    Observable<ResultBean> cancel_refund(@Body RequestBody body);

    //退款发货物流信息
    @POST("api/v1/zcorder/refundshipping")
    Observable<ResultBean> add_crowd_refund_logistics_info(@Body RequestBody body);

    //删除订单
    @HTTP(method = "DELETE",path = "api/v1/order",hasBody = true)
    Observable<ResultBean>del_order(@Body RequestBody body);

    //确认收货
    @HTTP(method = "PATCH",path = "api/v1/order/confirm",hasBody = true)
    Observable<ResultBean> order_confirm_receive(@Body RequestBody body);
    //取消订单
    @HTTP(method = "PATCH",path = "api/v1/order/cancel",hasBody = true)
    Observable<ResultBean> cancel_order(@Body RequestBody body);

    //订单催发货
    @HTTP(method = "PATCH",path = "api/v1/order/urge",hasBody = true)
    Observable<ResultBean> urge_order(@Body RequestBody body);

    //订单退款申请
    @POST("api/v1/order/refund")
    Observable<ResultBean> apply_refund(@Body RequestBody body);

    //修改订单退款申请
    @HTTP(method = "PATCH",path = "api/v1/order/refund",hasBody = true)
    Observable<ResultBean> modify_refund_apply(@Body RequestBody body);

    //退款发货物流信息
    @POST("api/v1/order/refundshipping")
    Observable<ResultBean> add_refund_logistics_info(@Body RequestBody body);

    //评价商品
    @POST("api/v1/order/evaluate")
    Observable<ResultBean> evaluate_order(@Body RequestBody body);

    //评价商品
    @POST("api/v1/zcorder/evaluate/save")
    Observable<ResultBean> evaluate_crowd_order(@Body RequestBody body);

    //获取分享信息
    @GET("/api/v1/share")
    Observable<ResultBean<ShareBean>> get_share(@Query("Id") String Id,@Query("Type") String Type);
    /*******************************个人中心 end********************************/

    /*******************************地址 start**********************************/
    //添加地址
    @POST("api/v1/member/address")
    Observable<ResultBean> addAddr(@Body RequestBody body);

    //删除地址
    @HTTP(method = "DELETE",path = "api/v1/member/address",hasBody = true)
    Observable<ResultBean> delAddr(@Body RequestBody body);

    //设置默认地址
    @POST("api/v1/member/address/set_default")
    Observable<ResultBean> set_addr_default(@Body RequestBody body);

    //获取默认地址
    @GET("api/v1/member/address/get_default")
    Observable<ResultBean<AddrBean>> get_default_addr();

    //获取地址列表
    @GET("api/v1/member/address")
    Observable<ResultBean<ArrayList<AddrBean>>> get_address();

    //获取地址详情
    @GET("api/v1/member/address/get_details")
    Observable<ResultBean<AddrBean>> get_address_details(@Query("AddressId") String AddressId);
    /********************************地址   end ************************************/

    /********************************* 购物车 start ********************************/
    //添加购物车
    @POST("api/v1/mall/cart")
    Observable<ResultBean> add_shopcart(@Body RequestBody body);

    //获取购物车数量
    @GET("api/v1/mall/getCartsNum")
    Observable<ResultBean<CartsNumBean>> get_carts_num();

    //获取购物车列表
    @GET("api/v1/mall/cart")
    Observable<ResultBean<CartBean>> get_cart();

    //编辑商品数量或者规格
    /**
     * @param body
     *                  {
     *                      "Id"：必传        //编辑的id
     *                      "Number"：  //更改数量的行为 -增加1，1-减少1，2-设置具体数值
     *                       "Count":      //当行为为2时的数量
     *                       "SpecId":     //商品规格id
     *                       "Check"      //0-未选中，1-选中
     *                       "GType":商品类型 CartBean   "Gtype"  //0-普通商品、1-活动商品、2-专题商品
     *                       "Stype": 活动类型     //GType为1或2时才传  "Stype"   //活动或者专题ID "SpecialActivitiesId","ActiveId"
     *                  }
     * */
    @HTTP(method = "PATCH",path = "api/v1/mall/cart",hasBody = true)
    Observable<ResultBean> editCart(@Body RequestBody body);

    //删除购物车商品
    @HTTP(method = "DELETE",path = "api/v1/mall/cart",hasBody = true)
    Observable<ResultBean> delCart(@Body RequestBody body);
    /*********************************   购物车 end  ********************************/

    /*********************************  浏览记录  start  ********************************/
    //获取浏览记录列表
    @GET("api/v1/browse/list")
    Observable<ResultBean<ListBean<BrowseBean>>> get_browse_list(@Query("Page") int Page,@Query("Limit") int Limit);

    //添加浏览记录
    @POST("api/v1/browse/save")
    Observable<ResultBean> save_browse(@Body RequestBody body);

    //删除浏览记录
    @HTTP(method = "DELETE",path = "api/v1/browse/delete",hasBody = true)
    Observable<ResultBean> del_browse();
    /*********************************   浏览记录 end  ********************************/

    /*********************************  收藏  start  ********************************/
    //收藏/取消收藏
    @POST("api/v1/collect/save")
    Observable<ResultBean> save_collect(@Body RequestBody body);

    //删除搜藏的记录
    @HTTP(method = "DELETE",path = "api/v1/collect/delete",hasBody = true)
    Observable<ResultBean> del_collect(@Body RequestBody body);

    //获取收藏列表
    @GET("api/v1/collect/list")
    Observable<ResultBean<ListBean<CollectionBean>>> get_collect_list(@Query("Page") int Page, @Query("Limit") int Limit);

    //查询是否收藏
    @GET("api/v1/collect/state")
    Observable<ResultBean<CollectStateBean>> get_collect_state(@Query("Id") String Id, @Query("Type") int Type);

    /*********************************   收藏 end  ********************************/

    /*********************************  登录注册 start ********************************/
    @POST("api/v1/member/signup")
    Observable<ResultBean<UserInfoBean>> register(@Body RequestBody body);

    /**
     * Posts the caller's body and decodes the payload as UserInfoBean, the same type register,
     * signin_sms, login_third and bind_tel return. The header interceptor still attaches whatever
     * UserLocalDataUtil.getToken() returns at that moment, even on this call.
     */
    @POST("api/v1/member/signin")
    Observable<ResultBean<UserInfoBean>> signin(@Body RequestBody body);

    /**
     * Shares its reply type with signin and differs from it only in path. The fields in the body
     * are entirely up to the caller.
     */
    @POST("api/v1/member/signin_sms")
    Observable<ResultBean<UserInfoBean>> signin_sms(@Body RequestBody body);

    /**
     * The reply is a raw ResultBean, so the caller learns only the wrapper's outcome and no typed
     * payload. modify_phone, which sends PATCH to api/v1/member/phone, is a separate call.
     */
    @POST("api/v1/member/check_phone")
    Observable<ResultBean> modify_phone_check(@Body RequestBody body);

    /**
     * Posts a caller-built body. The reply is a raw ResultBean, so only the wrapper's outcome
     * reaches the caller.
     */
    @POST("api/v1/member/send_sms")
    Observable<ResultBean> send_sms(@Body RequestBody body);

    @HTTP(method = "PATCH",path = "api/v1/member/find_password",hasBody = true)
    Observable<ResultBean> find_password(@Body RequestBody body);

    //第三方登录请求
    @HTTP(method = "PATCH",path = "api/v1/member/login_third",hasBody = true)
    Observable<ResultBean<UserInfoBean>> login_third(@Body RequestBody body);

    //第三方登录绑定
    @HTTP(method = "PATCH",path = "api/v1/member/bind_third",hasBody = true)
    Observable<ResultBean> bind_third(@Body RequestBody body);

    //解绑
    @HTTP(method = "PATCH",path = "api/v1/member/unbind_third",hasBody = true)
    Observable<ResultBean> unbind_third(@Body RequestBody body);

    //绑定账号
    @HTTP(method = "PATCH",path = "api/v1/member/bind_tel",hasBody = true)
    Observable<ResultBean<UserInfoBean>> bind_tel(@Body RequestBody body);

    //更换手机号码
    @HTTP(method = "PATCH",path = "api/v1/member/phone",hasBody = true)
    Observable<ResultBean> modify_phone(@Body RequestBody body);
    //修改密码
    @HTTP(method = "PATCH",path = "api/v1/member/reset_password",hasBody = true)
    Observable<ResultBean> modify_password(@Body RequestBody body);
    /*********************************   登录注册 end  ********************************/


    /*********************************  消息 start  ********************************/
    //获取未读消息数
    @GET("api/v1/index/message_count")
    Observable<ResultBean> get_message_count();

    //获取消息列表
    @GET("api/v1/message_center/message_list")
    Observable<ResultBean<MsgListBean>> get_msg_list(@Query("Page") int Page, @Query("Limit") int Limit);

    //标记消息已读
    @HTTP(method = "PATCH",path = "api/v1/message_center/message_see",hasBody = true)
    Observable<ResultBean<UserInfoBean>> message_see(@Body RequestBody body);

    /*********************************   消息 end  ********************************/

    /*********************************  搜索 start  ********************************/
    //获取热门搜索列表
    @GET("api/v1/mall/hotSearch/hot_search")
    Observable<ResultBean<ArrayList<HotSearchTagBean>>> get_hot_search();

    //分类筛选条件列表
    @GET("api/v1/mall/filter")
    Observable<ResultBean<ScreenBean>> get_category_filter(@Query("CategoryId") String CategoryId);

    //获取商品规格
    /**
     *@param Channel
     * 1.首页鉴宝显示八个兼容列表的  2.精品商城页的兼容列表 3.个人中心 4.普通正常商品 7.抢购购物车中商品
     *  5 .专题页   8专题详情中购物车
     *  6 活动页   9 活动详情购物车
     *  10.众筹列表
     * */
    @GET("api/v1/mall/commodity/commodity_spec")
    Observable<ResultBean<ProductSpecBean>> get_commodity_spec(@Query("Id") String Id, @Query("Channel") int Channel, @Query("SpecialActivitiesId") String SpecialActivitiesId);
    //通过id获取商品的物流 和售后政策
    @GET("api/v1/mall/goods_satate")
    Observable<ResultBean<GoodsStateBean>> get_goods_state(@Query("GoodsId") String GoodsId);
    /*********************************  搜索 end  ********************************/


    /*********************************  配送地址 start  ********************************/
    //地址设置运费
    @GET("api/v1/member/address/get_freight")
    Observable<ResultBean<ConfirmOrderFreightBean>> address_get_freight(@Query("AddressId") String AddressId, @Query("Type") String Type);

    //获取确认订单的优惠券和积分数据
    @GET("api/v1/coupon/coupon_integra")
    Observable<ResultBean<ConfirmDataBean>> get_confirm_primary_data(@Query("TotalPrice") String TotalPrice);
    //订单0元支付回调
    @HTTP(method = "PATCH",path = "api/v1/order/zero_pay_success",hasBody = true)
    Observable<ResultBean> zero_pay_success(@Body RequestBody body);
    /*********************************  配送地址 end  ********************************/
    /*********************************  看宝品 start  ********************************/

    //提交订单
    @POST("api/v1/order")
    Observable<ResultBean<SubmitOrderBean>> submit_order(@Body RequestBody body);

    //通过订单号支付
    @POST("api/pay/unifiedorder")
    Observable<ResultBean<WXSignBean>> pay_by_number(@Body RequestBody body);
    /*********************************  看宝品 end  ********************************/

    /*********************************** 版槽  start ********************************/
    //获取版槽列表
    @GET("api/v1/userManager/vip/list")
    Observable<ResultBean<ArrayList<VIPCardBean>>> get_vip_list();

    //获取版槽信息
    @GET("api/v1/userManager/vip")
    Observable<ResultBean<VIPMsgBean>> get_vip_msg();

    //创建会员订单
    /**
     *  "VipinvitationCode": '' //  邀请码，如果不拼接链接使用
     * */
    @POST("api/v1/vip_order")
    Observable<ResultBean<VIPOrderBean>> create_vip_order(@Body RequestBody body);
    /*********************************** 版槽  end ********************************/

    /*********************************** 众筹  start ********************************/
    //获取众筹列表
    @GET("api/v1/crowdfunding/list")
    Observable<ResultBean<CrowdfundingHomeBean>> get_crowdfunding_list(@Query("Page") int Page, @Query("Limit") int Limit);

    //获取众筹参数
    @GET("api/v1/crowdfunding/details")
    Observable<ResultBean<CrowdDetailParamBean>> get_crowdfunding_param(@Query("CrowfundingId") String CrowfundingId);

    //获取众筹种类
    @GET("api/v1/crowdfunding/species")
    Observable<ResultBean<CrowdDetailBean>> get_species(@Query("CrowfundingId") String CrowfundingId);

    //提交众筹订单
    @POST("api/v1/zcorder/save")
    Observable<ResultBean<ConfirmCrowdBean>> corder_save(@Body RequestBody body);
    /*********************************** 众筹  end ********************************/

    /*********************************** 新人有折扣  start ********************************/
    //领取新用户优惠券
    @POST("api/v1/coupon/receive/new_user_coupon")
    Observable<ResultBean> receive_new_user_coupon();

    //新用户优惠券列表
    @GET("api/v1/coupon/new_user_coupon_list")
    Observable<ResultBean<NewUserCouponBean>> get_new_user_coupon_list();
    /*********************************** 新人有折扣  end ********************************/
}
