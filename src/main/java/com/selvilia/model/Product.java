/*
 * A serializable bean for a product, holding its price, counts, file path, icon, owning
 * organization and picture list. Every value except the picture list is stored as an unparsed
 * String. Each accessor is named get or set plus the field name with its first letter upper-cased,
 * the name pattern that reflective callers build from field names.
 */
package com.selvilia.model;

import java.io.Serializable;

public class Product implements Serializable
{
	/**
	 * The serialized form is tied to this fixed UID, so a reading class with a different UID fails
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 8647809246440265419L;

	private String pro_file_path;

	private String pro_num;

	private String pro_total;

	private String org_id;

	private String pro_id;

	/**
	 * The price is kept as raw text, with no numeric parsing or range check here.
	 */
	private String pro_price;

	private String pro_no;

	private String org_name;

	private String pro_icon;

	/**
	 * This is the only non-String field. Serializing a product throws NotSerializableException if
	 * any element in this array is not serializable.
	 */
	private PicList[] piclist;
	
	private String pro_name;

	public String getPro_total()
	{
		return pro_total;
	}

	public void setPro_total(String pro_total)
	{
		this.pro_total = pro_total;
	}

	public String getPro_num()
	{
		return pro_num;
	}

	public void setPro_num(String pro_num)
	{
		this.pro_num = pro_num;
	}

	public String getPro_file_path()
	{
		return pro_file_path;
	}

	public void setPro_file_path(String pro_file_path)
	{
		this.pro_file_path = pro_file_path;
	}

	public String getOrg_id() {
		return org_id;
	}

	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_price() {
		return pro_price;
	}

	public void setPro_price(String pro_price) {
		this.pro_price = pro_price;
	}

	public String getPro_no() {
		return pro_no;
	}

	public void setPro_no(String pro_no) {
		this.pro_no = pro_no;
	}

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	/**
	 * Returns the stored array itself, so changing its elements changes this product.
	 */
	public PicList[] getPiclist() {
		return piclist;
	}

	public void setPiclist(PicList[] piclist) {
		this.piclist = piclist;
	}

	public String getPro_name()
	{
		return pro_name;
	}

	public void setPro_name(String pro_name)
	{
		this.pro_name = pro_name;
	}

	public String getPro_icon()
	{
		return pro_icon;
	}

	public void setPro_icon(String pro_icon)
	{
		this.pro_icon = pro_icon;
	}
}
