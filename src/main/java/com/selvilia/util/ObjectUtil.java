/*
 * Conversions based on reflection and fastjson between objects, string maps, JSON text and typed
 * arrays, plus list access that tolerates null. ObjToMap depends on public getters named get plus
 * the field name with only its first letter upper-cased (StringUtil.upperFirstWord). JsonToObj
 * builds its result with java.lang.reflect.Array, so the result's runtime type is an array of the
 * requested class.
 */
package com.selvilia.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 对象工具类 (JSON 使用 fastjson) */
public class ObjectUtil {
	private static final String TAG = ObjectUtil.class.getSimpleName();

	/** null、空字符串、空集合为空 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		// Anything else counts as non-empty, including an empty Map or array, since neither is a
		// Collection.
		return false;
	}

	/**
	 * 对象的字段名到字段值(文字)的Map, 通过 get+字段名(首字母大写) 读取, 值为null的字段不加入.
	 * 出错时记Log, 返回已读取的部分.
	 */
	public static Map<String, String> ObjToMap(Object obj) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			// getDeclaredFields covers only the object's own class, not its superclasses. It
			// includes static fields, which is why serialVersionUID is skipped by name.
			for (Field field : obj.getClass().getDeclaredFields()) {
				String name = field.getName();
				if (StringUtil.equals("serialVersionUID", name)) {
					continue;
				}
				// getMethod finds only public methods. A missing getter throws, and the catch ends
				// the loop, so later fields are left out of the map.
				Method m = obj.getClass().getMethod("get" + StringUtil.upperFirstWord(name));
				Object value = m.invoke(obj);
				if (value != null) {
					// Values become text through String.valueOf, so an Integer 3 is stored as "3".
					map.put(name, String.valueOf(value));
				}
			}
		} catch (Exception e) {
			DebugUtil.e(TAG, e.toString());
		}
		return map;
	}

	/** JSON数组文字转为该类的数组, 空文字为空数组 */
	public static Object[] JsonToObj(String json, Class c) {
		if (isEmpty(json)) {
			// Even when empty, the array's runtime type is c[], so callers can cast the result to,
			// say, UserInfo[].
			return (Object[]) Array.newInstance(c, 0);
		}
		List<?> list = JSON.parseArray(json, c);
		return list.toArray((Object[]) Array.newInstance(c, list.size()));
	}

	/** JSON对象文字转为该类的对象 */
	public static Object JsonToObject(String json, Class c) {
		return JSON.parseObject(json, c);
	}

	public static String listToJson(List<?> list) {
		return JSON.toJSONString(list);
	}

	public static String MapToString(Map<?, ?> map) {
		return JSON.toJSONString(map);
	}

	public static int getSize(List<?> list) {
		return list == null ? 0 : list.size();
	}

	/** 取第position个, 越界时返回null */
	public static Object getObject(List<?> list, int position) {
		if (list == null || position < 0 || position >= list.size()) {
			return null;
		}
		return list.get(position);
	}
}
