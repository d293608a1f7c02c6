/*
 * Builds the home page as one list of typed rows (top banner, icon row, video carousel, brand
 * picture, brand list, crowdfunding list, category list, product grid), each inflated from its own
 * layout and filled in convert. Every row except the brand picture holds a nested banner or
 * RecyclerView that is set up once and cached in a public field. While that field is non-null,
 * later binds of that row type do nothing, so new data appears only after setClearView resets the
 * fields. Taps either start screens directly, post to the RxBus, or go through the
 * OnClickCallBack, which the host must set with setOnClickCallBack before any tap can reach it.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.HomeDataBean;
import com.tortelin.baipin.bean.HomeMultipleItemBean;
import com.tortelin.baipin.bean.ProductListBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeActivity;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.main.ArtisanActivity;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.main.BrandDetailActivity;
import com.tortelin.baipin.ui.main.ExperienceStoreActivity;
import com.tortelin.baipin.ui.main.FindBrandActivity;
import com.tortelin.baipin.ui.main.LimitedProductActivity;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.product.ProductListActivity;
import com.tortelin.baipin.ui.special.SpecialListActivity;
import com.tortelin.baipin.ui.special.SpecialProductActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.tortelin.baipin.view.DividerGridItemDecoration;
import com.tortelin.baipin.view.RatioBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.magicviewpager.transformer.NonPageTransformer;

import java.util.List;

/**
 * Each HomeMultipleItemBean carries a view type and a list whose element type depends on that
 * type. convert reads the list through item.getList() with the element type the row expects, so an
 * item built with the wrong list type fails when its row is bound.
 */
public class HomePageAdp extends BaseMultiItemQuickAdapter<HomeMultipleItemBean, BaseViewHolder> {

    /**
     * Host-supplied receiver for the taps this adapter does not handle itself. The banner, icon
     * row, video, category and product sections call it with no null check, so it has to be set
     * before those rows can be tapped.
     */
    public OnClickCallBack onClickCallBack;
    /**
     * Cached nested views, one per row type. A non-null value marks that row as already set up,
     * and convert skips all setup for it. The fields are public, so the host can also reach the
     * live banners and lists.
     */
    public RatioBanner ratioBanner;
    public RatioBanner mBopinBanner;
    public RecyclerView rvTopClass;
    public RecyclerView rvCompetitiveClass;
    public RecyclerView rvCompetitiveProduct;
    public RecyclerView rvCrowdfunding;
    public RecyclerView rvCustomBrand;

    /**
     * Drops every cached nested view so that the next bind of each row builds a fresh banner or
     * list from the item's current data. Call this before rebinding with new data, such as after a
     * refresh, or the old content stays on screen.
     */
    public void setClearView() {
        this.ratioBanner = null;
        this.mBopinBanner = null;
        this.rvTopClass = null;
        this.rvCompetitiveClass = null;
        this.rvCompetitiveProduct = null;
        this.rvCrowdfunding = null;
        this.rvCustomBrand = null;
    }

