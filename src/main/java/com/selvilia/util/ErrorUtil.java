package com.selvilia.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvilia.model.ResponseModel;

/**
 * 出错信息工具类.
 * 服务器返回 {"code":"0","message":"","data":"..."}, code 不为 "0" 时 message 为出错信息.
 * 请求失败时, 本地以 code "-1" 的同样格式返回 (getMessage), 或是一段非 JSON 的出错文字
 * (如 NetWorkPayPost 的 "ERROR:..."、异常信息).
 */
public class ErrorUtil {
	/** 本地(网络)出错的 code */
	public static final String CODE_NETWORK_ERROR = "-1";
	public static final String NETWORK_ERROR = "网络错误";

	/** 生成出错的返回JSON */
	public static String getMessage(String msg) {
		ResponseModel response = new ResponseModel();
		response.setCode(CODE_NETWORK_ERROR);
		response.setMessage(msg);
		response.setData("");
		return JSON.toJSONString(response);
	}

	/** 取出错信息: 出错JSON的 message; 空或非JSON的出错文字为"网络错误" */
	public static String getErrorFromJson(String json) {
		JSONObject obj = toJSONObject(json);
		return obj == null ? NETWORK_ERROR : obj.getString("message");
	}

	/** 是否网络出错: 空、非JSON对象的文字, 或本地生成的出错JSON (服务器的拒绝不算) */
	public static boolean isNetWorkErrorJson(String json) {
		JSONObject obj = toJSONObject(json);
		return obj == null || CODE_NETWORK_ERROR.equals(obj.getString("code"));
	}

	/**
	 * 是否出错: 空、非JSON的文字, 或 code 存在且不为 "0" 的JSON对象.
	 * 数据文字 (JSON数组, 或不带 code 的JSON对象) 不算出错.
	 */
	public static boolean isErrorJson(String json) {
		if (ObjectUtil.isEmpty(json)) {
			return true;
		}
		try {
			Object obj = JSON.parse(json);
			if (obj instanceof JSONObject) {
				String code = ((JSONObject) obj).getString("code");
				return code != null && !"0".equals(code);
			}
			return !(obj instanceof JSONArray);
		} catch (Exception e) {
			return true;
		}
	}

	/** 解析为JSON对象, 不是JSON对象时返回null */
	private static JSONObject toJSONObject(String json) {
		try {
			Object obj = JSON.parse(json);
			return obj instanceof JSONObject ? (JSONObject) obj : null;
		} catch (Exception e) {
			return null;
		}
	}
}
