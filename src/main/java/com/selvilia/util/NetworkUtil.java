/*
 * Hands out an HttpUtils client and copies form fields and file paths into either RequestParams or
 * a MultipartEntity. The paired overloads do the same work for the two request types.
 */
package com.selvilia.util;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 网络请求工具类: 取得 HttpUtils, 把表单数据与文件加入请求.
 * 文件依次命名为 file0, file1 ...; 传入null时不添加.
 */
public class NetworkUtil {

	/** 每次请求一个新的 HttpUtils */
	public static HttpUtils getInstence(Context context) {
		// The context is unused; each call returns a fresh client, so no settings are shared
		// between requests.
		return new HttpUtils();
	}

	public static void put(RequestParams params, Map<String, String> map) {
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				params.addBodyParameter(entry.getKey(), entry.getValue());
			}
		}
	}

	public static void put(RequestParams params, List<String> filePaths) {
		if (filePaths != null) {
			for (int i = 0; i < filePaths.size(); i++) {
				// Parts are named by list index, so the server receives file0, file1 and so on in
				// list order. An empty list adds no parts.
				params.addBodyParameter("file" + i, new File(filePaths.get(i)));
			}
		}
	}

	public static void put(MultipartEntity entity, Map<String, String> map) {
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				// Iteration follows the map's own order; a HashMap gives no fixed field order.
				entity.addPart(entry.getKey(), entry.getValue());
			}
		}
	}

	public static void put(MultipartEntity entity, List<String> filePaths) {
		if (filePaths != null) {
			for (int i = 0; i < filePaths.size(); i++) {
				entity.addPart("file" + i, new File(filePaths.get(i)));
			}
		}
	}
}
