/*
 * Serves the message list and mark-as-seen requests. Each call builds the ApiService client
 * through ServiceManager and composes RxSchedulers.io_main() onto the returned Observable. The
 * presenter then only has to subscribe.
 */
package com.tortelin.baipin.ui.msg.mvp;

import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MsgModel implements MsgContract.Model {

    @Override
    public Observable get_msg_list(int pageIndex, int pageSize) {
        return ServiceManager.create(ApiService.class).get_msg_list(pageIndex,pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable message_see(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).message_see(requestBody)
                .compose(RxSchedulers.io_main());
    }
}
