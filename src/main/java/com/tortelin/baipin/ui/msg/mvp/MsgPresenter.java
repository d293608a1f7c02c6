/*
 * Connects the message view to MsgModel. Each action first calls the view's showLoading and then
 * subscribes the model's Observable with resultBeanObserver. That observer is tagged with a
 * request code from C (NET_GET_MSG_LIST or NET_SEE), so the two responses can be told apart.
 */
package com.tortelin.baipin.ui.msg.mvp;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;
import com.tortelin.baipin.util.MyTools;

import org.json.JSONObject;


public class MsgPresenter extends BaseMyPresenter<MsgContract.View, MsgContract.Model> implements MsgContract.Presenter {
    public MsgPresenter(MsgContract.View view) {
        mView = view;
        mModel = new MsgModel();
    }

    @Override
    public void unsubscribe() {
        // Clears every subscription gathered in mSubscriptions, which ends the pending requests'
        // delivery to this presenter.
        mSubscriptions.clear();

    }

    @Override
    public void get_msg_list(int pageIndex, int pageSize) {
        mView.showLoading();
        mModel.get_msg_list(pageIndex,pageSize).subscribe(resultBeanObserver(C.NET_GET_MSG_LIST));
    }

    @Override
    public void message_see(String oid) {
        mView.showLoading();
        JSONObject jsonObject=new JSONObject();
        // Builds a JSON body of the form {"Oid": oid}, and MyTools.getBody turns its text into the
        // RequestBody that message_see sends.
        MyTools.putJsonValue(jsonObject,"Oid",oid);
        mModel.message_see(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_SEE));
    }

}
