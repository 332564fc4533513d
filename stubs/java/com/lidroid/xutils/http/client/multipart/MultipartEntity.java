// Stand-in for xUtils 2 (com.lidroid.xutils), written from this project's callers.
package com.lidroid.xutils.http.client.multipart;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * multipart/form-data 请求体: 文本字段与文件字段, 按添加顺序发送
 */
public class MultipartEntity {

	private final String mBoundary = "----xutils" + Long.toHexString(System.nanoTime());
	// {name, String 或 File}
	private final List<Object[]> mParts = new ArrayList<Object[]>();

	public void addPart(String name, String value) {
		mParts.add(new Object[] { name, value });
	}

	public void addPart(String name, File file) {
		mParts.add(new Object[] { name, file });
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + mBoundary;
	}

	/**
	 * 写出请求体
	 * @param charset 文本(字段名, 字段值, 文件名)的编码
	 */
	public void writeTo(OutputStream out, String charset) throws IOException {
		for (Object[] part : mParts) {
			String head = "--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\"";
			if (part[1] instanceof File) {
				File file = (File) part[1];
				out.write((head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(charset));
				Files.copy(file.toPath(), out);
				out.write("\r\n".getBytes(charset));
			} else {
				out.write((head + "\r\n\r\n" + part[1] + "\r\n").getBytes(charset));
			}
		}
		out.write(("--" + mBoundary + "--\r\n").getBytes(charset));
	}
}
