/*
 * Static lookup tables that pair string codes with display labels, filled once by static
 * initializers when the class loads, plus two helpers that look up in either direction. Each table
 * is a public, mutable HashMap shared by all callers, so an entry added or changed anywhere is
 * seen everywhere.
 */
package com.selvilia.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CodesItem {
	/**
	 * Membership codes "0" not joined, "1" under review, "99" joined; the keys jump from 1 to 99,
	 * so code stepping through them must not expect 2 to 98.
	 */
	public static Map<String, String> PASS = new HashMap<String, String>();

	static {
		PASS.put("0", "未加入");
		PASS.put("1", "审核中");
		PASS.put("99", "已加入");
	}

	/**
	 * Registration codes follow the same 0/1/99 scheme: not registered, under review, registered.
	 */
	public 	static Map<String, String> COMPETITION_REG_STATUS = new HashMap<String, String>(); 
	static {
		COMPETITION_REG_STATUS.put("0", "未报名");
		COMPETITION_REG_STATUS.put("1", "报名审核中");
		COMPETITION_REG_STATUS.put("99", "报名成功");
	}
	
	/**
	 * Competition stage codes run "1" to "5" in order: warm-up, registration open, in preparation,
	 * in progress, finished.
	 */
	public static Map<String, String> COMPETITION_STATUS_FINAL = new HashMap<String, String>(); 
	static {
		COMPETITION_STATUS_FINAL.put("1", "预热");
		COMPETITION_STATUS_FINAL.put("2", "报名中");
		COMPETITION_STATUS_FINAL.put("3", "赛事准备中");
		COMPETITION_STATUS_FINAL.put("4", "赛事进行中");
		COMPETITION_STATUS_FINAL.put("5", "赛事结束");
	}
	
	public static Map<String, String> SEX = new HashMap<String, String>();

	static {
		SEX.put("0", "\ufffd\ufffd");
		SEX.put("1", "\u016e");
		SEX.put("2", "\ufffd\ufffd\ufffd\ufffd");
	}

	public static Map<String, String> GET_RESULT = new HashMap<String, String>();

	static {
		GET_RESULT.put("0", "\u02a7\ufffd\ufffd");
		GET_RESULT.put("1", "\ufffd\u0279\ufffd");
	}
	
	public static Map<String, String> GATEGORY_LEVERL = new HashMap<String, String>();
	static {
		GATEGORY_LEVERL.put("0", "\ufffd\ufffd\ufffd\ufffd");
		GATEGORY_LEVERL.put("1", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		GATEGORY_LEVERL.put("2", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
	}
	
	/**
	 * Keys are image file names and values are bracketed text tokens, so getCode turns a token
	 * back into its image file name.
	 */
	public static Map<String, String> FACE_MAP = new HashMap<String, String>();
	static {
		FACE_MAP.put("face_1.png","[\ufffd\u0270\ufffd]");
		FACE_MAP.put("face_2.png","[\u0426\ufffd\ufffd]");
		FACE_MAP.put("face_3.png","[\ufffd\ufffd]");
		FACE_MAP.put("face_4.png","[\ufffd\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_5.png","[\ufffd\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_6.png","[\ufffd\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_7.png","[\ufffd\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_8.png","[\ufffd\u04ba\ufffd]");
		FACE_MAP.put("face_9.png","[\ufffd\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_10.png","[\ufffd\u07fa\ufffd]");
		FACE_MAP.put("face_11.png","[\ufffd\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_12.png","[\ufffd\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_13.png","[\ufffd\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_14.png","[\ufffd\ufffd]");
		FACE_MAP.put("face_15.png","[\ufffd\ufffd\ufffd]");
		FACE_MAP.put("face_16.png","[\ufffd\u02ef]");
		FACE_MAP.put("face_17.png","[\ufffd\ufffd\u047d]");
		FACE_MAP.put("face_18.png","[\ufffd\ufffd\u03f9]");
		FACE_MAP.put("face_19.png","[\ufffd\ufffd\ufffd\ufffd]");
	}
	
	public static Map<String, String> PAY_MODE = new HashMap<String, String>();
	static {
		PAY_MODE.put("1", "\ufffd\ufffd\ufffd\ufffd\u05a7\ufffd\ufffd");
		PAY_MODE.put("2", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
	}
	
	/**
	 * Returns null for any code that is not a key, including null unless null was put as a key.
	 */
	public static String getValue(Map<String, String> map, String code) {
		return map.get(code);
	}
	/**
	 * Scans the keys linearly, comparing each label with equals, and returns null when none
	 * matches, including when value is null. If several codes share a label, which code comes back
	 * depends on HashMap iteration order.
	 */
	public static String getCode(Map<String, String> map, String value) {
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String code = iterator.next();
			if(map.get(code).equals(value))
				return code;
		}
		return null;
	}
}
