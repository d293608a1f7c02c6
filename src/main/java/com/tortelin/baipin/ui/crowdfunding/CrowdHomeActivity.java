/*
 * Shows a paged list of crowdfunding items under a top banner, and turns banner taps into screens,
 * dialogs or server lookups. Two presenters report back to this activity: CrowdfundingPresenter
 * loads the list, and MainPresenter handles the lookups that banner taps start. Every result comes
 * back through getSuccess and is routed by returnNum. The page counter is shared by
 * pull-to-refresh, load-more and the result handler, and mSecretKey carries a typed key from the
 * dialog to its verification result. initView must run before initEvent because initEvent attaches
 * the load-more listener to the adapter that initView creates.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.CrowdDetailParamBean;
import com.tortelin.baipin.bean.CrowdfundingHomeBean;
import com.tortelin.baipin.bean.ExperienceStoreParamBean;
import com.tortelin.baipin.bean.NewUserCouponBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.ui.crowdfunding.adapter.CrowdfundingHomeAdp;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.ui.main.ArtisanActivity;
import com.tortelin.baipin.ui.main.BrandDetailActivity;
import com.tortelin.baipin.ui.main.ExperienceStoreActivity;
import com.tortelin.baipin.ui.main.FindBrandActivity;
import com.tortelin.baipin.ui.main.LimitedProductActivity;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.product.ProductListActivity;
import com.tortelin.baipin.ui.special.SpecialListActivity;
import com.tortelin.baipin.ui.special.SpecialProductActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.FullyLinearLayoutManager;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.tortelin.baipin.view.RatioBanner;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.tortelin.baipin.view.dialog.NewUserCouponDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view contracts because initData builds each presenter with this activity as its
 * view, so both deliver their results to the one getSuccess.
 */
