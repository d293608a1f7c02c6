/*
 * Initialises the app's SDKs once per process in onCreate and keeps a static reference to itself
 * for getAppContext. The customer-service notification config is created first and handed to that
 * SDK through options(). setServiceEntranceActivity can later replace the activity it opens.
 */
package com.tortelin.baipin;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.util.GlideImageLoader;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

public class App extends MultiDexApplication {

    private static App mApp;
    public static final String CLIENT_ID_WITH_AD = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET_WITH_AD = "YOUR_CLIENT_SECRET";
    private StatusBarNotificationConfig mStatusBarNotificationConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        //七鱼

        mStatusBarNotificationConfig = new StatusBarNotificationConfig();
        // Default activity opened from the notification; setServiceEntranceActivity overwrites
        // this field on the same object.
        mStatusBarNotificationConfig.notificationEntrance = MainActivity.class;
        Unicorn.init(App.this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(this));
            //jpush
        JPushInterface.setDebugMode(false);
        JPushInterface.init(App.this);
        UMShareAPI.get(this);
        MultiDex.install(this);
        Logger.addLogAdapter(new AndroidLogAdapter());

        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
            "https://sns.whalecloud.com/sina2/callback");
        Config.DEBUG = true;
        // getAppContext returns null until onCreate reaches this assignment, so code run by the
        // earlier init calls cannot rely on it.
        mApp = this;
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override public void onSuccess() {
                Logger.i( "success");
            }

            @Override public void onFailure(int code, String msg) {
                Logger.i("code==>" + code + "msg==>" + msg);
            }
        });
        OkHttpUtils.getInstance()
            .init(this)
            .debug(true, "okHttp");
        // 20000 ms, a 20-second timeout.
        OkHttpUtils.getInstance()
            .timeout(20000L);
        OkGo.getInstance()
            .init(this);
        // bugly异常统计
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
    }

    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = mStatusBarNotificationConfig;
        return options;
    }





    /**
     * Throws NullPointerException if called before onCreate has created the config.
     */
    public void setServiceEntranceActivity(Class<? extends Activity> cls){
        mStatusBarNotificationConfig.notificationEntrance = cls;
    }

    /**
     * Returns the Application as a Context.
     */
    public static Context getAppContext() {
        return mApp;
    }
}
