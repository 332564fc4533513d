/*
 * Checks a whole string against a phone-number pattern or a password pattern. matches() requires
 * the entire input to fit, so surrounding spaces fail, and a null argument throws.
 */
package com.selvilia.util;

import java.util.regex.Pattern;

/** 输入校验 */
public class ValidatorUtil {
	/** 11位大陆手机号 */
	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
	/** 6到16位的字母或数字 */
	private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");

	public static boolean isMobile(String mobile) {
		return MOBILE.matcher(mobile).matches();
	}

	public static boolean isPassword(String password) {
		return PASSWORD.matcher(password).matches();
	}
}
