/*
 * Performs one blocking HTTP request and turns the reply into a JSONObject. makeHttpRequest builds
 * a URL-encoded query from the pairs, then either writes it as a POST body or appends it to the
 * URL. It reads the whole response into memory and parses it as UTF-8. Any exception along the way
 * is logged and swallowed. Because it blocks, callers must run it off the main thread.
 */
package com.example.daf360;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends the pairs to the url, in the query string for GET or form-encoded for POST, and reads the
 * response body as a JSON object. HttpURLConnection honours the JVM's proxy setting. When the
 * request or the parse fails, the object is empty, so the callers' reads throw JSONException.
 */
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				if (query.length() > 0)
					query.append('&');
				// Names and values are URL-encoded as UTF-8. For example, email "a b" and pass
				// "x&y" give "email=a+b&pass=x%26y"; a null value leaves just "name=".
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null)
					query.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection connection;
			// Any method other than exactly "POST", including lowercase "post", is sent as a GET.
			if (method.equals("POST")) {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			} else {
				connection = (HttpURLConnection) new URL(query.length() > 0 ? url + "?" + query : url).openConnection();
			}
			// getInputStream throws for an HTTP error status, so such replies end in the catch and
			// yield an empty object.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			// A body that is not a JSON object, such as an array or HTML, throws here and is
			// caught the same way.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", "Request to " + url + " failed: " + e);
		}
		return new JSONObject();
	}
}
