/*
 * Shows one product's detail screen. The launch extras (product id, channel, activity id and key)
 * feed three detail pages, the chat link and every presenter call. Loading starts with a
 * goods-state request, and only a state-1 reply attaches the pager, fetches share data and, for a
 * logged-in user, the cart count and collect state. Each presenter success arrives in getSuccess,
 * keyed by response code, which stores share data, the collect flag, the cart count and the spec
 * dialog. That dialog calls back into onAddCart or onBuyNow, and the share popup reads shareBean
 * from the earlier share reply.
 */
package com.tortelin.baipin.ui.product;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.CartsNumBean;
import com.tortelin.baipin.bean.CollectStateBean;
import com.tortelin.baipin.bean.GoodsStateBean;
import com.tortelin.baipin.bean.ProductSpecBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.ShareBean;
import com.tortelin.baipin.ui.main.CartActivity;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.ui.order.ConfirmOrderActivity;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.ui.product.fragment.ProductDetailFragment;
import com.tortelin.baipin.ui.product.mvp.ProductContract;
import com.tortelin.baipin.ui.product.mvp.ProductPresenter;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ShareManager;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.tortelin.baipin.util.pop.MoreMenuAnimation;
import com.tortelin.baipin.view.NoScrollViewPager;
import com.tortelin.baipin.view.dialog.ProductDetailSpecDialog;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters: ProductPresenter handles product, cart, share, spec and
 * save-collect calls, while PersonInfoPresenter is used here only for del_collect, whose
 * NET_DEL_COLLECT reply is also handled in getSuccess.
 */
