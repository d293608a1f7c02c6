/*
 * Plays one video passed in through the intent and shows its detail web page below the player,
 * with a share popup in the toolbar. startAct puts the VideoListBean into the intent, and initData
 * reads it back before initView uses its link, title, preview image and id. The first share tap
 * fetches share data through ProductPresenter; getSuccess caches it in shareBean and opens the
 * popup, and later taps reuse the cache. Each button in the popup sets the target platform on one
 * ShareEntity and hands it to ShareManager, and shareListener reports the outcome as a toast. Back
 * presses and pausing go to the JZ player, which handles full screen and playback.
 */
package com.tortelin.baipin.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.BoPinMultipleItemBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.ShareBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.main.adapter.BoPinDetailAdp;
import com.tortelin.baipin.ui.product.mvp.ProductContract;
import com.tortelin.baipin.ui.product.mvp.ProductPresenter;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.ShareManager;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.pop.MoreMenuAnimation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 播品下视频详情
 */
public class BopinVideoDetailActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {
    /**
     * Intent extra key; startAct writes it and initData reads it.
     */
    private static final String VIDEO_BEAN = "video_bean";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_iv_share)
    ImageView toolbarIvShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;

    private BoPinDetailAdp mBoPinDetailAdp;
    private List<BoPinMultipleItemBean> mBopinList;
    private VideoListBean mVideoBean;
    PopupWindow popupWindow;
    ShareBean shareBean;

    /**
     * The bean travels as a Parcelable extra and is read back with getParcelableExtra.
     */
    public static void startAct(Context context, VideoListBean videoBean) {
        Intent intent = new Intent(context, BopinVideoDetailActivity.class);
        intent.putExtra(VIDEO_BEAN, videoBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bopin_video_detail;
    }

    @Override
    public void initData() {
        mPresenter = new ProductPresenter(this);
        // The activity expects this extra to be present, because mVideoBean is dereferenced on the
        // next lines and in initView.
        mVideoBean = (VideoListBean) getIntent().getParcelableExtra(VIDEO_BEAN);
        mBopinList = new ArrayList<>();
        mBopinList.add(new BoPinMultipleItemBean(1, mVideoBean));
        mBopinList.add(new BoPinMultipleItemBean(2,
                "http://app.example:8080/web/v1/video/video_detail?VideoId=" + mVideoBean.getVideoId()));
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        MyTools.initWebSetting(webView.getSettings());
        // The page is keyed by the video id and uses the same address as the second list item
        // built in initData.
        webView.loadUrl("http://app.example:8080/web/v1/video/video_detail?VideoId=" + mVideoBean.getVideoId());
        toolbarTitle.setText("Live");
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // Sets the stream link and title in normal, non-fullscreen mode; Glide then loads the
        // preview into the player's thumbnail before playback starts on its own.
        videoplayer.setUp(mVideoBean.getLink(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, mVideoBean.getVideoTitle());
        GlideUtil.displayImageBanner(mContext, mVideoBean.getPreviewUrl(), videoplayer.thumbImageView);
        videoplayer.startVideo();
    }

    @Override
    public void initEvent() {
        toolbar.setNavigationOnClickListener(view -> finish());
        click(toolbarIvShare)
                .subscribe(o -> {
                    // Share data is requested only while nothing is cached; this branch does not
                    // show the popup, because the C.NET_GET_SHARE reply in getSuccess opens it.
                    if (shareBean == null) {
                        showLoading();
                        mPresenter.get_share(mVideoBean.getVideoId(), 3);
                    } else {
                        showPopupWindow(toolbarIvShare);
                    }
                });
    }

    @Override
    public void getSuccess(int requestFlag, ResultBean result) {
        if (requestFlag == C.NET_GET_SHARE) {
            // Cached so later taps skip the request; replies with any other request flag are
            // ignored here.
            shareBean = ((ShareBean) result.getData());
            showPopupWindow(toolbarIvShare);
        }
    }

    /**
     * Builds a fresh share layout and PopupWindow on every call and stores the window in
     * popupWindow, which the bottom area's handler closes through MoreMenuAnimation.
     */
    private void showPopupWindow(View view) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        final LinearLayout ll_wechat = contentView.findViewById(R.id.ll_wechat);
        final LinearLayout ll_friend = contentView.findViewById(R.id.ll_friend);
        final LinearLayout ll_sina = contentView.findViewById(R.id.ll_sina);
        final LinearLayout ll_qq = contentView.findViewById(R.id.ll_qq);
        final LinearLayout ll_qqkj = contentView.findViewById(R.id.ll_qqkj);
        RelativeLayout rel_bottom = contentView.findViewById(R.id.rel_bottom);

        // One entity is shared by all five buttons, and each click overwrites share_media before
        // sharing; if shareBean is null, the entity keeps its default fields.
        ShareManager.ShareEntity shareEntity = new ShareManager.ShareEntity();
        if (shareBean != null) {
            shareEntity.title = shareBean.getTitle();
            shareEntity.content = shareBean.getDescribe();
            shareEntity.shareUrl = shareBean.getUrl();
            shareEntity.imageurl = shareBean.getImage();
        }
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareEntity.share_media = SHARE_MEDIA.WEIXIN;
                ShareManager.getInstance().share(BopinVideoDetailActivity.this, shareEntity, shareListener);
            }
        });
        ll_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareEntity.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                ShareManager.getInstance().share(BopinVideoDetailActivity.this, shareEntity, shareListener);
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sina, QQ and QZone shares first ask for storage read and write permission;
                // RxPermissions emits true only when both are granted, and only then does the
                // share run, otherwise a toast reports failure.
                RxPermissions permissions = new RxPermissions(BopinVideoDetailActivity.this);
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                shareEntity.share_media = SHARE_MEDIA.SINA;
                                ShareManager.getInstance().share(BopinVideoDetailActivity.this, shareEntity, shareListener);
                            } else {
                                ToastUtil.show("获取读写文件的权限失败，分享失败");
                            }
                        });

            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions permissions = new RxPermissions(BopinVideoDetailActivity.this);
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                shareEntity.share_media = SHARE_MEDIA.QQ;
                                ShareManager.getInstance().share(BopinVideoDetailActivity.this, shareEntity, shareListener);
                            } else {
                                ToastUtil.show("获取读写文件的权限失败，分享失败");
                            }
                        });

            }
        });

        ll_qqkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions permissions = new RxPermissions(BopinVideoDetailActivity.this);
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                shareEntity.share_media = SHARE_MEDIA.QZONE;
                                ShareManager.getInstance().share(BopinVideoDetailActivity.this, shareEntity, shareListener);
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

        // A full-screen, focusable window, so the layout covers the screen and takes key input
        // such as back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes nothing and leaves every touch to normal dispatch.
                return false;
            }
        });

        // A background drawable is set so that outside touches can dismiss the window on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);
        // The open animation starts on the content, and the window is then shown centred in the
        // anchor view's window.
        MoreMenuAnimation.showAnimation(contentView);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Only the finishing callbacks show toasts; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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
    public void onBackPressed() {
        // backPress returns true when the player used the press, for example to leave full screen,
        // so the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every JZ player on pause stops playback whenever the screen is left or
        // covered.
        JZVideoPlayer.releaseAllVideos();
    }
}
