/*
 * Keeps the logged-in user as a static in-memory bean mirrored as JSON under "sp_userInfo" in
 * SPUtils. getUserInfo reloads the bean lazily after a restart. logout clears both copies, storing
 * an empty string that later reads treat as logged out.
 */
package com.tortelin.baipin.util;

import android.text.TextUtils;

import com.tortelin.baipin.bean.UserInfoBean;
import com.google.gson.Gson;

public class UserLocalDataUtil
{
    public static UserInfoBean mUserInfoBean;

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfoBean userInfoBean)
    {
        mUserInfoBean = userInfoBean;
        SPUtils.getInstance().setString("sp_userInfo", new Gson().toJson(userInfoBean));
    }

    /**
     * 获取用户信息
     */
    public static UserInfoBean getUserInfo()
    {
        //如果bean为空 先从sp里取出
        if (mUserInfoBean == null)
        {
            String userinfo = SPUtils.getInstance().getString("sp_userInfo", "");
            if (!TextUtils.isEmpty(userinfo))
            {
                // Once loaded, the bean stays cached, so storage is read again only while no user
                // is held.
                mUserInfoBean = new Gson().fromJson(userinfo, UserInfoBean.class);
            }
        }
        return mUserInfoBean;
    }

    public static String getUserId(){
        if(getUserInfo()!=null){
            return getUserInfo().getMemberId();
        }
        return "";
    }

    public static String getToken(){
        String token="";
        if(getUserInfo()!=null){
            token=getUserInfo().getToken();
        }
        // Covers both a missing user and a null or empty token, so callers get "" rather than
        // null.
        if(TextUtils.isEmpty(token)){
            return "";
        }
        return token;
    }
    /**
     * 退出登录
     */
    public static void logout()
    {
        mUserInfoBean = null;
        SPUtils.getInstance().setString("sp_userInfo","");
    }
    /**
     * 判断是否登录
     */
    public static boolean isLogin()
    {
        return getUserInfo() != null;
    }

}
