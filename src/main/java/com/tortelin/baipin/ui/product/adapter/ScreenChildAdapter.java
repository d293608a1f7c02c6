/*
 * Fills the option grid inside each ScreenAdapter row from that parameter's children list. A chip
 * whose isSelect is true gets the bg_gray_f0281e_shape background with white text; any other chip
 * gets bg_gray_shape with black text.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ScreenBean;

import java.util.List;

public class ScreenChildAdapter extends BaseAdapter {
    private Context context;
    private List<ScreenBean.ParamViewApiListBean.ChildrenListBean> listBeans;

    public ScreenChildAdapter(Context context, List<ScreenBean.ParamViewApiListBean.ChildrenListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, with no stable link to the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new chip view is inflated on every call and convertView is ignored, so styling never
        // comes from a reused view.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_child_screen, null);
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        tv_title.setText(listBeans.get(position).getParamName());
        // Style depends only on the child's isSelect. ScreenAdapter reads that flag but never sets
        // it, so a chip restyles only after the flag is set elsewhere and the grid is rebuilt.
        if (listBeans.get(position).isSelect()) {
            tv_title.setBackgroundResource(R.drawable.bg_gray_f0281e_shape);
            tv_title.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tv_title.setBackgroundResource(R.drawable.bg_gray_shape);
            tv_title.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }


}
