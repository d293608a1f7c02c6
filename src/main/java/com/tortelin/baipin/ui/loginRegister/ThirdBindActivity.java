/*
 * Shows and changes the Taobao and WeChat bindings of the logged-in user. initNetData requests the
 * user info, and getSuccess fills both rows from it. Tapping an unbound row starts that provider's
 * login (AlibcLogin for Taobao, UMShareAPI for WeChat) and passes the returned id, nickname and
 * avatar to bind_third. Tapping a bound row asks for confirmation and then calls unbind_third.
 * mType ("0" Taobao, "1" WeChat) is set for each request and read back in getSuccess to decide
 * which row and which fields of userInfoBean to update.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.bean.WechatInfoBean;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginContract;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginPresenter;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Implements both view contracts so that the PersonInfoPresenter and the LoginPresenter can both
 * report to this screen.
 */
public class ThirdBindActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoContract.View,LoginContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_wechat_account)
    TextView tvWechatAccount;
    @BindView(R.id.tv_wechat_state)
    TextView tvWechatState;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_taobao_account)
    TextView tvTaobaoAccount;
    @BindView(R.id.tv_taobao_state)
    TextView tvTaobaoState;
    @BindView(R.id.ll_taobao)
    LinearLayout llTaobao;

    /**
     * Null until NET_GET_USER_INFO arrives; both row taps are ignored before then. After that it
     * is updated locally as bindings change.
     */
    UserInfoBean userInfoBean;

    /**
     * Holds the provider result for whichever login ran last, despite its name. It is written by
     * both login callbacks and read in the NET_BIND_THIRD branch.
     */
    private WechatInfoBean mWechatInfo;
    /**
     * "0" for Taobao and "1" for WeChat. Any other value makes the bind and unbind branches in
     * getSuccess do nothing.
     */
    private String mType;

    private LoginPresenter mLoginPresenter;

    @Override
    public void initData() {
        mPresenter=new PersonInfoPresenter(this);
        mLoginPresenter = new LoginPresenter(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_bind;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "第三方绑定");

    }

    @Override
    public void initEvent() {
        click(llTaobao).subscribe(o -> {
            // Skip taps until the user info has loaded, because the bound state is not known yet.
            if (userInfoBean == null) {
                return;
            }
            //当前登录淘宝账号无需重新登录,跳出询问解除绑定。（是、否）
            if (TextUtils.isEmpty(userInfoBean.getTaobaoid())) {
                // mType is set before the login starts because the login callback passes it to
                // bind_third and getSuccess switches on it.
                mType = "0";
                taobaoLogin();
            } else {
                DialogUtil.showQMUIDialog(mContext, "确定要解除绑定吗?", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        //解除绑定
                        mPresenter.unbind_third("0");
                        // Records which provider the pending unbind is for, so getSuccess can
                        // clear the right row.
                        mType = "0";
                    }
                });
            }
        });
        click(llWechat).subscribe(o -> {
            if (userInfoBean == null) {
                return;
            }
            //当前登录微信账号无需重新登录,跳出询问解除绑定。（是、否）
            if (TextUtils.isEmpty(userInfoBean.getWeixinid())) {
                // WeChat counterpart of the Taobao branch above, with mType "1".
                mType = "1";
                WXLogin();
            } else {
                DialogUtil.showQMUIDialog(mContext, "确定要解除绑定吗?", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        //解除绑定
                        mPresenter.unbind_third("1");
                        mType = "1";
                    }
                });
            }
        });
    }

    @Override
    public void initNetData() {
        // The initial load; the rows stay unfilled until this reply reaches getSuccess.
        mPresenter.get_user_info();
    }

    @Override
    public void getSuccess(int code, ResultBean bean) {
        switch (code) {
            case C.NET_GET_USER_INFO:
                userInfoBean = (UserInfoBean) bean.getData();
                UserLocalDataUtil.saveUserInfo(userInfoBean);
                // An empty id shows an empty account text and the bind label; otherwise the row
                // shows the nickname and the unbind label. Taobao is handled the same way below.
                if (TextUtils.isEmpty(userInfoBean.getWeixinid())) {
                    tvWechatAccount.setText("");
                    tvWechatState.setText("立即绑定");
                } else {
                    tvWechatAccount.setText("账号：" + userInfoBean.getWeixinNickName());
                    tvWechatState.setText("解绑");
                }
                if (TextUtils.isEmpty(userInfoBean.getTaobaoid())) {
                    tvTaobaoAccount.setText("");
                    tvTaobaoState.setText("立即绑定");

                } else {
                    tvTaobaoAccount.setText("账号：" + userInfoBean.getTaobaoNickName());
                    tvTaobaoState.setText("解绑");
                }
                break;
            case C.NET_BIND_THIRD:

                switch (mType) {
                    case "0":
                        // The local copy is updated from mWechatInfo rather than fetched again, so
                        // it reflects the login result sent with bind_third.
                        userInfoBean.setTaobaoid(mWechatInfo.getOpenId());
                        userInfoBean.setTaobaoNickName(mWechatInfo.getNick_name());
                        ThirdBindResultActivity.startAct(mContext, true, mType, userInfoBean.getTaobaoNickName());
                        tvTaobaoAccount.setText("账号：" + userInfoBean.getTaobaoNickName());
                        tvTaobaoState.setText("解绑");
                        break;
                    case "1":
                        userInfoBean.setWeixinid(mWechatInfo.getOpenId());
                        userInfoBean.setWeixinNickName(mWechatInfo.getNick_name());
                        ThirdBindResultActivity.startAct(mContext, true, mType, userInfoBean.getWeixinNickName());
                        tvWechatAccount.setText("账号：" + userInfoBean.getWeixinNickName());
                        tvWechatState.setText("解绑");
                        break;
                }
                break;
            case C.NET_UNBIND_THIRD:
                switch (mType) {
                    case "0":
                        // Only the id is cleared; the nickname is kept, so the result screen still
                        // receives the old nickname.
                        userInfoBean.setTaobaoid("");
                        ThirdBindResultActivity.startAct(mContext, false, mType, userInfoBean.getTaobaoNickName());
                        tvTaobaoAccount.setText("");
                        tvTaobaoState.setText("立即绑定");
                        break;
                    case "1":
                        userInfoBean.setWeixinid("");
                        ThirdBindResultActivity.startAct(mContext, false, mType, userInfoBean.getWeixinNickName());
                        tvWechatAccount.setText("");
                        tvWechatState.setText("立即绑定");
                        break;
                }
                break;
        }
    }

    /**
     * Opens the Alibc login. On success it copies openId, nick and avatarUrl from the session into
     * mWechatInfo with type 0 and requests the bind; on failure it only shows a toast and logs the
     * result.
     */
    public void taobaoLogin() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult) {
                Log.i("ThirdBind", "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession().nick);
                mWechatInfo = new WechatInfoBean();
                mWechatInfo.setOpenId(AlibcLogin.getInstance().getSession().openId);
                mWechatInfo.setNick_name(AlibcLogin.getInstance().getSession().nick);
                mWechatInfo.setThumb(AlibcLogin.getInstance().getSession().avatarUrl);
                mWechatInfo.setType(0);
                mPresenter.bind_third(mType, mWechatInfo.getOpenId(), mWechatInfo.getNick_name(), mWechatInfo.getThumb());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show("登录失败");
                Logger.i(code + "msg==>" + msg);
            }
        });
    }

    /**
     * Deletes any existing WeChat authorization first and requests platform info only from that
     * call's onComplete, so each bind asks for a fresh authorization.
     */
    private void WXLogin() {
        //吊起微信授权登录
        final UMShareAPI umShareAPI = UMShareAPI.get(mContext);
        // 先清除已有的微信授权，再重新请求授权
        umShareAPI.deleteOauth(ThirdBindActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //微信授权
                umShareAPI.getPlatformInfo(ThirdBindActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Callback for the WeChat platform-info request. It shows the loading indicator on start,
     * hides it on error or cancel, and on completion reads the "openid", "name" and "iconurl"
     * entries into mWechatInfo with type 1 before requesting the bind.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            mWechatInfo = new WechatInfoBean();
            mWechatInfo.setOpenId(map.get("openid"));
            mWechatInfo.setNick_name(map.get("name"));
            mWechatInfo.setThumb(map.get("iconurl"));
            mWechatInfo.setType(1);
            mPresenter.bind_third(mType, mWechatInfo.getOpenId(), mWechatInfo.getNick_name(), mWechatInfo.getThumb());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideLoading();
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideLoading();
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the second presenter's subscriptions; the base class's handling of mPresenter
        // runs in super.onDestroy.
        mLoginPresenter.unsubscribe();
    }
}
