/* Stand-in for update_app (com.qianwen:update-app, not served): checkNewApp asks the given HttpManager for the update
   URL (GET, or POST with setPost(true)), lets the UpdateCallback parse the answer and reports a new version or none.
   showDialogFragment shows the new version and its update log in a plain dialog; its button downloads the APK through
   the HttpManager into the app's cache, with a progress dialog unless hideDialogOnDownloading(true). */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;

/**
 * Checks for a new version through the given HttpManager and, on a "Yes" answer, shows a plain
 * AlertDialog whose button downloads the APK into the app's cache directory. The download only
 * ends in a toast naming the file, unlike the library, which goes on to install the downloaded
 * APK.
 */
public class UpdateAppManager {

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final boolean mIsPost;
    private final boolean mHideDialogOnDownloading;
    private final int mTopPic;
    private final int mThemeColor;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mIsPost = builder.isPost;
        mHideDialogOnDownloading = builder.hideDialogOnDownloading;
        mTopPic = builder.topPic;
        mThemeColor = builder.themeColor;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                mUpdateApp = callback.parseJson(result);
                if (mUpdateApp != null && mUpdateApp.isUpdate()) {
                    callback.hasNewApp(mUpdateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp();
            }
        };
        if (mIsPost) {
            // Every check sends an empty parameter map, because this Builder has no way to add
            // request parameters as the library's Builder does.
            mHttpManager.asyncPost(mUpdateUrl, new HashMap<String, String>(), httpCallback);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, new HashMap<String, String>(), httpCallback);
        }
    }

    public void showDialogFragment() {
        if (mUpdateApp == null || mActivity.isFinishing()) {
            return;
        }
        // A plain AlertDialog is used here instead of the library's own update dialog; the top
        // picture becomes only the dialog icon and the theme colour only tints the positive button
        // text.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("是否升级到" + mUpdateApp.getNewVersion() + "版本？")
                .setMessage(mUpdateApp.getUpdateLog())
                .setCancelable(!mUpdateApp.isConstraint())
                .setPositiveButton("升级", (dialog, which) -> download());
        if (mTopPic != 0) {
            builder.setIcon(mTopPic);
        }
        if (!mUpdateApp.isConstraint()) {
            builder.setNegativeButton("暂不升级", null);
        }
        AlertDialog dialog = builder.show();
        if (mThemeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
        }
    }

    private void download() {
        String url = mUpdateApp.getApkFileUrl();
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        final ProgressDialog progressDialog;
        if (mHideDialogOnDownloading) {
            progressDialog = null;
        } else {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在下载");
            progressDialog.show();
        }
        mHttpManager.download(url, dir.getAbsolutePath(), Uri.parse(url).getLastPathSegment(),
                new HttpManager.FileCallback() {
                    @Override
                    public void onProgress(float progress, long total) {
                        if (progressDialog != null) {
                            progressDialog.setProgress((int) (progress * 100));
                        }
                    }

                    @Override
                    public void onResponse(File file) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mActivity, "下载完成：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(String error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mActivity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean isPost;
        private boolean hideDialogOnDownloading;
        private int topPic;
        private int themeColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean isPost) {
            this.isPost = isPost;
            return this;
        }

        public Builder hideDialogOnDownloading(boolean hideDialogOnDownloading) {
            this.hideDialogOnDownloading = hideDialogOnDownloading;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
