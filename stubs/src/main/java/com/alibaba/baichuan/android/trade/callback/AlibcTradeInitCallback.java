/* Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): the answer of AlibcTradeSDK.asyncInit. */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
