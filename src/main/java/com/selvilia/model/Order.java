/*
 * Serializable order record holding its organization and product, amount, id, number, status, time
 * and date, payment and delivery modes, recipient name, address and phone, plus an array of
 * products. Every scalar field is a String, so the amount, status and modes arrive and leave as
 * text that callers must interpret.
 */
package com.selvilia.model;

import java.io.Serializable;

public class Order implements Serializable{
	/**
	 * A fixed serial id keeps previously serialized orders readable after compatible field
	 * changes. Changing it makes those orders fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1343618189422638838L;
	private String org_id;
	private String org_name;
	private String pro_id;
	private String pro_name;
	private String od_amt;
	private String od_id;
	private String od_no;
	private String od_status;
	private String pro_file_path;
	private String od_time;
	private String pay_mode;
	private String dis_mode;
	private String receipt_name;
	private String receipt_addr;
	private String phone;
	
	/**
	 * Sits beside od_time. Both are free text, and nothing here keeps them consistent.
	 */
	private String od_date;
	
	
	public String getOd_date() {
		return od_date;
	}

	public void setOd_date(String od_date) {
		this.od_date = od_date;
	}

	public String getOd_time() {
		return od_time;
	}

	public void setOd_time(String od_time) {
		this.od_time = od_time;
	}

	public String getPay_mode() {
		return pay_mode;
	}

	public void setPay_mode(String pay_mode) {
		this.pay_mode = pay_mode;
	}

	public String getDis_mode() {
		return dis_mode;
	}

	public void setDis_mode(String dis_mode) {
		this.dis_mode = dis_mode;
	}

	public String getReceipt_name() {
		return receipt_name;
	}

	public void setReceipt_name(String receipt_name) {
		this.receipt_name = receipt_name;
	}

	public String getReceipt_addr() {
		return receipt_addr;
	}

	public void setReceipt_addr(String receipt_addr) {
		this.receipt_addr = receipt_addr;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Returns the array itself, so writing to its elements changes this order. Java serialization
	 * of an order also writes this array. Every non-null Product in it must therefore be
	 * serializable, or writing throws NotSerializableException.
	 */
	public Product[] getProlist() {
		return prolist;
	}

	public void setProlist(Product[] prolist) {
		this.prolist = prolist;
	}

	private Product[] prolist;
	
	public String getOrg_id() {
		return org_id;
	}

	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	public String getOd_status() {
		return od_status;
	}

	public void setOd_status(String od_status) {
		this.od_status = od_status;
	}

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	public String getPro_file_path() {
		return pro_file_path;
	}

	public void setPro_file_path(String pro_file_path) {
		this.pro_file_path = pro_file_path;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public String getOd_amt() {
		return od_amt;
	}

	public void setOd_amt(String od_amt) {
		this.od_amt = od_amt;
	}

	public String getOd_id() {
		return od_id;
	}

	public void setOd_id(String od_id) {
		this.od_id = od_id;
	}

	public String getOd_no() {
		return od_no;
	}

	public void setOd_no(String od_no) {
		this.od_no = od_no;
	}
}
