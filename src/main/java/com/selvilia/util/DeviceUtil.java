/*
 * Reports the default locale's language, either as its code or as a localized display name.
 */
package com.selvilia.util;

import java.util.Locale;

public class DeviceUtil {
	
	public static String getLanguageDevice() {
		return Locale.getDefault().getLanguage();
	}
	public static String getLanguageDeviceAll() {
		return Locale.getDefault().getDisplayLanguage();
	}

}
