// Stand-in for xUtils 2 (com.lidroid.xutils), written from this project's callers.
package com.lidroid.xutils.exception;

/**
 * 网络请求失败 (非2xx应答或IO异常)
 */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
