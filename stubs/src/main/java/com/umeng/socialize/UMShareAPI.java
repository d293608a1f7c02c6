/* Stand-in for UMeng share (com.umeng.socialize, not served): no WeChat/QQ/Weibo sign-in here. deleteOauth completes at
   once; getPlatformInfo completes on the main thread with the identity held in the System properties umeng.openid,
   umeng.name and umeng.iconurl (defaults: "wx-openid-1", "微信用户", ""), under the keys "openid", "name", "iconurl". */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        mMainHandler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>()));
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        mMainHandler.post(() -> {
            Map<String, String> data = new HashMap<>();
            data.put("openid", System.getProperty("umeng.openid", "wx-openid-1"));
            data.put("name", System.getProperty("umeng.name", "微信用户"));
            data.put("iconurl", System.getProperty("umeng.iconurl", ""));
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }
}
