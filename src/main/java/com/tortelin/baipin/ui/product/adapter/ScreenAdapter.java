/*
 * Shows one RecyclerView row per filter parameter, each with a title, a grid of option chips from
 * ScreenChildAdapter, and a label summarising the chosen option names. Row state lives in the
 * shared ScreenBean.ParamViewApiListBean list: isSelect decides whether the grid shows, and
 * listStr holds the picked names, which the grid tap handler edits before calling back. The
 * adapter only reads isSelect flags and never sets them. Taps are passed on as positions to the
 * OnSelectListener set through setOnCouponListener.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ScreenBean;
import com.tortelin.baipin.util.NoScroolGridView;

import java.util.ArrayList;
import java.util.List;

public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.StoreViewHolder> implements View.OnClickListener {
    public Context mContext;
    /**
     * Held by reference, not copied, so listStr changes made by taps land on the caller's beans.
     */
    private List<ScreenBean.ParamViewApiListBean> listBeen;

    public ScreenAdapter(Context context, List<ScreenBean.ParamViewApiListBean> listBeen) {
        mContext = context;
        this.listBeen = listBeen;

    }
    /**
     * Null until setOnCouponListener runs; both tap handlers check for null and then do nothing.
     */
    private OnSelectListener mOnSelectListener;

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself is passed as the row click listener, and its onClick is empty, so a
        // tap on the row background has no effect.
        return new StoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_screen, parent, false), this);
    }

    public void setOnCouponListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @Override
    public void onBindViewHolder(final StoreViewHolder holder, final int position) {

        holder.tv_title.setText(listBeen.get(position).getParamName());
        // A row whose bean is marked selected hides its option grid; any other row shows it.
        if (listBeen.get(position).isSelect()) {
            holder.grid.setVisibility(View.GONE);
        } else {
            holder.grid.setVisibility(View.VISIBLE);
        }
        // A new child adapter is built on every bind, so the grid always mirrors the current
        // children list and their isSelect flags.
        ScreenChildAdapter screenChildAdapter = new ScreenChildAdapter(mContext, listBeen.get(position).getChildrenList());
        holder.grid.setAdapter(screenChildAdapter);
        holder.ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null) {
                    // Sends only the row position captured at bind time; no state changes here.
                    mOnSelectListener.mSelect(position);
                }
            }
        });
        // If listStr is null, the summary label shows 全部 in black.
        // Names are joined with a trailing comma and then the last character is cut, so ["A","B"]
        // gives "A,B," and then "A,B". An empty list shows 全部 in black.
        if (listBeen.get(position).getListStr() != null) {
            String list = "";

            for (int i = 0; i < listBeen.get(position).getListStr().size(); i++) {
                list = list + listBeen.get(position).getListStr().get(i) + ",";
            }
            if (!"".equals(list)) {
                holder.tv_all_type.setTextColor(mContext.getResources().getColor(R.color.red));
                String chai = list.substring(0, list.length() - 1);
                holder.tv_all_type.setText(chai);
            } else {
                holder.tv_all_type.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_all_type.setText("全部");
            }

        } else {
            holder.tv_all_type.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_all_type.setText("全部");
        }
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position1, long id) {


                // listStr is created on the first option tap and stored on the bean, so the add or
                // remove below always has a list, and the list lasts across rebinds.
                if (listBeen.get(position).getListStr() == null) {
                    ArrayList<String> list = new ArrayList<>();
                    listBeen.get(position).setListStr(list);
                }
                Log.e("Ccccccc", listBeen.get(position).getListStr() + "...");
                // The toggle reads the option's isSelect before the listener runs: a selected
                // option's name is removed and an unselected one's is added. For example, tapping
                // unselected "Red" adds "Red". Because this adapter never flips isSelect, a second
                // tap adds it again unless the flag was changed elsewhere first.
                if (listBeen.get(position).getChildrenList().get(position1).isSelect()) {
                    // List.remove(Object) drops only the first matching name.
                    listBeen.get(position).getListStr().remove(listBeen.get(position).getChildrenList().get(position1).getParamName());
                } else {
                    listBeen.get(position).getListStr().add(listBeen.get(position).getChildrenList().get(position1).getParamName());
                }
                if (mOnSelectListener != null) {
                    // The summary label is not redrawn here; the new listStr shows only once the
                    // row is bound again.
                    mOnSelectListener.gridItemSelect(position, position1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * ButterKnife.bind fills these fields through the binding class, which writes them directly,
     * so they must stay non-private.
     */
    class StoreViewHolder extends RecyclerView.ViewHolder {
@BindView(R.id.grid)
    NoScroolGridView grid;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_right)
        LinearLayout ll_right;
        @BindView(R.id.tv_all_type)
        TextView tv_all_type;

        StoreViewHolder(View view, View.OnClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(listener);
        }
    }

    /**
     * mSelect fires on a tap of the right-side area with the row position; gridItemSelect fires
     * after listStr has been updated, with the row and option positions.
     */
    public interface OnSelectListener {
        void mSelect(int position);

        void gridItemSelect(int position, int position1);
    }
}
