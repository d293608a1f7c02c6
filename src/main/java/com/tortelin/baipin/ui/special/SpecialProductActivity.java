/*
 * Shows a screen with a top banner carousel and a tab strip of product pages, in one of two modes
 * chosen by the launch intent. With a special-activity id it loads that special's banners and
 * labels; without one it loads the activity mall's banners and categories. initData reads the
 * intent and builds both presenters, and initEvent wires the back button, the list/grid toggle and
 * the banner taps. initNetData sends one request, and getSuccess turns its answer into banner data
 * and one SpecialProductFragment per tab. Banner taps may start further MainPresenter requests,
 * whose answers also reach getSuccess by request code and open other screens.
 */
package com.tortelin.baipin.ui.special;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ActivityBannerLabelBean;
import com.tortelin.baipin.bean.CrowdDetailParamBean;
import com.tortelin.baipin.bean.ExperienceStoreParamBean;
import com.tortelin.baipin.bean.NewUserCouponBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.bean.SpecialBannerLabelBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeActivity;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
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
import com.tortelin.baipin.ui.special.fragment.SpecialProductFragment;
import com.tortelin.baipin.ui.special.mvp.SpecialContract;
import com.tortelin.baipin.ui.special.mvp.SpecialPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.tortelin.baipin.view.RatioBanner;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.tortelin.baipin.view.dialog.NewUserCouponDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * description: 活动商场  特卖专场
 */
