/*
 * Runs the app's main screen: five bottom tabs swap fragments inside fl_content, a side drawer
 * lists server-supplied shortcuts, and the screen also takes one location fix, checks for an app
 * update, and exits on a double back press. The base class drives the lifecycle hooks. initData
 * creates the presenter, initView binds the views, builds the drawer adapter and shows the home
 * tab, and initEvent wires the event bus and drawer clicks onto that adapter. initNetData sends
 * the requests, and the presenter reports each reply to getSuccess under a C.NET_* code. The
 * shared state is mCurrentRbId, mCurrentFragment, mSecretKey and the static mLat/mLng.
 */
package com.tortelin.baipin.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.CrowdDetailParamBean;
import com.tortelin.baipin.bean.ExperienceStoreParamBean;
import com.tortelin.baipin.bean.LastVersionBean;
import com.tortelin.baipin.bean.NewUserCouponBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.bean.SlideNavigationBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.net.OkGoUpdateHttpUtil;
import com.tortelin.baipin.net.RetrofitManager;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeActivity;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;
import com.tortelin.baipin.ui.main.adapter.SlideContentAdp;
import com.tortelin.baipin.ui.main.fragment.BoPinFragment;
import com.tortelin.baipin.ui.main.fragment.CartFragment;
import com.tortelin.baipin.ui.main.fragment.ClassFragment;
import com.tortelin.baipin.ui.main.fragment.HomeFragment;
import com.tortelin.baipin.ui.main.fragment.MineFragment;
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
import com.tortelin.baipin.view.NoShiftBottomNavigationView;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.tortelin.baipin.view.dialog.NewUserCouponDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the View side of MainContract, so each presenter reply comes back through getSuccess.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_baipin)
    RadioButton rbBaipin;
    @BindView(R.id.rb_class)
    RadioButton rbClass;
    @BindView(R.id.rb_shoppingcart)
    RadioButton rbShoppingcart;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_main_bottom)
    RadioGroup rgMainBottom;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right)
    CoordinatorLayout right;
    /**
     * changeFragment uses this manager to look up tab fragments by their class-name tags.
     */
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    /**
     * Radio id of the last tab that needs no login. When a login-gated tab is tapped while logged
     * out, the group is checked back to this id. Only the home, baipin and class handlers and bus
     * messages 1002, 1008 and 1017 update it.
     */
    private int mCurrentRbId = R.id.rb_home;
    /**
     * Fragment currently on screen. changeFragment hides it when switching, and returns early if
     * asked to show it again.
     */
    private Fragment mCurrentFragment;
    /**
     * Epoch millis of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long touchTime;   //点击time  判断双击退出
    /**
     * Kept as fields so getSuccess can close the dialog and save the key once the server accepts
     * it.
     */
    private InputSpecialKeyDialog inputSpecialKeyDialog;
    private String mSecretKey;
    @BindView(R.id.bottomNavigation)
    NoShiftBottomNavigationView bottomNavigation;
    /**
     * The drawer header views live inside the NavigationView header, so ButterKnife does not bind
     * them; initView looks them up by hand.
     */
    ImageView ivAvatar;
    TextView tvName;
    QMUIRoundButton btnStatus;
    QMUIRoundButton btnStatusVip;
    RecyclerView rvSlideContent;
    private SlideContentAdp mSlideContentAdp;
    /**
     * The adapter wraps this same list instance. getSuccess appends server items to it, and the
     * click handler reads entries by adapter position.
     */
    private List<SlideNavigationBean.SideNavigationListBean> mSlideContentList;
    LinearLayout llNavHead;
    /**
     * Default coordinates kept as strings. The location callback overwrites them, getLocationFail
     * restores them, and the experience-store request sends them.
     */
    public static String mLat="30.26";
    public static String mLng="120.19";

    @Override
    public void initData() {
        // Created first, because initEvent and initNetData call mPresenter.
        mPresenter = new MainPresenter(this);
        mSlideContentList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Must run before any @BindView field is touched; every line after this one uses them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Only a logged-in user gets a push alias, because the alias is the user id.
        if (UserLocalDataUtil.isLogin()) {
            Jpush();
        }
        // Index 0 is the single header layout that holds the avatar, name, status buttons and
        // shortcut list.
        View headerView = navView.getHeaderView(0);
        ivAvatar = headerView.findViewById(R.id.slide_iv_avatar);
        tvName = headerView.findViewById(R.id.slide_tv_name);
        btnStatus = headerView.findViewById(R.id.slide_tv_status);
        rvSlideContent = headerView.findViewById(R.id.rv_slide_content);
        llNavHead = headerView.findViewById(R.id.ll_nav_head);
        btnStatusVip = headerView.findViewById(R.id.slide_tv_status_vip);
       //初始化侧边栏recyclerView
        rvSlideContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Built over the still-empty list; items appear later when getSuccess appends and
        // notifies.
        mSlideContentAdp = new SlideContentAdp(mSlideContentList);
        rvSlideContent.setAdapter(mSlideContentAdp);
        //默认显示主页fragment
        changeFragment(HomeFragment.class.getName());
        //管理底部导航按钮切换
        click(rbHome).subscribe(o -> {
            // The tab is recorded before switching, so a later cancelled login tap can check this
            // tab again.
            mCurrentRbId = R.id.rb_home;
            changeFragment(HomeFragment.class.getName());
        });
        click(rbBaipin).subscribe(o -> {
            mCurrentRbId = R.id.rb_baipin;
            changeFragment(BoPinFragment.class.getName());
        });
        click(rbClass).subscribe(o -> {
            mCurrentRbId = R.id.rb_class;
            changeFragment(ClassFragment.class.getName());
        });
        click(rbShoppingcart).subscribe(o -> {
            // The RadioGroup has already checked the cart button by the time this runs. When
            // logged out, login opens with the cart id, and the check is moved back to
            // mCurrentRbId so the bar matches the fragment still shown.
            if (UserLocalDataUtil.isLogin())
                changeFragment(CartFragment.class.getName());
            else {
                LoginActivity.startAct(mContext, R.id.rb_shoppingcart);
                rgMainBottom.check(mCurrentRbId);
            }
        });
        click(rbMine).subscribe(o -> {
            if (UserLocalDataUtil.isLogin())
                changeFragment(MineFragment.class.getName());
            else {
                // Same as the cart tab: login opens with the mine id, which the 1001 bus case
                // knows how to act on, and the previous tab is re-checked.
                LoginActivity.startAct(mContext, R.id.rb_mine);
                rgMainBottom.check(mCurrentRbId);
            }
        });
        //地图定位
        initLocation();
        //设置默认底部图片颜色（设置图片默认颜色无效。。。）
        bottomNavigation.setItemIconTintList(null);
        // Icon tint is cleared just before this, so the mipmap artwork shows in its own colours.
        // The listener only swaps icons: it resets all five to unselected, then sets the tapped
        // one to its selected art. Returning true lets the view mark the item; an unknown id
        // returns false and leaves every icon unselected.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                resetToDefaultIcon();
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        item.setIcon(R.mipmap.main_home_select);
                        return true;
                    case R.id.navigation_bopin:
                        item.setIcon(R.mipmap.main_bopin_select);
                        return true;
                    case R.id.navigation_class:
                        item.setIcon(R.mipmap.main_class_select);
                        return true;
                    case R.id.navigation_cart:
                        item.setIcon(R.mipmap.main_cart_select);
                        return true;
                    case R.id.navigation_mine:
                        item.setIcon(R.mipmap.main_mine_select);
                        return true;
                }
                return false;
            }
        });
        // Fires the listener once, so the home icon starts with its selected art.
        bottomNavigation.setSelectedItemId(R.id.navigation_home);
    }
    //底部导航  修改图片默认颜色
    private void resetToDefaultIcon() {
        // Looks up all five items by id on every call, so the reset does not depend on which item
        // was selected before.
        MenuItem home = bottomNavigation.getMenu().findItem(R.id.navigation_home);
        MenuItem bopin = bottomNavigation.getMenu().findItem(R.id.navigation_bopin);
        MenuItem category = bottomNavigation.getMenu().findItem(R.id.navigation_class);
        MenuItem cart = bottomNavigation.getMenu().findItem(R.id.navigation_cart);
        MenuItem mine = bottomNavigation.getMenu().findItem(R.id.navigation_mine);
        home.setIcon(R.mipmap.main_home_unselect);
        bopin.setIcon(R.mipmap.main_bopin_unselect);
        category.setIcon(R.mipmap.main_class_unselect);
        cart.setIcon(R.mipmap.main_cart_unselect);
        mine.setIcon(R.mipmap.main_mine_unselect);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes back to the front, so the header reflects a login or
        // logout done elsewhere. A user with vip == 1 sees only the VIP badge; any other value
        // shows the plain-member button.
        if (UserLocalDataUtil.isLogin()) {
            UserInfoBean userInfo = UserLocalDataUtil.getUserInfo();
            GlideUtil.displayImageAvatar(mContext, userInfo.getAvatar().getMediumThumbnail(), ivAvatar);
            btnStatusVip.setVisibility(userInfo.getVip() == 1 ? View.VISIBLE : View.GONE);
            btnStatus.setVisibility(userInfo.getVip() == 1 ? View.GONE : View.VISIBLE);
            btnStatus.setText("普通会员");
            tvName.setText(userInfo.getNickName());
        } else {
            // The logged-out header shows the status button as the login prompt and hides the VIP
            // badge.
            tvName.setText("未登录");
            btnStatus.setText("点击登录");
            btnStatus.setVisibility(View.VISIBLE);
            btnStatusVip.setVisibility(View.GONE);
            ivAvatar.setImageResource(R.mipmap.placeholder_avatar);
        }
    }

    @Override
    public void initEvent() {
        // Dispatches app-wide bus messages by their what code. Codes not listed here are ignored.
        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage message) throws Exception {
                switch (message.what) {
                    // Message 1004 opens the drawer from the start edge.
                    case 1004:
                        drawerLayout.openDrawer(GravityCompat.START);
                        break;
                    case 1002:
                        // Message 1002 returns to the home tab, then wipes every shared
                        // preference. The first-open flag is written after the clear, so it
                        // survives as false; swapping the two lines would lose it.
                        Logger.i("logout=======>");
                        mCurrentRbId = R.id.rb_home;
                        rgMainBottom.check(R.id.rb_home);
                        changeFragment(HomeFragment.class.getName());
                        SPUtils.getInstance().clear();
                        SPUtils.getInstance().setBoolean("spkey_isfirst_open",false);
                        break;
                    case 1001:
                        // Message 1001 carries a radio id in obj. The value -1 leaves the check
                        // unchanged. Cart and mine ids also switch the fragment, because a
                        // programmatic check does not run the click handlers.
                        if (message.obj != null) {
                            int checkId = (int) message.obj;
                            if (checkId != -1)
                                rgMainBottom.check(checkId);
                            if (checkId == R.id.rb_shoppingcart)
                                changeFragment(CartFragment.class.getName());
                            if (checkId == R.id.rb_mine)
                                changeFragment(MineFragment.class.getName());
                        }
                        break;
                    case 1008:
                        // Message 1008 switches to the baipin tab; the drawer's boPingVideo item
                        // posts it.
                        mCurrentRbId = R.id.rb_baipin;
                        rgMainBottom.check(R.id.rb_baipin);
                        changeFragment(BoPinFragment.class.getName());
                        break;
                    case 1017:
                        // Message 1017 switches to the class tab. A non-empty msg is re-posted as
                        // message 1021 after 100 ms. Fragment commits are asynchronous, so the
                        // delay gives a newly added ClassFragment a chance to exist before the
                        // message goes out.
                        mCurrentRbId = R.id.rb_class;
                        rgMainBottom.check(R.id.rb_class);
                        changeFragment(ClassFragment.class.getName());
                        if (!TextUtils.isEmpty(message.msg))
                            new android.os.Handler().postDelayed(() -> {
                                RxBusUtil.getIntanceBus().post(new RxBusMessage(1021, message.msg));
                            }, 100);
                        break;
                }
            }
        });
        // The header tap only acts when logged out; a logged-in tap does nothing.
        click(llNavHead).subscribe(o -> {
            if (!UserLocalDataUtil.isLogin())
                startActivity(new Intent(mContext, LoginActivity.class));
        });
        // A urlType of 2 means the url is an in-app key handled by the switch below. A urlType of
        // 1 opens the url in the web view with the item name as title. Any other type does
        // nothing.
        mSlideContentAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mSlideContentList.get(position).getUrlType() == 2) {
                    switch (mSlideContentList.get(position).getUrl()) {
                        case "novicePackage":
                            // MyTools.isLogin gates the request; only a logged-in user reaches the
                            // coupon-list call.
                            if (MyTools.isLogin(mContext))
                                mPresenter.get_new_user_coupon_list();
                            break;
                        case "shoppingMall":
                            mContext.startActivity(new Intent(mContext, ProductListActivity.class));
                            break;
                        case "crowdfunding":
                            mContext.startActivity(new Intent(mContext, CrowdHomeActivity.class));
                            break;
                        case "boPingVideo":
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1008));
                            break;
                        case "experienceStore":
                            mContext.startActivity(new Intent(mContext, ExperienceStoreActivity.class));
                            break;
                        case "limitedGood":
                            // The three list screens share one activity, picked by 1
                            // (limitedGood), 2 (selectionWine) or 3 (newProduct).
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
                        case "specialActivities":
                            if (MyTools.isLogin(mContext))
                                mContext.startActivity(new Intent(mContext, SpecialListActivity.class));
                            break;
                        case "artisan":
                            mContext.startActivity(new Intent(mContext, ArtisanActivity.class));
                            break;
                        case "activity":
                            if (MyTools.isLogin(mContext)) {
                                // A cached key is stored as JSON with the time it was entered, and
                                // is reused for 30 minutes (1000*60*30 = 1,800,000 ms). For
                                // example, a key entered at T is reused at T+10 min; at T+31 min
                                // the check fails and the dialog opens again. The return skips the
                                // dialog.
                                String spkeyVip = SPUtils.getInstance().getString("spkey_vip", "");
                                if (!TextUtils.isEmpty(spkeyVip)) {
                                    SecretKeyBean secretKeyBean = new Gson().fromJson(spkeyVip, SecretKeyBean.class);
                                    if (System.currentTimeMillis() - secretKeyBean.getInputTime() < 1000 * 60 * 30) {
                                        SpecialProductActivity.startAct(mContext, secretKeyBean.getSecretKey());
                                        return;
                                    }
                                }
                                // The entered key is kept in mSecretKey before the server check,
                                // because the NET_IDENTIFY_ACTIVITY success branch needs it to
                                // save and open the page.
                                inputSpecialKeyDialog = new InputSpecialKeyDialog(mContext);
                                inputSpecialKeyDialog.show();
                                inputSpecialKeyDialog.setOnClickCallBack(result -> {
                                    mSecretKey = result;
                                    mPresenter.identify_activity(result);
                                });
                            }
                            break;
                        case "coupons":
                            if (MyTools.isLogin(mContext))
                                WebViewActivity.startAct(mContext, "领取优惠券", "https://api.shop.example:8080/web/v1/coupon/all_coupon_list?CurrentMemberId=" + UserLocalDataUtil.getUserId());
                            break;
                        default:
                            // Any other url is treated as a keyword plus an id, with the id pulled
                            // out by MyTools.subStr around "?". The keyword tests are separate
                            // ifs, not else-ifs, so a url holding several keywords fires each
                            // matching action.
                            String itemUrl = mSlideContentList.get(position).getUrl();
                            String idAction = MyTools.subStr(itemUrl, "?", "");
                            if (itemUrl.contains("experienceStore"))
                                mPresenter.get_experience_store_param(idAction, mLng, mLat);
                            if (itemUrl.contains("crowdfunding"))
                                mPresenter.get_crowdfunding_param(idAction);
                            if (itemUrl.contains("brand"))
                                BrandDetailActivity.startAct(mContext, "http://api.shop.example:8080/web/v1/mall/brand_detail?Id=" + idAction);
                            if (itemUrl.contains("limitedGood") || itemUrl.contains("selectionWine") || itemUrl.contains("newProduct") || itemUrl.contains("shoppingMall"))
                                ProductDetailActivity.startAct(mContext, idAction);
                            break;
                    }
                } else if (mSlideContentList.get(position).getUrlType() == 1) {
                    // The item name becomes the web page title.
                    WebViewActivity.startAct(mContext, mSlideContentList.get(position).getName(), mSlideContentList.get(position).getUrl());
                }
            }
        });
    }


    @Override
    public void initNetData() {
        // The side navigation request fills the drawer through getSuccess; the update check runs
        // on its own callbacks.
        mPresenter.get_side_navigation();
        updateDiy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void getSuccess(int code, ResultBean resultBean) {
        switch (code) {
            // Items are appended rather than replacing the list, so a repeated success would add
            // them a second time.
            case C.NET_GET_SIDE_NAVIGATION:
                SlideNavigationBean slideNavigationBean = (SlideNavigationBean) resultBean.getData();
                mSlideContentList.addAll(slideNavigationBean.getSideNavigationList());
                mSlideContentAdp.notifyDataSetChanged();
                break;
            case C.NET_IDENTIFY_ACTIVITY:
                // The key is saved with the current time so the 30-minute reuse check in the
                // drawer handler can skip the dialog next time.
                SecretKeyBean secretKeyBean = new SecretKeyBean();
                secretKeyBean.setSecretKey(mSecretKey);
                secretKeyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(secretKeyBean));
                inputSpecialKeyDialog.dismiss();
                SpecialProductActivity.startAct(mContext, mSecretKey);
                break;
            case C.NET_GET_NEW_USER_COUPON_LIST:
                NewUserCouponBean newUserCouponBean = (NewUserCouponBean) resultBean.getData();
                // A couponReceive of 0 means the gift is still unclaimed, so the dialog is
                // offered; any other value shows the already-claimed tip.
                if (newUserCouponBean.getCouponReceive() == 0) {
                    final NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog(mContext, newUserCouponBean);
                    newUserCouponDialog.show();
                    newUserCouponDialog.setOnClickCallBack(new NewUserCouponDialog.OnClickCallBack() {
                        @Override
                        public void onReceive() {
                            // The dialog closes before the receive request;
                            // NET_RECEIVE_NEW_USER_COUPON then shows the success tip.
                            newUserCouponDialog.dismiss();
                            mPresenter.receive_new_user_coupon();
                        }

                        @Override
                        public void onCheckRule() {
                            WebViewActivity.startAct(mContext, "活动规则", "http://api.shop.example:8080/web/v1?ContentId=10");
                        }
                    });
                } else TipDialogUtil.showFailDialog(mContext, "您已经领取过新手礼包了!");
                break;
            case C.NET_RECEIVE_NEW_USER_COUPON:
                TipDialogUtil.showSuccessDialog(mContext, "领取成功!");
                break;
            case C.NET_GET_EXPERIENCE_STORE_PARAM:
                ExperienceStoreParamBean experienceStoreParamBean = (ExperienceStoreParamBean) resultBean.getData();
                // The detail page address is built from the store's oid and distance returned by
                // the server.
                WebViewActivity.startAct(mContext, experienceStoreParamBean.getStoreName(), "http://api.shop.example:8080/web/v1/experiencestore/experiencestore_detail?Id=" + experienceStoreParamBean.getOid() + "&Distance=" + experienceStoreParamBean.getDistance());
                break;
            case C.NET_GET_CROWDFUNDING_PARAM:
                CrowdDetailParamBean crowdDetailParamBean = (CrowdDetailParamBean) resultBean.getData();
                // Opens crowdfunding detail with an empty url and with name, ids and status taken
                // from the server reply.
                mContext.startActivity(new Intent(mContext, CrowdHomeDetailAct.class).putExtra("name", crowdDetailParamBean.getCrowdfundingName())
                        .putExtra("url", "")
                        .putExtra("ids", crowdDetailParamBean.getOid())
                        .putExtra("status", crowdDetailParamBean.getSaleState()));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise two presses within 2000 ms exit. Example:
        // touchTime 0, press at 10,000 gives the toast and touchTime becomes 10,000; a press at
        // 11,500 differs by 1,500 and exits, while a press at 12,100 differs by 2,100 and toasts
        // again.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - touchTime >= 2000) {
                Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
                touchTime = currentTimeMillis;
            } else {
                super.onBackPressed();
                // After the normal back handling, the whole process is ended 100 ms later.
                new Handler().postDelayed(() -> System.exit(0), 100);
            }
        }
    }

    /**
     * Each tab fragment is tagged with its class name, so one instance per class is created and
     * reused. An existing one is shown (or ignored if already current); a new one is instantiated
     * by class name and added. The previous fragment is hidden in a separate transaction.
     * commitAllowingStateLoss lets these commits run even after the activity state is saved.
     */
    private void changeFragment(String fragmentTag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            if (fragment == mCurrentFragment) {
                return;
            }
            mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            fragment = Fragment.instantiate(this, fragmentTag);
            mFragmentManager.beginTransaction().add(R.id.fl_content, fragment, fragmentTag).commitAllowingStateLoss();

        }
        // Null only on the very first call from initView, when nothing is shown yet.
        if (mCurrentFragment != null) {
            mFragmentManager.beginTransaction().hide(mCurrentFragment).commitAllowingStateLoss();
        }
        mCurrentFragment = fragment;
    }

    public void Jpush() {
        // Registers the user id as the push alias; the result callback is left empty, so failures
        // are not handled.
        JPushInterface.setAlias(this, UserLocalDataUtil.getUserId(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
    }

    /**
     * 初始化百度定位
     */
    private LocationClient mLocationClient = null;

    /**
     * Registers the result listener and applies the options before asking for permissions, because
     * the permission callback starts the client straight away. Only GPS, network and offline fix
     * types count as success; they are logged and stored in mLat/mLng, and any other type falls
     * back to the defaults.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 定位结果回调
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // Builds a readable dump of the fix for the log only; none of this text is
                    // shown in the UI.
                    StringBuffer sb = new StringBuffer(256);
                    sb.append("time : ");
                    sb.append(location.getTime());
                    sb.append("\nerror code : ");
                    sb.append(location.getLocType());
                    sb.append("\nlatitude : ");
                    sb.append(location.getLatitude());
                    sb.append("\nlontitude : ");
                    sb.append(location.getLongitude());
                    sb.append("\nradius : ");
                    sb.append(location.getRadius());
                    sb.append("\ncity : ");
                    sb.append(location.getCity());
                    sb.append("\ncityCode : ");
                    sb.append(location.getCityCode());
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {
                        sb.append("\nspeed : ");
                        sb.append(location.getSpeed());
                        sb.append("\nsatellite : ");
                        sb.append(location.getSatelliteNumber());
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                        sb.append("\ndirection : ");
                        sb.append(location.getDirection());
                        sb.append("\naddr : ");
                        sb.append(location.getAddrStr());
                        sb.append("\ndescribe : ");
                        sb.append("gps定位成功");

                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        sb.append("\naddr : ");
                        sb.append(location.getAddrStr());
                        //运营商信息
                        sb.append("\noperationers : ");
                        sb.append(location.getOperators());
                        sb.append("\ndescribe : ");
                        sb.append("网络定位成功");
                    } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                        sb.append("\ndescribe : ");
                        sb.append("离线定位成功，离线定位结果也是有效的");
                    } else if (location.getLocType() == BDLocation.TypeServerError) {
                        sb.append("\ndescribe : ");
                        sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                        sb.append("\ndescribe : ");
                        sb.append("网络不同导致定位失败，请检查网络是否通畅");
                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        sb.append("\ndescribe : ");
                        sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    }
                    //日志输出
                    Log.i("BaiduLocationApiDem", sb.append("\nlocationdescribe : ")
                            .append(location.getLocationDescribe()).toString());// 位置语义化信息
                    // Coordinates are stored through string concatenation, so a latitude of
                    // 30.2741 becomes "30.2741".
                    mLat = location.getLatitude() + "";
                    mLng = location.getLongitude() + "";

                } else {
                    // A failed fix restores the default coordinates, so later requests still have
                    // values to send.
                    Log.i("BaiduLocationApiDem", "locationfail==>" + location.getLocType());
                    getLocationFail();
                }

            }
        });

        //设置定位参数
        initLocationSetting();
        //动态权限申请
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
            // RxPermissions emits true only when both location permissions are granted; otherwise
            // the defaults are kept and the client never starts.
            if (aBoolean) {
                mLocationClient.start();
            } else {
                getLocationFail();
                Logger.i("--------------------------------");
            }
        });
        // The storage permission result is only logged when denied; nothing else depends on it
        // here.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (!aBoolean) {
                Logger.i("--------------------------------");
            }
        });
    }
    /**
     * Resets both static coordinates to the same values their declarations start with.
     */
    private void getLocationFail(){
        mLat="30.26";
        mLng="120.19";
    }

    @Override
    protected void onDestroy() {
        // Null-checked because the client is assigned only in initLocation.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Called from initLocation before the permission request, so the options are in place by the
     * time start runs.
     */
    private void initLocationSetting(){
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型
        //bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");

        //设置发起定位请求的间隔，单位ms
        //设置为0，则代表单次定位，即仅定位一次
        option.setScanSpan(0);

        //定位结果会带有地址信息
        option.setIsNeedAddress(true);

        //设置使用gps
        option.setOpenGps(true);

        //设置当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);

        //设置需要地址位置描述
        option.setIsNeedLocationDescribe(true);

        //设置需要POI结果
        option.setIsNeedLocationPoiList(true);

        //设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        //不允许模拟GPS结果
        option.setEnableSimulateGps(false);

        //设置locationClientOption
        mLocationClient.setLocOption(option);
    }

    //版本更新
    /**
     * app升级
     */
    private String mUpdateUrl = RetrofitManager.BASEURL + "api/v1/version/last_version";

    /**
     * Builds the updater with the app's own HTTP helper and a GET request, then checks the version
     * endpoint. parseJson turns the reply into the library's bean, hasNewApp shows the library
     * dialog, and the other callbacks do nothing.
     */
    public void updateDiy() {
        UpdateAppManager updateAppManager = new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(mUpdateUrl)
                .setPost(false)
                .hideDialogOnDownloading(false)
                .setTopPic(R.mipmap.top_8)
                .setThemeColor(0xff000000)
                .build();
        updateAppManager.checkNewApp(new UpdateCallback() {
            /**
             * 解析json,自定义协议
             *
             * @param json 服务器返回的json
             * @return UpdateAppBean
             */
            @Override
            protected UpdateAppBean parseJson(String json) {
                Logger.json(json);
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The payload sits under the "Data" key; its string form is parsed a second
                    // time by Gson into LastVersionBean.
                    LastVersionBean lastVersionBean = new Gson().fromJson(jsonObject.getString("Data"), LastVersionBean.class);
                    // Update is set to "Yes" only when MyTools.compareVersion returns 1 for the
                    // server version against the installed version name; every other result gives
                    // "No".
                    updateAppBean.setUpdate(MyTools.compareVersion(lastVersionBean.getVersion(),AppUpdateUtils.getVersionName(MainActivity.this))==1?"Yes":"No")
                            //（必须）新版本号，
                            .setNewVersion(lastVersionBean.getVersion())
                            //（必须）下载地址
                            .setApkFileUrl(lastVersionBean.getDownUrl())
                            //（必须）更新内容
                            .setUpdateLog(lastVersionBean.getContent())
                            //是否强制更新，可以不设置
                            .setConstraint(lastVersionBean.isForce())
                            //设置md5，可以不设置
                            .setNewMd5("295687E756F569C7159974DD493489A5");

                } catch (JSONException e) {
                    // On a JSONException the bean is returned with only the fields set before the
                    // failure.
                    e.printStackTrace();
                }

                return updateAppBean;
            }

            /**
             * 有新版本  custom api
             *
             * @param updateApp        版本实体信息
             * @param updateAppManager UpdateAppManager
             */
            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // Shows the library's update dialog, configured by the builder with its top image
                // and theme colour.
                updateAppManager.showDialogFragment();
            }


            /**
             * 网络请求之前
             */
            @Override
            public void onBefore() {

            }


            /**
             * 网路请求之后
             */
            @Override
            public void onAfter() {
            }

            /**
             * 没有新版本
             */
            @Override
            public void noNewApp() {

            }
        });

    }

}
