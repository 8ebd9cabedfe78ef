/*
 * Owns the single Volley queue the SDK sends through. addRequest queues a GET whose body is read
 * as json and turned into the requested class by Gson, and sign gives an MD5 hex string such as
 * the query signature the tests check. The queue is created on first use from the stored
 * application context, so connect must come first.
 */
package com.veldania.juli.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.veldania.juli.application.AppConfig;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求队列，GET 请求的 json 结果由 Gson 转为对象
 */
public class RequestManager {
	private static RequestManager instance;
	public final RequestQueue queue;

	private RequestManager() {
		queue = Volley.newRequestQueue(AppConfig.context);
	}

	public static synchronized RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	public <T> void addRequest(String url, final Class<T> clazz, final Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		queue.add(new Request<T>(Request.Method.GET, url, errorListener) {

			@Override
			protected Response<T> parseNetworkResponse(NetworkResponse response) {
				try {
					// Parsing runs on a Volley worker thread, and the charset is taken from the
					// response's Content-Type header.
					String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
					return Response.success(new Gson().fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException | JsonParseException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(T response) {
				// Volley calls this on the main thread, so listeners may touch views.
				listener.onResponse(response);
			}
		});
	}

	public Response.ErrorListener getDefaultErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("RequestManager", "request failed", error);
			}
		};
	}

	/**
	 * MD5 签名（32位小写）
	 */
	public static String sign(String value) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
			// Padding to 32 digits keeps leading zeros: a digest whose first byte is 0x0a would
			// otherwise print only 31 digits, starting with a.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
