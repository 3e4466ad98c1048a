/*
 * Fetches a value from a fixed endpoint by GET; when success is "1" it decrypts it with the first
 * MCrypt object, re-encrypts the resulting text with the second and hex-encodes the bytes as the
 * token.
 */
package com.example.daf360;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SecurityAPI {
	JSONObject json;
	JSONParser jParser = new JSONParser();
	String success,token;	
	String getTokenUrl = "http://school.example/android_prod2/apis/getval.php";
	MCrypt mCryptkey1 = MCrypt.getobjectKey1();
	MCrypt mCryptkey2 = MCrypt.getobjectKey2();
	String val;
	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

	public String getToken(){
		try {
			json = jParser.makeHttpRequest(getTokenUrl, "GET", nameValuePairs);
			success = json.getString("success");

			if (success.equals("1")) {
				val = json.getString("val");

				byte[] decrypted = mCryptkey1.decrypt(val);

				token = MCrypt.bytesToHex(mCryptkey2.encrypt(new String(decrypted)));
				return token;
			}
		} catch (Exception e) {
		}
		// Reached when success is not "1" or any step throws, since the catch discards every
		// exception.
		return null;
	}
	
}
