package com.belralio.app.android.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asynchronous HTTP GET. Each request runs on its own worker thread; the result is handed to
 * the callback on the main thread, because callbacks touch views.
 */
public final class HttpUtils {

	/** Connect and read timeout of getAsync and get. */
	private static final int DEFAULT_TIMEOUT_MS = Constants.timeoutMs10000;

	private HttpUtils() {
	}

	public static void getAsync(String url, HttpCallback callback) {
		getAsyncWithTimeout(url, callback, DEFAULT_TIMEOUT_MS);
	}

	/**
	 * onSuccess gets the body of an HTTP 200 reply; any other status, a timeout or an I/O error
	 * gives onFailure.
	 */
	public static void getAsyncWithTimeout(final String url, final HttpCallback callback,
			final int timeoutMs) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					body = request(url, timeoutMs);
				} catch (Exception e) {
					LogUtil.d("http", "GET " + url + " failed: " + e);
				}
				final String result = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.onSuccess(result);
						} else {
							callback.onFailure();
						}
					}
				});
			}
		}, "http-get").start();
	}

	/**
	 * Same as getAsync, for a listener that wants the error text.
	 */
	public static void get(final String url, final HttpListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					body = request(url, DEFAULT_TIMEOUT_MS);
				} catch (Exception e) {
					error = String.valueOf(e);
					LogUtil.d("http", "GET " + url + " failed: " + e);
				}
				final String result = body;
				final String failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							listener.onSuccess(result);
						} else {
							listener.onFail(failure);
						}
					}
				});
			}
		}, "http-get").start();
	}

	/**
	 * Blocking GET; the body is read as UTF-8. A status other than 200 throws. Not on the main
	 * thread (AppUtils.isInternetReachable uses it from a background task).
	 */
	static String request(String url, int timeoutMs) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setUseCaches(false);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) >= 0) {
					out.write(buffer, 0, n);
				}
				return new String(out.toByteArray(), Constants.encodingUtf8);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
