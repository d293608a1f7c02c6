/*
 * Shows a bottom-anchored dialog where the user picks one value per spec row, sets a quantity, and
 * then adds to cart or buys now. Each time ProductSpecAdp invokes the select-spec callback with
 * the per-row choices, the single goods list is filtered by the chosen spec item ids to find one
 * entry. Each row's items are then marked by whether an in-stock entry still fits the other rows'
 * choices, and the price, stock and quantity follow the result. mBuyNum is shared by the minus and
 * plus controls, the text watcher and the keyboard done action, and is capped by the selected
 * entry's stock or, when nothing is selected, by the goods stock. The two buttons hand the
 * selected entry and quantity to OnClickCallBack, which must be set before they are pressed.
 */
package com.tortelin.baipin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductSpecBean;
import com.tortelin.baipin.ui.product.adapter.ProductSpecAdp;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetailSpecDialog extends Dialog {
    @BindView(R.id.iv_white_bg)
    ImageView ivWhiteBg;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.view_line_top)
    View viewLineTop;
    @BindView(R.id.btn_add_cart)
    QMUIRoundButton btnAddCart;
    @BindView(R.id.btn_buy_now)
    QMUIRoundButton btnBuyNow;
    @BindView(R.id.view_line_bottom)
    View viewLineBottom;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.view_line_middle)
    View viewLineMiddle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * The spec-change callback leaves this non-null only when every row has a choice and exactly
     * one entry matches; the buttons refuse to act while it is null.
     */
    private ProductSpecBean mProductSpecBean;
    private ProductSpecBean.GoodsBean mGoodsBean;
    private List<ProductSpecBean.SingleGoodsListBean> mSingleGoodsList;
    private ProductSpecAdp mProductSpecAdp;
    private ProductSpecBean.SingleGoodsListBean mSelectSingleGoodBean;
    /**
     * Starts at 1, and can drop to 0 when the selected entry has no stock.
     */
    private int mBuyNum = 1;

    public ProductDetailSpecDialog(@NonNull Context context, ProductSpecBean productSpecBean) {
        super(context, R.style.FullScreenTransparentDialog);
        this.mProductSpecBean = productSpecBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_detail_spec);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        Integer[] p = MyTools.getWindowWH(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Height is 70% of the second value from MyTools.getWindowWH; for example, 2000 gives
        // 1400.
        lp.height = (int) (p[1] * 0.7);
        lp.width = p[0];
        window.setAttributes(lp);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mGoodsBean = mProductSpecBean.getGoods();
        mSingleGoodsList = mProductSpecBean.getSingleGoodsList();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mProductSpecAdp = new ProductSpecAdp(mProductSpecBean.getSpecList());
        rvContent.setAdapter(mProductSpecAdp);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        GlideUtil.displayImageRoundCorner(getContext(), mGoodsBean.getImage(), ivPic);
        // Before any selection, the goods-wide stock and a min-max price range are shown; when
        // both ends are equal, a single price is shown.
        tvStock.setText("库存" + mGoodsBean.getStock() + "件");
        if (TextUtils.equals(mGoodsBean.getMinPrice(), mGoodsBean.getMaxPrice())) {
            tvPrice.setText("¥" + mGoodsBean.getMinPrice());
        } else {
            tvPrice.setText("¥" + mGoodsBean.getMinPrice() + "-" + mGoodsBean.getMaxPrice());
        }
        // The labels are reset to the goods-wide values first, so that if the new choices no
        // longer match exactly one entry, the range and total stock show instead of the last
        // entry's values.
        mProductSpecAdp.setSelectSpecCallBack(selectSpecIdHashMap -> {
            tvStock.setText("库存" + mGoodsBean.getStock() + "件");
            if (TextUtils.equals(mGoodsBean.getMinPrice(), mGoodsBean.getMaxPrice())) {
                tvPrice.setText("¥" + mGoodsBean.getMinPrice());
            } else {
                tvPrice.setText("¥" + mGoodsBean.getMinPrice() + "-" + mGoodsBean.getMaxPrice());
            }
            // Keep only the single goods matching every selected spec ("-1" means not selected)
            List<ProductSpecBean.SingleGoodsListBean> copyList = new ArrayList<>();
            copyList.addAll(mSingleGoodsList);
            List<Integer> selectList = new ArrayList<>();
            // Each entry's spec item ids are split on commas, and the i-th part is compared with
            // the choice for row i. With entries "a,x", "a,y" and "b,x" and choices {0:"a",
            // 1:"-1"}, row 0 removes "b,x" and row 1 is skipped, which leaves two entries.
            for (int i = 0; i < selectSpecIdHashMap.size(); i++) {
                if (!TextUtils.equals("-1", selectSpecIdHashMap.get(i))) {
                    selectList.add(i);
                    List<ProductSpecBean.SingleGoodsListBean> notList = new ArrayList<>();
                    for (ProductSpecBean.SingleGoodsListBean singleGoodsListBean : copyList) {
                        if (!TextUtils.equals(Arrays.asList(singleGoodsListBean.getSpecItemIds().split(",")).get(i), selectSpecIdHashMap.get(i))) {
                            notList.add(singleGoodsListBean);
                        }
                    }
                    // Removal happens after the inner loop, so copyList is not changed while it is
                    // being iterated.
                    copyList.removeAll(notList);
                }
            }
            Logger.i("size===>" + copyList.size());
            // For each spec row, mark items that still have stock given the other rows' selections
            for (int i = 0; i < mProductSpecBean.getSpecList().size(); i++) {
                // Each row starts from the full list and ignores its own choice, so the user can
                // still switch within that row. With the choices above, row 1 keeps "a,x" and
                // "a,y" and marks x and y as available if those entries have stock.
                List<ProductSpecBean.SingleGoodsListBean> canSelectList = new ArrayList<>();
                canSelectList.addAll(mSingleGoodsList);
                for (int j = 0; j < selectSpecIdHashMap.size(); j++) {
                    if (j != i && !TextUtils.equals("-1", selectSpecIdHashMap.get(j))) {
                        List<ProductSpecBean.SingleGoodsListBean> notList = new ArrayList<>();
                        for (ProductSpecBean.SingleGoodsListBean singleGoodsListBean : canSelectList) {
                            if (!TextUtils.equals(Arrays.asList(singleGoodsListBean.getSpecItemIds().split(",")).get(j), selectSpecIdHashMap.get(j))) {
                                notList.add(singleGoodsListBean);
                            }
                        }
                        canSelectList.removeAll(notList);
                    }
                }
                for (ProductSpecBean.SpecListBean.ItemListBean itemListBean : mProductSpecBean.getSpecList().get(i).getItemList()) {
                    // Each item is cleared first and set again only by an entry in this row's list
                    // whose stock is non-zero.
                    itemListBean.setHaveStock(false);
                    for (ProductSpecBean.SingleGoodsListBean singleGoodsListBean : canSelectList) {
                        if (TextUtils.equals(Arrays.asList(singleGoodsListBean.getSpecItemIds().split(",")).get(i), itemListBean.getSpecItemId()) && singleGoodsListBean.getStock() != 0) {
                            itemListBean.setHaveStock(true);
                            break;
                        }
                    }
                }
            }
            // Redraws all rows so the new have-stock flags show.
            mProductSpecAdp.notifyDataSetChanged();
            // A single match identifies one entry, and its own price and stock replace the
            // goods-wide labels.
            if (copyList.size() == 1) {
                mSelectSingleGoodBean = copyList.get(0);
                tvPrice.setText("¥" + mSelectSingleGoodBean.getShopPrice());
                tvStock.setText("库存" + mSelectSingleGoodBean.getStock() + "件");
                // The quantity is kept within the entry's stock: 5 against a stock of 3 becomes 3.
                // A stock of 0 gives 0, which the next check raises back to 1 once an in-stock
                // entry is matched.
                if (mSelectSingleGoodBean.getStock() < mBuyNum) {
                    mBuyNum = mSelectSingleGoodBean.getStock();
                    setEtNum();
                }
                if (mSelectSingleGoodBean.getStock() > 0 && mBuyNum == 0) {
                    mBuyNum = 1;
                    setEtNum();
                }
            } else {
                mSelectSingleGoodBean = null;
            }
            // Any unselected row clears the selection even if one entry matched, so the labels can
            // show that entry while the buttons still ask for a spec.
            for (int i = 0; i < selectSpecIdHashMap.size(); i++) {
                if (TextUtils.equals("-1", selectSpecIdHashMap.get(i))) {
                    mSelectSingleGoodBean = null;
                    break;
                }
            }
        });
        // The starting quantity of 1 is written before the text watcher is attached, so this write
        // does not go through it.
        setEtNum();
        tvSub.setOnClickListener(v -> {
            // While the field is empty, the watcher has already set mBuyNum to 1, and both
            // steppers do nothing until a number is typed.
            if (isEtNumEmpty) {
                return;
            }
            if (mBuyNum > 1) {
                mBuyNum -= 1;
                setEtNum();
            }
        });

        tvAdd.setOnClickListener(v -> {
            if (isEtNumEmpty) {
                return;
            }
            // The cap is the selected entry's stock, or the goods-wide stock when nothing is
            // selected.
            int maxNum = mGoodsBean.getStock();
            if (mSelectSingleGoodBean != null) {
                maxNum = mSelectSingleGoodBean.getStock();
            }
            if (mBuyNum < maxNum) {
                mBuyNum += 1;
                setEtNum();
            }
        });

        MyTools.click(btnAddCart).subscribe(o -> {
            // Both buttons run the same checks in the same order (a selected entry, non-zero
            // stock, then a positive quantity) before the callback gets the entry and mBuyNum.
            if (mSelectSingleGoodBean != null) {
                if (mSelectSingleGoodBean.getStock() == 0) {
                    TipDialogUtil.showFailDialog(getContext(), "该规格库存为零");
                    return;
                }
                if (mBuyNum <= 0) {
                    TipDialogUtil.showFailDialog(getContext(), "请输入购买数量");
                    return;
                }
                onClickCallBack.onAddCart(mSelectSingleGoodBean, mBuyNum);
            } else {

                TipDialogUtil.showFailDialog(getContext(), "请选择规格");

            }
        });
        MyTools.click(btnBuyNow).subscribe(o -> {
            if (mSelectSingleGoodBean != null) {
                if (mSelectSingleGoodBean.getStock() == 0) {
                    TipDialogUtil.showFailDialog(getContext(), "该规格库存为零");
                    return;
                }
                if (mBuyNum <= 0) {
                    TipDialogUtil.showFailDialog(getContext(), "请输入购买数量");
                    return;
                }
                onClickCallBack.onBuyNow(mSelectSingleGoodBean, mBuyNum);
            } else {

                TipDialogUtil.showFailDialog(getContext(), "请选择规格");

            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text sets mBuyNum to 1 and raises isEtNumEmpty, but leaves the field
                // empty.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    mBuyNum = 1;
                    isEtNumEmpty = true;
                } else {
                    isEtNumEmpty = false;
                    int maxNum = mGoodsBean.getStock();
                    if (mSelectSingleGoodBean != null) {
                        maxNum = mSelectSingleGoodBean.getStock();
                    }
                    int num;
                    try {
                        // Text that does not parse as an int is treated as Integer.MAX_VALUE, so
                        // it is capped to maxNum below.
                        num = Integer.parseInt(charSequence.toString());
                    } catch (NumberFormatException e) {
                        num = Integer.MAX_VALUE;
                    }
                    // Writing the capped value fires this watcher again. With a stock of 3 and an
                    // input of 9, the rewritten "3" is not above maxNum, so the second pass just
                    // stores 3 and stops.
                    if (num > maxNum) {
                        mBuyNum = maxNum;
                        setEtNum();
                    } else {
                        mBuyNum = num;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etNum.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // On the done action, the typed value is checked for being empty, 0 or above the cap.
            // An accepted value is stored and rewritten and the keyboard is hidden; any other case
            // only shows a toast and keeps the text. Every done case returns true and consumes the
            // action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String keyword = etNum.getText().toString().trim();
                Logger.i("keyword==>" + keyword);
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show("请输入数量");
                    return true;
                }
                int inputNum = Integer.parseInt(keyword);
                if (inputNum == 0) {
                    ToastUtil.show("数量不能为0");
                    return true;
                }
                int maxNum = mGoodsBean.getStock();
                if (mSelectSingleGoodBean != null) {
                    maxNum = mSelectSingleGoodBean.getStock();
                }
                if (inputNum > maxNum) {
                    ToastUtil.show("数量不能超过" + maxNum);
                } else {
                    mBuyNum = inputNum;
                    setEtNum();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNum.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Set by the text watcher, and true while etNum is empty.
     */
    private boolean isEtNumEmpty = false;

    /**
     * Moving the cursor to the end after setText makes further typing append after the current
     * number.
     */
    private void setEtNum() {
        etNum.setText(mBuyNum + "");
        etNum.setSelection(etNum.getText().toString().length());
    }

    public OnClickCallBack onClickCallBack;

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Both methods receive the selected entry and a quantity that has passed the button checks.
     */
    public interface OnClickCallBack {
        void onAddCart(ProductSpecBean.SingleGoodsListBean singleGoodsBean, int buyNum);

        void onBuyNow(ProductSpecBean.SingleGoodsListBean singleGoodsBean, int buyNum);
    }
}
