/*
 * Shows the user's collected products in a two-column paged grid, lets them select and delete
 * entries in an edit mode, and opens a tapped entry according to its type. Three presenters report
 * to this one screen: the person-info presenter loads and deletes the list, while the main and
 * special presenters verify the key that type 2 and type 3 entries need. Every server reply comes
 * back through getSuccess or showError, switched on the request code. Those handlers share the
 * page number, the adapter's selection map and the last tapped entry with the listeners set up in
 * initEvent. The adapter built in initView wraps the list created in initData, so that list must
 * already exist.
 */
package com.tortelin.baipin.ui.personInfo;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.CollectionBean;
import com.tortelin.baipin.bean.ListBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.personInfo.adapter.CollectionAdp;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.special.mvp.SpecialContract;
import com.tortelin.baipin.ui.special.mvp.SpecialPresenter;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.view.DividerGridItemDecoration;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the three view contracts so each presenter can deliver its results to this activity.
 */
public class MyCollectionActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoContract.View, MainContract.View, SpecialContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.ll_edit_bottom)
    LinearLayout llEditBottom;

    /**
     * Page most recently requested; reset to 1 by refresh, delete and retry, raised by load-more,
     * and stepped back by showError when a later page fails.
     */
    private int mPageNo = 1;
    /**
     * Whether the grid is in select-and-delete mode; toggled from the right toolbar text and
     * pushed into the adapter.
     */
    private boolean isEdit = false;
    /**
     * Backing list shared with the adapter, so changes here appear only after
     * notifyDataSetChanged.
     */
    private List<CollectionBean> mCollectionList;
    private CollectionAdp mCollectionAdp;

    /**
     * Last tapped entry; getSuccess reads it when a key verification reply arrives, so a second
     * tap before that reply changes which product opens.
     */
    private CollectionBean collectionBean;
    private MainPresenter mMainPresenter;
    private SpecialPresenter mSpecialPresenter;
    /**
     * Key typed into the dialog, held until the verification reply so it can be cached and passed
     * on to the detail screen.
     */
    private String mSecretKey;

    @Override
    public void initData() {
        mPresenter = new PersonInfoPresenter(this);
        mMainPresenter = new MainPresenter(this);
        mSpecialPresenter = new SpecialPresenter(this);
        mCollectionList = new ArrayList<>();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "我的收藏", "编辑");
        // Two columns, matching the span count handed to the divider decoration.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvContent.addItemDecoration(new DividerGridItemDecoration(2, 10.0F));

        // The adapter takes the starting edit flag here; later toggles go through setEdit.
        mCollectionAdp = new CollectionAdp(mCollectionList, isEdit);
        rvContent.setAdapter(mCollectionAdp);
    }

    @Override
    public void initEvent() {
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先清空
                HashMap<String, Boolean> selectMap = mCollectionAdp.getmSelectMap();
                // Clearing first means unchecking the box deselects everything, and checking it
                // selects exactly the items loaded so far, keyed by id.
                selectMap.clear();
                if (cbAll.isChecked()) {
                    for (CollectionBean bean : mCollectionList) {
                        selectMap.put(bean.getId(), true);
                    }
                }
                mCollectionAdp.notifyDataSetChanged();
            }
        });

        // Toggling edit mode swaps the right label, shows or hides the delete bar, and drops any
        // selection so no hidden choice carries into the next mode.
        click(toolbarTvRight).subscribe(o -> {
            if (isEdit) {
                toolbarTvRight.setText("编辑");
                llEditBottom.setVisibility(View.GONE);
            } else {
                toolbarTvRight.setText("保存");
                llEditBottom.setVisibility(View.VISIBLE);
            }
            isEdit = !isEdit;
            mCollectionAdp.setEdit(isEdit);
            mCollectionAdp.getmSelectMap().clear();
            cbAll.setChecked(false);
            mCollectionAdp.notifyDataSetChanged();
        });

        //选择回调
        mCollectionAdp.setOnItemCheckedListener(selectMap -> {
            //全选监听
            for (CollectionBean orderListBean : mCollectionList) {
                // The box ends checked only if every loaded id is in the map with true; a missing
                // or false entry unchecks it and stops the scan. With an empty list the loop never
                // runs and the box is checked.
                if (selectMap.containsKey(orderListBean.getId())) {
                    boolean select = selectMap.get(orderListBean.getId());
                    if (!select) {
                        cbAll.setChecked(false);
                        return;
                    }
                } else {
                    cbAll.setChecked(false);
                    return;
                }
            }
            cbAll.setChecked(true);
        });
        //下拉刷新
        swipeRefresh.setOnRefreshListener(() -> {
            mPageNo = 1;
            initNetData();
            // The spinner is hidden as soon as the request starts, not when the reply arrives; the
            // multi-state view shows the outcome.
            swipeRefresh.setRefreshing(false);
        });
        //上拉加载
        mCollectionAdp.setOnLoadMoreListener(() -> {
            // The page advances before the request; if it fails, showError steps it back so the
            // next attempt asks for the same page.
            mPageNo++;
            initNetData();
        }, rvContent);

        mCollectionAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //1普通商品 2 会员商品(需要验证密码) 3 特价商品(需要验证密码) 4 众筹商品
                collectionBean = mCollectionAdp.getItem(position);
                // Type is compared as a string; a value outside the four cases matches nothing and
                // the tap does nothing.
                switch (collectionBean.getType()) {
                    case "1":
                        //普通
                        ProductDetailActivity.startAct(mContext, collectionBean.getId());
                        break;
                    case "2":
                        //会员商品
                        String vipKeyJson = SPUtils.getInstance().getString("spkey_vip", "");
                        if (!TextUtils.isEmpty(vipKeyJson)) {
                            SecretKeyBean secretKeyBean = new Gson().fromJson(vipKeyJson, SecretKeyBean.class);
                            long curTime = System.currentTimeMillis();
                            long oldTime = secretKeyBean.getInputTime();
                            // 1800000 ms is 30 minutes: a key entered 29 minutes ago opens the
                            // detail without asking, one entered 30 minutes ago brings the dialog
                            // back.
                            if (curTime - oldTime < 1800000L) {
                                ProductDetailActivity.startAct(mContext, collectionBean.getId(), 2, collectionBean.getActivitiesId(), secretKeyBean.getSecretKey());
                                return;
                            }
                        }
                        final InputSpecialKeyDialog dialog = new InputSpecialKeyDialog(mContext);
                        dialog.show();
                        // Verification is asynchronous: the detail opens only from getSuccess on
                        // NET_IDENTIFY_ACTIVITY, which also rewrites the cached key and time.
                        dialog.setOnClickCallBack(key -> {
                            dialog.dismiss();
                            mSecretKey = key;
                            mMainPresenter.identify_activity(key);
                        });
                        break;
                    case "3":
                        //特价商品
                        String specialkeylKeyJson = SPUtils.getInstance().getString("spkey_special" + collectionBean.getActivitiesId(), "");
                        if (!TextUtils.isEmpty(specialkeylKeyJson)) {
                            SecretKeyBean secretKeyBean = new Gson().fromJson(specialkeylKeyJson, SecretKeyBean.class);
                            long curTime = System.currentTimeMillis();
                            long oldTime = secretKeyBean.getInputTime();
                            if (curTime - oldTime < 1800000L) {
                                ProductDetailActivity.startAct(mContext, collectionBean.getId(), 3, collectionBean.getActivitiesId(), secretKeyBean.getSecretKey());
                                return;
                            }
                        }
                        final InputSpecialKeyDialog dialog1 = new InputSpecialKeyDialog(mContext);
                        dialog1.show();
                        dialog1.setOnClickCallBack(key -> {
                            dialog1.dismiss();
                            mSecretKey = key;
                            // The activity id is read from collectionBean when the key is
                            // submitted, not when the dialog opened.
                            mSpecialPresenter.identify_special(collectionBean.getActivitiesId(), key);
                        });
                        break;
                    // Crowdfunding entries pass name, crowdfunding id and sale state as extras,
                    // with an empty url.
                    case "4":
                        //众筹商品
                        startActivity(new Intent(mContext, CrowdHomeDetailAct.class).putExtra("name", collectionBean.getName())
                                .putExtra("url", "")
                                .putExtra("ids", collectionBean.getCrowdfundingId())
                                .putExtra("status", collectionBean.getSaleState()));
                        break;
                }
            }
        });
        // Tapping the error view retries from page 1 and shows the loading state until a reply
        // switches it.
        click(multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).subscribe(o -> {
            mPageNo = 1;
            initNetData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });

        click(btnDel).subscribe(o -> {
            HashMap<String, Boolean> selectMap = mCollectionAdp.getmSelectMap();
            String ids = "";
            for (Map.Entry<String, Boolean> entry : selectMap.entrySet()) {
                if (entry.getValue()) {
                    // Each selected id gets a leading comma, e.g. {a=true, b=false, c=true} gives
                    // ",a,c", trimmed to "a,c" below; the order follows HashMap iteration. An
                    // empty string means nothing is selected.
                    ids += ("," + entry.getKey());
                }
            }
            if (TextUtils.isEmpty(ids)) {
                TipDialogUtil.showFailDialog(mContext, "请选择要删除的商品");
                return;
            }
            // 去掉最前面的逗号
            ids = ids.substring(1);
            mPresenter.del_collect(ids);
        });
    }

    @Override
    public void initNetData() {
        // Page size is C.PAGE_COUNT; getSuccess compares the returned count against it to decide
        // whether more pages remain.
        mPresenter.get_collect_list(mPageNo, C.PAGE_COUNT);
    }

    @Override
    public void showError(int code, Throwable error) {
        // Only a failed first-page list load (10030) switches to the error view. A failed later
        // page marks load-more failed and steps the page back. Other failures go straight
        // to the base handling.
        if (code == C.NET_GET_COLLECT_LIST) {
            if (mPageNo > 1) {
                mPageNo--;
                mCollectionAdp.loadMoreFail();
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
        // The base handler runs for every code, list failures included, after the list-specific
        // handling above.
        super.showError(code, error);
    }

    @Override
    public void getSuccess(int code, ResultBean result) {
        switch (code) {
            case C.NET_DEL_COLLECT:
                // 删除成功
                ToastUtil.show("删除成功");
                // After a delete, the selection is cleared and page 1 reloaded, which replaces the
                // list; edit mode stays on.
                cbAll.setChecked(false);
                mCollectionAdp.getmSelectMap().clear();
                mPageNo = 1;
                initNetData();
                break;
            case C.NET_GET_COLLECT_LIST:
                ListBean listBean = (ListBean) result.getData();
                // Page 1 replaces the list, later pages append to it.
                if (mPageNo == 1) {
                    mCollectionList.clear();
                }
                mCollectionAdp.loadMoreComplete();
                mCollectionList.addAll(listBean.getList());
                // A page shorter than C.PAGE_COUNT turns load-more off; a full page leaves it on,
                // so when the total is an exact multiple one more request returns nothing and then
                // turns it off.
                mCollectionAdp.setEnableLoadMore(listBean.getList().size() >= C.PAGE_COUNT);
                //判断全选的状态
                if (cbAll.isChecked()) {
                    // With select-all checked, ids from newly loaded pages are marked as well, so
                    // the checked box still covers every loaded item.
                    for (CollectionBean bean : mCollectionList) {
                        mCollectionAdp.getmSelectMap().put(bean.getId(), true);
                    }
                }
                mCollectionAdp.notifyDataSetChanged();
                // The state follows the whole list, so an empty later page keeps the content view.
                if (mCollectionList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                break;
            case C.NET_IDENTIFY_ACTIVITY:
                //验证密码成功
                SecretKeyBean secretKeyBean = new SecretKeyBean();
                secretKeyBean.setSecretKey(mSecretKey);
                secretKeyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(secretKeyBean));
                ProductDetailActivity.startAct(mContext, collectionBean.getId(), 2, collectionBean.getActivitiesId(), mSecretKey);
                break;
            case C.NET_IDENTIFY_SPECIAL:
                //验证密码成功
                SecretKeyBean specialBean = new SecretKeyBean();
                specialBean.setSecretKey(mSecretKey);
                specialBean.setInputTime(System.currentTimeMillis());
                // Stored under the activity id, matching the lookup in the type 3 branch.
                SPUtils.getInstance().setString("spkey_special" + collectionBean.getActivitiesId(), new Gson().toJson(specialBean));
                ProductDetailActivity.startAct(mContext, collectionBean.getId(), 3, collectionBean.getActivitiesId(), mSecretKey);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The two presenters created beside mPresenter in initData are released here.
        mMainPresenter.unsubscribe();
        mSpecialPresenter.unsubscribe();
    }
}
