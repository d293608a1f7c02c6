/*
 * Shows a shopping cart split into three sections (ordinary, VIP and special lists from one
 * CartBean), each drawn by its own adapter, with a select-all box, a running price total and a
 * button that checks out or deletes depending on edit mode. Loading goes initNetData →
 * MainPresenter.get_cart → getSuccess(NET_GET_CART), which replaces cartBean, resets the totals
 * and builds fresh adapters whose callbacks come back into the m*Select, m*Del, m*EditNum and
 * m*ViewClick methods. Those callbacks update the shared fields allPrice, checkCount and isEdit as
 * they go, while deletes and quantity edits go to the server and then reload the whole cart. The
 * handlers index cartBean and the adapters directly, so they rely on a first NET_GET_CART having
 * arrived. Opening a VIP or special product needs a secret key, which is verified by a presenter,
 * stored with a timestamp in SPUtils and reused while fresh.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseFragment;
import com.tortelin.baipin.bean.CartBean;
import com.tortelin.baipin.bean.CartProductBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.bean.TypeBean;
import com.tortelin.baipin.ui.main.adapter.ShoppingCartBpAdp;
import com.tortelin.baipin.ui.main.adapter.ShoppingCartVipAdp;
import com.tortelin.baipin.ui.main.adapter.ShoppingCartZcAdp;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.order.ConfirmOrderActivity;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.special.mvp.SpecialContract;
import com.tortelin.baipin.ui.special.mvp.SpecialPresenter;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both MainPresenter and SpecialPresenter, so getSuccess receives results
 * from both, and as the select listener for all three cart adapters.
 */
