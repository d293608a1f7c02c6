/*
 * Renders a detail page as a list with two row types: type 1 rows hold a video player and type 2
 * rows hold a web view. Each view is set up only the first time its type is bound, then kept in a
 * public field so the hosting screen can reach the player, its container and the web view
 * directly. Later binds of the same type leave these views untouched. The activity is kept only to
 * read the screen width when sizing the player.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.BoPinMultipleItemBean;
import com.tortelin.baipin.bean.ProductListBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BoPinDetailAdp extends BaseMultiItemQuickAdapter<BoPinMultipleItemBean, BaseViewHolder> {
    /**
     * Null until the first type 1 bind. The null check in convert relies on this, so the player's
     * setUp and thumbnail load run only once.
     */
    public JZVideoPlayerStandard jzVideoPlayerStandard;
    public WebView webView;
    public RelativeLayout player_container;
    private Activity activity;
    public BoPinDetailAdp(List<BoPinMultipleItemBean> data, Activity activity) {
        super(data);
        this.activity = activity;
        // 1: video player, 2: web view
        addItemType(1, R.layout.item_bopin_player);
        addItemType(2, R.layout.item_bopin_webview);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoPinMultipleItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                if (jzVideoPlayerStandard == null) {
                    jzVideoPlayerStandard = helper.getView(R.id.videoplayer);
                    jzVideoPlayerStandard.setUp(item.getVideoListBean().getLink(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, item.getVideoListBean().getVideoTitle());
                    GlideUtil.displayImageBanner(mContext, item.getVideoListBean().getPreviewUrl(), jzVideoPlayerStandard.thumbImageView);
                    player_container = helper.getView(R.id.player_container);
                    // Gives the player a 16:9 box across the full screen width. On a 1080 px wide
                    // screen, 1080 * 9 / 16 = 607 after integer division.
                    player_container.getLayoutParams().height = MyTools.getScreenPix(activity).widthPixels * 9 / 16;
                }
                break;
            case 2:
                // The null check means the web view's settings are initialised and its URL is
                // loaded only on the first type 2 bind. Rebinding the row does not reload the
                // page.
                if (webView == null) {
                    webView = helper.getView(R.id.webView);
                    MyTools.initWebSetting(webView.getSettings());
                    webView.loadUrl(item.getUrl());
                }
                break;
        }
    }

    /**
     * This field is public, so callers may also assign it directly instead of going through
     * setOnClickCallBack.
     */
    public OnClickCallBack onClickCallBack;

    public interface OnClickCallBack {

        void onCollect(int pos, ProductListBean bean);

        void onNewUserCoupon();

        void onToActivity();

        void onToClass();

        void onToBopin();

        void onToCrowdDetail(String activityCode);

        void onToExperienceStore(String id);
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }
}
