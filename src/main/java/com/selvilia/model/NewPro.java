/*
 * Product summary with the same seven String fields as HotPro under the new_ prefix: organization
 * id and name, product id, name, number, price and image file path. The price is text, so it must
 * be parsed before any arithmetic. Every field is null until set, and nothing checks that the ids
 * and names belong together.
 */
package com.selvilia.model;

public class NewPro {
	private String new_org_id;
	private String new_org_name;
	private String new_pro_id;
	private String new_pro_name;
	private String new_pro_no;
	private String new_pro_price;
	private String new_file_path;

	public String getNew_org_id() {
		return new_org_id;
	}

	public void setNew_org_id(String new_org_id) {
		this.new_org_id = new_org_id;
	}

	public String getNew_org_name() {
		return new_org_name;
	}

	public void setNew_org_name(String new_org_name) {
		this.new_org_name = new_org_name;
	}

	public String getNew_pro_id() {
		return new_pro_id;
	}

	public void setNew_pro_id(String new_pro_id) {
		this.new_pro_id = new_pro_id;
	}

	public String getNew_pro_name() {
		return new_pro_name;
	}

	public void setNew_pro_name(String new_pro_name) {
		this.new_pro_name = new_pro_name;
	}

	public String getNew_pro_no() {
		return new_pro_no;
	}

	public void setNew_pro_no(String new_pro_no) {
		this.new_pro_no = new_pro_no;
	}

	public String getNew_pro_price() {
		return new_pro_price;
	}

	public void setNew_pro_price(String new_pro_price) {
		this.new_pro_price = new_pro_price;
	}

	public String getNew_file_path() {
		return new_file_path;
	}

	public void setNew_file_path(String new_file_path) {
		this.new_file_path = new_file_path;
	}
}
