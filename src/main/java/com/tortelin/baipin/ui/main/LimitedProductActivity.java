/*
 * Shows a product column screen: a banner on top and a tabbed pager of product lists below, with
 * the column chosen by the id passed to startAct. initData reads that id and creates the presenter
 * and page lists, and initNetData asks the presenter for the column's banners and labels.
 * getSuccess handles the presenter's results, switching on the request code to fill the banner,
 * build one tab per label, or open the screen that a banner tap asked for. Banner taps are routed
 * in initEvent by the item's URL type and keyword; some routes start a presenter request whose
 * answer comes back through getSuccess. The list/grid mode lives in a static field and is
 * broadcast on the RxBus each time it is toggled.
 */
package com.tortelin.baipin.ui.main;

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
import com.tortelin.baipin.bean.BannerLableBean;
import com.tortelin.baipin.bean.CrowdDetailParamBean;
import com.tortelin.baipin.bean.ExperienceStoreParamBean;
import com.tortelin.baipin.bean.NewUserCouponBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeActivity;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.main.fragment.LimitedProductFragment;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.product.ProductListActivity;
import com.tortelin.baipin.ui.special.SpecialListActivity;
import com.tortelin.baipin.ui.special.SpecialProductActivity;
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
 * 1低价限时
 */
public class LimitedProductActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * List layout mode, 1 at start; the toggle flips it between 0 and 1. Being static, it keeps
     * its value across instances of this screen, so a screen opened later starts from the last
     * chosen mode.
     */
    public static int mRvTpye = 1;
    @BindView(R.id.banner_top)
    RatioBanner bannerTop;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_change_model)
    ImageView ivChangeModel;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private MyPagerAdapter mAdapter;
    /**
     * Key typed into the special-key dialog, held here so the NET_IDENTIFY_ACTIVITY branch of
     * getSuccess can save it and open its products after identify_activity succeeds.
     */
    private String mSecretKey;
    /**
     * Kept in a field so the NET_IDENTIFY_ACTIVITY success branch can dismiss the dialog it came
     * from.
     */
    private InputSpecialKeyDialog inputSpecialKeyDialog;
    /**
     * Column shown by this screen; the banner handler opens column 1 for limitedGood, 2 for
     * selectionWine and 3 for newProduct.
     */
    private int mColumnId;
    private static final String COLUMNID = "columnId";
    @Override
    public void initData() {
        mPresenter=new MainPresenter(this);
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Falls back to column 1 when the intent carries no columnId extra.
        mColumnId = getIntent().getIntExtra(COLUMNID,1);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back_black);
    }

    /**
     * Entry point for a given column; the banner handler below reuses it to open another column of
     * this same screen.
     */
    public static void startAct(Context context, int columnId) {
        Intent intent = new Intent(context, LimitedProductActivity.class);
        intent.putExtra(COLUMNID, columnId);
        context.startActivity(intent);
    }
    @Override
    public void initEvent() {
        toolbar.setNavigationOnClickListener(view -> finish());
        //更换模式
        click(ivChangeModel).subscribe(o -> {
            // Flips between mode 1 (line icon) and mode 0 (grid icon): starting at 1, one tap
            // gives 0 with the grid icon, a second tap returns to 1 with the line icon.
            if (mRvTpye == 0) {
                mRvTpye = 1;
                ivChangeModel.setImageResource(R.mipmap.product_list_line);
            } else {
                mRvTpye = 0;
                ivChangeModel.setImageResource(R.mipmap.product_list_grid);
            }
            // Posts the new mode with code 1019 on the shared RxBus, so subscribers to that code
            // receive the current value.
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1019, mRvTpye));
        });
        bannerTop.setDelegate(new BGABanner.Delegate<View, BannerLableBean.BannerListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, BannerLableBean.BannerListBean model, int position) {
                // URL type 2 means the URL is a keyword routed inside the app; type 1 is opened as
                // a web page titled with the banner name; any other type does nothing.
                if (model.getUrlType() == 2) {
                    switch (model.getUrl()) {
                        case "novicePackage"://新手礼包
                            // Login-gated entries check MyTools.isLogin first; when it returns
                            // false nothing else happens for that tap.
                            if (MyTools.isLogin(mContext))
                                mPresenter.get_new_user_coupon_list();
                            break;
                        case "crowdfunding"://众筹
                            mContext.startActivity(new Intent(mContext, CrowdHomeActivity.class));
                            break;
                        case "shoppingMall"://商城
                            mContext.startActivity(new Intent(mContext, ProductListActivity.class));
                            break;
                        case "boPingVideo"://播品视频
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1008));
                            break;
                        case "experienceStore"://体验店
                            mContext.startActivity(new Intent(mContext, ExperienceStoreActivity.class));
                            break;
                        case "limitedGood"://低价限时
                            // Reopens this screen for column 1; selectionWine and newProduct do
                            // the same with 2 and 3.
                            startAct(mContext, 1);
                            break;
                        case "selectionWine"://精酿美酒
                            startAct(mContext, 2);
                            break;
                        case "brand"://品牌
                            mContext.startActivity(new Intent(mContext, FindBrandActivity.class));
                            break;
                        case "newProduct"://新品
                            startAct(mContext, 3);
                            break;
                        case "specialActivities"://特价清单
                            if (MyTools.isLogin(mContext))
                                mContext.startActivity(new Intent(mContext, SpecialListActivity.class));
                            break;
                        case "artisan"://匠心品质
                            mContext.startActivity(new Intent(mContext, ArtisanActivity.class));
                            break;
                        case "activity"://特价代码活动
                            if (MyTools.isLogin(mContext)) {
                                // The saved value is SecretKeyBean as JSON, written by the
                                // NET_IDENTIFY_ACTIVITY branch of getSuccess together with the
                                // time it was entered.
                                String spVip = SPUtils.getInstance().getString("spkey_vip", "");
                                if (!TextUtils.isEmpty(spVip)) {//密钥不为空
                                    SecretKeyBean secretKeyBean = new Gson().fromJson(spVip, SecretKeyBean.class);
                                    // 1000 * 60 * 30 = 1,800,000 ms: a key entered 10 minutes ago
                                    // opens the special products directly and returns; one from 40
                                    // minutes ago falls through to asking again.
                                    if (System.currentTimeMillis() - secretKeyBean.getInputTime() < 1000 * 60 * 30) {//30分钟内
                                        SpecialProductActivity.startAct(mContext, secretKeyBean.getSecretKey());
                                        return;
                                    }
                                }
                                // Without a recent key the dialog asks for one; the callback
                                // stores it in mSecretKey before calling identify_activity,
                                // because the success branch reads the key from that field.
                                inputSpecialKeyDialog = new InputSpecialKeyDialog(mContext);
                                inputSpecialKeyDialog.show();
                                inputSpecialKeyDialog.setOnClickCallBack(secretKey -> {
                                    mSecretKey = secretKey;
                                    mPresenter.identify_activity(secretKey);
                                });

                            }
                            break;
                        case "coupons"://进入领取优惠卷页面
                            // Opens the coupon list in a web view, with the current user id
                            // appended as the CurrentMemberId query parameter.
                            if (MyTools.isLogin(mContext))
                                WebViewActivity.startAct(mContext, "领取优惠券", "https://app.shop.example:8080/web/v1/coupon/all_coupon_list"
                                        + "?CurrentMemberId=" + UserLocalDataUtil.getUserId());
                            break;

                        default:
                            // Only URLs not equal to one of the keywords above reach here; each
                            // contains check below is independent, so a URL holding several
                            // keywords triggers each matching action, using params that
                            // MyTools.subStr extracts around '?'.
                            String urlParams = model.getUrl();
                            String params = MyTools.subStr(urlParams, "?", "");
                            // The experience-store lookup also sends the coordinates held in
                            // MainActivity's static mLng and mLat; its answer opens the store page
                            // in getSuccess.
                            if (urlParams.contains("experienceStore"))
                                mPresenter.get_experience_store_param(params, MainActivity.mLng, MainActivity.mLat);
                            if (urlParams.contains("crowdfunding"))
                                mPresenter.get_crowdfunding_param(params);
                            if (urlParams.contains("brand"))
                                BrandDetailActivity.startAct(mContext, "http://app.shop.example:8080/web/v1/mall/brand_detail" + "?Id=" + params);
                            // All four product keywords open the product detail page with the
                            // extracted params as its argument.
                            if (urlParams.contains("limitedGood") ||
                                    urlParams.contains("selectionWine")
                                    || urlParams.contains("newProduct")
                                    || urlParams.contains("shoppingMall")
                                    ) {
                                ProductDetailActivity.startAct(mContext, params);
                            }
                            break;
                    }
                } else if (model.getUrlType() == 1) {
                    // Web banners open their URL directly, titled with the banner name.
                    WebViewActivity.startAct(mContext, model.getName(), model.getUrl());
                }
            }
        });
    }

    @Override
    public void initNetData() {
        // Requests banners and labels for the current column; the answer arrives in getSuccess
        // under C.NET_GET_BANNER_LABEL.
        mPresenter.get_banner_label(mColumnId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_limited_product;
    }

    @Override
    public void getSuccess(int requestCode, ResultBean result) {
        switch (requestCode) {
            case C.NET_GET_BANNER_LABEL:
                BannerLableBean bean = (BannerLableBean) result.getData();
                // The banner adapter loads each item's preview image through GlideUtil.
                bannerTop.setAdapter(new BGABanner.Adapter<ImageView, BannerLableBean.BannerListBean>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, BannerLableBean.BannerListBean bannerListBean, int position) {
                        GlideUtil.displayImageBanner(mContext, bannerListBean.getPreviewUrl(), itemView);
                    }
                });
                // Auto-play only with two or more banners: a null list, an empty one or a single
                // banner keeps the banner still.
                if (bean.getBannerList() != null && bean.getBannerList().size() > 1)
                    bannerTop.setAutoPlayAble(true);
                else
                    bannerTop.setAutoPlayAble(false);
                bannerTop.setData(bean.getBannerList(), null);
                // One LimitedProductFragment per label, with the label name as its tab title; both
                // lists grow together so MyPagerAdapter can read them by the same position. A null
                // label list leaves the pager with no pages.
                if (bean.getMallLabelLsit() != null)
                    for (BannerLableBean.MallLabelLsitBean bean1 : bean.getMallLabelLsit()) {
                        mFragments.add(LimitedProductFragment.newInstance(bean1.getLabelId()));
                        mTitles.add(bean1.getName());
                    }
                // The adapter is attached only after the lists are filled, and the tab layout is
                // bound to the pager last so its tabs come from the adapter's titles.
                mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                viewpager.setAdapter(mAdapter);
                tabLayout.setViewPager(viewpager);
                break;
            case C.NET_IDENTIFY_ACTIVITY:
                // Saves the accepted key with the current time under spkey_vip, which lets the
                // banner handler skip the dialog for the next 30 minutes, then closes the dialog
                // and opens the special products for that key.
                SecretKeyBean secretKeyBean = new SecretKeyBean();
                secretKeyBean.setSecretKey(mSecretKey);
                secretKeyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(secretKeyBean));
                inputSpecialKeyDialog.dismiss();
                SpecialProductActivity.startAct(mContext, mSecretKey);
                break;
            case C.NET_GET_CROWDFUNDING_PARAM:
                CrowdDetailParamBean crowdDetailParamBean = (CrowdDetailParamBean) result.getData();
                // Opens the crowdfunding detail with the returned name, object id and sale state;
                // the url extra is left empty.
                mContext.startActivity(new Intent(mContext, CrowdHomeDetailAct.class)
                        .putExtra("name", crowdDetailParamBean.getCrowdfundingName())
                        .putExtra("url", "")
                        .putExtra("ids", crowdDetailParamBean.getOid())
                        .putExtra("status", crowdDetailParamBean.getSaleState()));
                break;
            case C.NET_GET_EXPERIENCE_STORE_PARAM:
                ExperienceStoreParamBean mExperienceStoreParamBean = (ExperienceStoreParamBean) result.getData();
                // Opens the store page in a web view titled with the store name, passing the store
                // id and distance as query parameters.
                WebViewActivity.startAct(mContext, mExperienceStoreParamBean.getStoreName(), "http://app.shop.example:8080/web/v1/experiencestore/experiencestore_detail"
                        + "?Id=" + mExperienceStoreParamBean.getOid() + "&Distance=" + mExperienceStoreParamBean.getDistance());
                break;
            case C.NET_GET_NEW_USER_COUPON_LIST:
                final NewUserCouponBean couponBean = (NewUserCouponBean) result.getData();
                // A couponReceive of 0 shows the gift dialog; any other value shows a tip that the
                // new-user gift was already taken.
                if (couponBean.getCouponReceive() == 0) {
                    final NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog(mContext, couponBean);
                    newUserCouponDialog.show();
                    newUserCouponDialog.setOnClickCallBack(new NewUserCouponDialog.OnClickCallBack() {
                        @Override
                        public void onCheckRule() {
                            WebViewActivity.startAct(mContext, "活动规则", "http://app.shop.example:8080/web/v1?ContentId=10");
                        }

                        @Override
                        public void onReceive() {
                            // Receiving closes the dialog before asking the presenter to grant the
                            // coupons.
                            newUserCouponDialog.dismiss();
                            mPresenter.receive_new_user_coupon();
                        }
                    });
                } else {
                    TipDialogUtil.showFailDialog(mContext, "您已经领取过新手礼包了!");
                }
                break;
        }
    }

    /**
     * Serves pages from mFragments and tab titles from mTitles by position, so both lists must
     * stay the same length.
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
         * Left empty, so a page leaving the pager's range is not detached by the base
         * FragmentPagerAdapter and its fragment stays attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
