/* Stand-in for Alibaba Baichuan Taobao login (com.alibaba.baichuan, not served): no Taobao sign-in here. showLogin
   completes on the main thread with the identity held in the System properties alibc.openId, alibc.nick and
   alibc.avatarUrl (defaults: "taobao-openid-1", "淘宝用户", ""), which getSession() then returns. */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session mSession = new Session();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Session session = new Session();
            session.openId = System.getProperty("alibc.openId", "taobao-openid-1");
            session.nick = System.getProperty("alibc.nick", "淘宝用户");
            session.avatarUrl = System.getProperty("alibc.avatarUrl", "");
            mSession = session;
            callback.onSuccess(0);
        });
    }

    public Session getSession() {
        return mSession;
    }
}
