/*
 * Drives the personal-info screen's requests. It shows the view's loading state, builds the JSON
 * or multipart request for each action, and subscribes the model's Observable to an observer from
 * BaseMyPresenter. Each request is tagged with its own C.NET_* constant, the value that tells it
 * apart from the others sharing that observer factory. mView and mModel are set once in the
 * constructor, and unsubscribe clears the subscriptions the base class collects.
 */
package com.tortelin.baipin.ui.personInfo.mvp;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;
import com.tortelin.baipin.util.MyTools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PersonInfoPresenter extends BaseMyPresenter<PersonInfoContract.View, PersonInfoContract.Model> implements PersonInfoContract.Presenter {
    /**
     * Each presenter creates its own PersonInfoModel, so the model cannot be swapped from outside.
     */
    public PersonInfoPresenter(PersonInfoContract.View view) {
        mView = view;
        mModel = new PersonInfoModel();
    }

    @Override
    public void unsubscribe() {
        // Clears the base class's subscription container when the view unsubscribes.
        mSubscriptions.clear();
    }

    @Override
    public void get_user_info() {
        mView.showLoading();
        mModel.get_user_info().subscribe(resultBeanObserver(C.NET_GET_USER_INFO));
    }

    @Override
    public void get_collect_list(int PageIndex, int PageSize) {
        mView.showLoading();
        mModel.get_collect_list(PageIndex, PageSize).subscribe(resultBeanObserver(C.NET_GET_COLLECT_LIST));
    }

    @Override
    public void del_collect(String mallIds) {
        mView.showLoading();
        JSONObject object = new JSONObject();
        // The body is a one-key JSON object, e.g. mallIds "12" gives {"MallIds":"12"}, and mallIds
        // is passed as a single string.
        MyTools.putJsonValue(object, "MallIds", mallIds);
        mModel.del_collect(MyTools.getBody(object.toString())).subscribe(resultBeanObserver(C.NET_DEL_COLLECT));
    }

    @Override
    public void get_browse_list(int PageIndex, int PageSize) {
        mView.showLoading();
        mModel.get_browse_list(PageIndex, PageSize).subscribe(resultBeanObserver(C.NET_GET_BROWSE_LIST));
    }

    @Override
    public void del_browse() {
        mView.showLoading();
        mModel.del_browse().subscribe(resultBeanObserver(C.NET_DEL_BROWSE));
    }

    @Override
    public void get_vip_msg() {
        mView.showLoading();
        mModel.get_vip_msg().subscribe(resultBeanObserver(C.NET_GET_VIP_MSG));
    }

    @Override
    public void get_vip_list() {
        mView.showLoading();
        mModel.get_vip_list().subscribe(resultBeanObserver(C.NET_GET_VIP_LIST));
    }

    @Override
    public void create_vip_order(String vipId) {
        mView.showLoading();
        JSONObject object = new JSONObject();
        MyTools.putJsonValue(object, "VipId", vipId);
        mModel.create_vip_order(MyTools.getBody(object.toString())).subscribe(resultBeanObserver(C.NET_CREATE_VIP_ORDER));
    }

    @Override
    public void modify_person_info(int type, String value) {
        mView.showLoading();
        JSONObject object = new JSONObject();
        // Type is stored as a number and Value as text, e.g. (2, "Tom") gives
        // {"Type":2,"Value":"Tom"}.
        MyTools.putJsonValue(object, "Type", type);
        MyTools.putJsonValue(object, "Value", value);
        mModel.modify_person_info(MyTools.getBody(object.toString())).subscribe(resultBeanObserver(C.NET_MODIFY_PERSON_INFO));
    }

    @Override
    public void upload_file(File file) {
        mView.showLoading();
        // Every upload is declared as a JPEG, whatever the file actually contains.
        MediaType type = MediaType.parse("image/jpeg;charset=utf-8");
        Map<String, RequestBody> map = new HashMap<>();
        // The key closes the quoted part name and adds a filename attribute. If it is written into
        // a form-data header as name="<key>", photo.jpg yields name="file";filename="photo.jpg",
        // giving the server a file name for the part.
        map.put("file\";filename=\"" + file.getName(), RequestBody.create(type, file));
        mModel.upload_file(map).subscribe(resultBeanObserver(C.NET_UPLOAD_FILE));
    }

    @Override
    public void get_zcorder_list(String type, String keyword, int page, int pageSize) {
        // Unlike most calls here, this one and get_home_page do not call showLoading.
        mModel.get_zcorder_list(type, keyword, page, pageSize).subscribe(resultBeanObserver(C.NET_GET_ZCORDE_LIST));
    }

    @Override
    public void get_home_page() {
        mModel.get_home_page().subscribe(resultBeanObserver(C.NET_GET_HOME_PAGE));
    }

    @Override
    public void unbind_third(String type) {
        mView.showLoading();
        JSONObject object = new JSONObject();
        MyTools.putJsonValue(object, "Type", type);
        mModel.unbind_third(MyTools.getBody(object.toString())).subscribe(resultBeanObserver(C.NET_UNBIND_THIRD));
    }

    @Override
    public void bind_third(String type, String openId, String name, String avatar) {
        mView.showLoading();
        JSONObject object = new JSONObject();
        // The openId argument is sent under the ThirdId key. The other three values go under Type,
        // NickName and HeadImgUrl.
        MyTools.putJsonValue(object, "Type", type);
        MyTools.putJsonValue(object, "ThirdId", openId);
        MyTools.putJsonValue(object, "NickName", name);
        MyTools.putJsonValue(object, "HeadImgUrl", avatar);
        mModel.bind_third(MyTools.getBody(object.toString())).subscribe(resultBeanObserver(C.NET_BIND_THIRD));
    }
}
