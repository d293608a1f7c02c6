/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served): no chat service here. init keeps the settings;
   unread-count listeners are kept (no chat, so no unread messages arrive); openServiceActivity logs the consult
   source and tells the user by a Toast that the service chat would open. */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    private static final String TAG = "Unicorn";
    private static final List<UnreadCountChangeListener> sUnreadListeners = new ArrayList<>();
    private static Context sContext;
    private static String sAppKey;
    private static YSFOptions sOptions;
    private static UnicornImageLoader sImageLoader;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sContext = context.getApplicationContext();
        sAppKey = appKey;
        sOptions = options;
        sImageLoader = imageLoader;
        return true;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            if (!sUnreadListeners.contains(listener)) {
                sUnreadListeners.add(listener);
            }
        } else {
            sUnreadListeners.remove(listener);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "service chat \"" + title + "\" from " + source.sourceUri + " (" + source.sourceTitle + ", "
                + source.custom + ")");
        Toast.makeText(context, title + "：在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
