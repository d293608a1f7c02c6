/*
 * Shows a paged list of special events and gates entry to each one behind a secret key. Pages are
 * requested through the presenter, and replies arrive in getSuccess or showError, told apart by
 * request code. mPageNo moves before each request and steps back when a later page fails. Clicking
 * an item first looks for a fresh key cached as JSON in SPUtils. If there is none, a dialog
 * collects a key, the presenter checks it, and on success the key is cached with its input time
 * before the product screen opens.
 */
package com.tortelin.baipin.ui.special;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.bean.SpecialBean;
import com.tortelin.baipin.ui.special.adapter.SpecialAdp;
import com.tortelin.baipin.ui.special.mvp.SpecialContract;
import com.tortelin.baipin.ui.special.mvp.SpecialPresenter;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class SpecialListActivity extends BaseActivity<SpecialPresenter> implements SpecialContract.View {
    @BindView(R.id.toolbar_title)
    TextView         toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView         toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    @BindView(R.id.rv_content)
    RecyclerView     rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * One-based number of the page last requested; refresh and retry reset it to 1.
     */
    private int mPageNo = 1;
    /**
     * Backing list shared with mSpecialAdp, so edits here appear after notifyDataSetChanged;
     * initView needs it already created by initData.
     */
    private List<SpecialBean.SpecialActivitiesListBean> mSpecialList;
    private SpecialAdp mSpecialAdp;
    private InputSpecialKeyDialog mInputSpecialKeyDialog;
    /**
     * Item id and key from the last click, held until the identify reply so getSuccess can cache
     * the key and open the matching event.
     */
    private String mSecretKey;
    private String mSpecialActivitiesId;

    @Override
    public void initData() {
        mPresenter = new SpecialPresenter(this);
        mSpecialList = new ArrayList<>();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "专场");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mSpecialAdp = new SpecialAdp(mSpecialList);
        rvContent.setAdapter(mSpecialAdp);
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(() -> {
            // Hides the swipe spinner at once and shows showLoading instead; going back to page 1
            // makes getSuccess clear the old items.
            swipeRefresh.setRefreshing(false);
            showLoading();
            mPageNo = 1;
            initNetData();

        });
        mSpecialAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; if this page fails, showError
                // lowers it again, so the next load-more retries the same page.
                mPageNo++;
                showLoading();
                initNetData();
            }
        }, rvContent);
        click(multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).subscribe((o) -> {
            // Retry from the error view restarts the list at the first page.
            mPageNo = 1;
            initNetData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
        mSpecialAdp.setOnItemClickListener((adapter, view, position) -> {
            mSpecialActivitiesId = mSpecialList.get(position).getSpecialActivitiesId();
            // Keys are cached per event under "spkey_special" plus its id; the empty default means
            // none was saved.
            String spKey = SPUtils.getInstance().getString("spkey_special" + mSpecialActivitiesId,"");
            if(!TextUtils.isEmpty(spKey)){
                SecretKeyBean keyBean = new Gson().fromJson(spKey,SecretKeyBean.class);
                // A stored key stays valid for 30 minutes after it was entered
                if(System.currentTimeMillis() - keyBean.getInputTime() < 1800*1000){
                    SpecialProductActivity.startAct(mContext,mSpecialActivitiesId,keyBean.getSecretKey());
                    return;
                }
            }

            mInputSpecialKeyDialog = new InputSpecialKeyDialog(mContext);
            mInputSpecialKeyDialog.show();
            // The dialog stays open while the key is checked and is dismissed only on a successful
            // identify reply.
            mInputSpecialKeyDialog.setOnClickCallBack(secretKey ->{
                mSecretKey = secretKey;
                mPresenter.identify_special(mSpecialActivitiesId,secretKey);

            });
        });
    }

    @Override
    public void showError(int v, Throwable msg) {
        // 10021 is the list request, so only list failures switch to the error view, and only on
        // the first page; a failed later page marks load-more failed and steps the page back. Key
        // failures leave the list showing.
        if(v == C.NET_GET_SPECIAL_LIST){
            if (mPageNo > 1) {
                mPageNo--;
                mSpecialAdp.loadMoreFail();
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
        super.showError(v,msg);

    }

    @Override
    public void initNetData() {
        mPresenter.get_special_list(mPageNo, C.PAGE_COUNT);
    }

    @Override
    public void getSuccess(int v, ResultBean data) {
        switch (v) {
            case C.NET_GET_SPECIAL_LIST:
                // The cast relies on the presenter putting a SpecialBean in the result for this
                // request code.
                SpecialBean specialBean = (SpecialBean) data.getData();
                // Ends the adapter's load-more spinner before the list changes.
                mSpecialAdp.loadMoreComplete();
                if(mPageNo == 1) {
                    mSpecialList.clear();
                }
                mSpecialList.addAll(specialBean.getSpecialActivitiesList());
                mSpecialAdp.notifyDataSetChanged();
                // A page shorter than C.PAGE_COUNT is taken as the last one and turns load-more
                // off; a full page keeps it on, even if the next page comes back empty.
                mSpecialAdp.setEnableLoadMore(specialBean.getSpecialActivitiesList().size() >= C.PAGE_COUNT);
                // The empty state shows only when nothing is loaded at all, such as an empty first
                // page.
                if (mSpecialList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }else{
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                break;
            case C.NET_IDENTIFY_SPECIAL:
                // Stores the accepted key with the current time so later item clicks can reuse it
                // within the time window.
                SecretKeyBean secretKeyBean = new SecretKeyBean();
                secretKeyBean.setSecretKey(mSecretKey);
                secretKeyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_special" + mSpecialActivitiesId,new Gson().toJson(secretKeyBean));
                mInputSpecialKeyDialog.dismiss();
                SpecialProductActivity.startAct(mContext,mSpecialActivitiesId,mSecretKey);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_list;
    }

}
