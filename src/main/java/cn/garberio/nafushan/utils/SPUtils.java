/*
 * Keeps simple values and the login record in one private shared-preferences file. setParam and
 * getParam choose the typed accessor from the runtime class of the value or default they are
 * given. The login bean is stored as a single JSON string under a key the caller chooses. Each
 * update method reads that string, changes one field and writes the whole string back. Every write
 * ends with commit, which saves synchronously before the method returns.
 */
package cn.garberio.nafushan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.retrofit.MGson;

import com.google.gson.Gson;

public class SPUtils {
    /**
     * Every method opens this same file, so the simple keys and the login key share one namespace.
     */
    private static final String FILE_NAME = "nafushan";

    /**
     * 存储数据
     */
    public static void setParam(Context context, String key, Object object) {
        // The simple class name picks the branch, so object must not be null. Only String,
        // Integer, Boolean, Float and Long are stored; a Double, for example, matches no branch
        // and nothing is written.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit still runs when no branch matched, but then the editor holds no change.
        editor.commit();
    }


    public static void setLoginParam(Context context, String key, LoginBean userInfoBean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Written with a plain Gson instance, while the readers below parse with MGson.newGson(),
        // so both must agree on LoginBean's JSON form.
        editor.putString(key, new Gson().toJson(userInfoBean));
        editor.commit();
    }

    /**
     * 获取用户信息
     */
    public static LoginBean getLoginParam(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A missing key passes null on to fromJson.
        String json = sharedPreferences.getString(key, null);
        LoginBean userInfoBean = MGson.newGson().fromJson(json, LoginBean.class);
        return userInfoBean;
    }


    /**
     * 更新用户名称
     */
    public static void updateName(Context context,String key,String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This is a read-modify-write, so a login record must already exist under key before any
        // update method is called.
        String json = sharedPreferences.getString(key, null);
        LoginBean userInfoBean = MGson.newGson().fromJson(json, LoginBean.class);
        userInfoBean.setNickname(name);
        editor.putString(key, new Gson().toJson(userInfoBean));
        editor.commit();
    }

    /**
     * 更新用户性别
     */
    public static void updateGender(Context context,String key,int gender) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same read-modify-write as updateName; only the gender changes.
        String json = sharedPreferences.getString(key, null);
        LoginBean userInfoBean = MGson.newGson().fromJson(json, LoginBean.class);
        userInfoBean.setGender(gender);
        editor.putString(key, new Gson().toJson(userInfoBean));
        editor.commit();
    }

    /**
     * 更新用户头像
     */
    public static void updateAvatar(Context context,String key,String avatar) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same pattern; only the avatar changes.
        String json = sharedPreferences.getString(key, null);
        LoginBean userInfoBean = MGson.newGson().fromJson(json, LoginBean.class);
        userInfoBean.setAvatar(avatar);
        editor.putString(key, new Gson().toJson(userInfoBean));
        editor.commit();
    }

    /**
     * 更新用户生日
     */
    public static void updateBirthday(Context context,String key,String birthday) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same pattern; only the birthday changes.
        String json = sharedPreferences.getString(key, null);
        LoginBean userInfoBean = MGson.newGson().fromJson(json, LoginBean.class);
        userInfoBean.setBirthday(birthday);
        editor.putString(key, new Gson().toJson(userInfoBean));
        editor.commit();
    }

    /**
     * 获取信息
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // As in setParam, the default's class picks both the getter and the return type, so the
        // default must be non-null: a default of 0 returns an Integer and 0L returns a Long.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String)defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer)defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean)defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float)defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long)defaultObject);
        }
        // Any other default type returns null without reading a value.
        return null;
    }
}
