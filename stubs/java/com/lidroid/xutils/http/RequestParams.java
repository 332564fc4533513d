// Stand-in for xUtils 2 (com.lidroid.xutils), written from this project's callers.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数: 只有文本字段时按 application/x-www-form-urlencoded 发送,
 * 有文件字段或设置了 MultipartEntity 时按 multipart/form-data 发送
 */
public class RequestParams {

	private final String mCharset;
	// {name, String 或 File}
	private final List<Object[]> mParams = new ArrayList<Object[]>();
	private boolean mHasFile;
	private MultipartEntity mBodyEntity;

	public RequestParams(String charset) {
		mCharset = charset;
	}

	public void addBodyParameter(String name, String value) {
		mParams.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		mParams.add(new Object[] { name, file });
		mHasFile = true;
	}

	public void setBodyEntity(MultipartEntity entity) {
		mBodyEntity = entity;
	}

	public String getCharset() {
		return mCharset;
	}

	/**
	 * @return multipart 请求体; 只有文本字段时为 null
	 */
	public MultipartEntity getMultipartEntity() {
		if (mBodyEntity != null || !mHasFile) {
			return mBodyEntity;
		}
		MultipartEntity entity = new MultipartEntity();
		for (Object[] param : mParams) {
			if (param[1] instanceof File) {
				entity.addPart((String) param[0], (File) param[1]);
			} else {
				entity.addPart((String) param[0], (String) param[1]);
			}
		}
		return entity;
	}

	/**
	 * @return 文本字段的 urlencoded 形式 (a=1&b=2)
	 */
	public String getFormText() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Object[] param : mParams) {
			if (param[1] instanceof File) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode((String) param[0], mCharset)).append('=')
					.append(URLEncoder.encode((String) param[1], mCharset));
		}
		return sb.toString();
	}
}
