/*
 * Builds one shared Retrofit and OkHttpClient, lazily on the first net() call, and holds them in
 * the enum's single constant. A request first passes the cache interceptor, which forces cached
 * reads when offline and rewrites the response's cache headers. It then passes the header
 * interceptor, which adds a JSON content type, the stored token and a platform tag. Last comes the
 * BASIC logging interceptor at network level, which a reply served from cache never reaches.
 * Replies are cached on disk and decoded by a lenient Gson converter, with calls subscribed on the
 * io scheduler.
 */
package com.tortelin.baipin.net;

import com.tortelin.baipin.App;
import com.tortelin.baipin.net.gsonFactory.GsonConverterFactory;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.NetWorkUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public enum  RetrofitManager {
    INSTANCE;
    private OkHttpClient mOkHttpClient;
    /**
     * The system property lets the base URL be swapped without a rebuild; otherwise the fixed
     * fallback is used. Retrofit needs the trailing slash so that relative paths append to it.
     */
    public static final String BASEURL=System.getProperty("baipin.baseUrl", "http://app.shop-service.example:8080/");
    private Retrofit mRetrofit;
    File cacheFile = MyTools.getCacheDir();
    /**
     * 1024 * 1024 * 50 is 52,428,800 bytes, the most the disk cache keeps before evicting entries.
     */
    Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
    /***
     * 如果网络可以连接则读取网络
     * 否则读取缓存 刷新
     */
    Interceptor interceptor=chain -> {
        Request request = chain.request();
        if (!NetWorkUtil.isNetConnected(App.getAppContext())) {
            // FORCE_CACHE makes OkHttp answer only from the disk cache. With no stored copy it
            // returns a 504 response instead of touching the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        // Connectivity is checked again after the call. When online, max-age=0 marks the stored
        // copy stale at once, so later online requests go back to the server while the copy stays
        // available offline.
        if (NetWorkUtil.isNetConnected(App.getAppContext())) {
            /**
             * max-age  单位为 秒 />0  修改rsponse的缓存策略
             */
            String cacheControl = "public, max-age=" + 0;
            response = response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            /**
             * max-stale / 四周
             */
            String cacheControl = "public, only-if-cached, " + " max-stale=" + 60 * 60 * 24 * 28;
            // 60 * 60 * 24 * 28 is 2,419,200 seconds, or 28 days of accepted staleness.
            response = response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    };

    public Retrofit net(){
        if (mRetrofit ==null) {
            // Lenient parsing lets Gson accept slightly malformed JSON instead of failing the
            // call.
            Gson gson = new GsonBuilder().setLenient().create();
            mRetrofit=new Retrofit.Builder()
                    .baseUrl(BASEURL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .client(getOkHttp())
                    .build();
        }
        return mRetrofit;
    }


    private OkHttpClient getOkHttp() {
        if (mOkHttpClient==null){
            HttpLoggingInterceptor interceptor=new HttpLoggingInterceptor();
            // Only the request line is logged, so the token and login bodies stay out of the log
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            mOkHttpClient = new OkHttpClient()
                    .newBuilder()
                    .cache(cache)
                    .addNetworkInterceptor(interceptor)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(this.interceptor)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Replaces any content-type, Authorization and Platform headers set
                            // earlier with fixed values and the current token.
                            return  chain.proceed(chain.request().newBuilder().header("content-type", "application/json")
                                    .header("Authorization",UserLocalDataUtil.getToken())
                                    .header("Platform","1")
                                    .build());
                        }
                    })
                    .build();
        }
        return mOkHttpClient;
    }

}
