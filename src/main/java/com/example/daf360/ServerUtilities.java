/*
 * Registers a device id for a user: it obtains a token, POSTs token, uId and regId to the caller's
 * URL, and returns whether the reply's success field equals "1".
 */
package com.example.daf360;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ServerUtilities {

	static JSONParser jParser = new JSONParser();


	public static boolean register(final Context context, final String uid,final String regId,
			final String url) {

		boolean result = false;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
				1);	

		String token  = new SecurityAPI().getToken();

		// Building Parameters
		nameValuePairs.add(new BasicNameValuePair("token", token));

		nameValuePairs.add(new BasicNameValuePair("uId", uid));
		nameValuePairs.add(new BasicNameValuePair("regId", regId));  
		// getting JSON string from URL   
		JSONObject json = jParser.makeHttpRequest(url, "POST",
				nameValuePairs);
		System.out.println("making recieved");
		// Check your log cat for JSON reponse
		Log.d("All Products: ", json.toString());

		try {
			// A missing success field and any value other than "1" both leave result false; the
			// exception is only printed.
			result = json.getString("success").equals("1");
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return result;
	}

}
