/*
 * Shows a paged, pull-to-refresh product list that can be sorted and filtered, and is built around
 * a presenter that makes the requests and calls back into getSuccess. Sort buttons, the filter
 * panel and the category sub-panel only change the request fields (CategoryId, SortType, Brands,
 * Others, MinPrice, MaxPrice, KeyWord) and then call getGoods, which sends all of them in one
 * GoodRequestBean. Paging is split between index, the page being asked for, and Page, the last
 * page confirmed by a response. The filter panel keeps the chosen category in tempCategoryId and
 * tempAllType and copies them into the live fields when it is dismissed. Two Handlers carry the
 * sub-panel's choices back to the panel label and to the list and filter reloads.
 */
package com.tortelin.baipin.ui.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.FirstClassBean;
import com.tortelin.baipin.bean.GoodRequestBean;
import com.tortelin.baipin.bean.GoodsBean;
import com.tortelin.baipin.bean.ProductListBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.ScreenBean;
import com.tortelin.baipin.bean.SecondClassBean;
import com.tortelin.baipin.ui.product.adapter.ProductListAdp;
import com.tortelin.baipin.ui.product.adapter.ScreenAdapter;
import com.tortelin.baipin.ui.product.adapter.ScreenAllTypeAdapter;
import com.tortelin.baipin.ui.product.mvp.ProductContract;
import com.tortelin.baipin.ui.product.mvp.ProductPresenter;
import com.tortelin.baipin.util.pullrefreshload.RcSwipeRefreshHelper;
import com.tortelin.baipin.view.DrawableCenterRightTextView;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity<ProductPresenter> implements ProductContract.View, RcSwipeRefreshHelper.OnSwipeRefreshListener, ScreenAdapter.OnSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_change_model)
    ImageView ivChangeModel;
    @BindView(R.id.rl_search)
    RCRelativeLayout rlSearch;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.rb_util)
    RadioButton rbUtil;
    @BindView(R.id.rb_price)
    RadioButton rbPrice;
    @BindView(R.id.rb_sale)
    RadioButton rbSale;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.tv_filter)
    DrawableCenterRightTextView tvFilter;

    /**
     * Holds the last instance that ran initData, returned by getIns; it stays set after the
     * activity finishes.
     */
    private static ProductListActivity ins;

    public static String CATEGORYID = "CATEGORYID";
    public static String FIRSTCLASSBEAN = "FIRSTCLASSBEAN";
    List<ProductListBean> list;
    private static final String KEY_WORD = "keyWord";
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String FLAG = "flag";
    private String CategoryId = "";
    private int flag = 0;
    /**
     * Tracks the current layout: 1 puts the list on a two-column grid, 0 on a single column.
     * rcLayoutManager switches it.
     */
    private int mRvTpye = 1;//1 grid 0 list
    private ProductListAdp mProductListAdp;
    /**
     * Sort code sent with each request: "0" for rbUtil, "1" and "2" for the two price directions,
     * "3" for rbSale, "4" for rbNews.
     */
    private String SortType = "0";
    /**
     * Comma-joined param ids picked under the brand group of the filter panel. The dismiss
     * listener builds it, and picking a new category clears it.
     */
    private String Brands = "";
    private String Others = "";
    private String MinPrice = "";
    private String MaxPrice = "";
    private String KeyWord = "";
    /**
     * Page size sent with every request. Page and index count pages from 1.
     */
    private String Limit = "10";
    /**
     * Last page confirmed by a goods response. onLoad asks for Page + 1, and getSuccess sets Page
     * to the index that was requested.
     */
    private int Page = 1;
    private String Type = "";
    RcSwipeRefreshHelper srHelper;
    private List<FirstClassBean.GoodsCategorysBean> mFirstClassList;
    private List<SecondClassBean> mSecondClassList;
    private List<ScreenBean.ParamViewApiListBean> listScreen;
    private ScreenAdapter mScreenAdapter;
    ScreenAllTypeAdapter screenAllTypeAdapter;
    private Handler handler;
    private Handler handler1;
    /**
     * Page number of the request in flight. Sort changes, refreshes and the filter panel reset it
     * to 1.
     */
    int index = 1;
    PopupWindow popupWindow;
    PopupWindow popupWindowChild;
    EditText et_min_price;
    EditText et_max_price;
    /**
     * Category chosen in the sub-panel but not yet applied. The filter panel's dismissal copies it
     * into CategoryId.
     */
    private String tempCategoryId;
    boolean isClickPp;
    boolean isOther;

    FirstClassBean firstClassBean;
    private String firstClassBeanStr;
    /**
     * Set when the filter params must be fetched before the panel can open, so the NET_GET_FILTER
     * response opens it.
     */
    boolean isNoData;
    private boolean isGrid = true;//表格
    /**
     * Price button state: 0 means not sorted by price, 1 is the price_top state (SortType "1"), 2
     * is the price_bottom state (SortType "2").
     */
    private int priceStatus = 0;//0 未选中 1 price_top 2 price_bottom
    /**
     * Set only by handler message 2, so the filter response redraws the open panel's adapter
     * instead of opening a new panel.
     */
    boolean isFilterRefresh = false;

    public ProductListActivity() {
        isOther = false;
        isClickPp = false;
        isload = false;
    }

    public static ProductListActivity getIns() {
        return ins;
    }


    /**
     * Passes a category id and a FirstClassBean serialized as JSON. initData parses that JSON, so
     * the category tree need not be fetched again.
     */
    public static void startAct(Context mContext, String id, String t){
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra(CATEGORY_ID, id);
        intent.putExtra(FIRSTCLASSBEAN, t);
        mContext.startActivity(intent);
    }

    public static void startAct(Context mContext, String keyWord){
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra(KEY_WORD, keyWord);
        mContext.startActivity(intent);
    }

    public static void startAct(Context mContext, String keyWord, String categoryId, int type){
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra(KEY_WORD, keyWord);
        intent.putExtra(CATEGORY_ID, categoryId);
        mContext.startActivity(intent);
    }


    /**
     * A nonzero flag makes initNetData open the list sorted with SortType "4" (the rbNews sort)
     * instead of the default sort.
     */
    public static void startAct(Context mContext, int flag){
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra(FLAG, flag);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initNetData() {
        // flag is reset to 0 after use, so any later call here loads the current page with the
        // current sort.
        if(flag == 0){
            getGoods(""+Page, Limit);
        } else {
            postNews();
            flag = 0;
        }


    }

    String allType = "全部";

    /**
     * Does the same as checking rbNews. It checks the button, resets the price icon and state, and
     * loads page 1 with SortType "4".
     */
    private void postNews(){

        rbNews.setChecked(true);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        SortType = "4";
        priceStatus = 0;
        Drawable drawable = getResources().getDrawable(R.mipmap.price_unselect);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rbPrice.setCompoundDrawables(null, null, drawable, null);
        index = 1;
        getGoods("1", "" + Limit);
    }

    /**
     * Sends every current filter field in one request. Page "1" sets the refresh helper's status
     * to 0, and any other page sets it to 1. The result comes back through getSuccess with
     * C.NET_GET_GOOD.
     */
    private void getGoods(String pageIndex, String pageSize){
        swipeRefresh.setRefreshing(true);
        if("1".equals(pageIndex)){
            srHelper.setStatus(0);
        } else {
            srHelper.setStatus(1);
        }
        GoodRequestBean goodRequestBean = new GoodRequestBean(CategoryId, SortType, Brands, Others, MinPrice, MaxPrice, KeyWord, pageSize, ""+pageIndex, Type);
        Log.e("cxfs", new Gson().toJson(goodRequestBean.params()));
        mPresenter.get_good(goodRequestBean);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        ins = this;
        mFirstClassList = new ArrayList<>();
        mSecondClassList = new ArrayList<>();
        firstClassBean = new FirstClassBean();
        // Each extra is read only if present, so the fields keep their defaults ("" and 0) for the
        // startAct overloads that leave them out.
        if(getIntent().hasExtra(CATEGORY_ID)){
            CategoryId = getIntent().getStringExtra(CATEGORY_ID);
        }
        if(getIntent().hasExtra(KEY_WORD)){
            KeyWord = getIntent().getStringExtra(KEY_WORD);
        }
        if(getIntent().hasExtra(FLAG)){
            flag = getIntent().getIntExtra(FLAG, 0);
        }
        firstClassBeanStr = getIntent().getStringExtra(FIRSTCLASSBEAN);
        mPresenter = new ProductPresenter(this);
        // If no category JSON was passed, the category tree is fetched and filled in by the
        // NET_GET_GOODS_CATEGORY branch of getSuccess. Otherwise it is parsed here from the extra.
        if("".equals(firstClassBeanStr) || firstClassBeanStr == null){
            mPresenter.get_goods_category();
        } else {
            firstClassBean = new Gson().fromJson(firstClassBeanStr, FirstClassBean.class);
            mFirstClassList.addAll(firstClassBean.getGoodsCategorys());
        }
        // Starts the panel's pending category at the launched one, so dismissing the filter panel
        // without a new pick keeps the same category.
        tempCategoryId = CategoryId;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        listScreen = new ArrayList<>();
        // Creates srHelper before anything calls getGoods, which reads it.
        refresh();
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mProductListAdp = new ProductListAdp(list, mContext);
        rvContent.setAdapter(mProductListAdp);

        // Message 1 reloads page 1 with the current fields and is sent when the filter panel
        // closes. Message 2 fetches the filter params for the category ids in its bundle and is
        // sent after a sub-panel pick.
        handler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                Log.e("cxftags", CategoryId+"...");
                switch (msg.what){
                    case 1:
                        getGoods("1", Limit);
                        break;
                    case 2:
                        isFilterRefresh = true;
                        mPresenter.get_category_filter(msg.getData().getString("ids"));
                        break;

                }
            }
        }

        ;
        // Checks rbUtil at start. If its listener is already set, that triggers a sort-"0" page-1
        // load.
        rgSort.check(R.id.rb_util);




    }

    @Override
    public void initEvent() {
        click(ivBack).subscribe(aVoid ->finish());
        click(ivChangeModel).subscribe(aVoid -> rcLayoutManager());
        click(rlSearch).subscribe(aVoid -> startActivity(new Intent(mContext, SearchActivity.class).putExtra("categoryId", CategoryId)));
        // Opens the filter panel. If no filter params are cached and a category is set, it fetches
        // them first, and the response opens the panel because isNoData is set.
        click(tvFilter).subscribe(aVoid -> {
                    if(listScreen.size() == 0){
                        if(!TextUtils.isEmpty(CategoryId)){
                            mPresenter.get_category_filter(CategoryId);
                        } else {
                            initPopupWindow();
                        }
                        isNoData = true;
                    } else {
                        initPopupWindow();
                    }

                }
        );


        // Each sort button acts only when it becomes checked. It shows the loading state, sets its
        // SortType, clears the price direction and icon, and reloads from page 1.
        rbUtil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    SortType = "0";
                    priceStatus = 0;
                    Drawable drawable = getResources().getDrawable(R.mipmap.price_unselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rbPrice.setCompoundDrawables(null, null, drawable, null);
                    index = 1;
                    getGoods("1", "" + Limit);
                }
            }
        });
        rbNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    SortType = "4";
                    priceStatus = 0;
                    Drawable drawable = getResources().getDrawable(R.mipmap.price_unselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rbPrice.setCompoundDrawables(null, null, drawable, null);
                    index = 1;
                    getGoods("1", "" + Limit);
                }
            }
        });
        rbSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    SortType = "3";
                    priceStatus = 0;
                    Drawable drawable = getResources().getDrawable(R.mipmap.price_unselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rbPrice.setCompoundDrawables(null, null, drawable, null);
                    index = 1;
                    getGoods("1", "" + Limit);
                }

            }
        });
        // Uses a click rather than a check change so repeated taps can flip direction. priceStatus
        // goes 0 to 1, 1 to 2, and 2 to 1, for example tap, tap, tap gives SortType "1", "2", "1".
        // Each tap reloads page 1.
        click(rbPrice).subscribe(aVoid -> {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            switch (priceStatus){
                case 0:
                    priceStatus = 1;
                    SortType = "1";
                    Drawable drawable = getResources().getDrawable(R.mipmap.price_top);
                    Drawable drawable_rect = getResources().getDrawable(R.mipmap.rectangle_red);
                    drawable_rect.setBounds(0, 0, drawable_rect.getMinimumWidth(), drawable_rect.getMinimumHeight());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rbPrice.setCompoundDrawables(null, null, drawable, drawable_rect);
                    break;
                case 1 :
                    priceStatus = 2;
                    SortType = "2";
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.price_bottom);
                    Drawable drawable1_rect = getResources().getDrawable(R.mipmap.rectangle_red);
                    drawable1_rect.setBounds(0, 0, drawable1_rect.getMinimumWidth(), drawable1_rect.getMinimumHeight());
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    rbPrice.setCompoundDrawables(null, null, drawable1, drawable1_rect);
                    break;
                case 2 :
                    priceStatus = 1;
                    SortType = "1";
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.price_top);
                    Drawable drawable2_rect = getResources().getDrawable(R.mipmap.rectangle_red);
                    drawable2_rect.setBounds(0, 0, drawable2_rect.getMinimumWidth(), drawable2_rect.getMinimumHeight());
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    rbPrice.setCompoundDrawables(null, null, drawable2, drawable2_rect);
                    break;

            }
            index = 1;
            getGoods("1", "" + Limit);

        });
        mProductListAdp.setOnItemClickListener(new ProductListAdp.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ProductListBean item) {
                ProductDetailActivity.startAct(mContext, item.getId());
            }
        });

    }

    /**
     * Swaps the layout manager and tells the adapter which item type to draw, then redraws the
     * items, which keep their data.
     */
    private void rcLayoutManager(){
        if(mRvTpye == 0) {
            //切换成grid
            rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
            mProductListAdp.setType(1);
            mRvTpye = 1;
            ivChangeModel.setImageResource(R.mipmap.product_list_line);
        } else {
            //切换成list
            rvContent.setLayoutManager(new LinearLayoutManager(mContext));
            mProductListAdp.setType(0);
            mRvTpye = 0;
            ivChangeModel.setImageResource(R.mipmap.product_list_grid);
        }
        mProductListAdp.notifyDataSetChanged();
    }

    @Override
    public void getSuccess(int type, ResultBean resultBean) {
        switch (type){
            case C.NET_GET_GOOD:
                GoodsBean goodsBean = (GoodsBean) resultBean.getData();


                // Page is set only here, so a page counts as loaded only once its response
                // arrives. For example, after Page 2, onLoad asks for 3, and Page becomes 3 on
                // success.
                Page = index;
                // Gives the new goods to the refresh helper together with the shared list and
                // adapter, and the empty or content state is then decided from the list's size.
                srHelper.notifyRefresh(mProductListAdp, list, goodsBean.getGoods());
                if(list.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    //多状态布局empty
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }

                break;
            case C.NET_GET_FILTER:
                ScreenBean paramViewApiList = (ScreenBean) resultBean.getData();
                // Replaces the cached filter params, which the panel adapter and the dismiss
                // listener both read.
                listScreen.clear();

                listScreen.addAll(paramViewApiList.getParamViewApiList());
                if(isNoData) {
                    initPopupWindow();

                }
                isNoData = false;
                if(isFilterRefresh){
                    mScreenAdapter.notifyDataSetChanged();
                }
                isFilterRefresh = false;

                break;
            case C.NET_GET_GOODS_CATEGORY:
                // Replaces the first-level category list that the sub-panel adapter displays and
                // the sub-panel handlers index into.
                firstClassBean = (FirstClassBean) resultBean.getData();
                mFirstClassList.clear();
                mSecondClassList.clear();
                mFirstClassList.addAll(firstClassBean.getGoodsCategorys());

                break;
        }

    }

    private void refresh(){
        srHelper = new RcSwipeRefreshHelper();
        srHelper.create(swipeRefresh, rvContent, this, R.color.blue);
    }
    boolean isClickSunmit = false;
    /**
     * Builds a new filter panel on each open. Its adapter is bound to the shared listScreen, so
     * selections persist between opens. The price fields are filled from MinPrice and MaxPrice.
     * Every way of closing it, including the left strip and submit, goes through
     * popupDismissListener, which applies the choices.
     */
    private void initPopupWindow(){

        View contentview = getLayoutInflater().inflate(R.layout.pop_goods_screen, null);
        popupWindow = new PopupWindow(contentview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setAnimationStyle(R.style.popwin_right_to_left_style);
        popupWindow.setOutsideTouchable(false);
        RecyclerView rv_content = contentview.findViewById(R.id.rv_content);
        TextView tv_submit = contentview.findViewById(R.id.tv_submit);
        TextView tv_reset = contentview.findViewById(R.id.tv_reset);
        et_min_price = contentview.findViewById(R.id.et_min_price);
        et_max_price = contentview.findViewById(R.id.et_max_price);

        TextView tv_all_type = contentview.findViewById(R.id.tv_all_type);
        LinearLayout ll_left = contentview.findViewById(R.id.ll_all);
        LinearLayout ll_right = contentview.findViewById(R.id.ll_right);
        LinearLayout ll_all_type = contentview.findViewById(R.id.ll_all_type);


        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        mScreenAdapter = new ScreenAdapter(mContext, listScreen);
        mScreenAdapter.setOnCouponListener(this);
        rv_content.setAdapter(mScreenAdapter);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_all_type.setText(allType);
        // The label turns red when a category other than the default "全部" label has been applied,
        // and stays black for the default.
        if(!"全部".equals(allType)){
            tv_all_type.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_all_type.setTextColor(getResources().getColor(R.color.black));
        }
        et_min_price.setText(MinPrice);
        et_max_price.setText(MaxPrice);

        // Clears every param selection and both price bounds in place. The list is not reloaded
        // here; dismissing the panel applies the cleared state.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(int i = 0; i < listScreen.size(); i++){
                    if(listScreen.get(i).getListStr() != null){
                        listScreen.get(i).getListStr().clear();
                    }
                    for(int j = 0; j < listScreen.get(i).getChildrenList().size(); j++){
                        listScreen.get(i).getChildrenList().get(j).setSelect(false);
                    }
                }
                MinPrice = "";
                MaxPrice = "";
                et_max_price.setText("");
                et_min_price.setText("");
                mScreenAdapter.notifyDataSetChanged();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();


            }
        });
        ll_all_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopupWindowChild();
            }
        });
        // Rebuilt with each panel so it writes to this panel's label. Message 1 reads pos and
        // childPos from its bundle, shows that subcategory's name, and stages its id in
        // tempCategoryId.
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1){
                    int pos = msg.getData().getInt("pos");
                    int childPos = msg.getData().getInt("childPos");
                    tempAllType = mFirstClassList.get(pos).getChild().get(childPos).getName();
                    tv_all_type.setText(tempAllType);
                    if(!"全部".equals(tempAllType)){
                        tv_all_type.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tv_all_type.setTextColor(getResources().getColor(R.color.black));
                    }
                    tempCategoryId = mFirstClassList.get(pos).getChild().get(childPos).getId();
                }


            }
        };
        popupWindow.showAtLocation(contentview, Gravity.RIGHT, 0, 2500);
        // Dims the activity window while the panel is shown. The panel's dismiss listener sets the
        // alpha back to 1.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        contentview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });



    }
    /**
     * Name of the staged category. The panel's dismissal copies it into allType for the label on
     * the next open.
     */
    String tempAllType = "全部";
    boolean isload = false;
    @Override
    public void onRefresh() {
        index = 1;
        srHelper.setStatus(0);
        getGoods("1", ""+Limit);
    }

    @Override
    public void onLoad() {
        index = Page;
        index = index + 1;
        srHelper.setStatus(1);
        getGoods(""+index, ""+Limit);
    }

    @Override
    public void mSelect(int pos) {
// 点击切换
        if(listScreen.get(pos).isSelect()){
            listScreen.get(pos).setSelect(false);

        } else {
            listScreen.get(pos).setSelect(true);
        }
        mScreenAdapter.notifyDataSetChanged();
    }

    @Override
    public void gridItemSelect(int pos, int childPos) {
        if(listScreen.get(pos).getChildrenList().get(childPos).isSelect()){
            listScreen.get(pos).getChildrenList().get(childPos).setSelect(false);

        } else {
            listScreen.get(pos).getChildrenList().get(childPos).setSelect(true);
        }
        mScreenAdapter.notifyDataSetChanged();
    }


    /**
     * 选择分类popup
     */
    private void initPopupWindowChild(){
        View contentview = getLayoutInflater().inflate(R.layout.pop_goods_screen_child, null);
        popupWindowChild = new PopupWindow(contentview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                true);
        popupWindowChild.setAnimationStyle(R.style.popwin_right_to_left_style);
        popupWindowChild.setOutsideTouchable(false);
        ListView mListView = contentview.findViewById(R.id.listview);
        TextView toolbarTitle = contentview.findViewById(R.id.toolbar_title);
        Toolbar toolbar = contentview.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowChild.dismiss();
            }
        });
        toolbarTitle.setText("全部分类");
        screenAllTypeAdapter = new ScreenAllTypeAdapter(mContext, mFirstClassList);

        mListView.setAdapter(screenAllTypeAdapter);
        // Tapping a first-level row expands it and collapses all the others, so at most one is
        // expanded. Tapping the expanded row collapses it.
        screenAllTypeAdapter.setOnSelectListener(new ScreenAllTypeAdapter.OnSelectListener() {
            @Override
            public void mSelect(int pos) {
                if(mFirstClassList.get(pos).isSelect() ){//当前是打开状态-要关闭
                    mFirstClassList.get(pos).setSelect(false);
                    screenAllTypeAdapter.notifyDataSetChanged();
                } else {
                    for(int i = 0; i < mFirstClassList.size(); i++){
                        mFirstClassList.get(i).setSelect(false);
                    }
                    mFirstClassList.get(pos).setSelect(true);
                }
                screenAllTypeAdapter.notifyDataSetChanged();
            }

            String ids = "";
            @Override
            public void mListClick(int pos, int childpos) {
                // Clears Brands, Others and Page because params picked under the old category may
                // not apply to the new one.
                popupWindowChild.dismiss();
                Brands = "";
                Others = "";
                Page = 1;

                // Updates the filter panel's label and pending category through handler1.
                Message message1 = new Message();
                message1.what = 1;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("pos", pos);
                bundle1.putInt("childPos", childpos);
                message1.setData(bundle1);
                handler1.sendMessage(message1);

                // Fetches the new category's filter params through handler with message 2. Its
                // response refreshes the open panel's adapter.
                Message message = new Message();
                message.what = 2;
                ids = mFirstClassList.get(pos).getChild().get(childpos).getId();
                Bundle bundle = new Bundle();
                bundle.putString("ids", ids);
                message.setData(bundle);
                handler.sendMessage(message);
                // Leaves only the picked subcategory marked, across all first-level groups.
                for(int i = 0; i < mFirstClassList.size(); i++){
                    for(int j = 0; j < mFirstClassList.get(i).getChild().size(); j++){
                        mFirstClassList.get(i).getChild().get(j).setSelect(false);
                    }
                }
                mFirstClassList.get(pos).getChild().get(childpos).setSelect(true);
                isNoData = false;
            }
        });
        popupWindowChild.showAtLocation(contentview, Gravity.RIGHT, 0, 2500);
        backgroundAlpha(0.5f);
        // The child listener does nothing, so the window stays dimmed until the filter panel
        // beneath is dismissed.
        popupWindowChild.setOnDismissListener(new popupChildDismissListener());
        contentview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


    }
    private void forTokey(String key){
        for(int i = 0;i < firstClassBean.getGoodsCategorys().size(); i++){
            for(int j = 0;j < firstClassBean.getGoodsCategorys().get(i).getChild().size(); j++){
                if(key.equals( firstClassBean.getGoodsCategorys().get(i).getChild().get(j).getName())){

                }
            }
        }
    }

    /**
     * Sets the alpha of the whole activity window: 1 is opaque and 0.5 is the dimmed look used
     * while a panel shows.
     */
    public void backgroundAlpha(float bgAlpha) {
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Applies the panel's choices and reloads. The flag is set true just before it is tested, so
     * this branch runs on every dismissal.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            isClickSunmit = true;
            if(isClickSunmit) {
                // Empties the shown list at once so results from before the change do not stay on
                // screen while page 1 reloads.
                list.clear();
                mProductListAdp.notifyDataSetChanged();
                CategoryId = tempCategoryId;
                allType = tempAllType;
                isClickPp = false;
                isOther = false;
                MaxPrice = et_max_price.getText().toString();
                MinPrice = et_min_price.getText().toString();
                Brands = "";
                Others = "";

                // Sends params from the group whose name is "品牌" into Brands and all other
                // selected params into Others, each followed by a comma.
                for (int i = 0; i < listScreen.size(); i++) {
                    for (int j = 0; j < listScreen.get(i).getChildrenList().size(); j++) {
                        if ("品牌".equals(listScreen.get(i).getParamName())) {
                            if (listScreen.get(i).getChildrenList().get(j).isSelect()) {
                                isClickPp = true;
                                Brands = Brands + listScreen.get(i).getChildrenList().get(j).getParamId() + ",";
                            }

                        } else {
                            if (listScreen.get(i).getChildrenList().get(j).isSelect()) {
                                isOther = true;
                                Others = Others + listScreen.get(i).getChildrenList().get(j).getParamId() + ",";
                            }

                        }
                    }
                }
                // Drops the trailing comma, for example "12,15," becomes "12,15". If nothing was
                // picked, the field is set to "".
                if (!isClickPp) {
                    Brands = "";
                } else {
                    Brands = Brands.substring(0, Brands.length() - 1);
                }
                if (!isOther) {
                    Others = "";
                } else {
                    Others = Others.substring(0, Others.length() - 1);
                }
                index = 1;
                isClickSunmit = true;
            } else {
                tempAllType = allType;
                tempCategoryId = CategoryId;
            }
            Log.e("cxftags", CategoryId+"...");
            backgroundAlpha(1f);
            // Message 1 makes handler call getGoods for page 1 with the fields just applied.
            handler.sendEmptyMessage(1);

        }
    }
    class popupChildDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

        }
    }

    private void resetStatus(){


    }
}
