package com.selvilia.model;

/**
 * 服务器返回: code 为 "0" 时成功, 否则 message 为出错信息; data 为 JSON 文本
 */
public class ResponseModel {
	private String code;
	private String message;
	private String data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
