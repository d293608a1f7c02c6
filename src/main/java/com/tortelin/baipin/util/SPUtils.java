/*
 * Wraps one app-private SharedPreferences file, named after the package, behind a lazily created
 * shared instance. The constructor opens the file once into a static field, so every instance and
 * every method reads and writes the same store, and getInstance must run before any instance
 * method so that field is set. Strings, ints and booleans go straight through. setObject and
 * getObject store any Serializable object as Base64 text of its Java serialization. getValue picks
 * a typed getter from a Class token. Writes use apply, so reads in the same process see them at
 * once while the disk write finishes in the background.
 */
package com.tortelin.baipin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tortelin.baipin.App;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SPUtils {
    /**
     * Shared by all instances and null until the first constructor call or an explicit
     * createSharedPreference; a later createSharedPreference call points every instance at the new
     * file.
     */
    private static SharedPreferences mSharedPreference;
    public static SPUtils mSpUtils;
    /**
     * Read once when the class loads, so App.getAppContext() must already return a context by
     * then, or the constructor's getPackageName call throws.
     */
    public static Context mContext= App.getAppContext();
    public SPUtils() {
        if (mSharedPreference==null) {
            createSharedPreference(mContext.getPackageName());
        }
    }

    /**
     * Creates the instance on first use with a plain null check and no locking; later calls return
     * the same object.
     */
    public static SPUtils getInstance() {
        if (mSpUtils==null) {
            mSpUtils=new SPUtils();
        }
        return mSpUtils;
    }

    public static void createSharedPreference(String name) {
        mSharedPreference = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 清空
     */
    public void clear(){
        // Removes every key in the file, including the "sp_userInfo" entry written by
        // UserLocalDataUtil, but not that class's in-memory copy of the user.
        mSharedPreference.edit().clear().apply();
    }

    public String getString(String key, String value) {
        return mSharedPreference.getString(key, value);
    }

    public void setString(String key, String value) {
        mSharedPreference.edit().putString(key, value).apply();
    }

    public Integer getInt(String key, int value) {
        return mSharedPreference.getInt(key, value);
    }

    public void setInt(String key, int value) {
        mSharedPreference.edit().putInt(key, value).apply();
    }

    public void setBoolean(String key,boolean value){
        mSharedPreference.edit().putBoolean(key,value).apply();
    }

    public boolean getBoolean(String key,boolean defaultValue){
        return mSharedPreference.getBoolean(key,defaultValue);
    }

    /**
     * Delegates with the shared file; the private overload below lists the supported types and the
     * default each returns.
     */
    public <T> T getValue(String key, Class<T> clazz) {
        return getValue(key, clazz, mSharedPreference);
    }

    /**
     * 保存对象
     */
    public  void setObject(String key, Object obj) {
        // The object and everything it references must be Serializable, or writeObject throws an
        // IOException that is printed and nothing is stored.
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Base64.DEFAULT may insert line breaks, and getObject decodes with the same flag,
            // which accepts them.
            String objStr = new String(android.util.Base64.encode(baos.toByteArray(), android.util.Base64.DEFAULT));
            SharedPreferences.Editor editor = mSharedPreference.edit();
            editor.putString(key, objStr);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverses setObject by decoding the Base64 text and deserializing it, returning null when the
     * key is absent or when any step inside the try throws. clazz is not consulted and the cast to
     * T is unchecked, so a type mismatch surfaces only where the caller uses the result.
     */
    public <T> T getObject(String key,Class<T> clazz) {
        if (mSharedPreference.contains(key)) {
            String objStr = mSharedPreference.getString(key, null);
            byte[] content = android.util.Base64.decode(objStr, android.util.Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(content);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                T t = (T) ois.readObject();
                return t;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Chooses a typed getter by comparing clazz with five boxed types, returning 0, "", false, 0L
     * or 0f for a missing key. If the key holds another type, the getter's ClassCastException is
     * caught by the last clause and null is returned. Any other class yields null after the
     * instantiation attempt below; Double, for example, has no no-argument constructor, so it also
     * logs the type-error message.
     */
    private <T> T getValue(String key, Class<T> clazz, SharedPreferences sharedPreferences) {
        try {
            if (clazz == Integer.class) {
                return (T) Integer.valueOf(sharedPreferences.getInt(key, 0));
            } else if (clazz == String.class) {
                return (T) sharedPreferences.getString(key, "");
            } else if (clazz == Boolean.class) {
                return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, false));
            } else if (clazz == Long.class) {
                return (T) Long.valueOf(sharedPreferences.getLong(key, 0));
            } else if (clazz == Float.class) {
                return (T) Float.valueOf(sharedPreferences.getFloat(key, 0));
            }
            // Other types are instantiated only to report classes that cannot be created; the instance is dropped.
            clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            Logger.e("system", "类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger.e("system", "类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.e("system", "无法找到" + key + "对应的值");
        return null;
    }
}