public class CrowdHomeActivity extends BaseActivity<CrowdfundingPresenter> implements CrowdfundingContract.View, MainContract.View {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner_top)
    RatioBanner bannerTop;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Wraps the same listData instance, so getSuccess changes that list in place and then notifies
     * the adapter; reassigning listData after initView would break the link.
     */
    CrowdfundingHomeAdp crowdfundingHomeAdp;
    List<CrowdfundingHomeBean.CrowdfundingViewListBean> listData;

    /**
     * Starts at 1, and page 1 is special: getSuccess clears the list and rebuilds the banner only
     * when this is 1.
     */
    private int mPageNo = 1;
    private InputSpecialKeyDialog inputSpecialKeyDialog;
    /**
     * Holds the key typed into the dialog until the NET_IDENTIFY_ACTIVITY result arrives, when it
     * is cached and used to open the special product screen.
     */
    private String mSecretKey;

    private MainPresenter mMainPresenter;//为获取活动参数

    @Override
    public void initData() {
        // Both presenters must exist before initNetData or any banner tap, since those paths call
        // them without a null check.
        mPresenter = new CrowdfundingPresenter(this);

        mMainPresenter = new MainPresenter(this);

    }

    @Override
    public void initView() {
        ButterKnife.bind(CrowdHomeActivity.this);
        ToolbarUtil.setToolBar(this, "众筹");

        listData = new ArrayList<>();
        rvContent.setLayoutManager(new FullyLinearLayoutManager(mContext));
        rvContent.setNestedScrollingEnabled(false);
        crowdfundingHomeAdp = new CrowdfundingHomeAdp(listData);
        rvContent.setAdapter(crowdfundingHomeAdp);
        crowdfundingHomeAdp.setOnItemClickListener(new CrowdfundingHomeAdp.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CrowdfundingHomeBean.CrowdfundingViewListBean bean) {
                // Passes an empty url plus the item's id and sale state; the
                // NET_GET_CROWDFUNDING_PARAM branch sends the same four extras, so the detail
                // screen receives the same keys from both paths.
                mContext.startActivity(new Intent(mContext, CrowdHomeDetailAct.class)
                        .putExtra("name",bean.getName())
                        .putExtra("url", "")
                        .putExtra("ids", bean.getCrowdfundingId())
                        .putExtra("status", bean.getSaleState()));
            }
        });
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next result replace the list and banner instead
                // of appending to them.
                mPageNo = 1;
                // The spinner is stopped at once rather than when the response arrives.
                swipeRefresh.setRefreshing(false);
                initNetData();
            }
        });

        crowdfundingHomeAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so the result takes the append
                // path in getSuccess because mPageNo is then above 1.
                mPageNo++;
                showLoading();
                initNetData();
            }
        }, rvContent);


        // urlType 2 means an internal key handled by the switch, urlType 1 opens the url in a
        // WebView, and any other value does nothing.
        bannerTop.setDelegate(new BGABanner.Delegate<View, CrowdfundingHomeBean.BannerListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, CrowdfundingHomeBean.BannerListBean bean, int position) {

                //1是外链，2是内链

                if (bean.getUrlType() == 2) {
                    switch (bean.getUrl()) {
                        case "novicePackage":/*新手礼包*/

                            if (MyTools.isLogin(mContext)) {
                                // The result comes back as NET_GET_NEW_USER_COUPON_LIST; a tap
                                // while logged out does nothing.
                                mMainPresenter.get_new_user_coupon_list();
                            }
                            break;
                        case "crowdfunding":/*众筹区*/
                            // Starts another instance of this same activity on top of the current
                            // one.
                            mContext.startActivity(new Intent(mContext, CrowdHomeActivity.class));
                            break;
                        case "shoppingMall":/*商城区*/
                            mContext.startActivity(new Intent(mContext, ProductListActivity.class));
                            break;
                        case "boPingVideo":/*BoPing视频*/

                            break;
                        case "experienceStore":/*体验店*/
                            mContext.startActivity(new Intent(mContext, ExperienceStoreActivity.class));
                            break;
                        case "limitedGood":/*限量精品*/
                            LimitedProductActivity.startAct(mContext, 1);
                            break;
                        case "selectionWine":/*精选酒款*/
                            LimitedProductActivity.startAct(mContext, 2);
                            break;
                        case "brand":/*品牌列表*/
                            mContext.startActivity(new Intent(mContext, FindBrandActivity.class));
                            break;
                        case "newProduct":/*新品首发*/
                            LimitedProductActivity.startAct(mContext, 3);
                            break;
                        case "specialActivities":/*特殊活动*/
                            if (!MyTools.isLogin(mContext)) {
                                // Returning here leaves the click handler, which has the same
                                // effect as break because nothing follows the switch.
                                return;//未登录
                            }
                            mContext.startActivity(new Intent(mContext, SpecialListActivity.class));
                            break;
                        case "artisan":/*匠师名录*/
                            mContext.startActivity(new Intent(mContext, ArtisanActivity.class));
                            break;
                        case "activity":/*活动*/
                            if (!MyTools.isLogin(mContext)) {
                                return;//未登录
                            }
                            // Reads the JSON that the NET_IDENTIFY_ACTIVITY branch stores, holding
                            // the key and the time it was accepted; an empty value sends the user
                            // straight to the key dialog.
                            String spkey_vip = SPUtils.getInstance().getString("spkey_vip", "");
                            if (!TextUtils.isEmpty(spkey_vip)) {
                                //判断是否过期
                                SecretKeyBean secretKeyBean = new Gson().fromJson(spkey_vip, SecretKeyBean.class);
                                long time = System.currentTimeMillis();
                                // The window is 30 × 60 × 1000 = 1,800,000 ms, which is 30
                                // minutes. A key stored 29 minutes ago (1,740,000 ms) is reused
                                // without asking again; after 31 minutes the dialog is shown.
                                if ((time - secretKeyBean.getInputTime()) < 30 * 60 * 1000) {
                                    //没过期，直接跳转
                                    SpecialProductActivity.startAct(mContext, secretKeyBean.getSecretKey());
                                    return;
                                }

                            }
                            // Kept in a field so the NET_IDENTIFY_ACTIVITY branch can dismiss it
                            // once the key is accepted.
                            inputSpecialKeyDialog = new InputSpecialKeyDialog(mContext);
                            inputSpecialKeyDialog.show();
                            inputSpecialKeyDialog.setOnClickCallBack(key -> {

                                // The key has to be saved before the request, because the success
                                // result does not carry it back.
                                mSecretKey = key;
                                mMainPresenter.identify_activity(key);
                            });

                            break;
                        case "coupons":/*优惠券*/
                            if (MyTools.isLogin(mContext)) {
                                // The coupon page url includes the current user id; nothing
                                // happens when logged out.
                                WebViewActivity.startAct(mContext, "领取优惠券",
                                        "https://app.shop.example:8080/web/v1/coupon/all_coupon_list?CurrentMemberId=" + UserLocalDataUtil.getUserId());
                            }
                            break;
                        default:/*其他活动*/
                            String url = bean.getUrl();
                            // The same extracted id is passed to every branch below. These are
                            // separate ifs, not else-ifs, so a url that contains several of the
                            // keywords starts several actions.
                            String id = MyTools.subStr(url, "?", "");
                            if (url.contains("experienceStore")) {
                                // Passes the last known location held in MainActivity's static
                                // fields; the result comes back as NET_GET_EXPERIENCE_STORE_PARAM.
                                mMainPresenter.get_experience_store_param(id, MainActivity.mLng, MainActivity.mLat);
                            }
                            if (url.contains("crowdfunding")) {
                                // The result comes back as NET_GET_CROWDFUNDING_PARAM, which opens
                                // the detail screen.
                                mMainPresenter.get_crowdfunding_param(id);
                            }
                            if (url.contains("brand")) {
                                BrandDetailActivity.startAct(mContext, "http://app.shop.example:8080/web/v1/mall/brand_detail?Id=" + id);
                            }

                            if (url.contains("limitedGood") || url.contains("selectionWine") || url.contains("newProduct") || url.contains("shoppingMall")) {
                                ProductDetailActivity.startAct(mContext, id);
                            }
                            break;

                    }

                } else if (bean.getUrlType() == 1) {
                    WebViewActivity.startAct(mContext, bean.getName(), bean.getUrl());
                }

            }
        });
    }

    @Override
    public void initNetData() {
        // Asks for page mPageNo with C.PAGE_COUNT as the page size; refresh and load-more both
        // call this after setting mPageNo.
        mPresenter.get_crowdfunding_list(mPageNo, C.PAGE_COUNT);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_crowd_home;
    }

    @Override
    public void getSuccess(int returnNum, ResultBean resultBean) {
        // Results from both presenters arrive here, and each is told apart only by its returnNum
        // constant.
        switch (returnNum) {
            case C.NET_GET_CROWDFUNDING_LIST:
                /*众筹列表*/
                CrowdfundingHomeBean crowdfundingHomeBean = (CrowdfundingHomeBean) resultBean.getData();
                // Ends the adapter's load-more state before the new rows are added.
                crowdfundingHomeAdp.loadMoreComplete();


                // Page 1 replaces the rows and rebuilds the banner; later pages only add rows to
                // the end.
                if (mPageNo == 1) {
                    listData.clear();

                    bannerTop.setAdapter(new BGABanner.Adapter<ImageView, CrowdfundingHomeBean.BannerListBean>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, CrowdfundingHomeBean.BannerListBean bean, int position) {

                            GlideUtil.displayImageBanner(mContext, bean.getPreviewUrl(), itemView);
                        }
                    });
                    bannerTop.setData(crowdfundingHomeBean.getBannerList(), null);
                }
                listData.addAll(crowdfundingHomeBean.getCrowdfundingViewList());

                crowdfundingHomeAdp.notifyDataSetChanged();
                // A short page turns load-more off. For example, a page that comes back one item
                // short of C.PAGE_COUNT is treated as the last page; a full page keeps load-more
                // on, so the next scroll asks for mPageNo + 1.
                crowdfundingHomeAdp.setEnableLoadMore(crowdfundingHomeBean.getCrowdfundingViewList().size() < C.PAGE_COUNT ? false : true);
                break;
            case C.NET_GET_NEW_USER_COUPON_LIST:
                /*新手礼包*/
                NewUserCouponBean couponBean = (NewUserCouponBean) resultBean.getData();
                // A couponReceive of 0 shows the claim dialog; any other value shows the "already
                // claimed" tip instead.
                if (couponBean.getCouponReceive() == 0) {

                    NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog(mContext, couponBean);
                    newUserCouponDialog.show();
                    newUserCouponDialog.setOnClickCallBack(new NewUserCouponDialog.OnClickCallBack() {
                        @Override
                        public void onCheckRule() {
                            WebViewActivity.startAct(mContext, "活动规则", "http://app.shop.example:8080/web/v1?ContentId=10");
                        }

                        @Override
                        public void onReceive() {
                            // The dialog closes before the claim request is sent, whatever the
                            // request's outcome.
                            newUserCouponDialog.dismiss();
                            mMainPresenter.receive_new_user_coupon();
                        }
                    });
                } else {
                    TipDialogUtil.showFailDialog(mContext, "您已经领取过新手礼包了!");
                }


                break;
            case C.NET_GET_EXPERIENCE_STORE_PARAM:
                /*体验店参数*/
                ExperienceStoreParamBean experienceStoreParamBean = (ExperienceStoreParamBean) resultBean.getData();

                // The detail url is built from the returned oid and distance, and the store name
                // is used as the page title.
                WebViewActivity.startAct(mContext, experienceStoreParamBean.getStoreName(),
                        "http://app.shop.example:8080/web/v1/experiencestore/experiencestore_detail?Id="
                                + experienceStoreParamBean.getOid() + "&Distance=" + experienceStoreParamBean.getDistance());

                break;
            case C.NET_GET_CROWDFUNDING_PARAM:
                /*众筹参数*/
                CrowdDetailParamBean crowdDetailParamBean = (CrowdDetailParamBean) resultBean.getData();
                mContext.startActivity(new Intent(mContext, CrowdHomeDetailAct.class)
                        .putExtra("name",crowdDetailParamBean.getCrowdfundingName())
                        .putExtra("url", "")
                        .putExtra("ids", crowdDetailParamBean.getOid())
                        .putExtra("status", crowdDetailParamBean.getSaleState()));
                break;
            case C.NET_IDENTIFY_ACTIVITY:
                /*验证完成密钥*/
                SecretKeyBean secretKeyBean = new SecretKeyBean();
                secretKeyBean.setSecretKey(mSecretKey);
                secretKeyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(secretKeyBean));

                // The dialog is dismissed only here, after the key has been accepted.
                inputSpecialKeyDialog.dismiss();

                SpecialProductActivity.startAct(mContext, mSecretKey);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MainPresenter is created by this activity in initData, so this activity unsubscribes it
        // here after the base teardown.
        mMainPresenter.unsubscribe();
    }
}
