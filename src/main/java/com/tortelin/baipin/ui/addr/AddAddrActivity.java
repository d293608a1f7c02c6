/*
 * Form for adding a new delivery address or editing an existing one, then saving it through
 * AddrPresenter. When started with an AddrBean extra, initData copies its ids, names and default
 * flag into fields, and initView prefills the inputs from it; otherwise those fields start empty.
 * The region ids and names are written by initData or by the bottom-sheet picker's
 * onAddressSelected, and are read only when the form is submitted. On a successful save it posts
 * RxBus message 1003, which AddrManagerActivity uses to reload its list, and then closes.
 */
package com.tortelin.baipin.ui.addr;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.AddrBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.addr.mvp.AddrContract;
import com.tortelin.baipin.ui.addr.mvp.AddrPresenter;
import com.tortelin.baipin.util.LocalJsonResolutionUtils;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.cityselect.AddressSelector;
import com.tortelin.cityselect.BottomDialog;
import com.tortelin.cityselect.OnAddressSelectedListener;
import com.tortelin.cityselect.model.AreaBean;
import com.tortelin.cityselect.model.CityBean;
import com.tortelin.cityselect.model.DistrictBean;
import com.tortelin.cityselect.model.ProvinceBean;
import com.tortelin.cityselect.model.Street;

public class AddAddrActivity extends BaseActivity<AddrPresenter> implements AddrContract.View, OnAddressSelectedListener {
    /**
     * Intent extra key under which startAct stores the address to edit; whether this extra is
     * present decides between edit mode and add mode.
     */
    private static final String SELECT_ADDR = "selectAddr";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_zipcode)
    EditText etZipcode;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Province, city and district tree parsed from the bundled district.json and handed to the
     * address picker.
     */
    private DistrictBean mDistrictBean;
    private BottomDialog mCityDialog;
    private AddressSelector mAddressSelector;
    /**
     * Region ids and names sent with the save request; prefilled when editing, and replaced
     * whenever the picker reports a choice.
     */
    private String mProvinceId;
    private String mProvinceName;
    private String mAreaId;
    private String mAreaName;
    private String mCityId;
    private String mCityName;
    /**
     * Copied from the edited address so that saving keeps its default status; a new address is
     * saved as non-default.
     */
    private boolean mIsDefault = false;
    private AddrBean mSelectAddrBean;
    /**
     * Id of the address being edited, null when adding; addAddr receives it as-is in both cases.
     */
    private String mAddrId;

    /**
     * Opens the form in edit mode for selectAddr; for a new address the activity is started
     * without this extra, as AddrManagerActivity does.
     */
    public static void startAct(Context context,AddrBean selectAddr) {
        Intent intent = new Intent(context, AddAddrActivity.class);
        intent.putExtra(SELECT_ADDR,selectAddr);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        mPresenter = new AddrPresenter(this);
        if (getIntent().hasExtra(SELECT_ADDR)){
            mSelectAddrBean = getIntent().getParcelableExtra(SELECT_ADDR);
            mAddrId = mSelectAddrBean.getAddressId();
            mProvinceId = mSelectAddrBean.getProvince();
            mProvinceName = mSelectAddrBean.getProvinceName();
            mCityId = mSelectAddrBean.getCity();
            mCityName = mSelectAddrBean.getCityName();
            mAreaId = mSelectAddrBean.getDistrict();
            mAreaName = mSelectAddrBean.getDistrictName();
            mIsDefault = mSelectAddrBean.isDefault();

        }


        String jsonStr = LocalJsonResolutionUtils.getJson(mContext, "district.json");
        mDistrictBean = LocalJsonResolutionUtils.JsonToObject(jsonStr, DistrictBean.class);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_addr;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this,"添加收货地址");

        mAddressSelector = new AddressSelector(this);
        // The provider gives the picker the whole district list at once, reading mDistrictBean at
        // the moment the picker asks for it.
        mAddressSelector.setAddressProvider(receiver -> {
            receiver.send(mDistrictBean.getDistrictViewList());
        });

        mCityDialog = new BottomDialog(mContext);
        mCityDialog.init(mContext, mAddressSelector);
        mCityDialog.setOnAddressSelectedListener(this);

        // The prefill applies only in edit mode; the region text joins the three names with no
        // separator, the same format onAddressSelected uses.
        if (mSelectAddrBean!=null){
            etName.setText(mSelectAddrBean.getContact());
            etMobile.setText(mSelectAddrBean.getPhone());
            etZipcode.setText(mSelectAddrBean.getCode());
            etDetail.setText(mSelectAddrBean.getAddress());
            tvDistrict.setText(mSelectAddrBean.getProvinceName() +
                    mSelectAddrBean.getCityName() +
                    mSelectAddrBean.getDistrictName());

        }



    }

    @Override
    public void initEvent() {


        click(tvDistrict).subscribe(o -> {
            mCityDialog.show();
        });


        click(btnSubmit).subscribe(o -> {
            String name = etName.getText().toString();
            String mobile = etMobile.getText().toString();
            String zipcode = etZipcode.getText().toString();
            String detail = etDetail.getText().toString();

            // The checks run in this order and stop at the first failure with an error dialog, so
            // the user sees one message per tap and nothing is sent until every check passes.
            if (TextUtils.isEmpty(name)) {
                TipDialogUtil.showFailDialog(mContext,"收货人姓名不能为空");
                return;
            }
            if (!MyTools.isMobileNO(mobile)) {
                TipDialogUtil.showFailDialog(mContext,"请输入正确的手机号");
                return;
            }
            // The postal code must be exactly six characters long, so "10001" fails on length
            // alone.
            if (TextUtils.isEmpty(zipcode) || zipcode.length()!=6) {
                TipDialogUtil.showFailDialog(mContext,"请输入正确的邮政编码");
                return;
            }
            // Only the province id is tested; it is non-empty once the picker has reported a
            // choice or an edited address has supplied one.
            if (TextUtils.isEmpty(mProvinceId)) {
                TipDialogUtil.showFailDialog(mContext,"请选择省市");
                return;
            }
            if (TextUtils.isEmpty(detail)) {
                TipDialogUtil.showFailDialog(mContext,"详细地址不能为空");
                return;
            }

            mPresenter.addAddr(mAddrId,detail,name,mobile,mProvinceId,mCityId,mAreaId,mIsDefault,
                    mProvinceName,mCityName,mAreaName,zipcode);

        });

    }

    @Override
    public void getSuccess(int action, ResultBean resultBean) {
        switch (action) {
            case C.NET_ADD_ADDR:
                // Message 1003 makes AddrManagerActivity reload its list, and it is posted before
                // finish so the list is current on return. The toast text depends on whether an
                // existing address was being edited.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1003));
                ToastUtil.show(mSelectAddrBean==null?"添加地址成功":"修改地址成功");
                finish();
                break;

        }
    }

    @Override
    public void onAddressSelected(ProvinceBean province, CityBean city, AreaBean district, Street street) {
        // The picker's choice overwrites all three region ids and names, and the street level is
        // ignored. With the names A, B and C the field shows "ABC".
        mCityDialog.dismiss();
        mProvinceName = province.getName();
        mProvinceId = province.getId();
        mCityName = city.getName();
        mCityId = city.getId();
        mAreaName = district.getName();
        mAreaId = district.getId();
        tvDistrict.setText(province.getName() + city.getName() + district.getName());
    }
}
