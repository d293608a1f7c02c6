/*
 * Shares a web link through the Umeng share SDK from one eagerly created instance. share turns a
 * ShareEntity into a UMWeb card with a title, description and thumbnail. It sends the card to the
 * platform named in the entity and reports the outcome to the given listener.
 */
package com.tortelin.baipin.util;

import android.app.Activity;

import com.tortelin.baipin.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareManager {
    private static ShareManager mShareManager = new ShareManager();
    private ShareManager() {

    }

    public static ShareManager getInstance(){
        return mShareManager;
    }

    /**
     * 发送分享
     * @param entity shareUrl content title 和 share_media是根据需求必传的数据  两个图片 一个是本地的一个是需要下载的
     */
    public void share(Activity activity, ShareEntity entity, UMShareListener stateListener) {
        UMImage imagelocal;
        // Falls back to the bundled logo whenever StringUtil.isEmpty reports no image URL, so the
        // card always has a thumbnail.
        if (StringUtil.isEmpty(entity.imageurl)){
            imagelocal = new UMImage(activity, R.mipmap.logo1024);
        } else {
            imagelocal = new UMImage(activity, entity.imageurl);
        }
        UMWeb web = new UMWeb(entity.shareUrl);
        web.setTitle(entity.title);//标题
        web.setDescription(entity.content);//描述
        web.setThumb(imagelocal);  //缩略图
        // entity.content fills both the share text and the card description.
        new ShareAction(activity).withText(entity.content).withMedia(web)
                .setPlatform(entity.share_media)//传入平台
                .setCallback(stateListener)//回调监听器
                .share();
    }

    public static class ShareEntity {
        public ShareEntity() {  }

        /**
         * Has no default, so callers must set the target platform before sharing.
         */
        public SHARE_MEDIA share_media;
        /**
         * 分享的内容
         */
        public String content="";
        /**
         * 分享的网址
         */
        public String shareUrl="";
        /**
         * 标题
         */
        public String title="";
        /**
         * 网络图片
         */
        public String imageurl = null;

    }
}