    /**
     * Maps each row type to its layout. Every type that convert handles is registered here, so
     * adding a row means adding both an addItemType call and a case in convert.
     */
    public HomePageAdp(List<HomeMultipleItemBean> data) {
        super(data);
        addItemType(HomeMultipleItemBean.BANNER, R.layout.layout_home_banner);
        addItemType(HomeMultipleItemBean.TOP_CLASS, R.layout.layout_home_top_class);
        addItemType(HomeMultipleItemBean.BOPIN, R.layout.layout_home_bopin);
        addItemType(HomeMultipleItemBean.CUSTOMBRANDPIC, R.layout.layout_home_custom_brand_top);
        addItemType(HomeMultipleItemBean.CUSTOMBRANDLIST, R.layout.layout_home_custom_brand);
        addItemType(HomeMultipleItemBean.CROWDFUNDING, R.layout.layout_home_crowdfunding);
        addItemType(HomeMultipleItemBean.COMPETITIVE_CLASS, R.layout.layout_competitive_class);
        addItemType(HomeMultipleItemBean.COMPETITIVE_PRODUCT, R.layout.layout_home_competitive_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultipleItemBean item) {
        // Dispatches on the holder's view type, which the base adapter took from the item. Types
        // with no case fall to the default and show their layout unfilled.
        switch (helper.getItemViewType()) {
            case HomeMultipleItemBean.BANNER:
                // Set up only on the first bind. After that the banner keeps the list it was given
                // here, whatever later items hold.
                if (ratioBanner == null) {
                    ratioBanner = helper.getView(R.id.banner_home_top);
                    ratioBanner.setAdapter(new BGABanner.Adapter<ImageView, HomeDataBean.BannerListBean>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, HomeDataBean.BannerListBean model, int position) {
                            GlideUtil.displayImageBanner(mContext, model.getPreviewUrl(), itemView);
                        }
                    });
                    // Autoplay only when there is more than one banner. A null list, an empty list
                    // or a single entry leaves the banner still.
                    if (item.getList() != null && item.getList().size() > 1) {
                        ratioBanner.setAutoPlayAble(true);
                    } else {
                        ratioBanner.setAutoPlayAble(false);
                    }
                    ratioBanner.setIsNeedShowIndicatorOnOnlyOnePage(true);
                    ratioBanner.setData(item.getList(), null);
                    // Banner taps route on urlType: 2 means getUrl holds an in-app route key, 1
                    // means it is a web address, and any other type is ignored.
                    ratioBanner.setDelegate(new BGABanner.Delegate<View, HomeDataBean.BannerListBean>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View itemView, HomeDataBean.BannerListBean model, int position) {
                            if (model.getUrlType() == 2) {
                                // Exact route keys open a fixed screen. LimitedProductActivity is
                                // shared by three keys and told apart by the number passed to it:
                                // 1, 2 or 3.
                                switch (model.getUrl()) {
                                    case "novicePackage":
                                        onClickCallBack.onNewUserCoupon();
                                        break;
                                    case "crowdfunding"://众筹
                                        mContext.startActivity(new Intent(mContext, CrowdHomeActivity.class));
                                        break;
                                    case "shoppingMall":
                                        mContext.startActivity(new Intent(mContext, ProductListActivity.class));
                                        break;
                                    case "boPingVideo":
                                        onClickCallBack.onToBopin();
                                        break;
                                    case "experienceStore":
                                        mContext.startActivity(new Intent(mContext, ExperienceStoreActivity.class));
                                        break;
                                    case "limitedGood":
                                        LimitedProductActivity.startAct(mContext, 1);
                                        break;
                                    case "selectionWine":
                                        LimitedProductActivity.startAct(mContext, 2);
                                        break;
                                    case "brand":
                                        mContext.startActivity(new Intent(mContext, FindBrandActivity.class));
                                        break;
                                    case "newProduct":
                                        LimitedProductActivity.startAct(mContext, 3);
                                        break;
                                    case "specialActivities"://特卖活动
                                        // This route opens only for a logged-in user. When the
                                        // check fails, the tap does nothing here.
                                        if (MyTools.isLogin(mContext)) {
                                            mContext.startActivity(new Intent(mContext, SpecialListActivity.class));
                                        }
                                        break;
                                    case "artisan":
                                        mContext.startActivity(new Intent(mContext, ArtisanActivity.class));
                                        break;
                                    case "activity":
                                        if (MyTools.isLogin(mContext)) {
                                            // The VIP secret is kept in shared preferences as Gson
                                            // JSON holding the key and the time it was entered. It
                                            // is reused only if it was entered within the last 30
                                            // minutes. Otherwise, or if nothing is stored, the
                                            // host's onToActivity takes over.
                                            String secret = SPUtils.getInstance().getString("spkey_vip", "");
                                            if (!TextUtils.isEmpty(secret)) {
                                                SecretKeyBean secretKeyBean = new Gson().fromJson(secret, SecretKeyBean.class);
                                                // 30 * 60 * 1000 = 1,800,000 ms. A key entered 10
                                                // minutes ago gives 600,000, which is under the
                                                // limit, so the special product page opens and the
                                                // return skips onToActivity. At 31 minutes the check
                                                // fails and the code falls through to onToActivity.
                                                if ((System.currentTimeMillis() - secretKeyBean.getInputTime()) < 30 * 60 * 1000) {//30分钟
                                                    SpecialProductActivity.startAct(mContext, secretKeyBean.getSecretKey());
                                                    return;
                                                }
                                            }
                                            onClickCallBack.onToActivity();
                                        }
                                        break;
                                    case "coupons"://优惠券
                                        if (MyTools.isLogin(mContext)) {
                                            // Opens the coupon list web page, titled in Chinese
                                            // "claim coupons", with the current user id appended
                                            // as the member id.
                                            WebViewActivity.startAct(mContext, "领取优惠券", "https://app.mall.example:8080/web/v1/coupon/all_coupon_list?CurrentMemberId=" + UserLocalDataUtil.getUserId());
                                        }
                                        break;
                                    // Any key that is not an exact match lands here, such as a key
                                    // carrying an id after a "?". The id is cut out with
                                    // MyTools.subStr. The substring checks below are independent
                                    // ifs, not else-ifs, so a url matching several words fires
                                    // each matching action in turn. A url matching none does
                                    // nothing.
                                    default:
                                        String full_url = model.getUrl();
                                        String url = MyTools.subStr(full_url, "?", "");
                                        if (full_url.contains("experienceStore")) {
                                            onClickCallBack.onToExperienceStore(url);//体验店
                                        }
                                        if (full_url.contains("crowdfunding")) {//众筹
                                            onClickCallBack.onToCrowdDetail(url);
                                        }
                                        if (full_url.contains("brand")) {//品牌
                                            // The extracted id is appended to the brand detail
                                            // page address, which BrandDetailActivity then loads.
                                            BrandDetailActivity.startAct(mContext, "http://app.mall.example:8080/web/v1/mall/brand_detail?Id=" + url);
                                        }
                                        // All four product-related keys lead to the same product
                                        // detail screen, keyed by the extracted id.
                                        if (full_url.contains("limitedGood") || full_url.contains("selectionWine") || full_url.contains("newProduct") ||
                                                full_url.contains("shoppingMall")) {//新品 精选 限量 , 商品商城
                                            ProductDetailActivity.startAct(mContext, url);
                                        }
                                        break;
                                }

                            } else if (model.getUrlType() == 1) {
                                // A web-type banner opens its url in the in-app web view, titled
                                // with the banner's name.
                                WebViewActivity.startAct(mContext, model.getName(), model.getUrl());
                            }
                        }
                    });
                }
                break;
            case HomeMultipleItemBean.TOP_CLASS:
                // The icon row scrolls horizontally. Its adapter is built once from the first
                // item's list and keeps it.
                if (rvTopClass == null) {
                    rvTopClass = helper.getView(R.id.rv_top_class);
                    rvTopClass.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    HomeTopClassAdp homeTopClassAdp = new HomeTopClassAdp(item.getList());
                    rvTopClass.setAdapter(homeTopClassAdp);
                    homeTopClassAdp.setOnItemClickListener((adapter, view, position) -> {
                        // Reads the bean from the inner adapter's own data, so the position always
                        // matches what was tapped in that list.
                        HomeDataBean.SmallIconsListBean dataBean = homeTopClassAdp.getData().get(position);
                        // Uses the same route table as the top banner: 1 opens a web page, 2 is an
                        // in-app key, and other types are ignored. The two copies must be kept in
                        // step when a route is added or changed.
                        switch (dataBean.getUrlType()) {
                            case 1:
                                WebViewActivity.startAct(mContext, dataBean.getName(), dataBean.getUrl());
                                break;
                            case 2:
                                switch (dataBean.getUrl()) {
                                    case "novicePackage":
                                        onClickCallBack.onNewUserCoupon();
                                        break;
                                    case "crowdfunding"://众筹
                                        mContext.startActivity(new Intent(mContext, CrowdHomeActivity.class));
                                        break;
                                    case "shoppingMall":
                                        mContext.startActivity(new Intent(mContext, ProductListActivity.class));
                                        break;
                                    case "boPingVideo":
                                        onClickCallBack.onToBopin();
                                        break;
                                    case "experienceStore":
                                        mContext.startActivity(new Intent(mContext, ExperienceStoreActivity.class));
                                        break;
                                    case "limitedGood": //限量产品
                                        LimitedProductActivity.startAct(mContext, 1);
                                        break;
                                    case "selectionWine": //选酒
                                        LimitedProductActivity.startAct(mContext, 2);
                                        break;
                                    case "brand": //品牌
                                        mContext.startActivity(new Intent(mContext, FindBrandActivity.class));
                                        break;
                                    case "newProduct": //新品上市
                                        LimitedProductActivity.startAct(mContext, 3);
                                        break;
                                    case "specialActivities"://特卖活动
                                        if (MyTools.isLogin(mContext)) {
                                            mContext.startActivity(new Intent(mContext, SpecialListActivity.class));
                                        }
                                        break;
                                    case "artisan":
                                        mContext.startActivity(new Intent(mContext, ArtisanActivity.class));
                                        break;
                                    case "activity":
                                        if (MyTools.isLogin(mContext)) {
                                            String secret = SPUtils.getInstance().getString("spkey_vip", "");
                                            if (!TextUtils.isEmpty(secret)) {
                                                SecretKeyBean secretKeyBean = new Gson().fromJson(secret, SecretKeyBean.class);
                                                if ((System.currentTimeMillis() - secretKeyBean.getInputTime()) < 30 * 60 * 1000) {//30分钟
                                                    SpecialProductActivity.startAct(mContext, secretKeyBean.getSecretKey());
                                                    // Leaves the click lambda early so that onToActivity
                                                    // is not also called once the saved key has been
                                                    // used.
                                                    return;
                                                }
                                            }
                                            onClickCallBack.onToActivity();
                                        }
                                        break;
                                    case "coupons"://优惠券
                                        if (MyTools.isLogin(mContext)) {
                                            WebViewActivity.startAct(mContext, "领取优惠券", "https://app.mall.example:8080/web/v1/coupon/all_coupon_list?CurrentMemberId=" + UserLocalDataUtil.getUserId());
                                        }
                                        break;
                                    default:
                                        String full_url = dataBean.getUrl();
                                        String url = MyTools.subStr(full_url, "?", "");
                                        if (full_url.contains("experienceStore")) {
                                            onClickCallBack.onToExperienceStore(url);//体验店
                                        }
                                        if (full_url.contains("crowdfunding")) {
                                            onClickCallBack.onToCrowdDetail(url);
                                        }
                                        if (full_url.contains("brand")) {
                                            BrandDetailActivity.startAct(mContext, "http://app.mall.example:8080/web/v1/mall/brand_detail?Id=" + url);
                                        }
                                        if (full_url.contains("limitedGood") || full_url.contains("selectionWine") || full_url.contains("newProduct") || full_url.contains("shoppingMall")) {
                                            ProductDetailActivity.startAct(mContext, url);
                                        }
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    });
                }
                break;
            case HomeMultipleItemBean.BOPIN:
                // Video carousel, built once. Its pages are inflated from item_home_bopin_video,
                // and each page's image goes into that layout's iv_pic.
                if (mBopinBanner == null) {
                    mBopinBanner = helper.getView(R.id.banner_bopin);
                    mBopinBanner.setAdapter(new BGABanner.Adapter<View, VideoListBean>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, View itemView, VideoListBean model, int position) {
                            ImageView iv_pic = itemView.findViewById(R.id.iv_pic);
                            GlideUtil.displayImageBanner(mContext, model.getPreviewUrl(), iv_pic);
                        }
                    });
                    // Turns the video carousel's autoplay off through RatioBanner's two-argument
                    // form.
                    mBopinBanner.setAutoPlayAble(false, true);
                    mBopinBanner.setIsNeedShowIndicatorOnOnlyOnePage(true);
                    mBopinBanner.setData(R.layout.item_home_bopin_video, item.getList(), null);
                    // Swaps the page animation for NonPageTransformer. Together with the 20-pixel
                    // page margin below, this sets how adjacent video pages sit beside one
                    // another.
                    mBopinBanner.setPageTransformer(NonPageTransformer.INSTANCE);
                    mBopinBanner.getViewPager().setPageMargin(20);
                    mBopinBanner.setDelegate(new BGABanner.Delegate<View, VideoListBean>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, View itemView, VideoListBean model, int position) {
                            // A tapped video's bean is handed whole to the detail screen.
                            BopinVideoDetailActivity.startAct(mContext, model);
                        }
                    });
                    // Tapping the section title goes through the host callback, the same target as
                    // the "boPingVideo" route.
                    MyTools.click(helper.getView(R.id.item_rl_title)).subscribe(o -> onClickCallBack.onToBopin());
                }
                break;
            case HomeMultipleItemBean.CUSTOMBRANDPIC:
                // Not cached, unlike the other rows: the brand picture is reloaded from
                // item.getUrl() on every bind, so it always shows the current item.
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                GlideUtil.displayImageBanner(mContext, item.getUrl(), iv_pic);
                break;
            case HomeMultipleItemBean.CUSTOMBRANDLIST:
                // Vertical brand list built once from the first item's list. It adds no click
                // handling of its own here.
                if (rvCustomBrand == null) {
                    rvCustomBrand = helper.getView(R.id.rv_content);
                    rvCustomBrand.setLayoutManager(new LinearLayoutManager(mContext));
                    HomeCustomBrandAdp homeCustomBrandAdp = new HomeCustomBrandAdp(item.getList());
                    rvCustomBrand.setAdapter(homeCustomBrandAdp);
                }
                break;
            case HomeMultipleItemBean.CROWDFUNDING:
                // Vertical crowdfunding list built once. Its title opens the crowdfunding home
                // screen, and a tapped entry opens its detail screen.
                if (rvCrowdfunding == null) {
                    rvCrowdfunding = helper.getView(R.id.rv_content);
                    rvCrowdfunding.setLayoutManager(new LinearLayoutManager(mContext));
                    CrowdfundingAdp crowdfundingAdp = new CrowdfundingAdp(item.getList());
                    rvCrowdfunding.setAdapter(crowdfundingAdp);
                    MyTools.click(helper.getView(R.id.fl_title)).subscribe(o -> {
                        Intent intent = new Intent(mContext, CrowdHomeActivity.class);
                        mContext.startActivity(intent);
                    });
                    crowdfundingAdp.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The detail screen gets the entry's name, its crowdfunding id under
                            // "ids", its sale state under "status", and an empty "url".
                            mContext.startActivity(new Intent(mContext, CrowdHomeDetailAct.class)
                                    .putExtra("name", crowdfundingAdp.getItem(position).getName())
                                    .putExtra("url", "")
                                    .putExtra("ids", crowdfundingAdp.getItem(position).getCrowdfundingId())
                                    .putExtra("status", crowdfundingAdp.getItem(position).getSaleState()));
                        }
                    });
                }
                break;
            case HomeMultipleItemBean.COMPETITIVE_CLASS:
                // Category list built once. Tapping the title goes to the host's onToClass.
                if (rvCompetitiveClass == null) {
                    rvCompetitiveClass = helper.getView(R.id.rv_content);
                    rvCompetitiveClass.setLayoutManager(new LinearLayoutManager(mContext));
                    HomeCompetitiveClassAdp homeCompetitiveClassAdp = new HomeCompetitiveClassAdp(item.getList());
                    rvCompetitiveClass.setAdapter(homeCompetitiveClassAdp);
                    homeCompetitiveClassAdp.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A tapped category is not opened here. Instead a bus message with
                            // code 1017 carries its id to whichever subscriber handles that code.
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1017,
                                    homeCompetitiveClassAdp.getItem(position).getId()));
                        }
                    });
                    MyTools.click(helper.getView(R.id.fl_title)).subscribe(o -> onClickCallBack.onToClass());
                }
                break;
            case HomeMultipleItemBean.COMPETITIVE_PRODUCT:
                // Two-column product grid built once. productList is captured for the click
                // handler, so positions index into the list that was bound first.
                if (rvCompetitiveProduct == null) {
                    List<ProductListBean> productList = item.getList();
                    rvCompetitiveProduct = helper.getView(R.id.rv_content);
                    rvCompetitiveProduct.setLayoutManager(new GridLayoutManager(mContext, 2));
                    // Adds the 2-column, 10.0F spacing divider only when none is attached, so the
                    // grid never gets stacked dividers.
                    if (rvCompetitiveProduct.getItemDecorationCount() == 0) {
                        rvCompetitiveProduct.addItemDecoration(new DividerGridItemDecoration(2,
                                10.0F));
                    }
                    HomeCompetitiveProductAdp homeCompetitiveProductAdp = new HomeCompetitiveProductAdp(item.getList());
                    rvCompetitiveProduct.setAdapter(homeCompetitiveProductAdp);
                    homeCompetitiveProductAdp.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Position is the tapped cell's index in productList. The product's id
                            // opens its detail screen.
                            ProductDetailActivity.startAct(mContext, productList.get(position).getId());
                        }
                    });
                    // Collect toggles from a product cell are passed through unchanged to the
                    // host, which owns the collect logic.
                    homeCompetitiveProductAdp.setOnClickListener(new HomeCompetitiveProductAdp.OnClickListener() {
                        @Override
                        public void onCollect(int type, ProductListBean productListBean) {
                            onClickCallBack.onCollect(type, productListBean);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before the user can tap banner routes, icons, video, category or product
     * rows, because those handlers call the callback directly.
     */
    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Actions the adapter leaves to the host screen, mostly those that need the host's own state,
     * dialogs or tab switching.
     */
    public interface OnClickCallBack {
        /**
         * type and the product come straight from HomeCompetitiveProductAdp's collect click.
         */
        void onCollect(int type, ProductListBean productListBean);

        void onToBopin();

        void onToActivity();

        /**
         * Receives the id extracted from a "crowdfunding" route url.
         */
        void onToCrowdDetail(String id);//众筹详情

        /**
         * Receives the id extracted from an "experienceStore" route url.
         */
        void onToExperienceStore(String id);//体验店

        void onToClass();

        void onNewUserCoupon();//新用户大礼包
    }
}
