/*
 * params() clears one shared TreeMap, has the subclass's putParams() refill it, and returns that
 * same instance with its keys sorted.
 */
package com.tortelin.baipin.bean;

import java.util.Map;
import java.util.TreeMap;

public abstract class MapParamRequest {

    protected TreeMap<String, String> params = new TreeMap<>();

    public Map<String, String> params(){
        params.clear();
        putParams();
        return params;
    }

    protected abstract void putParams();
}
