/*
 * Shows a list of dated diary messages fetched from a server for a date range passed in by the
 * launching intent. onCreate binds the views and converts the from_date and to_date extras from
 * dd-MM-yyyy to yyyy-MM-dd. It then reads the request URL from string resources and the uid from
 * the key-value store, and starts GetDailyDiaryDetails. That task posts the token, uid and both
 * dates, and parses each entry of the response's data array into the shared result field. On
 * success it binds the list, and a tapped row opens ViewDailyNotification with that row's date and
 * message.
 */
package com.example.daf360;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.daf360.Adaptors.DailyDiaryListAdaptor;
import com.example.daf360.Entity.DailyData;
import com.example.daf360.Entity.Data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyNotificationList extends ListActivity {
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	private KeyValueDataSource datasourceKeyValue = new KeyValueDataSource(this);
	/**
	 * Filled by the background task and read later by the adapter and the item click handler. Each
	 * run of the task replaces it.
	 */
	DailyData result;
	DailyDiaryListAdaptor dailyDiaryListAdaptor;
	ListView daily_List;
	String uid;
	boolean isConnected;
	/**
	 * Static, and set from resources in getDatasourcedata, which onCreate calls before starting
	 * the task.
	 */
	private static String url_GetDiaryData = "";
	private static final String TAG_SUCCESS = "success";

	/**
	 * Raw dd-MM-yyyy strings from the intent. Frm_Date and To_Date hold the yyyy-MM-dd forms that
	 * are actually sent.
	 */
	private static String from_date, to_date;
	TextView text_date, text_message;
	String token;
	boolean received;
	String dailyMessage;
	String date;
	Date frmdate;
	Date todate;
	String subString, Frm_Date, To_Date;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_diary_list);
		findViews();
		// A parse failure is only printed. onCreate goes on and still starts the request.
		try {
			getIntentdata();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		getDatasourcedata();
		new GetDailyDiaryDetails().execute();
	}

	/**
	 * Loads all stored key-value pairs and keeps the value of the first one whose key is "uid". If
	 * none matches, uid keeps its previous value, null on first use.
	 */
	private void getDatasourcedata() {
		url_GetDiaryData = getString(R.string.GetDiaryData);
		datasourceKeyValue.open();
		List<KeyValue> allcomments = datasourceKeyValue.getAllKeyValue();
		datasourceKeyValue.close();
		KeyValue value = null;
		for (Iterator<KeyValue> iterator = allcomments.iterator(); iterator.hasNext();) {
			value = iterator.next();
			if (value.getKey().equals("uid")) {
				uid = value.getValue();
				break;
			}
		}
	}

	/**
	 * Reorders day-month-year into year-month-day, keeping the two-digit day and month. Throws
	 * ParseException if either extra does not parse as dd-MM-yyyy.
	 */
	private void getIntentdata() throws ParseException {
		// getExtras() must be non-null, so the launching intent has to carry these extras.
		from_date = getIntent().getExtras().getString("from_date");
		to_date = getIntent().getExtras().getString("to_date");
		System.out.println("From Date1:- " + from_date);
		System.out.println("To date1:- " + to_date);
		DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
		DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

		Frm_Date = outputFormat.format(inputFormat.parse(from_date));

		To_Date = outputFormat.format(inputFormat.parse(to_date));

	}

	private void findViews() {
		text_date = (TextView) findViewById(R.id.textView_date);
		text_message = (TextView) findViewById(R.id.text_message);
		// android.R.id.list is the id ListActivity uses for its list view.
		daily_List = (ListView) findViewById(android.R.id.list);
		Typeface font1 = Typeface.createFromAsset(getAssets(), "segoeui.ttf");
		text_date.setTypeface(font1);
		text_message.setTypeface(font1);
	}

	/**
	 * Sends the user back to Home and closes this screen when no network reports connected. The
	 * flag is worked out afresh on each resume.
	 */
	public void onResume() {
		super.onResume();
		System.out.println("entered in onResume");
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfoArray = cm.getAllNetworkInfo();
		isConnected = false;
		for (NetworkInfo netInfo : netInfoArray) {
			if (netInfo.isConnected())
				isConnected = true;

		}
		// finish() here runs the override below, so the slide-out transition plays as well.
		if (!isConnected) {
			Intent i = new Intent(getApplicationContext(), Home.class);
			startActivity(i);
			finish();
		}
	}

	protected void onDestroy() {
		// The dialog is created in the task's onPreExecute, which runs when onCreate calls
		// execute.
		pDialog.dismiss();
		super.onDestroy();
	}

	public void finish() {
		super.finish();
		// The slide-out animation is applied only on API 16 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}

	/**
	 * Runs the diary request off the UI thread. Its result is null unless the server reports
	 * success 1.
	 */
	class GetDailyDiaryDetails extends AsyncTask<String, String, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DailyNotificationList.this);
			pDialog.setMessage("Loading Daily Diary List. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			// Back can cancel the dialog, but a touch outside it cannot.
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... args) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				SecurityAPI secure = new SecurityAPI();
				// A fresh token is fetched for every request.
				token = secure.getToken();
				params.add(new BasicNameValuePair("token", token));
				params.add(new BasicNameValuePair("uid", uid));
				params.add(new BasicNameValuePair("from_date", Frm_Date));
				params.add(new BasicNameValuePair("to_date", To_Date));
				System.out.println("Uid:- " + uid);
				System.out.println("From Date:- " + Frm_Date);
				System.out.println("To date:- " + To_Date);
				JSONObject json = jsonParser.makeHttpRequest(url_GetDiaryData, "POST", params);

				Log.d("Diary Details", json.toString());
				int success = json.getInt(TAG_SUCCESS);
				// Replaced before success is checked, so even a failed response resets the shared
				// list.
				result = new DailyData();

				// optJSONArray returns null when data is missing or not an array, so such a
				// response yields an empty list rather than an exception.
				if (json.optJSONArray("data") != null) {
					JSONArray jsonarray_property_data = json.getJSONArray("data");
					for (int j = 0; j < jsonarray_property_data.length(); j++) {
						JSONObject jsonobject_property_data = jsonarray_property_data.getJSONObject(j);
						Data data = new Data();
						data.msg = jsonobject_property_data.getString("msg");
						data.date = jsonobject_property_data.getString("date");
						result.dailyData_arraylist.add(data);
					}
				}

				// For any success value other than 1, the method returns null and the parsed
				// entries are not shown.
				if (success == 1)
					return json;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(JSONObject json) {
			pDialog.dismiss();
			if (json != null) {
				text_date.setVisibility(View.VISIBLE);
				text_message.setVisibility(View.VISIBLE);
				// The adapter shows the same list that the click handler indexes, so position maps
				// directly to an entry.
				dailyDiaryListAdaptor = new DailyDiaryListAdaptor(DailyNotificationList.this, result.dailyData_arraylist);
				daily_List.setAdapter(dailyDiaryListAdaptor);

				daily_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						Intent daily_list_int = new Intent(DailyNotificationList.this, ViewDailyNotification.class);
						daily_list_int.putExtra("date_str", result.dailyData_arraylist.get(position).date);
						daily_list_int.putExtra("msg_str", result.dailyData_arraylist.get(position).msg);
						startActivity(daily_list_int);

					}
				});
			} else {
				// Shown both when the request failed to parse and when success was not 1.
				Toast.makeText(DailyNotificationList.this, "No Data Found", Toast.LENGTH_LONG).show();

			}

		}
	}

}