public class CartFragment extends BaseFragment<MainPresenter> implements MainContract.View, ShoppingCartBpAdp.OnSelectListener, ShoppingCartVipAdp.OnSelectListener, ShoppingCartZcAdp.OnSelectListener, SpecialContract.View {
    /**
     * Holds the ordinary list. ButterKnife fills this and the other bound fields in initView, and
     * they stay valid only until unbinder.unbind() in onDestroyView.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Holds the VIP list; its adapter is created in the NET_GET_CART case.
     */
    @BindView(R.id.rv_vip)
    RecyclerView rv_vip;
    /**
     * Holds the special list, fed from getSpecialCommodityList().
     */
    @BindView(R.id.rv_zc)
    RecyclerView rv_zc;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ck_all)
    CheckBox ck_all;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    /**
     * The ll_zc, ll_bp and ll_vip headers are shown or hidden by checkList together with their
     * lists; ll_bp is also the anchor for every quantity popup.
     */
    @BindView(R.id.ll_zc)
    LinearLayout ll_zc;
    @BindView(R.id.ll_bp)
    LinearLayout ll_bp;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;

    /**
     * Replaced on every NET_GET_CART result and null before the first one; every handler reads its
     * three lists through it.
     */
    CartBean cartBean;
    /**
     * Running sum of shopPrice × quantity over selected items. The select handlers update it step
     * by step, and select-all and each reload reset it to 0.
     */
    private double allPrice = 0.00;
    /**
     * Number of selected items, shown in the submit button label; it moves together with allPrice.
     */
    private int checkCount = 0;

    private ShoppingCartBpAdp mShoppingCartBpAdp;
    private ShoppingCartVipAdp mShoppingCartVipAdp;
    private ShoppingCartZcAdp mShoppingCartZcAdp;
    /**
     * Used only for identify_special; its results also land in getSuccess.
     */
    private SpecialPresenter mSpecialPresenter;

    /**
     * Set by the single-item delete handlers to the section the delete came from (1 ordinary, 2
     * VIP, 3 special), with delPos holding the row position.
     */
    private int delType = 0;
    private int delPos = 0;
    private int editPos = 0;
    /**
     * Picks the submit button action and label (delete when true, checkout when false) and is
     * copied into each item's edit flag.
     */
    private boolean isEdit = false;
    Unbinder unbinder;

    List<TypeBean> listType;


    @Override
    public void initData() {
        // Both presenters take this fragment as their view, so their callbacks are routed to
        // getSuccess.
        mPresenter = new MainPresenter(this);
        mSpecialPresenter = new SpecialPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView() {
        // Must run before any bound view field is used below.
        unbinder = ButterKnife.bind(this, baseView);

        //列表不自行滚动
        rvContent.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_vip.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_zc.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //选中全部
        ck_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls made from code (in getSuccess and the select handlers) also fire
            // this listener; the isPressed check ignores them so syncing the box does not re-run
            // select-all and wipe the selection.
            if (!buttonView.isPressed()) {
                return;
            }

            // Totals are rebuilt from zero here instead of adjusted, so whatever was selected
            // before does not matter.
            allPrice = 0.00;
            checkCount = 0;
            // Only items with stateFlag 1 are selected and counted; others keep their flag.
            // Example: two such items at 10 × 3 and 5.5 × 2 give allPrice 41.0 and checkCount 2.
            if (isChecked) {
                for (int i = 0; i < cartBean.getSpecialCommodityList().size(); i++) {
                    if (cartBean.getSpecialCommodityList().get(i).getStateFlag() == 1) {
                        cartBean.getSpecialCommodityList().get(i).setSelect(true);
                        allPrice = allPrice + cartBean.getSpecialCommodityList().get(i).getShopPrice() * cartBean.getSpecialCommodityList().get(i).getQuantity();
                        checkCount++;
                    }
                }
                for (int i = 0; i < cartBean.getVipCommodityList().size(); i++) {
                    if (cartBean.getVipCommodityList().get(i).getStateFlag() == 1) {
                        cartBean.getVipCommodityList().get(i).setSelect(true);
                        allPrice = allPrice + cartBean.getVipCommodityList().get(i).getShopPrice() * cartBean.getVipCommodityList().get(i).getQuantity();
                        checkCount++;
                    }
                }
                for (int i = 0; i < cartBean.getOrdinaryCommodityList().size(); i++) {
                    if (cartBean.getOrdinaryCommodityList().get(i).getStateFlag() == 1) {
                        cartBean.getOrdinaryCommodityList().get(i).setSelect(true);
                        allPrice = allPrice + cartBean.getOrdinaryCommodityList().get(i).getShopPrice() * cartBean.getOrdinaryCommodityList().get(i).getQuantity();
                        checkCount++;
                    }
                }
            } else {
                // Clearing touches every item whatever its stateFlag, and allPrice and checkCount
                // stay at the 0 set above.
                for (int i = 0; i < cartBean.getSpecialCommodityList().size(); i++) {
                    cartBean.getSpecialCommodityList().get(i).setSelect(false);
                }
                for (int i = 0; i < cartBean.getVipCommodityList().size(); i++) {
                    cartBean.getVipCommodityList().get(i).setSelect(false);
                }
                for (int i = 0; i < cartBean.getOrdinaryCommodityList().size(); i++) {
                    cartBean.getOrdinaryCommodityList().get(i).setSelect(false);
                }
            }
            // Shown through MyTools.decimalFormat2.
            tv_all_price.setText("" + MyTools.decimalFormat2(allPrice));
            mShoppingCartBpAdp.notifyDataSetChanged();
            mShoppingCartVipAdp.notifyDataSetChanged();
            mShoppingCartZcAdp.notifyDataSetChanged();

            // The label count is refreshed because checkCount was recomputed above.
            if (isEdit) {
                btn_submit.setText("删除(" + checkCount + ")");
            } else {
                btn_submit.setText("结算(" + checkCount + ")");
            }
        });
        //编辑
        tv_edit.setOnClickListener(v -> {
            // Switching mode leaves selections and totals as they are and only swaps the label
            // text and each item's edit flag.
            if (isEdit) {
                isEdit = false;
                tv_edit.setText("编辑");
                btn_submit.setText("结算(" + checkCount + ")");
                for (int i = 0; i < cartBean.getSpecialCommodityList().size(); i++) {
                    cartBean.getSpecialCommodityList().get(i).setEdit(false);
                }
                for (int i = 0; i < cartBean.getVipCommodityList().size(); i++) {
                    cartBean.getVipCommodityList().get(i).setEdit(false);
                }
                for (int i = 0; i < cartBean.getOrdinaryCommodityList().size(); i++) {
                    cartBean.getOrdinaryCommodityList().get(i).setEdit(false);
                }
            } else {
                for (int i = 0; i < cartBean.getSpecialCommodityList().size(); i++) {
                    cartBean.getSpecialCommodityList().get(i).setEdit(true);
                }
                for (int i = 0; i < cartBean.getVipCommodityList().size(); i++) {
                    cartBean.getVipCommodityList().get(i).setEdit(true);
                }
                for (int i = 0; i < cartBean.getOrdinaryCommodityList().size(); i++) {
                    cartBean.getOrdinaryCommodityList().get(i).setEdit(true);
                }
                isEdit = true;
                tv_edit.setText("完成");
                btn_submit.setText("删除(" + checkCount + ")");
            }

            // Rows read the edit flag from their item, so all three adapters must redraw after the
            // flags change.
            mShoppingCartBpAdp.notifyDataSetChanged();
            mShoppingCartVipAdp.notifyDataSetChanged();
            mShoppingCartZcAdp.notifyDataSetChanged();
        });
        //删除或者结算
        btn_submit.setOnClickListener(v -> {
            if (isEdit) {
                // Builds a comma-separated id list across all three sections. Example: selected
                // ids 7 and 12 give "7,12," and the substring below trims it to "7,12".
                String delIdStr = "";
                for (int i = 0; i < cartBean.getSpecialCommodityList().size(); i++) {
                    if (cartBean.getSpecialCommodityList().get(i).isSelect()) {
                        delIdStr = delIdStr + cartBean.getSpecialCommodityList().get(i).getId() + ",";
                    }
                }
                for (int i = 0; i < cartBean.getVipCommodityList().size(); i++) {
                    if (cartBean.getVipCommodityList().get(i).isSelect()) {
                        delIdStr = delIdStr + cartBean.getVipCommodityList().get(i).getId() + ",";
                    }
                }
                for (int i = 0; i < cartBean.getOrdinaryCommodityList().size(); i++) {
                    if (cartBean.getOrdinaryCommodityList().get(i).isSelect()) {
                        delIdStr = delIdStr + cartBean.getOrdinaryCommodityList().get(i).getId() + ",";
                    }
                }
                // An empty string means nothing was selected, so the user gets a toast and no
                // dialog.
                if (!"".equals(delIdStr)) {
                    delIdStr = delIdStr.substring(0, delIdStr.length() - 1);
                    // The anonymous listener needs an effectively final copy of the reassigned
                    // string.
                    String finalDelIdStr = delIdStr;
                    DialogUtil.showQMUIDialog(mContext, "是否删除选中的商品?", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // The result arrives as NET_DEL_CART in getSuccess, which reloads the
                            // cart.
                            mPresenter.del_cart(finalDelIdStr);
                        }
                    });
                } else {
                    Toast.makeText(mContext, "你还没有选择任何商品哦", Toast.LENGTH_LONG).show();
                }
            } else {
                // Checkout collects the selected items in the order special, VIP, ordinary and
                // hands them to ConfirmOrderActivity.
                ArrayList<CartProductBean> list = new ArrayList<>();
                for (int i = 0; i < cartBean.getSpecialCommodityList().size(); i++) {
                    if (cartBean.getSpecialCommodityList().get(i).isSelect()) {
                        list.add(cartBean.getSpecialCommodityList().get(i));
                    }
                }
                for (int i = 0; i < cartBean.getVipCommodityList().size(); i++) {
                    if (cartBean.getVipCommodityList().get(i).isSelect()) {
                        list.add(cartBean.getVipCommodityList().get(i));
                    }
                }
                for (int i = 0; i < cartBean.getOrdinaryCommodityList().size(); i++) {
                    if (cartBean.getOrdinaryCommodityList().get(i).isSelect()) {
                        list.add(cartBean.getOrdinaryCommodityList().get(i));
                    }
                }
                // With nothing selected a fail dialog is shown and the order screen is not opened.
                if (list.size() == 0) {
                    TipDialogUtil.showFailDialog(mContext, "请先选择商品");
                    return;
                }
                ConfirmOrderActivity.startAct(mContext, list);
            }
        });
        // Reloads the cart whenever an RxBus message with code 1014 or 1001 arrives.
        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                if (rxBusMessage.what == 1014 || rxBusMessage.what == 1001) {
                    initNetData();
                }
            }
        });
    }

    @Override
    public void initNetData() {
        // The one entry point for loading the cart; the response is handled in the NET_GET_CART
        // case of getSuccess.
        mPresenter.get_cart();
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once and does not wait for the response; the reload
                // still runs.
                swipeRefresh.setRefreshing(false);
                initNetData();
            }
        });
    }

    /**
     * Shared result callback for both presenters, dispatched on the request type constant.
     */
    @Override
    public void getSuccess(int type, ResultBean result) {
        switch (type) {
            // Special key accepted: it is stored with the current time under a key that includes
            // the activity id, so mOnZcViewClick can reuse it per activity, and then the detail
            // screen opens in mode 3. mSelectProductBean was set by mOnZcViewClick before the
            // request.
            case C.NET_IDENTIFY_SPECIAL:
                SecretKeyBean keyBean2 = new SecretKeyBean();
                keyBean2.setSecretKey(mSecretKey);
                keyBean2.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_special" + mSelectProductBean.getSpecialActivitiesId(), new Gson().toJson(keyBean2));
                ProductDetailActivity.startAct(mContext, mSelectProductBean.getGoodsId(), 3, mSelectProductBean.getSpecialActivitiesId(), mSecretKey);
                break;
            // VIP key accepted: it is stored under the single "spkey_vip" entry whatever the
            // activity, and the detail screen opens in mode 2.
            case C.NET_IDENTIFY_ACTIVITY:
                SecretKeyBean keyBean = new SecretKeyBean();
                keyBean.setSecretKey(mSecretKey);
                keyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(keyBean));
                ProductDetailActivity.startAct(mContext, mSelectProductBean.getGoodsId(), 2, mSelectProductBean.getSpecialActivitiesId(), mSecretKey);
                break;
            // A new cart replaces the old one, so counters, price text and the select-all box are
            // reset; setChecked(false) here is ignored by the select-all listener because the box
            // was not pressed.
            case C.NET_GET_CART:
                cartBean = (CartBean) result.getData();
                allPrice = 0.00;
                checkCount = 0;
                if (isEdit) {
                    btn_submit.setText("删除(" + checkCount + ")");
                } else {
                    btn_submit.setText("结算(" + checkCount + ")");
                }
                tv_all_price.setText("0.00");
                ck_all.setChecked(false);

                // Section visibility and edit flags must be applied to the new bean before the
                // adapters are built on its lists.
                checkList();

                upEditStatus();

                // Fresh adapters are created on every load, so the select listeners must be
                // attached to each new instance.
                mShoppingCartBpAdp = new ShoppingCartBpAdp(cartBean.getOrdinaryCommodityList());
                rvContent.setAdapter(mShoppingCartBpAdp);
                mShoppingCartVipAdp = new ShoppingCartVipAdp(cartBean.getVipCommodityList());
                rv_vip.setAdapter(mShoppingCartVipAdp);
                mShoppingCartZcAdp = new ShoppingCartZcAdp(cartBean.getSpecialCommodityList());
                rv_zc.setAdapter(mShoppingCartZcAdp);
                mShoppingCartBpAdp.setOnSelectListener(this);
                mShoppingCartVipAdp.setOnSelectListener(this);
                mShoppingCartZcAdp.setOnSelectListener(this);
                break;
            // Deletion succeeded: a reload is requested and the totals cleared right away; the
            // NET_GET_CART case clears them again when the new cart arrives.
            case C.NET_DEL_CART:
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_LONG).show();
                mPresenter.get_cart();
                allPrice = 0.00;
                tv_all_price.setText("0.00");
                checkCount = 0;
                if (isEdit) {
                    btn_submit.setText("删除(" + checkCount + ")");
                } else {
                    btn_submit.setText("结算(" + checkCount + ")");
                }
                break;
            // Same reload-and-reset flow as deletion, run after a quantity change.
            case C.NET_EDIT_CART:
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_LONG).show();
                mPresenter.get_cart();
                allPrice = 0.00;
                tv_all_price.setText("0.00");
                checkCount = 0;
                if (isEdit) {
                    btn_submit.setText("删除(" + checkCount + ")");
                } else {
                    btn_submit.setText("结算(" + checkCount + ")");
                }
                break;
        }
    }

    /**
     * Toggles one ordinary item and moves the total by its shopPrice × quantity. Example: price
     * 12.5 and quantity 2 add 25 when selected and subtract 25 when deselected.
     */
    @Override
    public void mBpSelect(int position) {
        if (cartBean.getOrdinaryCommodityList().get(position).isSelect()) {
            allPrice = allPrice - cartBean.getOrdinaryCommodityList().get(position).getShopPrice() * cartBean.getOrdinaryCommodityList().get(position).getQuantity();
            cartBean.getOrdinaryCommodityList().get(position).setSelect(false);
            checkCount--;
        } else {
            allPrice = allPrice + cartBean.getOrdinaryCommodityList().get(position).getShopPrice() * cartBean.getOrdinaryCommodityList().get(position).getQuantity();
            cartBean.getOrdinaryCommodityList().get(position).setSelect(true);
            checkCount++;
        }
        if (isEdit) {
            btn_submit.setText("删除(" + checkCount + ")");
        } else {
            btn_submit.setText("结算(" + checkCount + ")");
        }
        // Keeps the select-all box in step with the items; the listener's isPressed guard keeps
        // this call from changing the selection.
        if (isAllCheck()) {
            ck_all.setChecked(true);
        } else {
            ck_all.setChecked(false);
        }
        tv_all_price.setText("" + MyTools.decimalFormat2(allPrice));
        mShoppingCartBpAdp.notifyDataSetChanged();
    }

    /**
     * True when every stateFlag 1 item in all three sections is selected; items with any other
     * flag are skipped, so an empty cart or one with no stateFlag 1 items returns true.
     */
    private boolean isAllCheck() {
        for (int i = 0; i < cartBean.getOrdinaryCommodityList().size(); i++) {
            if (cartBean.getOrdinaryCommodityList().get(i).getStateFlag() == 1) {
                if (!cartBean.getOrdinaryCommodityList().get(i).isSelect()) {
                    return false;
                }
            }
        }
        for (int i = 0; i < cartBean.getSpecialCommodityList().size(); i++) {
            if (cartBean.getSpecialCommodityList().get(i).getStateFlag() == 1) {
                if (!cartBean.getSpecialCommodityList().get(i).isSelect()) {
                    return false;
                }
            }
        }
        for (int i = 0; i < cartBean.getVipCommodityList().size(); i++) {
            if (cartBean.getVipCommodityList().get(i).getStateFlag() == 1) {
                if (!cartBean.getVipCommodityList().get(i).isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Deletes one ordinary item straight away. If it was selected, its amount and count are taken
     * off first so the totals shown until the reload stay consistent.
     */
    @Override
    public void mBpDel(int position) {
        if (cartBean.getOrdinaryCommodityList().get(position).isSelect()) {
            allPrice = allPrice - cartBean.getOrdinaryCommodityList().get(position).getShopPrice() * cartBean.getOrdinaryCommodityList().get(position).getQuantity();
            cartBean.getOrdinaryCommodityList().get(position).setSelect(false);
            checkCount--;
        }
        delType = 1;
        if (isEdit) {
            btn_submit.setText("删除(" + checkCount + ")");
        } else {
            btn_submit.setText("结算(" + checkCount + ")");
        }
        delPos = position;
        // Sends only this item's id; the NET_DEL_CART case then reloads.
        mPresenter.del_cart(cartBean.getOrdinaryCommodityList().get(position).getId() + "");
    }

    /**
     * Working quantity for the open quantity popup, shared by the three EditNum methods and
     * reseeded from the item each time one opens.
     */
    int mQuantity;

    /**
     * Opens a quantity popup for an ordinary item with minus, plus and a text field; nothing is
     * sent until submit.
     */
    @Override
    public void mBpEditNum(int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_cart, null);
        PopupWindow popupWindows = TipDialogUtil.showPopupWindow(getActivity(), ll_bp, view);
        final LinearLayout cancle = view.findViewById(R.id.lin_exit);
        final LinearLayout submit = view.findViewById(R.id.lin_submit);
        final ImageView iv_jian = view.findViewById(R.id.iv_jian);
        final ImageView iv_jia = view.findViewById(R.id.iv_jia);
        final EditText et_num = view.findViewById(R.id.et_num);
        mQuantity = cartBean.getOrdinaryCommodityList().get(position).getQuantity();
        final int mStock = cartBean.getOrdinaryCommodityList().get(position).getStock();
        et_num.setText(mQuantity+"");

        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1 and shows a toast instead.
                if (mQuantity != 1) {
                    mQuantity = mQuantity - 1;
                    et_num.setText(mQuantity+"");
                } else {
                    Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_LONG).show();
                }
            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus only increments; the stock limit is applied on submit.
                mQuantity = mQuantity + 1;
                et_num.setText(mQuantity+"");
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text wins over the button count. Empty or non-numeric text shows a
                // toast and returns, leaving the popup open.
                try {
                    mQuantity = Integer.parseInt(et_num.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: with stock 5, entering 6 shows the out-of-stock toast and sends no
                // request.
                if (mQuantity > mStock) {
                    Toast.makeText(mContext, "库存不足", Toast.LENGTH_LONG).show();
                } else {
                    mPresenter.editCart(cartBean.getOrdinaryCommodityList().get(position).getId(), "" + mQuantity);
                }
                // The popup closes after both outcomes: a request sent or a stock rejection.
                popupWindows.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindows.dismiss();
            }
        });
    }

    /**
     * Last tapped product, kept so the asynchronous identify results in getSuccess know which
     * goods and activity to open.
     */
    private CartProductBean mSelectProductBean;

    /**
     * Ordinary products open their detail screen directly with no key check.
     */
    @Override
    public void mBpViewClick(CartProductBean mSelectProductBean) {
        this.mSelectProductBean = mSelectProductBean;
        ProductDetailActivity.startAct(mContext, this.mSelectProductBean.getGoodsId());
    }

    /**
     * Same toggle-and-total logic as mBpSelect, applied to the VIP list and its adapter.
     */
    @Override
    public void mOnVipSelect(int position) {
        if (cartBean.getVipCommodityList().get(position).isSelect()) {
            allPrice = allPrice - cartBean.getVipCommodityList().get(position).getShopPrice() * cartBean.getVipCommodityList().get(position).getQuantity();
            cartBean.getVipCommodityList().get(position).setSelect(false);
            checkCount--;
        } else {
            allPrice = allPrice + cartBean.getVipCommodityList().get(position).getShopPrice() * cartBean.getVipCommodityList().get(position).getQuantity();
            cartBean.getVipCommodityList().get(position).setSelect(true);
            checkCount++;
        }
        if (isEdit) {
            btn_submit.setText("删除(" + checkCount + ")");
        } else {
            btn_submit.setText("结算(" + checkCount + ")");
        }
        if (isAllCheck()) {
            ck_all.setChecked(true);
        } else {
            ck_all.setChecked(false);
        }
        tv_all_price.setText("" + MyTools.decimalFormat2(allPrice));
        mShoppingCartVipAdp.notifyDataSetChanged();
    }

    /**
     * Same immediate single-item delete as mBpDel, using the VIP list and delType 2.
     */
    @Override
    public void mOnVipDel(int position) {
        if (cartBean.getVipCommodityList().get(position).isSelect()) {
            allPrice = allPrice - cartBean.getVipCommodityList().get(position).getShopPrice() * cartBean.getVipCommodityList().get(position).getQuantity();
            cartBean.getVipCommodityList().get(position).setSelect(false);
            checkCount--;
        }
        delType = 2;
        delPos = position;
        if (isEdit) {
            btn_submit.setText("删除(" + checkCount + ")");
        } else {
            btn_submit.setText("结算(" + checkCount + ")");
        }
        mPresenter.del_cart(cartBean.getVipCommodityList().get(position).getId() + "");
    }

    /**
     * Same quantity popup as mBpEditNum, reading quantity and stock from the VIP item and anchored
     * on ll_bp.
     */
    @Override
    public void mOnVipEditNum(int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_cart, null);
        PopupWindow popupWindows = TipDialogUtil.showPopupWindow(getActivity(), ll_bp, view);
        final LinearLayout cancle = view.findViewById(R.id.lin_exit);
        final LinearLayout submit = view.findViewById(R.id.lin_submit);
        final ImageView iv_jian = view.findViewById(R.id.iv_jian);
        final ImageView iv_jia = view.findViewById(R.id.iv_jia);
        final EditText et_num = view.findViewById(R.id.et_num);
        mQuantity = cartBean.getVipCommodityList().get(position).getQuantity();
        final int mStock = cartBean.getVipCommodityList().get(position).getStock();
        et_num.setText(mQuantity+"");

        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mQuantity != 1) {
                    mQuantity = mQuantity - 1;
                    et_num.setText(mQuantity+"");
                } else {
                    Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_LONG).show();
                }
            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuantity = mQuantity + 1;
                et_num.setText(mQuantity+"");
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mQuantity = Integer.parseInt(et_num.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mQuantity > mStock) {
                    Toast.makeText(mContext, "库存不足", Toast.LENGTH_LONG).show();
                } else {
                    mPresenter.editCart(cartBean.getVipCommodityList().get(position).getId(), "" + mQuantity);
                }
                popupWindows.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindows.dismiss();
            }
        });
    }

    /**
     * Key typed into the dialog, held until the identify result arrives and getSuccess stores it.
     */
    private String mSecretKey;

    /**
     * Opens a VIP product with a stored key if it is still fresh; otherwise it asks for a key and
     * verifies it through identify_activity, which continues in the NET_IDENTIFY_ACTIVITY case.
     */
    @Override
    public void mOnVipViewClick(CartProductBean mSelectProductBean) {
        this.mSelectProductBean = mSelectProductBean;
        // The empty default means no key has been stored yet.
        String spkey = SPUtils.getInstance().getString("spkey_vip", "");
        if (!TextUtils.isEmpty(spkey)) {
            // Reads back the JSON written by getSuccess. Example: a key stored 20 minutes ago
            // (1,200,000 ms) is reused, while one stored 31 minutes ago (1,860,000 ms) falls
            // through to the dialog.
            SecretKeyBean bean = new Gson().fromJson(spkey, SecretKeyBean.class);
            // 已保存的密钥 30 分钟内有效
            if (System.currentTimeMillis() - bean.getInputTime() < 1800000L) {
                ProductDetailActivity.startAct(mContext, this.mSelectProductBean.getGoodsId(), 2, this.mSelectProductBean.getSpecialActivitiesId(), bean.getSecretKey());
                return;
            }
        }

        InputSpecialKeyDialog dialog = new InputSpecialKeyDialog(mContext);
        dialog.show();
        // The dialog is closed before the request, and the key is kept in mSecretKey so getSuccess
        // can save it.
        dialog.setOnClickCallBack((secretKey) -> {
            dialog.dismiss();
            mSecretKey = secretKey;
            mPresenter.identify_activity(mSecretKey);
        });
    }

    /**
     * Same toggle-and-total logic for the special list; here the adapter is notified before the
     * labels are updated.
     */
    @Override
    public void mOnZcSelect(int position) {
        if (cartBean.getSpecialCommodityList().get(position).isSelect()) {
            allPrice = allPrice - cartBean.getSpecialCommodityList().get(position).getShopPrice() * cartBean.getSpecialCommodityList().get(position).getQuantity();
            cartBean.getSpecialCommodityList().get(position).setSelect(false);
            checkCount--;
        } else {
            allPrice = allPrice + cartBean.getSpecialCommodityList().get(position).getShopPrice() * cartBean.getSpecialCommodityList().get(position).getQuantity();
            cartBean.getSpecialCommodityList().get(position).setSelect(true);
            checkCount++;
        }
        tv_all_price.setText("" + MyTools.decimalFormat2(allPrice));
        mShoppingCartZcAdp.notifyDataSetChanged();
        if (isEdit) {
            btn_submit.setText("删除(" + checkCount + ")");
        } else {
            btn_submit.setText("结算(" + checkCount + ")");
        }

        if (isAllCheck()) {
            ck_all.setChecked(true);
        } else {
            ck_all.setChecked(false);
        }
    }

    /**
     * Same immediate single-item delete for the special list, using delType 3.
     */
    @Override
    public void mOnZcDel(int position) {
        if (cartBean.getSpecialCommodityList().get(position).isSelect()) {
            allPrice = allPrice - cartBean.getSpecialCommodityList().get(position).getShopPrice() * cartBean.getSpecialCommodityList().get(position).getQuantity();
            cartBean.getSpecialCommodityList().get(position).setSelect(false);
            checkCount--;
        }
        delType = 3;
        delPos = position;
        if (isEdit) {
            btn_submit.setText("删除(" + checkCount + ")");
        } else {
            btn_submit.setText("结算(" + checkCount + ")");
        }
        mPresenter.del_cart(cartBean.getSpecialCommodityList().get(position).getId() + "");
    }

    /**
     * Same quantity popup for a special item; its quantity and stock come from the special list.
     */
    @Override
    public void mOnZcEditNum(int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_cart, null);
        PopupWindow popupWindows = TipDialogUtil.showPopupWindow(getActivity(), ll_bp, view);
        final LinearLayout cancle = view.findViewById(R.id.lin_exit);
        final LinearLayout submit = view.findViewById(R.id.lin_submit);
        final ImageView iv_jian = view.findViewById(R.id.iv_jian);
        final ImageView iv_jia = view.findViewById(R.id.iv_jia);
        final EditText et_num = view.findViewById(R.id.et_num);
        mQuantity = cartBean.getSpecialCommodityList().get(position).getQuantity();
        final int mStock = cartBean.getSpecialCommodityList().get(position).getStock();
        et_num.setText(mQuantity+"");

        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mQuantity != 1) {
                    mQuantity = mQuantity - 1;
                    et_num.setText(mQuantity+"");
                } else {
                    Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_LONG).show();
                }
            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuantity = mQuantity + 1;
                et_num.setText(mQuantity+"");
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mQuantity = Integer.parseInt(et_num.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mQuantity > mStock) {
                    Toast.makeText(mContext, "库存不足", Toast.LENGTH_LONG).show();
                } else {
                    mPresenter.editCart(cartBean.getSpecialCommodityList().get(position).getId(), "" + mQuantity);
                }
                popupWindows.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindows.dismiss();
            }
        });
    }

    /**
     * Like the VIP path, but the stored key is looked up per special activity id and a new key
     * goes through SpecialPresenter.identify_special.
     */
    @Override
    public void mOnZcViewClick(CartProductBean mSelectProductBean) {
        this.mSelectProductBean = mSelectProductBean;
        String spkey = SPUtils.getInstance().getString("spkey_special" + mSelectProductBean.getSpecialActivitiesId(), "");
        if (!TextUtils.isEmpty(spkey)) {
            SecretKeyBean bean = new Gson().fromJson(spkey, SecretKeyBean.class);
            // 已保存的密钥 30 分钟内有效
            if (System.currentTimeMillis() - bean.getInputTime() < 1800000L) {
                ProductDetailActivity.startAct(mContext, this.mSelectProductBean.getGoodsId(), 3, this.mSelectProductBean.getSpecialActivitiesId(), bean.getSecretKey());
                return;
            }
        }
        InputSpecialKeyDialog dialog = new InputSpecialKeyDialog(mContext);
        dialog.show();
        dialog.setOnClickCallBack((secretKey) -> {
            dialog.dismiss();
            mSecretKey = secretKey;
            // The parameter here is the same object just stored in the field, so the activity id
            // matches what getSuccess will read.
            mSpecialPresenter.identify_special(mSelectProductBean.getSpecialActivitiesId(), mSecretKey);
        });
    }

    /**
     * Hides each section's header and list when its list is empty, and tags visible headers with
     * "sticky" and hidden ones with an empty tag.
     */
    private void checkList() {
        if (cartBean.getOrdinaryCommodityList().size() == 0) {
            ll_bp.setVisibility(View.GONE);
            rvContent.setVisibility(View.GONE);
            ll_bp.setTag("");
        } else {
            ll_bp.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.VISIBLE);
            ll_bp.setTag("sticky");
        }

        if (cartBean.getVipCommodityList().size() == 0) {
            ll_vip.setVisibility(View.GONE);
            rv_vip.setVisibility(View.GONE);
            ll_vip.setTag("");
        } else {
            ll_vip.setVisibility(View.VISIBLE);
            rv_vip.setVisibility(View.VISIBLE);
            ll_vip.setTag("sticky");
        }

        if (cartBean.getSpecialCommodityList().size() == 0) {
            ll_zc.setVisibility(View.GONE);
            rv_zc.setVisibility(View.GONE);
            ll_zc.setTag("");
        } else {
            ll_zc.setVisibility(View.VISIBLE);
            rv_zc.setVisibility(View.VISIBLE);
            ll_zc.setTag("sticky");
        }

    }

    /**
     * 编辑状态
     */
    private void upEditStatus() {
        // Copies the current mode into every newly loaded item so rows from a reload match the
        // edit state the user left.
        for (int i = 0; i < cartBean.getSpecialCommodityList().size(); i++) {
            cartBean.getSpecialCommodityList().get(i).setEdit(isEdit);
        }
        for (int i = 0; i < cartBean.getVipCommodityList().size(); i++) {
            cartBean.getVipCommodityList().get(i).setEdit(isEdit);
        }
        for (int i = 0; i < cartBean.getOrdinaryCommodityList().size(); i++) {
            cartBean.getOrdinaryCommodityList().get(i).setEdit(isEdit);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The special presenter's subscriptions are dropped before the views are unbound; bound
        // fields must not be used after this.
        mSpecialPresenter.unsubscribe();
        unbinder.unbind();
    }
}
