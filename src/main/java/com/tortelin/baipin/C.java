/*
 * Holds compile-time constants shared across the app: key strings, payment and SMS type values,
 * request identifiers, relative page paths and a few type codes. Static final primitives and
 * strings are inlined into the classes that use them, so changing a value means recompiling every
 * user. The NET_ request identifiers are all distinct from one another, but other int constants
 * reuse some of the same numbers, so values from different groups must not be mixed.
 */
package com.tortelin.baipin;

/**
 * H5AddressConfig
 * 网络请求常量
 * 状态码
 */

public class C {

  /**
   * 1000L makes this long arithmetic: 1000*60*30 = 1,800,000 ms, which is 30 minutes.
   */
  public static final long SECRETKEY_INVALID_TIME = 1000L*60*30;
  public static final int SUCCESS_CODE = 200;

  /**
   * Number of items requested per page.
   */
  public static final int PAGE_COUNT = 10;//每页数量
  /**
   * These reuse 10001 and 10002, the same values as NET_SEND_SMS and NET_REGISTER, so keep them
   * out of code that switches on request identifiers.
   */
  public static final int WXPAY_TYPE_ORDER = 10001;
  public static final int WXPAY_TYPE_VIP = 10002;
  /**
   * Key strings: the string value, not the constant name, is what gets matched. Changing a value
   * stops lookups from finding anything saved under the old string.
   */
  public static final String SP_WXPAY_TYPE = "sp_wxpay_type";
  public static final String SP_SPECIAL = "spkey_special";
  public static final String SP_VIP = "spkey_vip";
  /**
   * Same literal as the id given to the platform config in App.onCreate; the two are separate
   * literals and must be edited together.
   */
  public static final String APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String SP_ACCOUNT = "sp_account";
  public static final String SP_USERINFO = "sp_userInfo";
  public static final String SP_IS_REMEMBER_PWD = "spkey_is_remember_pwd";
  public static final String SP_PASSWORD = "spkey_password";
  public static final String SP_SEARCH_HISTORY = "sp_search_history";
  public static final String SP_ISFIRST_OPEN = "spkey_isfirst_open";

  /**
   *  所有空界面（各种原因）错误类型标识
   */

  /**
   *  列表空界面
   */
  public static final int LIST_EMPTY_TYPE = 1365;


  /**
   *  系统接口常量,
   */
  public static final String SEND_SMS_TYPE_REGISTER = "0"; //注册
  /**
   * SMS purpose codes are the strings "0" to "4", not ints, so compare them with equals.
   */
  public static final String SEND_SMS_TYPE_FIND_PWD = "1";//找回密码
  public static final String SEND_SMS_TYPE_MODIFY_MOBILE = "2";//申请更换手机号
  public static final String SEND_SMS_TYPE_CAPTCHA_LOGIN = "3"; //动态登录
  public static final String SEND_SMS_TYPE_BIND_MOBILE = "4"; //微信等三方登录绑定手机号

    /**
     * Request identifiers fall into three blocks: 10001–10035, 11000–11009 and 20001–20060. Each
     * number from 20001 to 20060 is used exactly once, so the next free values are 10036, 11010
     * and 20061.
     */
    public static final int NET_SEND_SMS                = 10001;// 发送验证码
  public static final int NET_REGISTER                = 10002;// 注册
  public static final int NET_SIGNIN                  = 10003;// 登录
  public static final int NET_SIGNIN_SMS              = 10004;// 动态短信登陆
  public static final int NET_FIND_PASSWORD           = 10005;// 忘记密码
  public static final int NET_GET_GOODS_CATEGORY      = 10006;// 商品类目
  public static final int NET_GET_HOT_SEARCH          = 10007;// 获取热搜
  public static final int NET_GET_HOME                = 10008;// 获取首页数据
  public static final int NET_GET_BOPIN_VIDEO         = 10009;// 获取首页百品视频
  public static final int NET_GET_EXPERIENCE_STORE    = 10010;// 获取首页体验店
  public static final int NET_GET_BRAND_LIST          = 10011;// 给我推荐品牌列表
  public static final int NET_GET_BANNER_LABEL        = 10012;

