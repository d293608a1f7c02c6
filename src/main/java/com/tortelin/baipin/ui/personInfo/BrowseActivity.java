/*
 * Lists the user's browsing history as a two-column paged grid, lets the user clear it, and opens
 * a product when an item is tapped. Three presenters report back to this one activity: the
 * person-info presenter loads and deletes history, and the main and special presenters check
 * access keys for two kinds of guarded items. Replies return through getSuccess and showError,
 * keyed by request code. mPageNo is shared by refresh, load-more, retry and delete. browseBean and
 * mSecretKey carry the tapped item and the entered key from the click to the key-check reply.
 */
package com.tortelin.baipin.ui.personInfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.BrowseBean;
import com.tortelin.baipin.bean.ListBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.personInfo.adapter.BrowseAdp;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.special.mvp.SpecialContract;
import com.tortelin.baipin.ui.special.mvp.SpecialPresenter;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.view.DividerGridItemDecoration;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：浏览记录
 */

public class BrowseActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoContract.View, SpecialContract.View, MainContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private BrowseAdp mBrowseAdp;
    /**
     * Page to request next. Refresh, retry and delete set it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int mPageNo = 1;
    private List<BrowseBean> mBrowseList = new ArrayList<>();
    private SpecialPresenter mSpecialPresenter;
    private MainPresenter mMainPresenter;
    /**
     * Item last tapped. It is read again when a key check succeeds, to open its detail screen and
     * to build the per-activity cache name.
     */
    private BrowseBean browseBean;
    /**
     * Key typed into the dialog, kept until the check replies so it can be cached and passed to
     * the detail screen.
     */
    private String mSecretKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse;
    }

    @Override
    public void initData() {
        // Each presenter gets this activity as its view, which is why the class implements all
        // three View contracts.
        mMainPresenter = new MainPresenter(this);
        mSpecialPresenter = new SpecialPresenter(this);
        mPresenter = new PersonInfoPresenter(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "浏览记录");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvContent.addItemDecoration(new DividerGridItemDecoration(2, 10));
        mBrowseAdp = new BrowseAdp(mBrowseList);
        rvContent.setAdapter(mBrowseAdp);
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once and showLoading is shown instead while page 1
            // reloads.
            swipeRefresh.setRefreshing(false);
            showLoading();
            mPageNo = 1;
            initNetData();
        });
        mBrowseAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request. If the request fails, showError
                // steps it back, so the next load-more asks for the same page.
                mPageNo++;
                showLoading();
                initNetData();
            }
        }, rvContent);
        click(multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).subscribe(o -> {
            // Retry from the error view restarts at page 1 and shows the loading state while the
            // request runs.
            mPageNo = 1;
            initNetData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
        click(ivDel).subscribe(o -> {
            DialogUtil.showQMUIDialog(mContext, "是否删除浏览记录?", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    // The list reloads only after the server confirms the deletion, in getSuccess
                    // under NET_DEL_BROWSE.
                    mPresenter.del_browse();
                }
            });
        });
        mBrowseAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                browseBean = mBrowseAdp.getItem(position);
                // Type 1 opens the product directly, types 2 and 3 need a key, and any other type
                // does nothing.
                switch (browseBean.getType()) {
                    case 1:
                        ProductDetailActivity.startAct(mContext, browseBean.getId());
                        break;
                    // Type 2 items share one cached key stored under a single name, whatever their
                    // activity.
                    case 2:
                        // a key entered within the last 30 minutes is reused
                        String secretKey = SPUtils.getInstance().getString("spkey_vip", "");
                        if (!TextUtils.isEmpty(secretKey)) {
                            SecretKeyBean secretKeyBean = new Gson().fromJson(secretKey, SecretKeyBean.class);
                            // 30 * 60 * 1000 is 1,800,000 ms. A key stored at time T is reused
                            // until T + 1,800,000; after that the dialog asks again.
                            if (System.currentTimeMillis() - secretKeyBean.getInputTime() < 30 * 60 * 1000) {
                                ProductDetailActivity.startAct(mContext, browseBean.getId(), 2, browseBean.getActivitiesId(), secretKeyBean.getSecretKey());
                                return;
                            }
                        }
                        InputSpecialKeyDialog dialog = new InputSpecialKeyDialog(mContext);
                        dialog.show();
                        dialog.setOnClickCallBack(secretKey1 -> {
                            dialog.dismiss();
                            mSecretKey = secretKey1;
                            // The detail screen opens only when the check succeeds, in getSuccess
                            // under NET_IDENTIFY_ACTIVITY.
                            mMainPresenter.identify_activity(secretKey1);
                        });
                        break;
                    // Type 3 keys are cached per activity id, so a key entered for one activity
                    // does not unlock items of another.
                    case 3:
                        String special = SPUtils.getInstance().getString("spkey_special" + browseBean.getActivitiesId(), "");
                        if (!TextUtils.isEmpty(special)) {
                            SecretKeyBean secretKeyBean = new Gson().fromJson(special, SecretKeyBean.class);
                            if (System.currentTimeMillis() - secretKeyBean.getInputTime() < 30 * 60 * 1000) {
                                ProductDetailActivity.startAct(mContext, browseBean.getId(), 3, browseBean.getActivitiesId(), secretKeyBean.getSecretKey());
                                return;
                            }
                        }
                        InputSpecialKeyDialog dialog1 = new InputSpecialKeyDialog(mContext);
                        dialog1.show();
                        dialog1.setOnClickCallBack(secretKey2 -> {
                            dialog1.dismiss();
                            mSecretKey = secretKey2;
                            // browseBean is read when the user confirms, not when the dialog
                            // opened, so it refers to whichever item was tapped last.
                            mSpecialPresenter.identify_special(browseBean.getActivitiesId(), secretKey2);
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void initNetData() {
        mPresenter.get_browse_list(mPageNo, C.PAGE_COUNT);
    }

    @Override
    public void showError(int what, Throwable throwable) {
        // Only a failed first-page list load switches to the error view; a failed later page marks
        // load-more failed and steps the page back. Failures of deletion or key checks go only to
        // the base handling.
        if (what == C.NET_GET_BROWSE_LIST) {
            if (mPageNo > 1) {
                mPageNo--;
                mBrowseAdp.loadMoreFail();
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
        super.showError(what, throwable);
    }

    @Override
    public void getSuccess(int what, ResultBean result) {
        switch (what) {
            case C.NET_GET_BROWSE_LIST:
                ListBean<BrowseBean> bean = (ListBean<BrowseBean>) result.getData();
                mBrowseAdp.loadMoreComplete();
                // Page 1 replaces the list, which covers refresh, retry and the reload after
                // deletion; later pages append.
                if (mPageNo == 1) {
                    mBrowseList.clear();
                }
                mBrowseList.addAll(bean.getList());
                mBrowseAdp.notifyDataSetChanged();
                // Load-more stays on only after a full page. With C.PAGE_COUNT at 10, a reply of 7
                // rows turns it off. A reply of 10 leaves it on; if the next page then comes back
                // empty, that turns it off.
                mBrowseAdp.setEnableLoadMore(bean.getList().size() < C.PAGE_COUNT ? false : true);
                // The empty state depends on the whole list, so an empty later page keeps the
                // content view.
                if (mBrowseList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                break;
            case C.NET_DEL_BROWSE:
                // After deletion the list is fetched again from page 1, so the old rows are
                // replaced.
                mPageNo = 1;
                ToastUtil.show("删除浏览记录成功");
                initNetData();
                break;
            case C.NET_IDENTIFY_ACTIVITY:
                // The key is cached with the current time, which starts the 30-minute reuse window
                // checked in the click handler.
                SecretKeyBean secretKeyBean = new SecretKeyBean();
                secretKeyBean.setSecretKey(mSecretKey);
                secretKeyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(secretKeyBean));
                ProductDetailActivity.startAct(mContext, browseBean.getId(), 2, browseBean.getActivitiesId(), mSecretKey);
                break;
            case C.NET_IDENTIFY_SPECIAL:
                SecretKeyBean secretKeyBeanSpc = new SecretKeyBean();
                secretKeyBeanSpc.setSecretKey(mSecretKey);
                secretKeyBeanSpc.setInputTime(System.currentTimeMillis());
                // Same as above, but stored under the per-activity name built from the tapped
                // item's activity id.
                SPUtils.getInstance().setString("spkey_special" + browseBean.getActivitiesId(), new Gson().toJson(secretKeyBeanSpc));
                ProductDetailActivity.startAct(mContext, browseBean.getId(), 3, browseBean.getActivitiesId(), mSecretKey);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The two presenters made in initData besides mPresenter are released here.
        mSpecialPresenter.unsubscribe();
        mMainPresenter.unsubscribe();
    }
}
