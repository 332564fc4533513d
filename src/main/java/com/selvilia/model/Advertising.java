/*
 * Mutable record of one advertising entry: two Integer ids and three strings, read and written
 * through getters and setters and copied into a fastjson object by tJsonObject for output. Nothing
 * is validated, so any field may be null until it is set.
 */
package com.selvilia.model;

import com.alibaba.fastjson.JSONObject;

public class Advertising {
	private Integer advertising_id;//广告id
	private Integer advertising_fodder_category_id;//广告素材id
	private String advertising_name;//广告素材的名称
	private String advertising_type;//广告的投放分类
	//广告的状态 
	private String advertising_status;
	public String getAdvertising_status() {
		return advertising_status;
	}
	public void setAdvertising_status(String advertising_status) {
		this.advertising_status = advertising_status;
	}
	public Integer getAdvertising_id() {
		return advertising_id;
	}
	public void setAdvertising_id(Integer advertising_id) {
		this.advertising_id = advertising_id;
	}
	public Integer getAdvertising_fodder_category_id() {
		return advertising_fodder_category_id;
	}
	public void setAdvertising_fodder_category_id(Integer advertising_fodder_category_id) {
		this.advertising_fodder_category_id = advertising_fodder_category_id;
	}
	public String getAdvertising_name() {
		return advertising_name;
	}
	public void setAdvertising_name(String advertising_name) {
		this.advertising_name = advertising_name;
	}
	public String getAdvertising_type() {
		return advertising_type;
	}
	public void setAdvertising_type(String advertising_type) {
		this.advertising_type = advertising_type;
	}
	/**
	 * Builds a new JSONObject on every call, reading each of the five fields through its getter
	 * and using the field name itself as the key. Renaming a field's key here changes the JSON
	 * that consumers receive.
	 */
	public JSONObject tJsonObject(){
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("advertising_id", getAdvertising_id());
		jsonObject.put("advertising_fodder_category_id", getAdvertising_fodder_category_id());
		jsonObject.put("advertising_name", getAdvertising_name());
		jsonObject.put("advertising_type", getAdvertising_type());
		jsonObject.put("advertising_status", getAdvertising_status());
		return jsonObject;
	}
}