  public static final int NET_GET_COLUMN_PRODUCT      = 10013;// 首页精选栏目的商品
  public static final int NET_ADD_ADDR                = 10014;// 添加编辑地址
  public static final int NET_GET_ADDRESS             = 10015;// 获取地址列表
  public static final int NET_DEL_ADDR                = 10016;// 删除收货地址
  public static final int NET_SET_ADDR_DEFAULT        = 10017;// 设置默认收货地址
  public static final int NET_GET_COMMODITY_SPEC      = 10018;// 获取规格列表
  public static final int NET_ADD_SHOPCART            = 10019;// 加入购物车动作

  public static final int NET_GET_SIDE_NAVIGATION     = 10020;// 侧边导航
  public static final int NET_GET_SPECIAL_LIST        = 10021;// 获取会员专区列表
  public static final int NET_IDENTIFY_SPECIAL        = 10022;// 是否有权限访问除精品专区外的专区
  public static final int NET_GET_SPECIAL_BANNER_LABEL        = 10023;// 精品专区大的目录
  public static final int NET_GET_SPECIAL_PRODUCT        = 10024;// 精品专区的product
  public static final int NET_GET_USER_INFO           = 10025; //获取个人基础信息
  public static final int NET_IDENTIFY_ACTIVITY        = 10026; //是否有权限访问展销会
  public static final int NET_GET_ACTIVITY_BANNER_LABEL        = 10027; //展销会目录

  public static final int NET_GET_ACTIVITY_PRODUCT        = 10028; // 展销会下商品
  public static final int NET_SAVE_COLLECT        = 10029; // 收藏
  public static final int NET_GET_COLLECT_LIST        = 10030; //收藏列表
  public static final int NET_DEL_COLLECT        = 10031; // 删除, 取消收藏
  public static final int NET_GET_BROWSE_LIST        = 10032; // 浏览列表
  public static final int NET_DEL_BROWSE        = 10033; // 浏览删除
  public static final int NET_GET_GOOD        = 10034; //获取具体商品
  public static final int NET_GET_FILTER        = 10035; //分类筛选
  /**
   * Belongs to the 20000 block even though it is listed among the 100xx codes.
   */
  public static final int NET_SAVE_BROWSE        = 20001; // 保存浏览记录

  /**
   * Second block, 11000–11009.
   */
  public static final int NET_GET_CART        = 11000;// 购物车列表
  public static final int NET_DEL_CART        = 11001;// 购物车删除
  public static final int NET_EDIT_CART        = 11002;// 购物车编辑
  public static final int NET_GET_SPECIES        = 11003;// 品种
  public static final int NET_POST_CORDERSAVE        = 11004;// 生成订单
  public static final int NET_GET_ZCORDE_LIST        = 11005;// 获取往期订单 列表
  public static final int NET_GET_MSG_LIST        = 11006;// 消息列表
  public static final int NET_SEE        = 11007;// 已读

  public static final int NET_GET_SHARE        = 11008; // 获取分享
  /**
   * NET_GET_MSG_COUNT (11009) and NET_GET_MESSAGE_COUNT (20059) are different identifiers; a
   * handler for one does not catch the other.
   */
  public static final int NET_GET_MSG_COUNT        = 11009; // 消息个数

  /**
   * The constants are not sorted by value, so search by number before picking a new one.
   */
  public static final int NET_GET_HOME_PAGE        = 20035; //首页
  public static final int NET_EVALUATE_ORDER        = 20033; //商品评价

  /**
   * 所有状态码code 普通处理
   */

