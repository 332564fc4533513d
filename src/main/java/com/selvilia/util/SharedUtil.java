/*
 * Saves a bean's properties as strings into a named private SharedPreferences file and reads them
 * back by reflection, with single-key helpers alongside. The bean methods walk the declared
 * fields, skip serialVersionUID, and turn each field name into a key with
 * StringUtil.upperFirstWord. They then call get or set plus that key. Single-key calls apply the
 * same transform, so bean saves and key reads share one key space. Exceptions in the bean walk are
 * logged and swallowed.
 */
package com.selvilia.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Shared工具类
 **/
public class SharedUtil {

    /**
     * LOG标签
     */
    private static final String TAG = SharedUtil.class.getSimpleName();

    /**
     * 设置SharedPreferences值
     *
     * @param context
     * @param header
     * @param spName
     */
    public static void setValue(Context context, Object header, String spName, boolean isSaveNull) {
        // When the bean is null or the file name is empty, the method does nothing.
        if (header != null && !ObjectUtil.isEmpty(spName)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
                // getDeclaredFields returns only fields declared on the bean's own class, not
                // inherited ones.
                Field[] field = header.getClass().getDeclaredFields();
                for (int i = 0; i < field.length; i++) {
                    String name = field[i].getName();
                    if (StringUtil.equals("serialVersionUID", name)) {
                        continue;
                    }
                    // The result serves as both getter suffix and key. For example, if field
                    // pro_name yields Pro_name, the getter is getPro_name and the key is Pro_name.
                    name = StringUtil.upperFirstWord(name);
                    // If no public no-arg getter exists, getMethod throws and control jumps to the
                    // catch, so nothing from this call is committed.
                    Method m = header.getClass().getMethod("get" + name);
                    if (m != null) {
                        Object obj = m.invoke(header);
                        String value = null;
                        if (obj != null) {
                            if (obj instanceof String) {
                                value = (String) obj;
                            } else {
                                // Non-String values are stored as their String.valueOf text; an
                                // Integer 5 becomes "5".
                                value = String.valueOf(obj);
                            }
                        }
                        // For a null value, isSaveNull overwrites any earlier value with "";
                        // otherwise the old stored value is left in place.
                        if (value != null) {
                            editor.putString(name, value);
                        } else if (isSaveNull) {
                            editor.putString(name, "");
                        }
                    }
                }
                // commit writes synchronously on the calling thread and is reached only after
                // every field succeeds.
                editor.commit();
            } catch (Exception e) {
                DebugUtil.e(TAG, e.toString());
            }
        }
    }

    /**
     * 设置SharedPreferences值，包含Null
     *
     * @param context
     * @param header
     * @param spName
     */
    public static void setValueNull(Context context, Object header, String spName) {
        setValue(context, header, spName, true);
    }

    /**
     * 设置SharedPreferences值，不包含Null
     *
     * @param context
     * @param header
     * @param spName
     */
    public static void setValueNotNull(Context context, Object header, String spName) {
        setValue(context, header, spName, false);
    }

    /**
     * 获得SharedPreferences值
     *
     * @param context
     * @param header
     * @param spName
     */
    public static Object getValue(Context context, Object header, String spName) {
        // The bean is filled in place, and that same instance is returned.
        if (header == null || ObjectUtil.isEmpty(spName)) {
            return null;
        }

        try {
            SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            Field[] field = header.getClass().getDeclaredFields();
            for (int i = 0; i < field.length; i++) {
                String name = field[i].getName();
                if (StringUtil.equals("serialVersionUID", name)) {
                    continue;
                }
                name = StringUtil.upperFirstWord(name);
                // Only setters taking one String are found. Any other field makes getMethod throw,
                // so null is returned, yet fields set before the failure stay set on the caller's
                // object.
                Method m = header.getClass().getMethod("set" + name, String.class);
                if (m != null) {
                    // A missing key reads as "", so fields that were never saved become "" rather
                    // than null.
                    String value = preferences.getString(name, "");
                    m.invoke(header, value);
                }
            }
        } catch (Exception e) {
            header = null;
            DebugUtil.e(TAG, e.toString());
        }
        return header;
    }

    /**
     * 根据文件名和Key设置SharedPreferences值
     *
     * @param context
     * @param spFileName
     * @param objKey
     */
    public static void setValue(Context context, String spFileName, String objKey, String objValue) {
        SharedPreferences.Editor userInfo = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        // Uses the same key transform as the bean methods, so a key written here matches the one a
        // same-named bean field would use.
        userInfo.putString(StringUtil.upperFirstWord(objKey), objValue).commit();
    }

    /**
     * 获取Xml信息，通过传入参数获取信息
     *
     * @param context    上下文
     * @param spFileName xml文件名称
     * @param objKey     xml的Key
     */
    public static String getValue(Context context, String spFileName, String objKey) {
        // A null context gives "", which callers cannot tell apart from a missing key.
        if (context == null) {
            return "";
        }
        SharedPreferences userInfo = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return userInfo.getString(StringUtil.upperFirstWord(objKey), "");
    }

    public static void clearSession(Context context) {
        // Passing null to putString removes the key, so later reads of session_id return "".
        setValue(context, "USERINFO", "session_id", null);
    }

    public static void clearUser(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("USERINFO",
                Context.MODE_PRIVATE);
        // Clears every key in USERINFO, not only the session entry that clearSession removes.
        userInfo.edit().clear().commit();
    }

}
