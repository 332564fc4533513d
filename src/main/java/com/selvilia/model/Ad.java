/*
 * Holds a single ad file path string with a plain getter and setter.
 */
package com.selvilia.model;

public class Ad {
	private String adv_file_path;

	public String getAdv_file_path() {
		return adv_file_path;
	}

	public void setAdv_file_path(String adv_file_path) {
		this.adv_file_path = adv_file_path;
	}
	
}
