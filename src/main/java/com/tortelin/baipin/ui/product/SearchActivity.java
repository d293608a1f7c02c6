/*
 * Drives a search screen with a keyword box, a saved history grid and a grid of hot terms fetched
 * through the presenter. initData reads the optional category id and the history JSON stored under
 * "sp_search_history". initView builds both grids over the list fields, so those lists must exist
 * first and are only changed in place. initEvent wires the cancel, search, clear-history and
 * tag-tap actions, and initNetData asks for hot terms, which arrive in getSuccess. A typed search
 * opens ProductListActivity, closes any existing instance of it, adds the term to the front of the
 * history and finishes this screen.
 */
package com.tortelin.baipin.ui.product;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.HotSearchTagBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.product.adapter.SearchTagAdp;
import com.tortelin.baipin.ui.product.mvp.ProductContract;
import com.tortelin.baipin.ui.product.mvp.ProductPresenter;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.view.DividerGridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_del_history)
    ImageView ivDelHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.rv_search_hot)
    RecyclerView rvSearchHot;

    private List<HotSearchTagBean> mSearchHistoryList;
    private List<HotSearchTagBean> mSearchHotList;
    private SearchTagAdp mSearchHistoryAdp;
    private SearchTagAdp mSearchHotAdp;
    private String mHistoryJsonStr;
    private static SearchActivity ins;
    /**
     * Category filter forwarded with typed searches only; it stays empty when the intent has no
     * "categoryId" extra, and tag taps never pass it.
     */
    private String CategoryId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        ins = this;
        mPresenter = new ProductPresenter(this);
        if (getIntent().hasExtra("categoryId")) {
            CategoryId = getIntent().getStringExtra("categoryId");
        }
        mSearchHistoryList = new ArrayList<>();
        mSearchHotList = new ArrayList<>();
        // History is kept as a JSON array of HotSearchTagBean; an empty string means no history,
        // which is also what clearing writes back.
        mHistoryJsonStr = SPUtils.getInstance().getString("sp_search_history", "");
        if (!TextUtils.isEmpty(mHistoryJsonStr)) {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic element type, so Gson builds
            // HotSearchTagBean objects rather than generic maps.
            mSearchHistoryList.addAll(gson.fromJson(mHistoryJsonStr, new TypeToken<List<HotSearchTagBean>>() {
            }.getType()));
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Both grids use three columns, and the decoration's first argument matches that span
        // count.
        rvSearchHistory.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSearchHistory.addItemDecoration(new DividerGridItemDecoration(3, 10));
        // The adapter gets the same list instance as the field, so adding to or clearing the field
        // and then notifying refreshes the grid.
        mSearchHistoryAdp = new SearchTagAdp(mSearchHistoryList);
        rvSearchHistory.setAdapter(mSearchHistoryAdp);

        rvSearchHot.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSearchHot.addItemDecoration(new DividerGridItemDecoration(3, 10));
        mSearchHotAdp = new SearchTagAdp(mSearchHotList);
        rvSearchHot.setAdapter(mSearchHotAdp);
    }

    @Override
    public void initEvent() {
        click(tvCancel)
                .subscribe(o -> finish());

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; every other action falls through
                // to the final return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    MyTools.closeKeyboard(SearchActivity.this);
                    String content = etSearch.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        TipDialogUtil.showFailDialog(mContext, "请输入搜索内容");
                        return false;
                    } else {
                        etSearch.setText("");
                        // Typed searches pass the category id and a trailing 1, unlike the tag
                        // taps below, which pass only the name.
                        ProductListActivity.startAct(mContext, content, CategoryId, 1);
                        // The existing product list instance is finished after the new one has
                        // been started, so only the fresh result list stays on the back stack.
                        if (ProductListActivity.getIns() != null) {
                            ProductListActivity.getIns().finish();
                        }
                        // The newest term goes to index 0, so the grid shows recent searches
                        // first; searching "a" and then "b" stores [b, a].
                        mSearchHistoryList.add(0, new HotSearchTagBean("", content));
                        // The whole list is serialised again and written back on every search,
                        // replacing the previous JSON.
                        SPUtils.getInstance().setString("sp_search_history", new Gson().toJson(mSearchHistoryList));
                        mSearchHistoryAdp.notifyDataSetChanged();
                        finish();
                    }
                }
                // Returning false on every path leaves the editor action unconsumed by this
                // listener.
                return false;
            }
        });

        click(ivDelHistory)
                .subscribe(o -> DialogUtil.showQMUIDialog(mContext, "是否删除搜索记录?", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        mSearchHistoryList.clear();
                        mSearchHistoryAdp.notifyDataSetChanged();
                        etSearch.setText("");
                        SPUtils.getInstance().setString("sp_search_history", "");
                    }
                }));

        mSearchHotAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A hot tag opens the product list with only its name, and this screen stays open
                // underneath.
                ProductListActivity.startAct(mContext, mSearchHotList.get(position).getName());
            }
        });

        mSearchHistoryAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductListActivity.startAct(mContext, mSearchHistoryList.get(position).getName());
            }
        });


    }

    @Override
    public void initNetData() {
        // Only starts the request; the tags arrive asynchronously in getSuccess.
        mPresenter.get_hot_search();
    }

    @Override
    public void getSuccess(int requestCode, ResultBean resultBean) {
        // Responses for other request codes are ignored here.
        if (requestCode == C.NET_GET_HOT_SEARCH) {
            if (resultBean.getData() != null) {
                mSearchHotList.clear();
                // The unchecked cast relies on the presenter having parsed the data as a list of
                // HotSearchTagBean; null data keeps the tags already shown.
                mSearchHotList.addAll((List<HotSearchTagBean>) resultBean.getData());
                mSearchHotAdp.notifyDataSetChanged();
            }
        }
    }
}
