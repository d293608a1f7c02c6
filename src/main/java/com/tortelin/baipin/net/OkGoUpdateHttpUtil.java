/*
 * Implements the update library's HttpManager by passing each get, post and download to OkGo and
 * turning OkGo's callbacks into the library's Callback and FileCallback. A successful body is
 * handed over unchanged, and a failure is reduced to the text of its exception. Nothing is kept
 * between calls, so each request is independent.
 */
package com.tortelin.baipin.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * The network of the app update check (UpdateAppManager), done with OkGo. Every answer arrives
 * on the main thread.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // The response is read as a String, and its body goes to onResponse as it is.
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callBack.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // String.valueOf gives the exception's toString(), or the text "null" when
                        // OkGo supplied no exception.
                        callBack.onError(String.valueOf(response.getException()));
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        // Works the same as asyncGet, except that the params are sent with a POST request.
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callBack.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        callBack.onError(String.valueOf(response.getException()));
                    }
                });
    }

    /**
     * Saves url to path/fileName, reporting the fraction done and the total size on the way.
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // OkGo's FileCallback is written in full because the bare name FileCallback in this
        // method's parameter means the update library's callback type.
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1, so half of the download gives 0.5, and
                        // totalSize is the size of the whole file in bytes.
                        callback.onProgress(progress.fraction, progress.totalSize);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Errors are reported as text in the same way as in asyncGet and
                        // asyncPost.
                        callback.onError(String.valueOf(response.getException()));
                    }
                });
    }
}
