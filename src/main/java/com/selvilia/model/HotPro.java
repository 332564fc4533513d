/*
 * Product summary made entirely of Strings: organization id and name, product id, name, number and
 * price, and an image file path. Because the price is text, callers must parse it before doing
 * arithmetic, and a malformed value only fails at that point. NewPro carries the same seven fields
 * under the new_ prefix.
 */
package com.selvilia.model;

public class HotPro {
	private String hot_file_path;
	private String hot_org_id;
	private String hot_org_name;
	private String hot_pro_id;
	private String hot_pro_name;
	private String hot_pro_no;
	private String hot_pro_price;

	public String getHot_org_id() {
		return hot_org_id;
	}

	public void setHot_org_id(String hot_org_id) {
		this.hot_org_id = hot_org_id;
	}

	public String getHot_org_name() {
		return hot_org_name;
	}

	public void setHot_org_name(String hot_org_name) {
		this.hot_org_name = hot_org_name;
	}

	public String getHot_pro_id() {
		return hot_pro_id;
	}

	public void setHot_pro_id(String hot_pro_id) {
		this.hot_pro_id = hot_pro_id;
	}

	public String getHot_pro_name() {
		return hot_pro_name;
	}

	public void setHot_pro_name(String hot_pro_name) {
		this.hot_pro_name = hot_pro_name;
	}

	public String getHot_pro_no() {
		return hot_pro_no;
	}

	public void setHot_pro_no(String hot_pro_no) {
		this.hot_pro_no = hot_pro_no;
	}

	public String getHot_pro_price() {
		return hot_pro_price;
	}

	public void setHot_pro_price(String hot_pro_price) {
		this.hot_pro_price = hot_pro_price;
	}

	public String getHot_file_path() {
		return hot_file_path;
	}

	public void setHot_file_path(String hot_file_path) {
		this.hot_file_path = hot_file_path;
	}
}
