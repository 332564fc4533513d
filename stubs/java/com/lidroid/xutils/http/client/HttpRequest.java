// Stand-in for xUtils 2 (com.lidroid.xutils), written from this project's callers.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/**
	 * 请求方式, 名称即 HttpURLConnection 的 request method
	 */
	public enum HttpMethod {
		GET, POST
	}
}
