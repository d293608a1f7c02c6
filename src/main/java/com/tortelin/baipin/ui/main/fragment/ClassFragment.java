/*
 * Two-level category browser: a list of first-level categories beside a three-column grid of the
 * selected category's children. get_goods_category fills the first list, selects either the index
 * of the stored home-page id or index 0, and loads that entry's children. Tapping a first-level
 * item switches the selection and the grid. Tapping a child opens ProductListActivity with the
 * child's id and the whole category response as JSON. RxBus message 1021 carries a first-level id:
 * it is applied at once if categories are loaded, and it is also kept for the next getSuccess.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseFragment;
import com.tortelin.baipin.bean.FirstClassBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SecondClassBean;
import com.tortelin.baipin.ui.main.adapter.FirstClassAdp;
import com.tortelin.baipin.ui.main.adapter.SecondClassAdp;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.product.ProductListActivity;
import com.tortelin.baipin.ui.product.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment<MainPresenter> implements MainContract.View {


    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_first_class)
    RecyclerView rvFirstClass;
    @BindView(R.id.rv_second_class)
    RecyclerView rvSecondClass;
    Unbinder unbinder;


    private FirstClassAdp mFirstClassAdp;
    private List<FirstClassBean.GoodsCategorysBean> mFirstClassList;

    private SecondClassAdp mSecondClassAdp;
    private List<SecondClassBean> mSecondClassList;

    /**
     * The last category response. It is null until the first success, and it is serialized whole
     * when a child is opened.
     */
    FirstClassBean firstClassBean;
    /**
     * A pending first-level id from the home page. getSuccess resets it to "" after using it.
     */
    private String mHomeSelectFirstId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public void initData() {
        mPresenter = new MainPresenter(this);
        mFirstClassList = new ArrayList<>();
        mSecondClassList = new ArrayList<>();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, baseView);
        rvFirstClass.setLayoutManager(new LinearLayoutManager(mContext));
        rvSecondClass.setLayoutManager(new GridLayoutManager(mContext, 3));

        mFirstClassAdp = new FirstClassAdp(mFirstClassList);
        mSecondClassAdp = new SecondClassAdp(mSecondClassList);

        rvFirstClass.setAdapter(mFirstClassAdp);
        rvSecondClass.setAdapter(mSecondClassAdp);

        // The empty view shows when the selected category has no children.
        mSecondClassAdp.setEmptyView(R.layout.layout_empty_class, rvSecondClass);

    }

    @Override
    public void initEvent() {

        mFirstClassAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mFirstClassAdp.setSelectPosition(position);
                mSecondClassList.clear();
                // Example: a category whose child is null or empty leaves the grid list empty, so
                // the empty view appears.
                if (mFirstClassList.get(position).getChild() == null || mFirstClassList.get(position).getChild().size() == 0) {
                } else {
                    mSecondClassList.addAll(mFirstClassList.get(position).getChild());

                }
                mSecondClassAdp.notifyDataSetChanged();
            }
        });

        mSecondClassAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mSecondClassList directly, because this adapter is given no
                // header.
                ProductListActivity.startAct(mContext, mSecondClassList.get(position).getId(), new Gson().toJson(firstClassBean));
            }
        });




        click(tvSearch)
                .subscribe(o -> {
                    startActivity(new Intent(mContext, SearchActivity.class));
                });



        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage message) throws Exception {
                // Only message 1021 is handled; any other what value is ignored.
                switch (message.what) {

                    // first-level category selected on the home page
                    case 1021:

                        // The id is stored before the loaded check. If categories are not loaded
                        // yet, getSuccess applies it later.
                        mHomeSelectFirstId = message.msg;
                        if (mFirstClassList.size() == 0) {
                            return;
                        }

                        // The first matching id wins. With no match, the selection and the grid
                        // stay as they were.
                        for (int i = 0; i < mFirstClassList.size(); i++) {

                            if (TextUtils.equals(mHomeSelectFirstId, mFirstClassList.get(i).getId())) {


                                mFirstClassAdp.setSelectPosition(i);
                                mSecondClassList.clear();
                                if (mFirstClassList.get(i).getChild() == null || mFirstClassList.get(i).getChild().size() == 0) {

                                } else {
                                    mSecondClassList.addAll(mFirstClassList.get(i).getChild());
                                }
                                mSecondClassAdp.notifyDataSetChanged();
                                // Returning here skips the break below; both paths end handling of
                                // the message.
                                return;
                            }

                        }


                        break;

                }


            }
        });

    }

    @Override
    public void initNetData() {
        mPresenter.get_goods_category();
    }


    @Override
    public void getSuccess(int type, ResultBean result) {
        if (type == C.NET_GET_GOODS_CATEGORY) {
            firstClassBean = (FirstClassBean) result.getData();
            mFirstClassList.clear();
            mSecondClassList.clear();
            // The lists are replaced in place because both adapters hold these same instances.
            mFirstClassList.addAll(firstClassBean.getGoodsCategorys());

            // position stays 0 when no id is stored or none matches. The adapter's selection is
            // always set to position.
            int position = 0;
            if(!TextUtils.isEmpty(mHomeSelectFirstId)){
                for (int i = 0; i <mFirstClassList.size() ; i++) {

                    if (TextUtils.equals(mHomeSelectFirstId, mFirstClassList.get(i).getId())) {

                        position = i;
                        mFirstClassAdp.setSelectPosition(position);
                        break;

                    }


                }

            }

            mFirstClassAdp.setSelectPosition(position);
            mFirstClassAdp.notifyDataSetChanged();


            // The size check keeps get(position) from running on an empty list. Example: zero
            // categories means position stays 0 and the grid stays empty.
            if (mFirstClassList.size() == 0 || mFirstClassList.get(position).getChild() == null || mFirstClassList.get(position).getChild().size() ==0) {
            } else {
                mSecondClassList.addAll(mFirstClassList.get(position).getChild());
            }
            mSecondClassAdp.notifyDataSetChanged();
            // Once the id is cleared, a later result selects index 0 unless a new 1021 message
            // arrives first.
            mHomeSelectFirstId = "";


        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this.
        unbinder.unbind();
    }
}
