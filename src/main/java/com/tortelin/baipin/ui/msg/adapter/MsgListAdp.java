/*
 * Turns a list of message-center entries into RecyclerView rows. Each row comes from item_msg_list
 * and shows the message text, a formatted record time, and a type label with an icon picked from
 * the message type and whether the user has seen it. A tap on a row goes to the listener given to
 * setOnItemClickListener, which must be set before any row is tapped. The adapter keeps the
 * caller's list reference, so later changes to that list show up after a notify call.
 */
package com.tortelin.baipin.ui.msg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.MsgListBean;
import com.tortelin.baipin.util.DateUtil;
import com.tortelin.baipin.util.MyTools;

import java.util.List;

public class MsgListAdp extends RecyclerView.Adapter {

    private Context context;
    OnItemClickListener onItemClickListener;
    List<MsgListBean.MessageCenterListBean> listData;

    public MsgListAdp(Context context, List<MsgListBean.MessageCenterListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false);
        return new MsgListVh(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MsgListVh msgListVh = (MsgListVh) holder;

        // Appending an empty string turns the message value into a String before setText.
        msgListVh.tv_msg.setText(listData.get(position).getMessage()+"");
        msgListVh.tv_timeline.setText(DateUtil.getDateToString15(listData.get(position).getRecordTime()));
        // Types 1, 2 and 3 each set their own label. A seen entry (isUserSee true) gets the plain
        // icon and an unseen one gets the marked variant. Other type values change neither the
        // label nor the icon.
        switch (listData.get(position).getMessageType()){
            case 1:
                msgListVh.tv_type.setText("系统消息");
                if(listData.get(position).isUserSee()) {
                    msgListVh.iv_type.setBackgroundResource(R.mipmap.ic_sys_msg);
                }else {
                    msgListVh.iv_type.setBackgroundResource(R.mipmap.ic_sys_d);
                }
                break;
            case 2:
                msgListVh.tv_type.setText("订单消息");
                if(listData.get(position).isUserSee()) {
                    msgListVh.iv_type.setBackgroundResource(R.mipmap.ic_order_msg);
                }else {
                    msgListVh.iv_type.setBackgroundResource(R.mipmap.ic_order_d);
                }
                break;
            case 3:
                msgListVh.tv_type.setText("众筹商品订单消息");
                if(listData.get(position).isUserSee()) {
                    msgListVh.iv_type.setBackgroundResource(R.mipmap.ic_kefu_msg);
                }else {
                    msgListVh.iv_type.setBackgroundResource(R.mipmap.ic_kefu_dian);
                }
                break;
        }

        // Each bind subscribes a new click stream on the row. The lambda reads listData with the
        // position captured at bind time, and only when the click fires, so the listener must be
        // non-null by then.
        MyTools.click(msgListVh.itemView).subscribe(o -> onItemClickListener.onItemClick(position,listData.get(position)));

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list, so listData must not be null.
        return listData.size();
    }

    /**
     * Looks up the row's child views once by id so that each bind only sets values on them.
     */
    public class MsgListVh extends RecyclerView.ViewHolder {
        TextView tv_type;
        TextView tv_msg;
        TextView tv_timeline;
        ImageView iv_type;
        LinearLayout ll_all;

        public MsgListVh(View view) {
            super(view);
            iv_type = view.findViewById(R.id.iv_type);
            tv_type = view.findViewById(R.id.tv_type);
            tv_msg = view.findViewById(R.id.tv_msg);
            ll_all = view.findViewById(R.id.ll_all);
            tv_timeline = view.findViewById(R.id.tv_timeline);
        }
    }

    /**
     * 接口点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped row's position and its entry from listData.
         */
        void onItemClick(int position, MsgListBean.MessageCenterListBean data);
    }
}
