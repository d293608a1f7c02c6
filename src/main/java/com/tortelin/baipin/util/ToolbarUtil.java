/*
 * Sets up the toolbar that an activity's layout provides under R.id.toolbar and
 * R.id.toolbar_title, plus R.id.toolbar_tv_right for the right-button version. A missing view
 * makes findViewById return null and the next call throw.
 */
package com.tortelin.baipin.util;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortelin.baipin.R;

public class ToolbarUtil {

    public static void setToolBar(Activity activity,String tv) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // An empty title leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(tv)){
            ((TextView)activity.findViewById(R.id.toolbar_title)).setText(tv);
        }
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(view -> activity.finish());
    }
    public static void setToolBarWebView(Activity activity,String tv) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (!TextUtils.isEmpty(tv)){
            ((TextView)activity.findViewById(R.id.toolbar_title)).setText(tv);
        }
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // Back goes to the one static callback last passed to setOnClickCallBack, which all
        // activities share, so it must be registered before the first tap.
        toolbar.setNavigationOnClickListener(view -> {
            onClickBacks.Back();
        });
    }
    public interface webBack{
        void Back();
    }
    private static webBack onClickBacks;
    public static void setOnClickCallBack(webBack callBack){
        onClickBacks=callBack;
    }


    public static void setToolBar(Activity activity,String tv,String btnMsg) {
        setToolBar(activity,tv);
        TextView mTextView = activity.findViewById(R.id.toolbar_tv_right);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(btnMsg);
    }
}
