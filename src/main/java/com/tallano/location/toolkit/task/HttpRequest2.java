/*
 * Sends one HTTP request through HttpURLConnection and returns an HttpResponse2 holding the status
 * code, the status message and the body text. It never throws. For POST the postData string
 * becomes the body, gzip-compressed by gzipWrite when isGzip is set. The reply body is read fully
 * into memory. Failures are only logged, so callers tell outcomes apart by which response fields
 * were set.
 */
package com.tallano.location.toolkit.task;

import android.util.Log;

import com.tallano.location.toolkit.util.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

public class HttpRequest2 {

	public static HttpResponse2 request(String url, String method, int timeout, String postData, boolean isGzip) {
		final HttpResponse2 response = new HttpResponse2();
		// 1009 stands for "no status line received". It is kept when the URL is malformed, the
		// connection fails or the body cannot be written, because code is only overwritten after
		// getResponseCode returns.
		response.code = 1009;

		URL uLL;
		HttpURLConnection connection = null;
		InputStream input = null;
		OutputStream out = null;
		ByteArrayOutputStream outStream = null;
		try { // request
			Logger2.e("HTTP","[请求]request:"+postData);
			uLL = new URL(url);
			connection = (HttpURLConnection) uLL.openConnection();
			// Output is enabled here so getOutputStream below can be called for POST.
			if (method.equals("POST")) {
				connection.setDoInput(true);
				connection.setDoOutput(true);
			}
			// The same value, in milliseconds, limits both connecting and each blocking read.
			connection.setReadTimeout(timeout);
			connection.setConnectTimeout(timeout);
			connection.setUseCaches(false);
			connection.setRequestMethod(method);

			Logger2.e("HTTP","isGzip:"+isGzip);
			if (isGzip) {
				connection.setRequestProperty("Content-Encoding", "gzip");
			}
			connection.setRequestProperty("Content-Type", "application/json");

			if (method.equals("POST")) {
				out = connection.getOutputStream();
				// The body is encoded with the platform default charset, the same charset
				// outStream.toString uses below to decode the reply.
				final byte[] postBytes = postData.getBytes(Charset.defaultCharset());
				if (isGzip) {
					gzipWrite(postBytes, out);
				} else {
					out.write(postBytes);
					out.flush();
				}
			}

			final int statusCode = connection.getResponseCode();
			final String statusMessage = connection.getResponseMessage();
			response.code = statusCode;
			response.message = statusMessage;
			Logger2.e("HTTP","[请求]statusCode:"+statusCode+" statusMessage:"+statusMessage);

			// HttpURLConnection throws here for error statuses such as 404. In that case code and
			// message are already set, but jsonData stays unset.
			input = connection.getInputStream();
			if (input != null) {
				outStream = new ByteArrayOutputStream();
				final byte[] buffer = new byte[1024];
				// Copies the body in 1 KB chunks until read returns -1 at end of stream.
				for (int len; (len = input.read(buffer)) != -1;) {
					outStream.write(buffer, 0, len);
				}
				outStream.flush();

				response.jsonData = outStream.toString();
				Logger2.e("HTTP","[请求]result:"+response.jsonData);
			}
		} catch (Throwable t) {
			// stacktrace
			Logger2.e("HTTP",Log.getStackTraceString(t));
		}finally { // cleanup
			try {
				// All closes share one try, so an IOException from one of them is logged and the
				// closes after it do not run.
				if (null != connection) {
					connection.disconnect();
				}
				if (null != out) {
					out.close();
				}
				if (null != input) {
					input.close();
				}
				if (null != outStream) {
					outStream.close();
				}
			} catch (IOException e) {
				Logger2.e("HTTP",e.toString());
			}
		}
		return response;

	}

	/**
	 * Closing the gzip stream writes the trailer and also closes out, the connection's stream. Any
	 * error is rethrown unchecked, so the request fails rather than sending a partly written body.
	 */
	private static void gzipWrite(byte[] postBytes, OutputStream out) {
		ByteArrayInputStream bIn = null;
		GZIPOutputStream gzipOut = null;
		try {
			bIn = new ByteArrayInputStream(postBytes);
			gzipOut = new GZIPOutputStream(out);
			byte[] buf = new byte[1024];
			int len;
			while ((len = bIn.read(buf)) != -1) {
				gzipOut.write(buf, 0, len);
			}
			if (null != gzipOut) {
				gzipOut.flush();
				gzipOut.close();
			}
			if (null != bIn) {
				bIn.close();
			}
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}

	}

}
