/* Stand-in for okhttputils (com.zhy:okhttputils, not served): App only configures it (init, debug, timeout) and
   nothing in the app sends through it, so this holds the settings. */
package com.zhy.http.okhttp;

import android.content.Context;

public class OkHttpUtils {

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private Context mContext;
    private boolean mDebug;
    private String mTag;
    private long mTimeout;

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpUtils init(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    public OkHttpUtils debug(boolean debug, String tag) {
        mDebug = debug;
        mTag = tag;
        return this;
    }

    public OkHttpUtils timeout(long timeout) {
        mTimeout = timeout;
        return this;
    }
}
