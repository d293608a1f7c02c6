package com.tortelin.baipin.ui.main.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseFragment;
import com.tortelin.baipin.bean.CrowdDetailParamBean;
import com.tortelin.baipin.bean.CrowdfundingBean;
import com.tortelin.baipin.bean.ExperienceStoreParamBean;
import com.tortelin.baipin.bean.HomeDataBean;
import com.tortelin.baipin.bean.HomeMultipleItemBean;
import com.tortelin.baipin.bean.NewUserCouponBean;
import com.tortelin.baipin.bean.ProductListBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeActivity;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.main.ExperienceStoreActivity;
import com.tortelin.baipin.ui.main.LimitedProductActivity;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.ui.main.adapter.HomePageAdp;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.msg.MsgListActivity;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.ui.product.SearchActivity;
import com.tortelin.baipin.ui.product.mvp.ProductContract;
import com.tortelin.baipin.ui.product.mvp.ProductPresenter;
import com.tortelin.baipin.ui.special.SpecialProductActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.tortelin.baipin.view.dialog.NewUserCouponDialog;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Home page screen. All home, collect, coupon, key and detail-parameter responses come back
 * through getSuccess, told apart by flag. The fragment holds three presenters, one per contract it
 * implements.
 */
public class HomeFragment extends BaseFragment<MainPresenter> implements MainContract.View, ProductContract.View, PersonInfoContract.View, UnreadCountChangeListener {
    Unbinder unbinder;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.rl_search)
    RCRelativeLayout rlSearch;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_experience_store)
    TextView tvExperienceStore;
    @BindView(R.id.tv_crowdfunding)
    TextView tvCrowdfunding;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private ProductPresenter mProductPresenter;
    private PersonInfoPresenter mPersonInfoPresenter;

    private Badge mBadgeMsgCount; // 消息数量

    private List<HomeMultipleItemBean> mHomeMultipleList; // 主页数据列表
    private HomePageAdp mHomePageAdp;
    private List<HomeDataBean.SmallIconsListBean> mHomeTopList;  // 首页头部列表
    private List<ProductListBean> mHomeProductList; // 首页产品列表
    private List<VideoListBean> mHomeVideoList; // 首页视频列表
    private List<HomeDataBean.BannerListBean> mBannerList; // banner列表
    private List<CrowdfundingBean> mCrowdfundingList; // 众筹列表
    private List<HomeDataBean.ClassifyListBean> mCompetitiveClassList;  // 竞品分类列表
    private List<HomeDataBean.CustomBrandListBean> mCustomBrandList; // 定制品牌列表
    private InputSpecialKeyDialog inputSpecialKeyDialog;
    private String mSecretKey; // 保存输入的秘钥
    private int mCollectPosition; // 记录收藏位置

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Each list is created exactly once here. Later refreshes clear and refill these same
     * instances, because the adapter and the section items keep references to them. The ArrayList
     * casts in getSuccess also depend on these being ArrayLists.
     */
    @Override
    public void initData() {
        mPresenter = new MainPresenter(this);
        mProductPresenter = new ProductPresenter((ProductContract.View) this);
        mPersonInfoPresenter = new PersonInfoPresenter((PersonInfoContract.View) this);

        mHomeMultipleList = new ArrayList<>();
        mHomeTopList = new ArrayList<>();
        mHomeProductList = new ArrayList<>();
        mHomeVideoList = new ArrayList<>();
        mBannerList = new ArrayList<>();
        mCrowdfundingList = new ArrayList<>();
        mCompetitiveClassList = new ArrayList<>();
        mCustomBrandList = new ArrayList<>();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, baseView);

        // The adapter is given mHomeMultipleList itself, not a copy. So editing that list and then
        // calling notifyDataSetChanged is how the screen gets updated.
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mHomePageAdp = new HomePageAdp(mHomeMultipleList);
        rvContent.setAdapter(mHomePageAdp);

        // 注册未读数监听
        Unicorn.addUnreadCountChangeListener(this, true);

        mHomePageAdp.notifyDataSetChanged();

        // The badge is bound to the message icon. It starts at 0 and is later set from the unread
        // count returned under flag 11009.
        mBadgeMsgCount = new QBadgeView(mContext)
                .bindTarget(ivMessage)
                .setGravityOffset(5, 0, true) //设置偏移量
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.red))
                .setBadgeNumber(0)
                .setShowShadow(false)
                .setBadgeTextSize(8, true);
    }

    @Override
    public void initEvent() {
        click(tvExperienceStore).subscribe(o -> {
            Intent intent = new Intent(mContext, ExperienceStoreActivity.class);
            startActivity(intent);
        });

        click(ivMessage).subscribe(o -> {
            Intent intent = new Intent(mContext, MsgListActivity.class);
            startActivity(intent);
        });

        click(rlSearch).subscribe(o -> {
            Intent intent = new Intent(mContext, SearchActivity.class);
            startActivity(intent);
        });

        // 左侧标签
        click(ivMenu).subscribe(o -> {
            // 打开侧滑栏
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1004));
        });

        // 众筹
        click(tvCrowdfunding).subscribe(o -> {
            Intent intent = new Intent(mContext, CrowdHomeActivity.class);
            startActivity(intent);
        });

        // 新品
        click(tvNew).subscribe(o -> {
            LimitedProductActivity.startAct(mContext, 3);
        });

        // Collect, coupon, key and detail callbacks only send requests. The UI changes happen
        // later, in getSuccess, when each request succeeds.
        mHomePageAdp.setOnClickCallBack(new HomePageAdp.OnClickCallBack() {
            @Override
            public void onNewUserCoupon() {
                // 领取新人礼包
                if (MyTools.isLogin(mContext)) {
                    mPresenter.get_new_user_coupon_list();
                }
            }

            @Override
            public void onToBopin() {
                // 去搏品
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1008));
            }

            @Override
            public void onCollect(int position, ProductListBean productListBean) {
                // When not logged in, nothing is sent and the tap is ignored.
                if (MyTools.isLogin(mContext)) {
                    // This position indexes the product list of the first type-7 item. The 10029
                    // and 10031 replies read it back to decide which product to flip.
                    mCollectPosition = position;
                    // 收藏
                    if (productListBean.isState()) {
                        // 已收藏，取消收藏
                        mPersonInfoPresenter.del_collect(productListBean.getId());
                    } else {
                        mProductPresenter.save_collect(productListBean.getId(), 1, null);
                    }
                }
            }

            @Override
            public void onToClass() {
                // 去分类
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1017));
            }

            @Override
            public void onToActivity() {
                inputSpecialKeyDialog = new InputSpecialKeyDialog(mContext);
                inputSpecialKeyDialog.show();
                // mSecretKey is saved before the request is sent, because the 10026 reply persists
                // and uses this field, not the server data.
                inputSpecialKeyDialog.setOnClickCallBack(key -> {
                    mSecretKey = key;
                    mPresenter.identify_activity(key);
                });
            }

            @Override
            public void onToCrowdDetail(String id) {
                // 跳转众筹详情
                mPresenter.get_crowdfunding_param(id);
            }

            @Override
            public void onToExperienceStore(String id) {
                // Coordinates are read from MainActivity's static fields at tap time, whatever
                // they hold then.
                mPresenter.get_experience_store_param(id, MainActivity.mLng, MainActivity.mLat);
            }
        });

        // 下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, so it does not track the request. A new home load
                // starts on every pull.
                swipeRefresh.setRefreshing(false);
                initNetData();
            }
        });

        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                // Sets every home product to not collected. Only the first type-7 section is
                // touched, and the adapter's nested product view is dropped before the refresh.
                if (rxBusMessage.what == 1002) {
                    // 重置首页竞品产品的收藏状态
                    for (HomeMultipleItemBean homeMultipleItemBean : mHomePageAdp.getData()) {
                        if (homeMultipleItemBean.getItemType() == 7) {
                            for (ProductListBean productListBean : ((List<ProductListBean>) homeMultipleItemBean.getList())) {
                                productListBean.setState(false);
                            }
                            mHomePageAdp.rvCompetitiveProduct = null;
                            mHomePageAdp.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initNetData() {
        mPresenter.get_home();
    }

    /**
     * flag picks which response this is. Each branch casts getData() to the type that request
     * returns; a different type throws ClassCastException.
     */
    @Override
    public void getSuccess(int flag, ResultBean resultBean) {
        switch (flag) {
            // 刷新未读
            case C.NET_GET_MSG_COUNT:
                Log.e("hometag", new Gson().toJson(resultBean));
                // The count arrives as a Double, as Gson gives for untyped numbers. intValue()
                // truncates, so 3.0 shows as 3.
                Double count = (Double) resultBean.getData();
                mBadgeMsgCount.setBadgeNumber(count.intValue());
                break;
            // 刷新首页
            case C.NET_GET_HOME:
                // Each list is cleared and refilled in place. A null list from the response would
                // make addAll throw a NullPointerException.
                HomeDataBean homeDataBean = (HomeDataBean) resultBean.getData();
                // 添加banner
                mBannerList.clear();
                mBannerList.addAll(homeDataBean.getBannerList());
                // 小图标
                mHomeTopList.clear();
                mHomeTopList.addAll(homeDataBean.getSmallIconsList());
                // 视频
                mHomeVideoList.clear();
                mHomeVideoList.addAll(homeDataBean.getVideoList());
                // 定制品牌
                mCustomBrandList.clear();
                mCustomBrandList.addAll(homeDataBean.getCustomBrandList());
                // 众筹
                mCrowdfundingList.clear();
                mCrowdfundingList.addAll(homeDataBean.getCrowdfundingList());
                // 竞品分类
                mCompetitiveClassList.clear();
                mCompetitiveClassList.addAll(homeDataBean.getClassifyList());
                // 竞品产品
                mHomeProductList.clear();
                mHomeProductList.addAll(homeDataBean.getCommodityList());

                // Sections are added in this code's fixed order, not in the server's order. Each
                // one is shown only if its data is non-empty and the first matching
                // indexViewApiList entry has stateFlag 1. For example, server type 2 becomes
                // adapter item 1 and server type 8 becomes item 7.
                mHomeMultipleList.clear();
                List<HomeDataBean.IndexViewApiListBean> indexViewApiListBeans = homeDataBean.getIndexViewApiList();
                // 图片banner
                if (mBannerList.size() != 0) {
                    for (HomeDataBean.IndexViewApiListBean indexViewApiListBean : indexViewApiListBeans) {
                        if (indexViewApiListBean.getType() == 2) {
                            if (indexViewApiListBean.getStateFlag() == 1) {
                                mHomeMultipleList.add(new HomeMultipleItemBean(HomeMultipleItemBean.BANNER, (ArrayList<HomeDataBean.BannerListBean>) mBannerList));
                            }
                            // Only the first entry of a given type counts. A stateFlag other than
                            // 1 hides the section even if a later entry of the same type would
                            // enable it.
                            break;
                        }
                    }
                }
                // 小图标
                if (mHomeTopList.size() != 0) {
                    for (HomeDataBean.IndexViewApiListBean indexViewApiListBean : indexViewApiListBeans) {
                        if (indexViewApiListBean.getType() == 3) {
                            if (indexViewApiListBean.getStateFlag() == 1) {
                                mHomeMultipleList.add(new HomeMultipleItemBean(HomeMultipleItemBean.TOP_CLASS, (ArrayList<HomeDataBean.SmallIconsListBean>) mHomeTopList));
                            }
                            break;
                        }
                    }
                }
                // 视频
                if (mHomeVideoList.size() != 0) {
                    for (HomeDataBean.IndexViewApiListBean indexViewApiListBean : indexViewApiListBeans) {
                        if (indexViewApiListBean.getType() == 4) {
                            if (indexViewApiListBean.getStateFlag() == 1) {
                                mHomeMultipleList.add(new HomeMultipleItemBean(HomeMultipleItemBean.BOPIN, (ArrayList<VideoListBean>) mHomeVideoList));
                            }
                            break;
                        }
                    }
                }
                // 定制品牌
                for (HomeDataBean.IndexViewApiListBean indexViewApiListBean : indexViewApiListBeans) {
                    if (indexViewApiListBean.getType() == 6) {
                        if (indexViewApiListBean.getStateFlag() == 1) {
                            if (!TextUtils.isEmpty(homeDataBean.getBrandBannerUrls()))
                                mHomeMultipleList.add(new HomeMultipleItemBean(HomeMultipleItemBean.CUSTOMBRANDPIC, homeDataBean.getBrandBannerUrls()));
                            if (mCustomBrandList.size() != 0) {
                                mHomeMultipleList.add(new HomeMultipleItemBean(HomeMultipleItemBean.CUSTOMBRANDLIST, (ArrayList<HomeDataBean.CustomBrandListBean>) mCustomBrandList));
                            }
                        }
                        break;
                    }
                }
                // 众筹
                if (mCrowdfundingList.size() != 0) {
                    for (HomeDataBean.IndexViewApiListBean indexViewApiListBean : indexViewApiListBeans) {
                        if (indexViewApiListBean.getType() == 7) {
                            if (indexViewApiListBean.getStateFlag() == 1) {
                                mHomeMultipleList.add(new HomeMultipleItemBean(HomeMultipleItemBean.CROWDFUNDING, (ArrayList<CrowdfundingBean>) mCrowdfundingList));
                            }
                            break;
                        }
                    }
                }
                // 竞品分类
                if (mCompetitiveClassList.size() != 0) {
                    for (HomeDataBean.IndexViewApiListBean indexViewApiListBean : indexViewApiListBeans) {
                        if (indexViewApiListBean.getType() == 5) {
                            if (indexViewApiListBean.getStateFlag() == 1) {
                                mHomeMultipleList.add(new HomeMultipleItemBean(HomeMultipleItemBean.COMPETITIVE_CLASS, (ArrayList<HomeDataBean.ClassifyListBean>) mCompetitiveClassList));
                            }
                            break;
                        }
                    }
                }
                // 竞品产品
                if (mHomeProductList.size() != 0) {
                    for (HomeDataBean.IndexViewApiListBean indexViewApiListBean : indexViewApiListBeans) {
                        if (indexViewApiListBean.getType() == 8) {
                            if (indexViewApiListBean.getStateFlag() == 1) {
                                mHomeMultipleList.add(new HomeMultipleItemBean(HomeMultipleItemBean.COMPETITIVE_PRODUCT, (ArrayList<ProductListBean>) mHomeProductList));
                            }
                            break;
                        }
                    }
                }

                // setClearView() is called before the notify on every home reload.
                mHomePageAdp.setClearView();
                mHomePageAdp.notifyDataSetChanged();
                break;
            // 新人购领取列表
            case C.NET_GET_NEW_USER_COUPON_LIST:
                NewUserCouponBean newUserCouponBean = (NewUserCouponBean) resultBean.getData();
                // A couponReceive value of 0 opens the claim dialog. Any other value shows the
                // already-claimed tip instead.
                if (newUserCouponBean.getCouponReceive() == 0) {
                    NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog(mContext, newUserCouponBean);
                    newUserCouponDialog.show();
                    newUserCouponDialog.setOnClickCallBack(new NewUserCouponDialog.OnClickCallBack() {
                        @Override
                        public void onCheckRule() {
                            WebViewActivity.startAct(mContext, "活动规则", "http://app.shop.example:8080/web/v1?ContentId=10");
                        }

                        @Override
                        public void onReceive() {
                            // The dialog closes before the claim request is sent. The 20025 reply
                            // only shows a success tip.
                            newUserCouponDialog.dismiss();
                            mPresenter.receive_new_user_coupon();
                        }
                    });
                } else {
                    TipDialogUtil.showFailDialog(mContext, "您已经领取过新手礼包了!");
                }
                break;
            // 领取新人权礼包
            case C.NET_RECEIVE_NEW_USER_COUPON:
                TipDialogUtil.showSuccessDialog(mContext, "领取成功!");
                break;
            // 添加收藏
            case C.NET_SAVE_COLLECT:
                // Marks the product at mCollectPosition as collected in the first type-7 section
                // only. If a refresh shrank the list since the tap, get() throws
                // IndexOutOfBoundsException. Dropping rvCompetitiveProduct before notifying
                // matches the other collect-state updates.
                for (HomeMultipleItemBean homeMultipleItemBean : mHomePageAdp.getData()) {
                    if (homeMultipleItemBean.getItemType() == 7) {
                        ((List<ProductListBean>) homeMultipleItemBean.getList()).get(mCollectPosition).setState(true);
                        mHomePageAdp.rvCompetitiveProduct = null;
                        mHomePageAdp.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // 取消收藏
            case C.NET_DEL_COLLECT:
                for (HomeMultipleItemBean homeMultipleItemBean : mHomePageAdp.getData()) {
                    if (homeMultipleItemBean.getItemType() == 7) {
                        ((List<ProductListBean>) homeMultipleItemBean.getList()).get(mCollectPosition).setState(false);
                        mHomePageAdp.rvCompetitiveProduct = null;
                        mHomePageAdp.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // 识别秘钥
            case C.NET_IDENTIFY_ACTIVITY:
                // The accepted key is stored as JSON together with the input time in milliseconds
                // under "spkey_vip". The key comes from mSecretKey, not from the response.
                SecretKeyBean secretKeyBean = new SecretKeyBean();
                secretKeyBean.setSecretKey(mSecretKey);
                secretKeyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(secretKeyBean));
                // The key dialog is dismissed only here, after the key is accepted.
                inputSpecialKeyDialog.dismiss();

                SpecialProductActivity.startAct(mContext, mSecretKey);
                break;
            // 众筹详情参数
            case C.NET_GET_CROWDFUNDING_PARAM:
                CrowdDetailParamBean crowdDetailParamBean = (CrowdDetailParamBean) resultBean.getData();
                // "url" is always passed as an empty string. The other extras come from the
                // server's parameter response.
                Intent intent = new Intent(mContext, CrowdHomeDetailAct.class)
                        .putExtra("name", crowdDetailParamBean.getCrowdfundingName())
                        .putExtra("url", "")
                        .putExtra("ids", crowdDetailParamBean.getOid())
                        .putExtra("status", crowdDetailParamBean.getSaleState());
                mContext.startActivity(intent);
                break;
            // 体验店详情参数
            case C.NET_GET_EXPERIENCE_STORE_PARAM:
                ExperienceStoreParamBean experienceStoreParamBean = (ExperienceStoreParamBean) resultBean.getData();
                // Oid and distance are concatenated into the query string as they are, with no
                // encoding.
                WebViewActivity.startAct(mContext,
                        experienceStoreParamBean.getStoreName(),
                        "http://app.shop.example:8080/web/v1/" + "experiencestore/experiencestore_detail?" +
                                "Id=" + experienceStoreParamBean.getOid() +
                                "&Distance=" + experienceStoreParamBean.getDistance());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mProductPresenter.unsubscribe();
        mPersonInfoPresenter.unsubscribe();
        // Unbinding nulls every bound view. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The unread count is requested on every resume, but only when local user info exists.
        if (UserLocalDataUtil.getUserInfo() != null) {
            mPresenter.get_message_count();
        }
    }

    private void addUnreadCountChangeListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(listener, register);
    }

    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {

        }
    };

    @Override
    public void onUnreadCountChange(int i) {

    }
}
