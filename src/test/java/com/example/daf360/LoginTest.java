/*
 * Checks MainActivity's login and the token exchange it relies on. logIn fills email and password,
 * clicks login and drains the looper. A good login stores the uid row and the usertype preference
 * and returns email and uid. A wrong password or no network leaves the screen open with an alert
 * whose title says why. The last two tests call JSONParser and MCrypt directly.
 */
package com.example.daf360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends AppTestCase {

	private MainActivity logIn(String email, String password) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.loginText)).setText(email);
		((EditText) main.findViewById(R.id.passwordEditText)).setText(password);
		main.findViewById(R.id.loginButton).performClick();
		idle();
		return main;
	}

	private static String alertTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void loginStoresTheUidAndUsertypeAndReturnsThem() {
		// Success finishes with RESULT_OK, and in a fresh database the stored uid is the first
		// row.
		MainActivity main = logIn("parent@school.example", "secret");

		assertTrue(main.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
		assertEquals("parent@school.example", shadowOf(main).getResultIntent().getStringExtra("email"));
		assertEquals("1", shadowOf(main).getResultIntent().getStringExtra("uid"));
		KeyValueDataSource keyValues = new KeyValueDataSource(app);
		keyValues.open();
		KeyValue stored = keyValues.getAllKeyValue().get(0);
		keyValues.close();
		assertEquals("uid", stored.getKey());
		assertEquals("1", stored.getValue());
		assertEquals("parent", PreferenceManager.getDefaultSharedPreferences(app).getString("usertype", null));
	}

	@Test
	public void wrongPasswordShowsLoginFailed() {
		MainActivity main = logIn("parent@school.example", "wrong");

		assertFalse(main.isFinishing());
		assertEquals("Login Failed", alertTitle());
	}

	@Test
	public void withoutNetworkTheLoginAlertsInsteadOfSending() {
		// With every network marked disconnected, the alert reports the missing connection rather
		// than a failed login.
		goOffline();
		MainActivity main = logIn("parent@school.example", "secret");

		assertFalse(main.isFinishing());
		assertEquals("No Internet Connection", alertTitle());
	}

	@Test
	public void serverTakesAFreshTokenOnceAndRefusesAnyOther() throws Exception {
		String url = app.getString(R.string.LoginUrl);
		// SecurityAPI builds a token the server accepts once. The same token is refused on the
		// second POST, and so is a hex token made by encrypting arbitrary text with key 2.
		String token = new SecurityAPI().getToken();
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("token", token));
		pairs.add(new BasicNameValuePair("email", "parent@school.example"));
		pairs.add(new BasicNameValuePair("pass", "secret"));
		JSONParser parser = new JSONParser();

		assertEquals("1", parser.makeHttpRequest(url, "POST", pairs).getString("success"));
		assertEquals("0", parser.makeHttpRequest(url, "POST", pairs).getString("success"));
		pairs.set(0, new BasicNameValuePair("token", MCrypt.bytesToHex(MCrypt.getobjectKey2().encrypt("made up"))));
		assertEquals("0", parser.makeHttpRequest(url, "POST", pairs).getString("success"));
	}

	@Test
	public void mcryptDecryptsWhatItEncryptsAndEachKeyDiffers() throws Exception {
		// Key 1 round-trips "value 42": 8 bytes padded to one 16-byte block, or 32 hex characters.
		// Key 2 gives different hex for the same text.
		String hex = MCrypt.bytesToHex(MCrypt.getobjectKey1().encrypt("value 42"));

		assertEquals("value 42", new String(MCrypt.getobjectKey1().decrypt(hex), "UTF-8"));
		assertNotEquals(hex, MCrypt.bytesToHex(MCrypt.getobjectKey2().encrypt("value 42")));
	}
}