public class SpecialProductActivity extends BaseActivity<SpecialPresenter> implements SpecialContract.View, MainContract.View {
    /**
     * Intent extra keys; initData switches to special mode only when the id extra is present.
     */
    private static final String SPECIAL_ACTIVITIES_ID = "SpecialActivitiesId";
    private static final String SECRET_KEY = "SecretKey";
    @BindView(R.id.banner_top)
    RatioBanner bannerTop;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_change_model)
    ImageView ivChangeModel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private String mSpecialActivitiesId;
    /**
     * Static, so every instance shares it and it survives this screen closing; starts at 1, flips
     * between 0 and 1, and is posted on the bus as message 1019 after each flip.
     */
    public static int mRvTpye = 1;
    /**
     * True only when launched with a special-activity id; it picks the request in initNetData and
     * is passed to each tab fragment.
     */
    private boolean isSpecial = false;
    /**
     * Key from the launch intent, handed unchanged to each tab fragment; it is null when the extra
     * was not set.
     */
    private String mSecretkey;
    private InputSpecialKeyDialog inputSpecialKeyDialog;
    private MainPresenter mMainPresenter;
    /**
     * Key typed into the input dialog, held until identify_activity succeeds so getSuccess can
     * cache it and reopen this screen with it.
     */
    private String mSecretKey;

    /**
     * Opens a special's page; the id extra switches the new instance to special mode.
     */
    public static void startAct(Context context, String id, String secretKey) {
        Intent intent = new Intent(context, SpecialProductActivity.class);
        intent.putExtra(SPECIAL_ACTIVITIES_ID, id);
        intent.putExtra(SECRET_KEY, secretKey);
        context.startActivity(intent);
    }

    /**
     * Opens the activity-mall mode because no id extra is set; used after a key is accepted or
     * found in the cache.
     */
    public static void startAct(Context context, String secretKey) {
        Intent intent = new Intent(context, SpecialProductActivity.class);
        intent.putExtra(SECRET_KEY, secretKey);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_product;
    }

    @Override
    public void initData() {
        // This activity implements both view contracts, so getSuccess receives the results of
        // either presenter.
        mPresenter = new SpecialPresenter(this);
        mMainPresenter = new MainPresenter(this);
        if (getIntent().hasExtra(SPECIAL_ACTIVITIES_ID)) {
            isSpecial = true;
            mSpecialActivitiesId = getIntent().getStringExtra(SPECIAL_ACTIVITIES_ID);
        }
        mSecretkey = getIntent().getStringExtra(SECRET_KEY);
    }

    @Override
    public void initView() {
        // Binding must come before any use of the view fields, such as the toolbar on the next
        // line.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back_black);
    }

    @Override
    public void initEvent() {
        toolbar.setNavigationOnClickListener((v) -> finish());
        // Flips the static list mode and its icon, then broadcasts the new value on the bus; e.g.
        // mode 1 becomes 0 and shows the grid icon.
        click(ivChangeModel).subscribe(o -> {
            if (mRvTpye == 0) {
                mRvTpye = 1;
                ivChangeModel.setImageResource(R.mipmap.product_list_line);
            } else {
                mRvTpye = 0;
                ivChangeModel.setImageResource(R.mipmap.product_list_grid);
            }
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1019, mRvTpye));
        });


        // Routes a banner tap by urlType: 2 means an in-app target named by the url string, 1
        // opens the url in the web view, and any other type does nothing.
        bannerTop.setDelegate(new BGABanner.Delegate<View, ActivityBannerLabelBean.BannerListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, ActivityBannerLabelBean.BannerListBean model, int position) {
                if (model.getUrlType() == 2) {
                    switch (model.getUrl()) {
                        case "crowdfunding"://众筹
                            mContext.startActivity(new Intent(mContext, CrowdHomeActivity.class));
                            break;
                        // A tap on this target does nothing.
                        case "boPingVideo":

                            break;
                        case "artisan": //工匠轶事
                            mContext.startActivity(new Intent(mContext, ArtisanActivity.class));
                            break;
                        case "brand": //品牌馆
                            mContext.startActivity(new Intent(mContext, FindBrandActivity.class));
                            break;
                        case "activity": //空中专场页面
                            // When not logged in, nothing opens; otherwise a recently cached key
                            // reopens this screen directly, and failing that the user is asked for
                            // a key.
                            if (MyTools.isLogin(mContext)) {
                                // The cached value is the JSON of a SecretKeyBean, written in
                                // getSuccess after a successful key check; an empty string means
                                // none is stored.
                                String key = SPUtils.getInstance().getString("spkey_vip", "");
                                if (!TextUtils.isEmpty(key)) {
                                    SecretKeyBean bean = new Gson().fromJson(key, SecretKeyBean.class);
                                    //判断是否超过30分钟
                                    if (System.currentTimeMillis() - bean.getInputTime() < 1000 * 60 * 30) {
                                        SpecialProductActivity.startAct(mContext, bean.getSecretKey());
                                        // Returning skips the dialog below; a break here would
                                        // still show it.
                                        return;
                                    }
                                }
                                inputSpecialKeyDialog = new InputSpecialKeyDialog(mContext);
                                inputSpecialKeyDialog.show();
                                // The typed key is kept in a field because the check result later
                                // arrives in getSuccess without it.
                                inputSpecialKeyDialog.setOnClickCallBack(secretKey -> {
                                    mSecretKey = secretKey;
                                    mMainPresenter.identify_activity(secretKey);
                                });
                            }
                            break;
                        case "selectionWine":
                            LimitedProductActivity.startAct(mContext, 2);
                            break;
                        case "shoppingMall":
                            mContext.startActivity(new Intent(mContext, ProductListActivity.class));
                            break;
                        case "newProduct":
                            LimitedProductActivity.startAct(mContext, 3);
                            break;
                        case "limitedGood":
                            LimitedProductActivity.startAct(mContext, 1);
                            break;
                        case "experienceStore":
                            mContext.startActivity(new Intent(mContext, ExperienceStoreActivity.class));
                            break;
                        case "specialActivities":
                            // Like the two coupon targets below, this opens only for a logged-in
                            // user.
                            if (MyTools.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, SpecialListActivity.class));
                            }
                            break;
                        case "coupons"://领取优惠券
                            if (MyTools.isLogin(mContext)) {
                                WebViewActivity.startAct(mContext, "领取优惠券", "https://app.shop.example:8080/web/v1/coupon/all_coupon_list?CurrentMemberId=" + UserLocalDataUtil.getUserId());
                            }
                            break;
                        case "novicePackage"://领取新用户券
                            if (MyTools.isLogin(mContext)) {
                                // The response arrives in getSuccess as
                                // NET_GET_NEW_USER_COUPON_LIST.
                                mMainPresenter.get_new_user_coupon_list();
                            }
                            break;
                        default:
                            //判断内部Url是否是跳转到单品的链接
                            String url = model.getUrl();
                            // The id is cut from the url by MyTools.subStr around "?".
                            String id = MyTools.subStr(url, "?", "");
                            // The keyword checks are separate ifs, so a url containing several
                            // keywords triggers every matching action; store and crowdfunding ids
                            // need another request, and its result opens the screen in getSuccess.
                            if (url.contains("experienceStore")) {
                                // Sends the coordinates held in MainActivity's static fields along
                                // with the id.
                                mMainPresenter.get_experience_store_param(id, MainActivity.mLng, MainActivity.mLat);
                            }
                            if (url.contains("crowdfunding")) {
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
                } else if (model.getUrlType() == 1) {
                    WebViewActivity.startAct(mContext, model.getName(), model.getUrl());
                }
            }
        });
    }

    @Override
    public void initNetData() {
        // Exactly one request is sent, and its response in getSuccess builds both the banner and
        // the tabs.
        if (isSpecial) {
            mPresenter.get_special_banner_label(mSpecialActivitiesId);
        } else {
            mPresenter.get_activity_banner_label();
        }

    }

    @Override
    public void getSuccess(int requestCode, ResultBean resultBean) {
        // Dispatches on request code; codes not listed here are ignored.
        switch (requestCode) {
            case C.NET_GET_ACTIVITY_BANNER_LABEL: //获取活动商城首页轮播图和分类标签
                ActivityBannerLabelBean bean = (ActivityBannerLabelBean) resultBean.getData();
                bannerTop.setAdapter(new BGABanner.Adapter<ImageView, ActivityBannerLabelBean.BannerListBean>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, ActivityBannerLabelBean.BannerListBean model, int position) {
                        GlideUtil.displayImageBanner(mContext, model.getPreviewUrl(), itemView);
                    }
                });
                // Auto-play runs only with two or more banners; a null or single-item list stays
                // still.
                if (bean.getBannerList() != null && bean.getBannerList().size() > 1) {
                    bannerTop.setAutoPlayAble(true);
                } else {
                    bannerTop.setAutoPlayAble(false);
                }
                bannerTop.setData(bean.getBannerList(), null);
                if (bean.getClassifyLsit() != null) {
                    // Each category becomes one tab, and fragments and titles are appended in
                    // step, so the adapter finds the title of page i at index i; a null category
                    // list leaves zero pages.
                    for (ActivityBannerLabelBean.ClassifyLsitBean model : bean.getClassifyLsit()) {
                        mFragments.add(SpecialProductFragment.newInstance(model.getId(), isSpecial, mSpecialActivitiesId, mSecretkey));
                        mTitles.add(model.getName());
                    }
                }
                // The adapter is set only after the lists are filled, and the tab layout is bound
                // after the pager has it, so the tabs match the pages.
                mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                viewpager.setAdapter(mAdapter);
                tabLayout.setViewPager(viewpager);
                break;
            case C.NET_GET_SPECIAL_BANNER_LABEL: //：特惠活动/特卖活动（空中专场）首页轮播图和分类标签
                SpecialBannerLabelBean specialBean = (SpecialBannerLabelBean) resultBean.getData();
                bannerTop.setDelegate(null); // a special's banners are plain picture URLs with nothing to open
                // A special's banners are image URL strings, so this adapter takes String instead
                // of the mall's banner bean.
                bannerTop.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        GlideUtil.displayImageBanner(mContext, model, itemView);
                    }
                });
                if (specialBean.getBannerList() != null && specialBean.getBannerList().size() > 1) {
                    bannerTop.setAutoPlayAble(true);
                } else {
                    bannerTop.setAutoPlayAble(false);
                }
                bannerTop.setData(specialBean.getBannerList(), null);
                if (specialBean.getSpecialActivitiesLabelLsit() != null) {
                    for (SpecialBannerLabelBean.SpecialActivitiesLabelLsitBean model : specialBean.getSpecialActivitiesLabelLsit()) {
                        // Tabs here come from the special's labels, so each fragment gets a label
                        // id where mall tabs get a category id.
                        mFragments.add(SpecialProductFragment.newInstance(model.getLabelId(), isSpecial, mSpecialActivitiesId, mSecretkey));
                        mTitles.add(model.getName());
                    }
                }
                mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                viewpager.setAdapter(mAdapter);
                tabLayout.setViewPager(viewpager);
                break;
            case C.NET_IDENTIFY_ACTIVITY: //活动专场密钥校验
                // Reached after a key typed into the dialog passed identify_activity; the key is
                // stored with the current time so the 30-minute reuse in the banner handler can
                // skip the dialog, then the mall mode opens with that key.
                SecretKeyBean secretBean = new SecretKeyBean();
                secretBean.setSecretKey(mSecretKey);
                secretBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(secretBean));
                // The dialog was created before identify_activity was called, so it exists here.
                inputSpecialKeyDialog.dismiss();
                SpecialProductActivity.startAct(mContext, mSecretKey);
                break;
            case C.NET_GET_NEW_USER_COUPON_LIST:
                NewUserCouponBean couponbean = (NewUserCouponBean) resultBean.getData();
                // A couponReceive of 0 shows the offer dialog; any other value shows a tip that
                // the package was already claimed.
                if (couponbean.getCouponReceive() == 0) {
                    NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog(mContext, couponbean);
                    newUserCouponDialog.show();
                    newUserCouponDialog.setOnClickCallBack(new NewUserCouponDialog.OnClickCallBack() {
                        @Override
                        public void onCheckRule() {
                            WebViewActivity.startAct(mContext, "活动规则", "http://app.shop.example:8080/web/v1?ContentId=10");
                        }

                        @Override
                        public void onReceive() {
                            // The dialog closes before the claim request is sent.
                            newUserCouponDialog.dismiss();
                            mMainPresenter.receive_new_user_coupon();
                        }
                    });
                } else {
                    TipDialogUtil.showFailDialog(mContext, "您已经领取过新手礼包了!");
                }
                break;
            case C.NET_GET_CROWDFUNDING_PARAM: //点击轮播图中的众筹
                CrowdDetailParamBean crowdbean = (CrowdDetailParamBean) resultBean.getData();
                // Opens the crowdfunding detail with the returned name, id and sale state, plus an
                // empty url extra.
                mContext.startActivity(new Intent(mContext, CrowdHomeDetailAct.class).putExtra("name", crowdbean.getCrowdfundingName()).putExtra("url", "").putExtra("ids", crowdbean.getOid()).putExtra("status", crowdbean.getSaleState()));
                break;
            case C.NET_GET_EXPERIENCE_STORE_PARAM: //点击轮播图中的体验店
                ExperienceStoreParamBean experbean = (ExperienceStoreParamBean) resultBean.getData();
                // Opens the store page, titled with the store name, passing the store id and
                // distance from the response as query values.
                WebViewActivity.startAct(mContext, experbean.getStoreName(), "http://app.shop.example:8080/web/v1/experiencestore/experiencestore_detail?Id=" + experbean.getOid() + "&Distance=" + experbean.getDistance());
                break;
        }
    }

    /**
     * Serves pages and titles straight from the activity's two lists, so the lists must be filled
     * before the adapter is set and must stay the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        /**
         * Because super is not called, a page scrolled out of range is neither detached nor
         * destroyed, so its fragment keeps its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept instead of being destroyed
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions of MainPresenter, which this class built itself in initData.
        mMainPresenter.unsubscribe();
    }
}
