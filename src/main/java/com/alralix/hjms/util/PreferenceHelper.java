/*
 * Wraps one SharedPreferences file, opened once in the constructor, behind typed getters and
 * setters; the short get and put overloads choose the typed method by the type of the default or
 * value. Every write opens a fresh editor for a single key. All writes but removeNow end with
 * apply.
 */
package com.alralix.hjms.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名字打开一个 SharedPreferences 文件并读写其中的值。
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app; helpers built with the same name
        // share one set of preferences.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Reading a key that was stored under another type throws ClassCastException instead of
        // returning defValue.
        return preferences.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return getInt(key, defValue);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after it already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** 立即写入的删除 */
    public void removeNow(String key) {
        // commit writes on the calling thread and reports success, but that result is dropped
        // here.
        preferences.edit().remove(key).commit();
    }
}
