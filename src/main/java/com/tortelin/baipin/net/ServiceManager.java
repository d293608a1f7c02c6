package com.tortelin.baipin.net;

/**
 * Builds the Retrofit services on the one shared client of RetrofitManager.
 */
public class ServiceManager {

    public static <T> T create(Class<T> cls) {
        return RetrofitManager.INSTANCE.net().create(cls);
    }
}
