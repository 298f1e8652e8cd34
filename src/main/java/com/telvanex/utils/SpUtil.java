/*
 * Reads and writes the single private "config" preferences file. Scalars map directly onto
 * SharedPreferences. A list is Java-serialized as an ArrayList, Base64-encoded without line breaks
 * and stored as one string, and getList reverses these steps. Writes use apply, which updates
 * memory at once and writes to disk later. Because the cast in getList is unchecked, getList and
 * putList must agree on both the key and the element type.
 */
package com.telvanex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取；列表以序列化后的 Base64 文本保存
 */
public class SpUtil {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never as null.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 读取列表，没有时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> List<T> getList(Context context, String key) {
        String text = sp(context).getString(key, null);
        // A missing key gives null, while a stored empty list gives an empty list; Fragment1
        // relies on this difference.
        if (text == null) {
            return null;
        }
        // Any decode or deserialization error, including text stored under the key by putString,
        // is printed and returns null. The element type is not checked here.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return (List<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存列表，传 null 时删除
     */
    public static void putList(Context context, String key, List<? extends Serializable> list) {
        if (list == null) {
            // Null removes the key, after which getList returns null again.
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Copied into an ArrayList so the stored object is always a serializable list,
            // whatever list type the caller passed; the elements must serialize too.
            out.writeObject(new ArrayList<>(list));
            out.close();
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // On failure nothing is written, and any previous value stays.
            e.printStackTrace();
        }
    }
}
