/*
 * Wraps one language abbreviation string behind a getter and setter; it is null while unset.
 */
package com.selvilia.model;

/**
 * 请求中附带的设备语言
 */
public class Language {
	private String language_abbreviation; // 语言缩写, 如 zh

	public String getLanguage_abbreviation() {
		return language_abbreviation;
	}

	public void setLanguage_abbreviation(String language_abbreviation) {
		this.language_abbreviation = language_abbreviation;
	}
}