  //订单超时时间 5分钟
  public static final int ORDER_TIME_OUT = 5*60;
  /**
   * The 20000-block codes from here on appear in no numeric order.
   */
  public static final int NET_DEL_ORDER        = 20014;//删除订单
  public static final int NET_CANCEL_CROWD_ORDER        = 20037;//取消众筹订单
  public static final int NET_CANCEL_ORDER        = 20013;//取消订单
  public static final int NET_CANCEL_REFUND        = 20031;//取消退款申请
  public static final int NET_APPLY_REFUND        = 20028;//申请退款
  public static final int NET_BIND_THIRD        = 20054;//绑定第三方
  public static final int NET_UNBIND_THIRD        = 20053;//解绑第三方
  public static final int NET_BIND_TEL        = 20020;//绑定手机号
  public static final int NET_ADD_CROWD_REFUND_LOGISTICS_INFO        = 20049;//添加物流信息
  public static final int NET_ADD_REFUND_LOGISTICS_INFO        = 20044;//添加退款物流信息
  public static final int NET_APPLY_CROWD_REFUND        = 20040;//申请众筹订单单独退款
  public static final int NET_CANCEL_APPLY_CROWD_ORDER        = 20045;//取消申请众筹单独退款
  public static final int NET_CONFIRM_CROWD_ORDER_RECEIVE        = 20041;//确认收货
  public static final int NET_CREATE_VIP_ORDER        = 20016;//创建会员订单
  public static final int NET_DEL_CROWD_ORDER        = 20038;//删除订单
  public static final int NET_EVALUATE_CROWD_ORDER        = 20042;//众筹订单评论
  public static final int NET_URGE_CROWD_ORDER        = 20039;//众筹订单催发货
  public static final int NET_GET_ADDRESS_DETAILS        = 20021;//获取客户地址详情
  public static final int NET_ADDRESS_GET_FREIGHT        = 20002;//获取运费
  public static final int NET_GET_ARTISAN_LIST        = 20011;//匠人展示
  public static final int NET_GET_CARTS_NUM        = 20026;//获取购物车数量
  public static final int NET_GET_CROWDFUNDING_LIST        = 20009;//获取众筹列表
  public static final int NET_GET_CROWDFUNDING_PARAM        = 20057;//获取众筹参数
  public static final int NET_GET_CROWD_ORDER_DETAIL        = 20036;//众筹订单详情
  public static final int NET_GET_CROWD_ORDER_EVALUATE        = 20048;//  获取众筹订单中商品评论
  public static final int NET_GET_CROWD_ORDER_REFUND_DETAIL        = 20047;//获取众筹订单中商品退款信息
  public static final int NET_GET_DEFAULT_ADDR        = 20004;//获取默认地址
  public static final int NET_GET_EXPERIENCE_STORE_PARAM        = 20058;//获取体验店参数
  public static final int NET_GET_GOODS_STATE        = 20056;//获取商品状态
  public static final int NET_GET_LAST_VERSION        = 20055;//获取最新版本
  public static final int NET_GET_MESSAGE_COUNT        = 20059;//获取消息红点 数量
  public static final int NET_GET_NEW_USER_COUPON_LIST        = 20024;//获取新人优惠券列表
  public static final int NET_RECEIVE_NEW_USER_COUPON        = 20025;//领取新人优惠券
  public static final int NET_GET_ORDER_CANCEL_REASON        = 20012;//获取订单取消原因
  public static final int NET_GET_ORDER_DETAIL        = 20022;//获取订单详情
  public static final int NET_GET_ORDER_LIST        = 20006;//获取订单列表
  public static final int NET_GET_REFUND_INFO        = 20030;//获取退款申请详情
  public static final int NET_GET_VIDEO_LIST        = 20023;//获取视频列表
  public static final int NET_GET_VIP_LIST        = 20008;//获取会员专区列表
  public static final int NET_GET_VIP_MSG        = 20007;//获取会员专区简介+会员积分说明
  public static final int NET_LOGIN_THIRD        = 20019;//第三方登录
  public static final int NET_MODIFY_CROWD_REFUND_APPLY        = 20046;//修改众筹退款申请
  public static final int NET_MODIFY_PASSWORD        = 20050;//修改密码
  public static final int NET_MODIFY_PERSON_INFO        = 20017;//修改个人信息
  /**
   * This and the next constant share a comment but differ in value (20052 and 20051), so they are
   * separate requests.
   */
  public static final int NET_MODIFY_PHONE        = 20052;//更改金鸡手机号
  public static final int NET_MODIFY_PHONE_CHECK        = 20051;//更改金鸡手机号
  public static final int NET_MODIFY_REFUND_APPLY        = 20043;//修改退款申请
  public static final int NET_GET_COLLECT_STATE        = 20027;//获取是否已收藏
  public static final int NET_GET_CONFIRM_PRIMARY_DATA        = 20003;//获取下单数据
  public static final int NET_GET_REFUND_REASON        = 20029;//获取退款原因列表
  public static final int NET_SUBMIT_ORDER        = 20005;//提交订单
  /**
   * Highest value in use, 20060.
   */
  public static final int NET_ZERO_PAY_SUCCESS        = 20060;//0.01元支付成功
  public static final int NET_GET_EVALUATE_GOODS        = 20032;//获取订单评价需要数据
  public static final int NET_ORDER_CONFIRM_RECEIVE        = 20034;//确认收货
  public static final int NET_PAY_BY_NUMBER        = 20010;//使用积分抵现
  public static final int NET_URGE_ORDER        = 20015;//催发货
  public static final int NET_UPLOAD_FILE        = 20018;//图片上传

