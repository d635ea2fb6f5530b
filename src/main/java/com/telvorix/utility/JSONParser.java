/*
 * Fetches JSON over HTTP and turns every failure into null instead of an exception. GET and form
 * POST both go through request, which opens an HttpURLConnection with 15-second timeouts and
 * writes a URL-encoded body when there is one. read then parses the whole response as one JSON
 * object. getJSONFromUrlByPostsetting is simply post.
 */
package com.telvorix.utility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONParser {

	public JSONObject getJSONFromUrlByGet(String url) {
		return request(url, null);
	}

	public JSONObject post(String url, List<NameValuePair> nameValuePairs) {
		StringBuilder body = new StringBuilder();
		try {
			for (NameValuePair pair : nameValuePairs) {
				// Puts '&' between pairs, never before the first.
				if (body.length() > 0) {
					body.append('&');
				}
				// A null value is sent as empty, so the pair (a, null) becomes "a=".
				String value = pair.getValue() == null ? "" : pair.getValue();
				// Names and values are form-encoded in UTF-8, so "a b" becomes "a+b".
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (Exception e) {
			return null;
		}
		return request(url, body.toString());
	}

	public JSONObject getJSONFromUrlByPostsetting(String url, List<NameValuePair> nameValuePairs) {
		return post(url, nameValuePairs);
	}

	// GET when body is null, else a form POST; null on any failure
	private JSONObject request(String url, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Applies 15000 ms separately to connecting and to reading.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body.getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			// getInputStream throws for HTTP error statuses, so those responses also come back as
			// null.
			return read(connection.getInputStream());
		} catch (Exception e) {
			// The connection is disconnected only on the failure path.
			if (connection != null) {
				connection.disconnect();
			}
			return null;
		}
	}

	// reads the whole stream as one JSON object and closes it
	static JSONObject read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		try {
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		// The body is decoded as UTF-8; JSONObject throws on anything that is not a single object,
		// such as an HTML error page, and request turns that into null.
		return new JSONObject(bytes.toString("UTF-8"));
	}
}
