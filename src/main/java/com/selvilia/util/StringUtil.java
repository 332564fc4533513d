package com.selvilia.util;

/** 字符串工具类 */
public class StringUtil {

	/** 比较两个字符串, 都为null时相等 */
	public static boolean equals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/** 首字母大写, 如 pro_id 变为 Pro_id */
	public static String upperFirstWord(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}
}
