/* Stand-in for Alibaba Baichuan Taobao login (com.alibaba.baichuan, not served): the answer of AlibcLogin.showLogin. */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int loginResult);

    void onFailure(int code, String msg);
}