public class ProductDetailActivity extends BaseActivity<ProductPresenter>
        implements ProductContract.View, ProductDetailSpecDialog.OnClickCallBack , PersonInfoContract.View {
    /**
     * Intent extra keys; startAct writes each one and initData reads the same keys back, so the
     * two must stay in step.
     */
    private static final String ID = "id";
    private static final String CHANNEL = "Channel";

    private static final String SPECIALACTIVITIESID = "SpecialActivitiesId";
    private static final String SECRET_KEY = "SecretKey";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.btn_add_cart)
    QMUIRoundButton btnAddCart;
    @BindView(R.id.btn_buy_now)
    QMUIRoundButton btnBuyNow;
    @BindView(R.id.iv_collect)
    TextView ivCollect;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.rl_shop_cart)
    RelativeLayout rlShopCart;
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private MyPagerAdapter mAdapter;
    private boolean isCollect;
    private PersonInfoPresenter mPersonInfoPresenter;

    /**
     * Packs the arguments into the intent and starts the screen; specialActivitiesId and secretkey
     * may be null, as the short overload passes.
     */
    public static void startAct(Context context, String id, int channel, String specialActivitiesId,String secretkey) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(CHANNEL, channel);
        intent.putExtra(SPECIALACTIVITIESID, specialActivitiesId);
        intent.putExtra(SECRET_KEY, secretkey);
        context.startActivity(intent);
    }

    /**
     * Default launch with channel 1 and no activity id or key; with channel 1 the chat link
     * carries neither, since 1 is not 3 and not above 1.
     */
    public static void startAct(Context context, String id) {
        startAct(context, id, 1, null,null);
    }


    /**
     * Last count from the NET_GET_CARTS_NUM reply.
     */
    private int mCartNum;
    /**
     * Becomes true only after a goods-state reply of 1, so onResume never refreshes cart count or
     * collect state for a product that did not load.
     */
    private boolean isGoodsStateNormal = false;

    /**
     * The reply to this request decides whether the rest of the screen loads. The share button
     * also calls it while shareBean is still null, which restarts the whole load chain.
     */
    @Override
    public void initNetData() {
        mPresenter.get_goods_state(mId);
    }

    /**
     * Copied from MainActivity's static fields once in initData; passed to every page and into the
     * chat link, so later changes there are not seen here.
     */
    private String mLng;
    private String mLat;
    @Override
    public void initData() {
        mPresenter = new ProductPresenter(this);
        mPersonInfoPresenter=new PersonInfoPresenter(this);
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add("商品");
        mTitles.add("详情");
        mTitles.add("评价");
        // A missing channel extra falls back to 1, the same value the short startAct passes.
        mId = getIntent().getStringExtra(ID);
        mChannel = getIntent().getIntExtra(CHANNEL, 1);
        mSpecialActivitiesId = getIntent().getStringExtra(SPECIALACTIVITIESID);
        mSecretkey = getIntent().getStringExtra(SECRET_KEY);
        mLat= MainActivity.mLat;
        mLng=MainActivity.mLng;
        // The three pages take identical arguments except the first (1, 2, 3), and are added in
        // the same order as mTitles, so page i gets title i.
        mFragments.add(ProductDetailFragment.newInstance(1, mId,mLng,mLat, mChannel, mSpecialActivitiesId,mSecretkey));
        mFragments.add(ProductDetailFragment.newInstance(2, mId,mLng,mLat, mChannel, mSpecialActivitiesId,mSecretkey));
        mFragments.add(ProductDetailFragment.newInstance(3, mId,mLng,mLat, mChannel, mSpecialActivitiesId,mSecretkey));
    }

    @Override
    public void initView() {
        // Binding must come before any bound view is touched; the adapter is built here but is
        // attached to vpContent only when the goods state comes back as 1.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpContent.setScanScroll(true);
    }

    @Override
    public void initEvent() {
        toolbar.setNavigationOnClickListener(view -> finish());
        // Add-cart and buy-now both just open the spec dialog; which action was chosen comes back
        // through onAddCart or onBuyNow.
        click(btnAddCart).subscribe(o -> {
            showSpecDialog();
        });

        // Without share data a tap only requests the goods state again instead of opening the
        // popup; with it, the popup is anchored on rlShopCart.
        click(ivShare).subscribe(o -> {
            if (shareBean == null) {
                initNetData();
            } else {
                showPopupWindow(rlShopCart);
            }
        });

        // After the login check, a tap goes to del_collect or save_collect depending on isCollect;
        // the icon and flag change only when the matching reply arrives, not on the tap.
        click(ivCollect).subscribe(o -> {
            if (MyTools.isLogin(mContext)) {
                if (isCollect) {
                    mPersonInfoPresenter.del_collect(mId);
                } else {
                    mPresenter.save_collect(mId, mChannel, mSpecialActivitiesId);
                }
            }
        });

        click(tvCart).subscribe(o -> startActivity(new Intent(mContext, CartActivity.class)));

        click(btnBuyNow).subscribe(o -> showSpecDialog());

        click(tvChat).subscribe(o -> {
            // Builds the page link passed to the customer-service chat: channel 3 adds
            // SpecialActivitiesId and any channel above 1 adds SecretKey. For example, channel 2
            // yields Id, both coordinates, Channel=2, UserId and SecretKey, but no activity id.
            String url = "https://app.mall.example:8080/web/v1/mall/goods?Id=" + mId + "&Longitude=" + mLng + "&Latitude=" + mLat + "&Channel=" + mChannel +
                        (mChannel ==3? "&SpecialActivitiesId=" + mSpecialActivitiesId : "")+"&UserId="+  UserLocalDataUtil.getUserId() +(mChannel>1?"&SecretKey="+mSecretkey:"");
            ConsultSource source = new ConsultSource(url,"标题","custom information string");
            Unicorn.openServiceActivity(mContext, "客服", source);

        });

        // Bus message 1016 moves the pager to its third page and 1009 opens the spec dialog; any
        // other code is ignored.
        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                switch (rxBusMessage.what) {
                    case 1016:
                        vpContent.setCurrentItem(2);
                        break;

                    case 1009:
                        showSpecDialog();
                        break;
                }
            }
        });


    }

    private ProductDetailSpecDialog mProductDetailSpecDialog;
    private ProductSpecBean.GoodsBean mGoodsBean;

    /**
     * The dialog is created only by the NET_GET_COMMODITY_SPEC reply, which also shows it; once it
     * exists, later calls show the same dialog without fetching the spec again.
     */
    private void showSpecDialog() {
        if (mProductDetailSpecDialog == null) {
            mPresenter.get_commodity_spec(mId, mChannel, mSpecialActivitiesId);
        } else {
            mProductDetailSpecDialog.show();
        }
    }


    /**
     * Single entry point for presenter successes, branched on responseCode; the relative
     * compound-drawable calls below are what need API 17.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void getSuccess(int responseCode, ResultBean mResultBean) {
        switch (responseCode) {
            case C.NET_ADD_SHOPCART:
                // 加入购物车成功
                TipDialogUtil.showSuccessDialog(mContext, "加入购物车成功");
                // The spec dialog exists at this point because adding to the cart is only started
                // from that dialog's callback.
                mProductDetailSpecDialog.dismiss();

                //更新购物车数据
                mPresenter.get_carts_num();
                // The count is re-fetched, and bus message 1014 is posted so other screens
                // listening on the bus can react.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1014));
                break;
            case C.NET_GET_CARTS_NUM:
                //获取购物车商品数量
                CartsNumBean cartsNumBean = (CartsNumBean) mResultBean.getData();
                mCartNum = cartsNumBean.getCount();
                // A count of 0 hides the badge; a count of 3, for example, shows it with the text
                // "3".
                tvCartNum.setVisibility(cartsNumBean.getCount() == 0 ? View.GONE : View.VISIBLE);
                tvCartNum.setText(cartsNumBean.getCount() + "");
                break;
            case C.NET_GET_SHARE:
                // 分享信息
                shareBean = (ShareBean) mResultBean.getData();
                break;
            case C.NET_GET_COLLECT_STATE:
                // 收藏状态
                CollectStateBean collectStateBean = (CollectStateBean) mResultBean.getData();
                // The flag and the icon change together, so the next collect tap picks the
                // opposite action.
                isCollect = collectStateBean.isState();
                ivCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, collectStateBean.isState() ? R.mipmap.product_detail_collect_yes : R.mipmap.product_detail_collect_no, 0, 0);
                break;

            case C.NET_GET_GOODS_STATE:
                // 商品状态：1 正常，2/3 已下架或删除
                GoodsStateBean goodsStateBean = (GoodsStateBean) mResultBean.getData();
                // State 1 loads the page; 2 or 3 shows a non-cancelable dialog whose only button
                // finishes the screen; any other value does nothing and leaves the pager without
                // an adapter.
                switch (goodsStateBean.getState()) {
                    case 1:
                        vpContent.setAdapter(mAdapter);
                        tabLayout.setupWithViewPager(vpContent);

                        // Share data is requested for every viewer, while the cart count and
                        // collect state are requested only after login.
                        mPresenter.get_share(mId, 1);

                        if (UserLocalDataUtil.isLogin()) {
                            mPresenter.get_carts_num();
                            mPresenter.get_collect_state(mId, mChannel);
                        }
                        isGoodsStateNormal = true;
                        break;

                    case 2:
                    case 3:
                        new AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("该商品已下架或删除,请查看其它商品!")
                                .setPositiveButton("确定", (dialog, which) -> {
                                    finish();
                                })
                                .setCancelable(false).create().show();
                        break;
                }
                break;

            case C.NET_GET_COMMODITY_SPEC:
                // 商品规格
                ProductSpecBean productSpecBean = (ProductSpecBean) mResultBean.getData();
                mGoodsBean = productSpecBean.getGoods();
                // Keeping the dialog in the field is what lets showSpecDialog reuse it; the
                // callback must be set before the user can pick a spec.
                mProductDetailSpecDialog = new ProductDetailSpecDialog(mContext, productSpecBean);
                mProductDetailSpecDialog.setOnClickCallBack(this);
                mProductDetailSpecDialog.show();
                break;

            case C.NET_SAVE_COLLECT:
                // 收藏成功
                isCollect = true;
                ivCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.product_detail_collect_yes, 0, 0);
                break;

            case C.NET_DEL_COLLECT:
                // 取消收藏成功
                isCollect = false;
                ivCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.product_detail_collect_no, 0, 0);
                break;

        }
    }


    @Override
    public void onAddCart(ProductSpecBean.SingleGoodsListBean singleGoodsListBean, int quantity) {
        // Adds to the cart only when logged in; the NET_ADD_SHOPCART reply then dismisses the
        // dialog and refreshes the count.
        if (MyTools.isLogin(mContext)) {
            mPresenter.add_shopcart(mId, singleGoodsListBean.getSingleGoodsId(), quantity, singleGoodsListBean.getShopPrice(), mChannel , mSpecialActivitiesId);
        }
    }

    @Override
    public void onBuyNow(ProductSpecBean.SingleGoodsListBean singleGoodsListBean, int quantity) {
        if (MyTools.isLogin(mContext)) {
            // Passes mGoodsBean, stored from the spec reply, together with the chosen single item
            // and quantity, then closes the dialog.
            ConfirmOrderActivity.startAct(mContext, mGoodsBean, singleGoodsListBean, quantity , mChannel , mSpecialActivitiesId);
            mProductDetailSpecDialog.dismiss();
        }
    }

    /**
     * Kept in a field so that onPause can dismiss it and the close area can animate it away.
     */
    PopupWindow popupWindow;
    /**
     * Set by the NET_GET_SHARE reply; the share button tests it for null to decide between
     * reloading and opening the popup.
     */
    ShareBean shareBean;

    /**
     * Builds a new popup on every call. One ShareEntity is shared by all the buttons, and each
     * button sets its own platform on it before sharing.
     */
    private void showPopupWindow(final View parent) {

        final LinearLayout contentView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.pop_share, null);
        LinearLayout llWechat = contentView.findViewById(R.id.ll_wechat);
        LinearLayout llFriend = contentView.findViewById(R.id.ll_friend);
        LinearLayout llSina = contentView.findViewById(R.id.ll_sina);
        LinearLayout llQQ = contentView.findViewById(R.id.ll_qq);
        LinearLayout llQQKj = contentView.findViewById(R.id.ll_qqkj);
        RelativeLayout rel_bottom= contentView.findViewById(R.id.rel_bottom);
        final ShareManager.ShareEntity shareEntity = new ShareManager.ShareEntity();
        // With no share data the entity keeps its default fields.
        if (shareBean != null) {
            shareEntity.title = shareBean.getTitle();
            shareEntity.content = shareBean.getDescribe();
            shareEntity.shareUrl = shareBean.getUrl();
            shareEntity.imageurl = shareBean.getImage();
        }

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareEntity.share_media = SHARE_MEDIA.WEIXIN;
                ShareManager.getInstance().share(ProductDetailActivity.this, shareEntity, shareListener);

            }
        });

        llFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareEntity.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                ShareManager.getInstance().share(ProductDetailActivity.this, shareEntity, shareListener);

            }
        });

        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sina, QQ and QZone shares first request storage read and write permissions and
                // show a toast when they are refused; the two WeChat shares go straight to
                // sharing.
                new RxPermissions(ProductDetailActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                shareEntity.share_media = SHARE_MEDIA.SINA;
                                ShareManager.getInstance().share(ProductDetailActivity.this, shareEntity, shareListener);
                            } else {
                                ToastUtil.show("获取读写文件的权限失败，分享失败");
                            }
                        });


            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new RxPermissions(ProductDetailActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                shareEntity.share_media = SHARE_MEDIA.QQ;
                                ShareManager.getInstance().share(ProductDetailActivity.this, shareEntity, shareListener);
                            } else {
                                ToastUtil.show("获取读写文件的权限失败，分享失败");
                            }
                        });


            }
        });
        llQQKj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RxPermissions(ProductDetailActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                shareEntity.share_media = SHARE_MEDIA.QZONE;
                                ShareManager.getInstance().share(ProductDetailActivity.this, shareEntity, shareListener);
                            } else {
                                ToastUtil.show("获取读写文件的权限失败，分享失败");
                            }
                        });

            }
        });

        rel_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreMenuAnimation.closeAnimation(contentView, popupWindow);
            }
        });

        // A full-screen, focusable popup, so it takes focus while it is shown.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setOutsideTouchable(true);

        // The content is animated in before the popup is shown centred over the parent.
        MoreMenuAnimation.showAnimation(contentView);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }


    /**
     * Reports the share outcome only as a toast; starting a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("分享取消");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Filled from the launch extras in initData and used by every request and link built here.
     */
    private int mChannel;
    private String mId, mSpecialActivitiesId, mSecretkey;

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every return to the screen, for example back from the cart, but only once logged
        // in and only after the product has loaded.
        if (UserLocalDataUtil.isLogin() && isGoodsStateNormal) {
            mPresenter.get_carts_num();
            mPresenter.get_collect_state(mId, mChannel);
        }
    }

    @Override
    protected void onPause() {
        // The popup is dismissed whenever the screen pauses, so it is not left open when the user
        // comes back.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onPause();
    }

    /**
     * Page count and titles come from the activity's lists, so it shows three pages whose titles
     * line up with the fragments.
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
         * Because super is not called, pages that scroll out of range are never destroyed, so all
         * three pages and their state stay in memory.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁 fragment，切换页面时保留
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the person-info presenter created in initData, after the base class teardown.
        mPersonInfoPresenter.unsubscribe();
    }
}
