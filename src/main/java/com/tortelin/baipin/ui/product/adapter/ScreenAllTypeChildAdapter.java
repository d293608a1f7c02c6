/*
 * Supplies the rows of the nested second-level category list inside an expanded
 * ScreenAllTypeAdapter row. Each row shows a category name and shows a check mark only when that
 * category's isSelect is true.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.SecondClassBean;

import java.util.List;

public class ScreenAllTypeChildAdapter extends BaseAdapter {
    private Context context;
    private List<SecondClassBean> mSecondClassList;

    public ScreenAllTypeChildAdapter(Context context, List<SecondClassBean> mSecondClassList) {
        this.context = context;
        this.mSecondClassList = mSecondClassList;
    }

    @Override
    public int getCount() {
        return mSecondClassList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSecondClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they carry no meaning once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so the mark always matches
        // the current flag.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_screen_child_child, null);
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        ImageView iv_gou = convertView.findViewById(R.id.iv_gou);
        tv_title.setText(mSecondClassList.get(position).getName());
        if (mSecondClassList.get(position).isSelect()) {
            iv_gou.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not
            // they are checked.
            iv_gou.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
