/*
 * Shows a bottom, full-width dialog where the user picks one species of a crowdfunding item and a
 * quantity, then opens the order confirmation screen. onCreate marks the first species selected
 * and calls initView. initView fills the price, deposit, final-payment and count texts from the
 * species at mPos and wires the grid, the +/- buttons, the quantity field and the buy button. A
 * grid tap moves mPos, moves the select flag and runs initView again. mBuyNum and isEtNumEmpty are
 * shared by all these listeners, and setEtNum writes mBuyNum back to the field.
 */
package com.tortelin.baipin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CrowdDetailBean;
import com.tortelin.baipin.ui.crowdfunding.ConfirmCrowdOrderActivity;
import com.tortelin.baipin.ui.crowdfunding.adapter.CrowdSpecAdp;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.view.RoundedImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 选择规格
 */
public class CrowdDetailSpecDialog extends Dialog {
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_earnest)
    TextView tv_earnest;
    @BindView(R.id.tv_finalpayment)
    TextView tv_finalpayment;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recycler_view)
    RecyclerView rvContent;
    @BindView(R.id.imageview)
    RoundedImageView imageview;
    @BindView(R.id.btn_add_cart)
    QMUIRoundButton btn_add_cart;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.tv_add)
    TextView tv_add;


    private Context mContext;
    /**
     * Supplies the species list and picture URL; the select flags of its species are changed in
     * place by this dialog.
     */
    CrowdDetailBean mCrowdDetailBean;
    /**
     * Only passed on to ConfirmCrowdOrderActivity.startAct.
     */
    private String mName;

    /**
     * Reset to 1 while the field is empty and capped at the selected species' inventory; typing 0
     * makes it 0, which the buy button rejects.
     */
    private int mBuyNum = 1;//购买数量

    public CrowdDetailSpecDialog(@NonNull Context context, CrowdDetailBean crowdDetailBean, String name) {
        // Views are bound only in onCreate, so the bound fields stay null until the dialog is
        // first created.
        super(context, R.style.FullScreenTransparentDialog);
        this.mCrowdDetailBean = crowdDetailBean;
        this.mContext = context;
        this.mName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crowd_specs);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        Integer[] windowSize = MyTools.getWindowWH(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from index 0 of MyTools.getWindowWH, so the dialog spans that full width at
        // the bottom of the screen.
        params.width = windowSize[0];
        window.setAttributes(params);
        // Must follow setContentView, because the views are looked up under the window's decor
        // view.
        ButterKnife.bind(this);
        // With no bean or no species nothing is filled or wired, and only the close button works;
        // otherwise the first species is flagged selected to match mPos = 0.
        if (this.mCrowdDetailBean != null && mCrowdDetailBean.getCrowdfundingSpeciesList().size() > 0) {
            mCrowdDetailBean.getCrowdfundingSpeciesList().get(0).setSelect(true);
            // Draws the picture above its sibling views.
            imageview.bringToFront();
            initView();
        }

        img_cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Index of the selected species, kept across runs of initView and changed only by the grid
     * click handler.
     */
    int mPos = 0;

    /**
     * The quantity field's one watcher; initView replaces it with one for the selected species.
     */
    private TextWatcher mNumWatcher;

    /**
     * Runs again on every species tap. Each listener (the quantity watcher replacing the last one)
     * captures the speciesBean of that run, so buy, +/- and input checks use the species selected
     * at that moment, and a quantity over its inventory is cut down to it.
     */
    private void initView() {
        CrowdDetailBean.CrowdfundingSpeciesListBean speciesBean = mCrowdDetailBean.getCrowdfundingSpeciesList().get(mPos);
        if (!TextUtils.isEmpty(mCrowdDetailBean.getPicUrl()))
            Glide.with(mContext).load(mCrowdDetailBean.getPicUrl()).into(imageview);
        if (speciesBean != null) {
            // Amounts go through MyTools.decimalFormat2 and get a ¥ prefix; the next lines put
            // them into HTML format strings rendered by Html.fromHtml.
            tv_price.setText("¥" + MyTools.decimalFormat2(speciesBean.getBargainMoney()));
            tv_stock.setText(speciesBean.getReportIntro());
            tv_earnest.setText(Html.fromHtml(mContext.getResources().getString(R.string.crowd_dj, "¥" + MyTools.decimalFormat2(speciesBean.getEarnest()))));
            tv_finalpayment.setText(Html.fromHtml(mContext.getResources().getString(R.string.crowd_wk, "¥" + MyTools.decimalFormat2(speciesBean.getFinalPayment()))));
            tv_num.setText(Html.fromHtml(mContext.getResources().getString(R.string.crowd_num, speciesBean.getNumber() + "")));
            // Each run builds a new layout manager and a new adapter over the same shared species
            // list.
            rvContent.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CrowdSpecAdp adp = new CrowdSpecAdp(mCrowdDetailBean.getCrowdfundingSpeciesList());
            rvContent.setAdapter(adp);
            adp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    mPos = pos;
                    // Clears every flag before setting the tapped one, so only one species shows
                    // as selected.
                    for (int i = 0; i < mCrowdDetailBean.getCrowdfundingSpeciesList().size(); i++) {
                        mCrowdDetailBean.getCrowdfundingSpeciesList().get(i).setSelect(false);
                    }

                    mCrowdDetailBean.getCrowdfundingSpeciesList().get(pos).setSelect(true);
                    adp.notifyDataSetChanged();
                    // Re-running rebuilds the texts and rebinds every listener to the newly tapped
                    // species.
                    initView();
                }
            });

            btn_add_cart.setOnClickListener(v -> {
                // When MyTools.isLogin is false the tap does nothing here.
                if (MyTools.isLogin(mContext)) {
                    if (mBuyNum < 1) {
                        ToastUtil.show("数量不能为0");
                        return;
                    }
                    //去确认订单
                    ConfirmCrowdOrderActivity.startAct(mContext, speciesBean, mCrowdDetailBean.getPicUrl(), mName, mBuyNum);
                    // Dismissed only after the confirm screen has been started.
                    dismiss();
                }
            });

            tv_sub.setOnClickListener(view -> {
                // While the field is empty the buttons are ignored, so they do not act on the 1
                // that the watcher set as a placeholder.
                if (isEtNumEmpty) return;
                // The floor is 1: at 1 a tap is ignored and the field is not rewritten.
                if (mBuyNum > 1) {
                    mBuyNum--;
                    setEtNum();
                }
            });

            tv_add.setOnClickListener(view -> {
                if (isEtNumEmpty) return;
                int inventory = speciesBean.getInventory();
                // Ceiling is the captured species' stock: with inventory 5 and mBuyNum 5 the tap
                // does nothing.
                if (mBuyNum < inventory) {
                    mBuyNum++;
                    setEtNum();
                }
            });

            // On the first run mNumWatcher is still null; removing the old watcher keeps an
            // earlier species' inventory from capping the field.
            etNum.removeTextChangedListener(mNumWatcher);
            etNum.addTextChangedListener(mNumWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field sets mBuyNum to 1 and raises isEtNumEmpty, which the +/-
                    // buttons check.
                    if (TextUtils.isEmpty(s.toString())) {
                        mBuyNum = 1;
                        isEtNumEmpty = true;
                    } else {
                        isEtNumEmpty = false;
                        int inventory = speciesBean.getInventory();
                        int num;
                        try {
                            num = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            // Text that is not a valid int, such as a number too long for int,
                            // becomes MAX_VALUE so it is always capped. For example, with
                            // inventory 20, typing "99999999999" gives mBuyNum 20 and the field
                            // shows "20".
                            num = Integer.MAX_VALUE;
                        }
                        if (num > inventory) {
                            mBuyNum = inventory;
                            // setEtNum changes the text inside this callback and fires the watcher
                            // again with the capped value; that pass takes the else branch, so the
                            // recursion stops after one level.
                            setEtNum();
                        } else {
                            mBuyNum = num;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Moving to a species with less stock lowers the quantity. For example, with mBuyNum 8
            // and a new inventory of 3, the field becomes "3" and the new watcher keeps it.
            if (mBuyNum > speciesBean.getInventory()) {
                mBuyNum = speciesBean.getInventory();
                setEtNum();
            }

            etNum.setOnEditorActionListener((textView, i, keyEvent) -> {//监听数量输入框的软键盘事件
                if (i == EditorInfo.IME_ACTION_DONE) {
                    //获取输入框内文本
                    String keyword = etNum.getText().toString().trim();
                    Logger.i("keyword==>" + keyword);
                    //判断是否为空
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.show("请输入数量");
                        return true;
                    } else {
                        // keyword is already trimmed and non-empty here.
                        int num = Integer.parseInt(keyword);
                        if (num == 0) {
                            ToastUtil.show("数量不能为0");
                            return true;
                        }
                        //判断总库存量
                        int inventory = speciesBean.getInventory();
                        if (num > inventory) {
                            // Only a toast: mBuyNum and the field are left as they are.
                            ToastUtil.show("数量不能超过" + inventory);
                        } else {
                            mBuyNum = num;
                            setEtNum();
                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etNum.getWindowToken(), 0);
                        }
                    }
                    // Returning true consumes the Done action even when a toast was shown; other
                    // actions return false and get default handling.
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * True only while the quantity field is empty; the watcher sets it and the +/- buttons read
     * it.
     */
    private boolean isEtNumEmpty = false;

    private void setEtNum() {
        etNum.setText(mBuyNum + "");
        // Moves the cursor to the end of the new text; the setText above also runs through the
        // quantity watcher.
        etNum.setSelection(etNum.getText().toString().length());
    }
}
