/*
 * Turns a Retrofit response body into the target type with Gson, first rewriting envelopes whose
 * Data field is encrypted. The body is read into a string and parsed as a JSONObject. When Secure
 * is true and ReturnCode equals C.SUCCESS_CODE, the Data string is decoded with AESUtils and put
 * back as a nested object, array or string, and the re-serialised envelope goes to the type
 * adapter. Text that does not parse as JSON reaches the adapter unchanged, and the body is closed
 * whether conversion succeeds or throws.
 */
package com.tortelin.baipin.net.gsonFactory;

import android.text.TextUtils;
import android.util.Log;

import com.tortelin.baipin.C;
import com.tortelin.baipin.util.AESUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() consumes the body, so the text is kept in response and reused for both the
            // JSON check and the final Gson read.
            String response = value.string();
            Log.e("cxcxcx", response);
            JSONObject jsonObject = null;
            try {
                try {
                    // A body that is not a JSON object leaves jsonObject null, so decoding is
                    // skipped and the raw text goes to the adapter.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // getBoolean throws JSONException when Secure is missing or not a boolean; the
                    // outer catch then keeps the original response text.
                    boolean isSecure = jsonObject.getBoolean("Secure");

                    if (isSecure && C.SUCCESS_CODE == jsonObject.getInt("ReturnCode") && jsonObject.getString("Data") != null) {
                        String dataStr = jsonObject.getString("Data");
                        if (!TextUtils.isEmpty(dataStr)&& !TextUtils.equals("null",dataStr)) {
                            // The payload is encrypted; replace it with the decoded JSON value
                            dataStr = AESUtils.decode(dataStr);
                            // The first character picks the JSON type: a decoded {"a":1} becomes a
                            // nested object, so the adapter sees Data as an object rather than as
                            // a quoted string.
                            if (TextUtils.equals("{", dataStr.substring(0, 1))) {
                                jsonObject.put("Data", new JSONObject(dataStr));
                            } else if (TextUtils.equals("[", dataStr.substring(0, 1))) {
                                jsonObject.put("Data", new JSONArray(dataStr));
                            } else if (TextUtils.equals("\"", dataStr.substring(0, 1))) {
                                jsonObject.put("Data", dataStr);
                            } else {
                                jsonObject.put("Data",  dataStr);
                            }
                            try {
                                Logger.json(dataStr);
                                Logger.i(dataStr);
                            } catch (Exception e) {
                                Log.e("ok", e.toString());
                            }
                            // The rewritten envelope is used only once this line is reached; a
                            // JSONException while building a nested value leaves response as the
                            // original text.
                            response = jsonObject.toString();
                        }
                    }
                }
            }catch (JSONException e1){
                e1.printStackTrace();
            }

            // The reader comes from the Gson instance, so its leniency setting applies to the
            // read.
            JsonReader jsonReader = gson.newJsonReader(new StringReader(response));

            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
}
