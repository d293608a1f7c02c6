/*
 * Shows one crowdfunding item's detail page in a WebView under an overlay toolbar, and runs the
 * collect, buy and share actions from it. initView reads the url, ids, name and Channel extras,
 * requests the item's species data and loads the page; getSuccess caches the answer in
 * crowdDetailBean, which the buy button and in-page species links both read to choose between a
 * toast and the spec dialog. onResume refreshes the collect state for logged-in users, and the
 * toolbar's right icon opens a share popup once share data has arrived. Scrolling fades the
 * toolbar and status strip from a faint tint to opaque white.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.tortelin.baipin.bean.CollectStateBean;
import com.tortelin.baipin.bean.CrowdDetailBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.ShareBean;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.ObservableScrollView;
import com.tortelin.baipin.util.ShareManager;
import com.tortelin.baipin.util.StatusBarUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.tortelin.baipin.util.pop.MoreMenuAnimation;
import com.tortelin.baipin.view.dialog.CrowdDetailSpecDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 描述：众筹详情
 */
public class CrowdHomeDetailAct extends BaseActivity<CrowdfundingPresenter> implements CrowdfundingContract.View,
        PersonInfoContract.View {

    /**
     * Assigned in initToolBarStatus from the inflated overlay header rather than by view binding;
     * the scroll listener recolors it.
     */
    Toolbar mToolbar;
    /**
     * Mirrors the server's collect state; it is set only in getSuccess and read by the collect
     * click to choose between removing and saving.
     */
    private boolean isCollect;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.sv)
    ObservableScrollView mSv;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    /**
     * Status-bar-height strip from the status_view overlay; it is recolored together with mToolbar
     * while scrolling.
     */
    LinearLayout lin;
    /**
     * Height of mRl measured after the first layout; a scroll offset from 0 up to this value maps
     * to toolbar alpha 0 to 255.
     */
    private int imageHeight;
    private WebSettings mWebSettings;
    @BindView(R.id.line1)
    LinearLayout line1;
    TextView title;
    String url;
    @BindView(R.id.btn_buy_now)
    QMUIRoundButton btn_buy_now;
    @BindView(R.id.iv_collect)
    TextView ivCollect;
    /**
     * Created on the first allowed purchase and reused afterward, so it keeps the crowdDetailBean
     * and name it was built with.
     */
    CrowdDetailSpecDialog mCrowdDetailSpecDialog;
    /**
     * Crowdfunding id from the intent; it keys the species, share and collect requests and the
     * fallback page address.
     */
    String ids;
    ImageView toolbar_tv_right;
    PopupWindow popupWindow;
    /**
     * Null until the share request answers; while null, the share icon only requests the data
     * again.
     */
    ShareBean shareBean;
    private PersonInfoPresenter mPersonInfoPresenter;//收藏

    /**
     * Null until the species request answers; its sale state decides what a buy attempt does.
     */
    CrowdDetailBean crowdDetailBean;
    String mName;
    /**
     * Channel passed with the collect requests; it is 4 when the intent carries no Channel extra.
     */
    private int mChannel;
    private static final String CHANNEL = "Channel";

    /**
     * Reports the share outcome to the user with a toast; the start callback does nothing.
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
        return R.layout.activity_crowdhome_detail;
    }

    @Override
    public void initView() {
        // Binding must run first because every following step touches mWeb, mRl or mSv.
        ButterKnife.bind(this);
        // On API 21 and above the layout extends under the status bar, which is why
        // initToolBarStatus pushes the header down by the status bar height.
        setStatusBarTransparent(mContext);
        mWebSettings = mWeb.getSettings();
        // JavaScript is on for the page, and wide viewport with overview mode makes the page width
        // fit the screen.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕大小
        mWebSettings.setUseWideViewPort(true);
        // Builds the overlay header and status strip that the scroll fade set up in initStyle
        // recolors.
        initToolBarStatus();
        initStyle();
        url = getIntent().getStringExtra("url");
        ids = getIntent().getStringExtra("ids");
        mName = getIntent().getStringExtra("name");
        mChannel = getIntent().getIntExtra(CHANNEL, 4);

        // Requested early so crowdDetailBean is usually ready before the user taps buy or a
        // species link; the answer arrives in getSuccess as NET_GET_SPECIES.
        mPresenter.get_species(ids);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("urls", url + "...");
                if (url.contains("crowdfunding/species")) {
                    // With no detail yet this tap only re-requests it, and the user has to tap
                    // again once it arrives.
                    if(crowdDetailBean==null){
                        mPresenter.get_species(ids);
                    }else{
                        // State 1 shows a not-started toast, 2 opens the spec dialog, 3 and 4 both
                        // show an ended toast, and any other value does nothing.
                        switch (crowdDetailBean.getSaleState()){
                            case "1":
                                ToastUtil.show("众筹未开始");
                                break;
                            case "2":
                                if(mCrowdDetailSpecDialog==null){
                                    mCrowdDetailSpecDialog = new CrowdDetailSpecDialog(mContext, crowdDetailBean, mName);
                                    mCrowdDetailSpecDialog.show();
                                }else{
                                    mCrowdDetailSpecDialog.show();
                                }
                                break;
                            case "3":
                                ToastUtil.show("众筹已结束");
                                break;
                            case "4":
                                ToastUtil.show("众筹已结束");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    WebViewActivity.startAct(mContext, "众筹说明", url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        // Without a url extra the page address is built from ids; with one, ids is still what
        // every request uses.
        if (TextUtils.isEmpty(url)) {
            mWeb.loadUrl("http://app.example:8080/web/v1/crowdfunding/crowdfunding_detail?CrowfundingId=" + ids);
        } else {
            mWeb.loadUrl(url);
        }
    }

    @Override
    public void initEvent() {
        // Throttled click that acts only when MyTools.isLogin returns true; removing goes through
        // the PersonInfo presenter and saving through the crowdfunding presenter, and both answers
        // return to getSuccess.
        click(ivCollect).subscribe(o -> {
            if (MyTools.isLogin(mContext)) {
                if (isCollect) {
                    mPersonInfoPresenter.del_collect(ids);
                } else {
                    mPresenter.save_collect(ids, mChannel, "");
                }
            }
        });

        // Unlike the in-page species link this path requires login; otherwise it follows the same
        // null check and sale-state rules.
        click(btn_buy_now).subscribe(o -> {
            if (MyTools.isLogin(mContext)) {
                if(crowdDetailBean==null){
                    mPresenter.get_species(ids);
                }else{
                    switch (crowdDetailBean.getSaleState()){
                        case "1":
                            ToastUtil.show("众筹未开始");
                            break;
                        case "2":
                            if(mCrowdDetailSpecDialog==null){
                                mCrowdDetailSpecDialog = new CrowdDetailSpecDialog(mContext, crowdDetailBean, mName);
                                mCrowdDetailSpecDialog.show();
                            }else{
                                mCrowdDetailSpecDialog.show();
                            }
                            break;
                        case "3":
                            ToastUtil.show("众筹已结束");
                            break;
                        case "4":
                            ToastUtil.show("众筹已结束");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected <T> Observable<Object> click(View view) {
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // quick double tap fires one action.
        return RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {
        // Both presenters report back to this activity, so all their results meet in getSuccess.
        mPresenter = new CrowdfundingPresenter(this);
        mPersonInfoPresenter = new PersonInfoPresenter(this);
    }

    @Override
    public void initNetData() {
        // The answer is stored in shareBean by getSuccess; the share icon calls this again while
        // shareBean is still null.
        mPresenter.get_share(ids,2);
    }

    /**
     * Dispatches on the request code: the three collect codes set isCollect and swap ivCollect's
     * top drawable, while species and share codes only cache their data. The relative-drawable
     * setter needs API 17, hence the annotation. Any other code is ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void getSuccess(int code, ResultBean bean) {
        switch (code) {
            case C.NET_SAVE_COLLECT: // added to collection
                isCollect = true;
                ivCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.product_detail_collect_yes, 0, 0);
                break;
            case C.NET_DEL_COLLECT: // removed from collection
                isCollect = false;
                ivCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.product_detail_collect_no, 0, 0);
                break;
            case C.NET_GET_COLLECT_STATE: // collection state
                isCollect = ((CollectStateBean) bean.getData()).isState();
                ivCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, !isCollect ?
                        R.mipmap.product_detail_collect_no :
                        R.mipmap.product_detail_collect_yes, 0, 0);
                break;
            case C.NET_GET_SPECIES: // crowdfunding detail
                crowdDetailBean = (CrowdDetailBean) bean.getData();
                break;
            case C.NET_GET_SHARE: // share data
                shareBean = (ShareBean) bean.getData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Collect state is per user on the server, so it is queried only when logged in, and again
        // on every resume.
        if (!UserLocalDataUtil.isLogin()) {
            return;
        }
        mPresenter.get_collect_state(ids, mChannel);
    }

    @SuppressLint("WrongViewCast")
    private void initToolBarStatus() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View headerview = inflater.inflate(R.layout.toolbar_transparent, null);
        mToolbar = headerview.findViewById(R.id.toolbar);
        toolbar_tv_right= headerview.findViewById(R.id.toolbar_tv_right);
        toolbar_tv_right.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(R.mipmap.back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without share data a tap only starts the request, and the popup appears on a
                // later tap; the popup is centered, so ivCollect serves only as its anchor.
                if(shareBean==null){
                    initNetData();
                }else{
                    showPopupWindow(ivCollect);
                }
            }
        });
        title = headerview.findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("name"));
        RelativeLayout.LayoutParams layoutParams_head = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_head.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams_head.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutParams_head.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        } else {
            layoutParams_head.topMargin = 0;
        }
        headerview.setLayoutParams(layoutParams_head);
        mRl.addView(headerview);


        View view = inflater.inflate(R.layout.status_view, null);
        lin = view.findViewById(R.id.lin);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(mContext));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        view.setLayoutParams(layoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRl.addView(view);
        }
    }

    private void initStyle() {
        // Waits for the first layout so mRl has a real height, removes itself so it runs once,
        // then installs the scroll listener.
        mRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = mRl.getHeight();
                mSv.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int t, int oldl, int oldt) {
                        // Alpha grows linearly with offset t: with imageHeight 600 and t 150,
                        // scale is 0.25 and alpha 63.75, cast to 63; from 600 on it is opaque. At
                        // the top alpha is 10, leaving a faint tint. If imageHeight is 0, any
                        // positive t falls to the opaque branch, so the division never runs with
                        // zero.
                        if (t <= 0) {
                            lin.setBackgroundColor(Color.argb(10, 255, 255, 255));
                            mToolbar.setBackgroundColor(Color.argb(10, 255, 255, 255));
                        } else if (t > 0 && t <= imageHeight) {
                            float scale = (float) t / imageHeight;
                            float alpha = (255 * scale);
                            lin.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            mToolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        } else {
                            lin.setBackgroundColor(Color.argb(255, 255, 255, 255));
                            mToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        }
                    }
                });
            }
        });
    }

    public void setStatusBarTransparent(Context context) {
        // A transparent bar plus LAYOUT_FULLSCREEN and LAYOUT_STABLE lets content draw under the
        // status bar; below API 21 nothing changes. The context is cast to Activity, so it must be
        // one.
        if (Build.VERSION.SDK_INT >= 21) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
        }
    }

    //弹出窗体
    private void showPopupWindow(View parent) {
        // Builds a fresh full-screen share popup on every call; each platform row sets share_media
        // on one shared ShareEntity and hands it to ShareManager with shareListener.
        final LinearLayout contentView = (LinearLayout) LayoutInflater.from(CrowdHomeDetailAct.this).inflate(R.layout.pop_share, null);
        LinearLayout ll_wechat = contentView.findViewById(R.id.ll_wechat);//微信
        LinearLayout ll_friend = contentView.findViewById(R.id.ll_friend);//朋友圈
        LinearLayout ll_sina = contentView.findViewById(R.id.ll_sina);//新浪
        LinearLayout ll_qq = contentView.findViewById(R.id.ll_qq);//QQ
        LinearLayout ll_qqkj = contentView.findViewById(R.id.ll_qqkj);//QQ空间
        RelativeLayout rel_bottom = contentView.findViewById(R.id.rel_bottom);//底部

        final ShareManager.ShareEntity shareEntity = new ShareManager.ShareEntity();
        // The caller opens this only once shareBean is set; otherwise the entity keeps its default
        // fields.
        if (shareBean != null) {
            shareEntity.title = shareBean.getTitle();
            shareEntity.content = shareBean.getDescribe();
            shareEntity.shareUrl = shareBean.getUrl();
            shareEntity.imageurl = shareBean.getImage();
        }
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareEntity.share_media = SHARE_MEDIA.WEIXIN;
                ShareManager.getInstance().share(CrowdHomeDetailAct.this, shareEntity, shareListener);
                MoreMenuAnimation.closeAnimation(contentView, popupWindow);
            }
        });
        ll_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareEntity.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                ShareManager.getInstance().share(CrowdHomeDetailAct.this, shareEntity, shareListener);
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage read and write permission is requested before this and the two following
                // platforms share; a denial shows a toast and nothing is shared.
                RxPermissions rxPermissions = new RxPermissions(CrowdHomeDetailAct.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                shareEntity.share_media = SHARE_MEDIA.SINA;
                                ShareManager.getInstance().share(CrowdHomeDetailAct.this,
                                        shareEntity, shareListener);
                            } else {
                                ToastUtil.show("获取读写文件的权限失败，分享失败");
                            }
                        });
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(CrowdHomeDetailAct.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                shareEntity.share_media = SHARE_MEDIA.QQ;
                                ShareManager.getInstance().share(CrowdHomeDetailAct.this,
                                        shareEntity, shareListener);
                            } else {
                                ToastUtil.show("获取读写文件的权限失败，分享失败");
                            }
                        });
            }
        });

        ll_qqkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(CrowdHomeDetailAct.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                shareEntity.share_media = SHARE_MEDIA.QZONE;
                                ShareManager.getInstance().share(CrowdHomeDetailAct.this, shareEntity, shareListener);
                            } else {
                                ToastUtil.show("获取读写文件的权限失败，分享失败");
                            }
                        });
            }
        });
        rel_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreMenuAnimation.closeAnimation(contentView, popupWindow);
            }
        });

        //分享  pop
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Created focusable and outside-touchable with a background drawable, so the popup takes
        // input while shown; the touch interceptor returns false and never consumes a touch.
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The entry animation is started on the content before showing; the bottom area and the
        // first row close it through MoreMenuAnimation.closeAnimation with popupWindow.
        MoreMenuAnimation.showAnimation(contentView);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the collect-removal presenter created in initData.
        mPersonInfoPresenter.unsubscribe();
    }
}
