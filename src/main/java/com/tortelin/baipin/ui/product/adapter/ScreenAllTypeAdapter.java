/*
 * Lists top-level goods categories in a plain adapter view. A row shows a nested list of
 * second-level categories when its bean is marked selected. Taps are only reported: a tap on the
 * row area sends the category position, and a tap in the nested list sends both the category and
 * child positions to the OnSelectListener. The adapter changes no selection state itself.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.FirstClassBean;
import com.tortelin.baipin.util.MyNoScrolListview;

import java.util.List;

public class ScreenAllTypeAdapter extends BaseAdapter {
    private Context context;
    private List<FirstClassBean.GoodsCategorysBean> mFirstClassList;

    public ScreenAllTypeAdapter(Context context, List<FirstClassBean.GoodsCategorysBean> mFirstClassList) {
        this.context = context;
        this.mFirstClassList = mFirstClassList;
    }

    @Override
    public int getCount() {
        return mFirstClassList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFirstClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null until setOnSelectListener runs; taps before that are ignored.
     */
    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so a reused row never
        // keeps an old listener or child adapter.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_screen_child, null);
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        MyNoScrolListview listviews = convertView.findViewById(R.id.listviews);
        LinearLayout ll_all = convertView.findViewById(R.id.ll_all);
        // Only expanded rows get a child adapter; collapsed rows build none.
        if (mFirstClassList.get(position).isSelect()) {
            listviews.setVisibility(View.VISIBLE);
            listviews.setAdapter(new ScreenAllTypeChildAdapter(context, mFirstClassList.get(position).getChild()));
        } else {
            listviews.setVisibility(View.GONE);
        }

        tv_title.setText(mFirstClassList.get(position).getName());
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null) {
                    // position is the final parameter captured for this row, so each row reports
                    // its own index.
                    mOnSelectListener.mSelect(position);
                }
            }
        });
        listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                if (mOnSelectListener != null) {
                    // p is the index inside the nested list, reported together with the parent
                    // category index.
                    mOnSelectListener.mListClick(position, p);
                }
            }
        });
        return convertView;
    }

    public interface OnSelectListener {
        void mSelect(int position);

        void mListClick(int parentPosition, int childPosition);
    }
}