  /**
   * 所有界面高URL H5定义
   */

  // url头
  public static final String H5 = "web/v1?ContentId=";
    /**
     * Paths ending in "?" expect a query string appended after them.
     */
    public static final String H5_VIDEO_DETAIL = "web/v1/video/video_detail?";  // title 视频详情
    public static final String H5_PRODUCT_DETAIL = "web/v1/mall/goods?";  // title 商品详情
    public static final String H5_BRAND_DETAIL = "web/v1/mall/brand_detail?";  //title 品牌故事
    public static final String H5_EXPERIENCESTORE_DETAIL = "web/v1/experiencestore/experiencestore_detail?"; //title 体验店详情
    public static final String H5_CROWDFUNDING_DETAIL = "web/v1/crowdfunding/crowdfunding_detail?CrowfundingId="; //title 众筹详情
    public static final String H5_ARTISAN_DETAIL = "web/v1/artisan/artisan_detail?"; //title 匠人详情

    /**
     * No "?" here, so appending parameters needs one added first.
     */
    public static final String H5_HELP_CENTER = "web/v1/help_center";  //title 帮助中心
    public static final String H5_MY_COUPON = "web/v1/mall/my_coupon?"; //title 我的优惠券
    public static final String H5_ALL_COUPON_LIST = "web/v1/coupon/all_coupon_list?"; //title 领券中心
    public static final String H5_MY_INTEGRL = "web/v1/mall/my_integral?CurrentMemberId="; //title 我的积分
    public static final String H5_USE_COUPON = "web/v1/mall/use_coupon?"; //title 使用优惠券
    public static final String H5_LOGISTICS = "web/v1/logistics?OrderId="; //title 物流
    public static final String H5_PRODUCT_PARAM = "web/v1/mall/goods_param?"; // title 商品参数
    public static final String H5_PRODUCT_EVALUATES = "web/v1/goods/goods_evaluates?"; // title 所有评价


  /**
   * Type codes as the strings "1" and "2", compared with equals.
   */
  public static final String ALLPATIENT_VISIT_CONTINUE        = "1"; //01 主导诊类型门诊就诊人继续就诊
  public static final String ALLPATIENT_VISIT_DROP                = "2"; //02 主导诊类型门诊就诊人

}
