/*
 * Plugs a Gson instance into Retrofit so that each response body is turned into the declared
 * return type by GsonResponseBodyConverter, using the Gson adapter for that type.
 */
package com.tortelin.baipin.net.gsonFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit Gson 转换: 响应由 GsonResponseBodyConverter 解析 (解密 "Secure" 数据); 请求体都是 RequestBody
 */
public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    /**
     * The constructor is private, so instances come only from create().
     */
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Only responses are handled here; with no requestBodyConverter override, the base Factory
     * returns null for request bodies.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
