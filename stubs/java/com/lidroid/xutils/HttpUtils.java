// Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils), written from this project's callers.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求: 经 java.net.HttpURLConnection (JVM 的 http.proxyHost/http.proxyPort 对其生效),
 * 每个请求在自己的后台线程中执行, 回调也在该线程中调用
 */
public class HttpUtils {

	private String mResponseTextCharset = "UTF-8";

	/**
	 * 设置服务器返回文本的编码
	 */
	public HttpUtils configResponseTextCharset(String charset) {
		mResponseTextCharset = charset;
		return this;
	}

	/**
	 * 发送请求, 立即返回句柄; 2xx 时 onSuccess 收到应答文本, 否则 onFailure
	 */
	public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, RequestCallBack<T> callBack) {
		final String charset = mResponseTextCharset;
		HttpHandler<T> handler = new HttpHandler<T>();
		// Each call starts its own thread and runs onSuccess or onFailure on it, unlike xUtils 2,
		// which queues requests on a shared executor and delivers callbacks on the main thread.
		new Thread(new Worker<T>(handler, callBack) {
			@Override
			@SuppressWarnings("unchecked")
			protected T perform() throws IOException, HttpException {
				String form = params.getFormText();
				String address = url;
				// GET 时字段放在查询串中
				if (method == HttpRequest.HttpMethod.GET && form.length() > 0) {
					address += (url.indexOf('?') < 0 ? "?" : "&") + form;
				}
				HttpURLConnection conn = open(address);
				conn.setRequestMethod(method.name());
				if (method != HttpRequest.HttpMethod.GET) {
					MultipartEntity entity = params.getMultipartEntity();
					if (entity != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", entity.getContentType());
						OutputStream out = conn.getOutputStream();
						entity.writeTo(out, params.getCharset());
						out.close();
					} else if (form.length() > 0) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=" + params.getCharset());
						OutputStream out = conn.getOutputStream();
						out.write(form.getBytes(params.getCharset()));
						out.close();
					}
				}
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				copy(reply(conn), reply);
				return (T) new String(reply.toByteArray(), charset);
			}
		}).start();
		return handler;
	}

	/**
	 * 下载文件到 target, 成功时 result 为该文件.
	 * 本项目只以 autoResume=false, autoRename=false 调用: 不续传, 不改名
	 */
	public HttpHandler<File> download(final String url, final String target, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>();
		new Thread(new Worker<File>(handler, callBack) {
			@Override
			protected File perform() throws IOException, HttpException {
				InputStream in = reply(open(url));
				File file = new File(target);
				OutputStream out = new FileOutputStream(file);
				try {
					copy(in, out);
				} finally {
					out.close();
				}
				return file;
			}
		}).start();
		return handler;
	}

	/**
	 * 检查应答码, 返回应答体 (非 2xx 时抛出 HttpException)
	 */
	private static InputStream reply(HttpURLConnection conn) throws IOException, HttpException {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			throw new HttpException(code + " " + conn.getResponseMessage());
		}
		return conn.getInputStream();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}

	/**
	 * 后台执行一次请求并回调; 句柄已取消时不回调
	 */
	private abstract static class Worker<T> implements Runnable {
		private final HttpHandler<T> mHandler;
		private final RequestCallBack<T> mCallBack;

		Worker(HttpHandler<T> handler, RequestCallBack<T> callBack) {
			mHandler = handler;
			mCallBack = callBack;
		}

		protected abstract T perform() throws IOException, HttpException;

		protected HttpURLConnection open(String address) throws IOException {
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			mHandler.setConnection(conn);
			return conn;
		}

		@Override
		public void run() {
			T result = null;
			HttpException error = null;
			try {
				result = perform();
			} catch (HttpException e) {
				error = e;
			} catch (IOException e) {
				error = new HttpException(e);
			}
			// 未设置回调(如 NetWorkDownload 未调用 setRequestCallBack)时不回调
			if (mHandler.isCancelled() || mCallBack == null) {
				return;
			}
			if (error == null) {
				mCallBack.onSuccess(new ResponseInfo<T>(result));
			} else {
				mCallBack.onFailure(error, error.getCause() != null ? error.getCause().getMessage() : error.getMessage());
			}
		}
	}
}
