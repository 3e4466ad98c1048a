/*
 * Runs a login screen: on create it styles the labels and fields with fonts from assets, reads the
 * login URL from resources and checks whether any network reports being connected. Pressing the
 * button starts a background Validator task that posts a token, the email and the password to that
 * URL and parses the JSON reply. The task fills the success, uid and user type fields and saves
 * the user type in default shared preferences. Back on the UI thread, a success of "1" stores the
 * uid and returns email and uid as the activity result, otherwise an alert appears.
 */
package com.example.daf360;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	EditText userName;
	EditText password;

	TextView loginLabel;
	TextView passwordLabel;
	Button login;

	boolean isConnected;
	/**
	 * Static, so it is shared across instances; filled from the LoginUrl string resource in
	 * onCreate before any Validator can run.
	 */
	private static String validateURL = "";
	/**
	 * Written by the background task and read by onPostExecute; stays null if the reply is never
	 * parsed that far.
	 */
	String success;
	String UserType;
    private KeyValueDataSource datasourceKeyValue = new KeyValueDataSource(this);
    
	JSONParser jParser = new JSONParser();
	private ProgressDialog pDialog;

	/**
	 * Keeps "" unless the reply's success is "1"; then holds the reply's uid, which onPostExecute
	 * saves and returns.
	 */
	String uid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		userName = (EditText) findViewById(R.id.loginText);
		password = (EditText) findViewById(R.id.passwordEditText);

		loginLabel = (TextView) findViewById(R.id.loginLabel);
		passwordLabel = (TextView) findViewById(R.id.passwordLabel);
		login = (Button) findViewById(R.id.loginButton);

		Typeface font = Typeface.createFromAsset(getAssets(), "segoeui.ttf");

		loginLabel.setTypeface(font);
		passwordLabel.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "segoeuil.ttf");

		userName.setTypeface(font);
		password.setTypeface(font);

		login.setTypeface(font);

		validateURL = getString(R.string.LoginUrl);

		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// One connected network is enough to set the flag; it is checked only here, so later
		// connectivity changes do not reach the click handler.
		for (NetworkInfo ni : connectivityManager.getAllNetworkInfo()) {
			if (ni.isConnected())
				isConnected = true;
		}

		if (!isConnected) {
			CommonUtilities.showAlertDialog(this, "No Internet Connection",
					"You don't have internet connection.", false);
		}

		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isConnected) {
					new Validator().execute();
				} else
					CommonUtilities.showAlertDialog(MainActivity.this,
							"No Internet Connection",
							"You don't have internet connection.", false);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	class Validator extends AsyncTask<String, String, String> {
		/*
		 * Before starting background thread Show Progress Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Validating. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/*
		 * Sends the credentials to the login url and stores the result
		 */
		protected String doInBackground(String... args) {

			try {
				// The capacity of 1 only sizes the list at first; three pairs are added below.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						1);

				// Token
				SecurityAPI securityAPI = new SecurityAPI();
				String token = securityAPI.getToken();
				nameValuePairs.add(new BasicNameValuePair("token", token));

				nameValuePairs.add(new BasicNameValuePair("email", userName
						.getText().toString()));

				nameValuePairs.add(new BasicNameValuePair("pass", password
						.getText().toString()));

				JSONObject json = jParser.makeHttpRequest(validateURL, "POST",
						nameValuePairs);

				System.out.println("making recieved");
				Log.d("All Products: ", json.toString());
				// getString throws JSONException when a key is missing, and the catch then skips
				// every later step in this block.
				success = json.getString("success");
				if (success.equalsIgnoreCase("1")) {
					uid = json.getString("uid");
				}
				// Read for every reply after success is set, so a successful reply lacking
				// usertype still logs in but never saves the user type.
				UserType = json.getString("usertype");
				System.out.println("Usertype:- " + UserType);
				
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("usertype", UserType);
				// commit writes synchronously, which runs here on the background thread rather
				// than the UI thread.
				editor.commit();

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 * */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog
			pDialog.dismiss();
			// Constant first so a null success counts as failure rather than throwing.
			if ("1".equalsIgnoreCase(success)) {
				
				// The store is opened before the write and closed right after it.
				datasourceKeyValue.open();
				
				datasourceKeyValue.createKeyValue("uid", uid);
				
				datasourceKeyValue.close();

				Intent intent = new Intent();
				intent.putExtra("email", userName.getText().toString());
				intent.putExtra("uid", uid);
				// The caller receives RESULT_OK with the email and uid extras before finish closes
				// this screen.
				setResult(RESULT_OK, intent);
				finish();
			} else {
				CommonUtilities.showAlertDialog(MainActivity.this,
						"Login Failed", "Invalid username or password", false);
			}
		}
	}

}
