/*
 * Handles JPush broadcasts by opening the screen that a push points to. The extras JSON holds an
 * extra string that Gson turns into a PushModel. When the user opens a notification or a rich-push
 * callback arrives, urlType picks the target: 0 a web page, 1 a product, 2 a video, 3 an order, 4
 * a crowdfunding order, 5 a crowdfunding detail page. Other actions, unknown urlTypes and extras
 * that fail to parse open nothing.
 */
package com.tortelin.baipin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.baipin.bean.PushModel;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.crowdfunding.CrowdOrderDetailActivity;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.order.OrderDetailActivity;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
 @Override
 public void onReceive(Context context, Intent intent) {
  Bundle bundle = intent.getExtras();
  String extras = bundle == null ? null : bundle.getString(JPushInterface.EXTRA_EXTRA);
  // A receiver's context has no task of its own: the screens it opens start in a new one.
  context = new android.content.ContextWrapper(context) { @Override public void startActivity(Intent i) { super.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); } };
  Log.e("JPush111",extras+"111");
  PushModel pushModel=null;
  // Any parse failure is swallowed and leaves no model.
  try {
   // An empty JSON object means the push has no payload. A null extras value fails inside the try
   // and leaves pushModel null.
   if (!"{}".equals(extras)){
    // The payload is encoded twice: the extra key holds a JSON string, which Gson parses on its
    // own into PushModel.
    String content= new JSONObject(extras).getString("extra");
    Log.e("JPushaaa",content+"111");
    pushModel= new Gson().fromJson(content,PushModel.class);
    Log.e("JPushbbb",pushModel.getLinkUrl()+"111");
   }
  }catch (Exception e){
 }
  if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
    Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

   if(pushModel!=null){
    try {
     // An exception thrown while starting a screen is caught and dropped, and any urlType outside
     // 0 to 5 matches no case, so nothing opens.
     switch (pushModel.getUrlType()){
      case 0:
       WebViewActivity.startAct(context,pushModel.getTitle(),pushModel.getLinkUrl());
       break;
      case 1:
       ProductDetailActivity.startAct(context,pushModel.getLinkId());
       break;
      case 2:
       VideoListBean videoListBean=new VideoListBean();
       videoListBean.setVideoTitle(pushModel.getTitle());
       videoListBean.setVideoId(pushModel.getLinkId());
       videoListBean.setVideoYunId(pushModel.getVideoId());
       // Only this path sets the link on the video bean; the rich-push branch below builds the
       // bean without one.
       videoListBean.setLink(pushModel.getLinkUrl());
       BopinVideoDetailActivity.startAct(context,videoListBean);
       break;
      case 3:
       OrderDetailActivity.startAct(context,pushModel.getLinkId());
       break;
      case 4:
       CrowdOrderDetailActivity.startAct(context,pushModel.getLinkId());
       break;
      case 5:
       // The crowd detail page opens with an empty url and status 1, and takes the title and
       // linkId as the name and ids extras.
       context.startActivity(new Intent(context, CrowdHomeDetailAct.class)
               .putExtra("name",pushModel.getTitle())
               .putExtra("url","")
               .putExtra("ids",pushModel.getLinkId())
               .putExtra("status",1));
       break;
     }
    }
    catch (Exception e)
    {
     e.getMessage();
    }
   }
  } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
   if(pushModel!=null){
    try {
     switch (pushModel.getUrlType()){
      case 0:
       WebViewActivity.startAct(context,pushModel.getTitle(),pushModel.getLinkUrl());
       break;
      case 1:
       ProductDetailActivity.startAct(context,pushModel.getLinkId());
       break;
      case 2:
       VideoListBean videoListBean=new VideoListBean();
       videoListBean.setVideoTitle(pushModel.getTitle());
       videoListBean.setVideoId(pushModel.getLinkId());
       videoListBean.setVideoYunId(pushModel.getVideoId());
       BopinVideoDetailActivity.startAct(context,videoListBean);
       break;
      case 3:
       OrderDetailActivity.startAct(context,pushModel.getLinkId());
       break;
      case 4:
       CrowdOrderDetailActivity.startAct(context,pushModel.getLinkId());
       break;
      case 5:
       context.startActivity(new Intent(context, CrowdHomeDetailAct.class)
               .putExtra("name",pushModel.getTitle())
               .putExtra("url","")
               .putExtra("ids",pushModel.getLinkId())
               .putExtra("status",1));
       break;
     }
    }
    catch (Exception e)
    {
     e.getMessage();
    }
   }
  }
 }

}
