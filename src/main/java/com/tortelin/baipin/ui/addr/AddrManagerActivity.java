/*
 * Lists the user's delivery addresses and lets them add, edit, delete or mark one as default
 * through AddrPresenter, with the results handled in getSuccess. A start flag picks one of two
 * modes. In browsing mode, tapping an address opens AddAddrActivity to edit it. In picking mode,
 * tapping an address returns it over RxBus as message 1005 and closes the screen. The list reloads
 * on pull-to-refresh and whenever message 1003 arrives, and mSelectPosition ties each delete or
 * set-default request to the row it changes.
 */
package com.tortelin.baipin.ui.addr;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.AddrBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.addr.adapter.AddrManagerAdp;
import com.tortelin.baipin.ui.addr.mvp.AddrContract;
import com.tortelin.baipin.ui.addr.mvp.AddrPresenter;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddrManagerActivity extends BaseActivity<AddrPresenter> implements AddrContract.View {
    /**
     * Extra key for the picking-mode flag; startAct stores its isSelectAddr argument under this
     * key, and initData reads it back into isConfirmOrder.
     */
    private static String IS_CONFIRM_ORDER = "isConfirmOrder";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private List<AddrBean> mAddrList;
    private AddrManagerAdp mAddrAdp;
    /**
     * Row index of the most recent delete or set-default request; getSuccess applies the response
     * to whichever row is stored here when that response arrives.
     */
    private int mSelectPosition;
    private boolean isConfirmOrder = false;
    /**
     * Set once an address has been picked, so that onDestroy does not post the empty 1005 message.
     */
    private boolean isSelectAddr = false;

    public static void startAct(Context context,boolean isSelectAddr) {
        Intent intent = new Intent(context, AddrManagerActivity.class);
        intent.putExtra(IS_CONFIRM_ORDER,isSelectAddr);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mPresenter = new AddrPresenter(this);
        mAddrList = new ArrayList<>();
        isConfirmOrder = getIntent().getBooleanExtra(IS_CONFIRM_ORDER,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addr_manager;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this,"管理收货地址");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAddrAdp = new AddrManagerAdp(mAddrList,isConfirmOrder);
        rvContent.setAdapter(mAddrAdp);
        mAddrAdp.setEmptyView(R.layout.layout_empty_list,rvContent);
    }

    @Override
    public void initEvent() {
        click(btnAdd).subscribe(o -> {
            startActivity(new Intent(mContext,AddAddrActivity.class));
        });

        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            initNetData();
        });

        mAddrAdp.setAddrOperation(new AddrManagerAdp.AddrOperation() {
            @Override
            public void delAddr(int position, String addrId) {
                // The position is stored only after the user confirms, so cancelling the dialog
                // leaves mSelectPosition unchanged.
                DialogUtil.showQMUIDialog(mContext, "是否确定删除该地址?", (dialog, index) -> {
                    dialog.dismiss();
                    mSelectPosition = position;
                    mPresenter.delAddr(addrId);
                });
            }

            @Override
            public void setDefault(int position, String addrId) {
                mSelectPosition = position;
                mPresenter.set_addr_default(addrId);
            }
        });

        // AddAddrActivity posts 1003 after a save, so returning from the form shows the new or
        // changed address.
        registerRxBus(rxBusMessage -> {
            if (1003 == rxBusMessage.what){
                initNetData();
            }
        });

        mAddrAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isConfirmOrder) {
                    isSelectAddr = true;
                    // The picked address is sent as the payload of 1005. isSelectAddr is set first
                    // so that onDestroy does not post a second, empty 1005.
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1005,(Object) mAddrList.get(position)));
                    finish();
                }else {
                    AddAddrActivity.startAct(mContext,(AddrBean) adapter.getItem(position));

                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // In picking mode, leaving without a choice still posts 1005, this time with no payload,
        // so a listener waiting for a selection gets an answer either way.
        if (isConfirmOrder && !isSelectAddr){
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
        }
        super.onDestroy();
    }

    @Override
    public void initNetData() {
        mPresenter.get_address();
    }

    @Override
    public void getSuccess(int action, ResultBean resultBean) {
        switch (action){
            case C.NET_GET_ADDRESS:
                mAddrList.clear();
                // The server list replaces the local one completely. The cast is unchecked, so the
                // payload must be a collection of AddrBean.
                mAddrList.addAll((Collection<? extends AddrBean>) resultBean.getData());
                mAddrAdp.notifyDataSetChanged();
                break;

            case C.NET_SET_ADDR_DEFAULT:
                // The default flag is updated locally without a reload: all flags are cleared and
                // then only the stored row is set, which leaves at most one default in the list.
                for (AddrBean addr : mAddrList) {
                    addr.setDefault(false);
                }
                mAddrList.get(mSelectPosition).setDefault(true);
                mAddrAdp.notifyDataSetChanged();
                break;

            case C.NET_DEL_ADDR:
                TipDialogUtil.showSuccessDialog(mContext,"删除地址成功");
                // Removing the stored row shifts the later rows up; for example, deleting row 1 of
                // three leaves the former row 2 at index 1.
                mAddrList.remove(mSelectPosition);
                mAddrAdp.notifyDataSetChanged();
                break;
        }
    }
}
