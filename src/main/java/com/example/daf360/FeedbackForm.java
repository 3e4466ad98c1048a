/*
 * Collects a date, subject and feedback text and posts them, with a token and the stored uid, to a
 * URL read from string resources. onCreate binds the views and fonts, wires the submit button and
 * the date icon, then loads the URL and uid. Submit checks the three fields and starts
 * GetFeedbackDetails only when none is blank. Touching the date icon opens a date picker whose
 * choice is written into the date field as dd-MM-yyyy. onResume returns to Home when no network is
 * connected.
 */
package com.example.daf360;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackForm extends Activity {
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	private KeyValueDataSource datasourceKeyValue = new KeyValueDataSource(this);
	private static final String TAG_SUCCESS = "success";
	/**
	 * Static and set in getDatasourcedata, which runs after findViews in onCreate. The submit
	 * handler reads it only later, on a click.
	 */
	private static String urlGetFeedbackData = "";
	TextView text_date, text_feedback, text_subject, ed_subject;
	EditText ed_date, ed_feedback;
	ImageView Dateimageview;
	Button btn_submit;
	String token, uid;
	boolean isConnected;
	SimpleDateFormat sdf;

	/**
	 * Dialog ids for showDialog. onCreateDialog builds a dialog only for DATE_DIALOG_ID_fromdate
	 * and returns null for any other id.
	 */
	final int DATE_DIALOG_ID_fromdate = 0;
	final int DATE_DIALOG_ID1_todate = 1;

	/**
	 * The date the picker opens on. It starts at today and is updated by each pick.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	private int mYear1;
	private int mMonth1;
	private int mDay1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_form);
		findViews();
		getDatasourcedata();

	}

	private void findViews() {
		text_date = (TextView) findViewById(R.id.text_date);
		text_feedback = (TextView) findViewById(R.id.text_feedback);
		text_subject = (TextView) findViewById(R.id.text_subject);
		ed_date = (EditText) findViewById(R.id.ed_date);
		ed_feedback = (EditText) findViewById(R.id.ed_feedback);
		ed_subject = (EditText) findViewById(R.id.ed_subject);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		Dateimageview=(ImageView)findViewById(R.id.Dateimageview);

		Typeface font1 = Typeface.createFromAsset(getAssets(), "segoeui.ttf");
		ed_date.setTypeface(font1);
		ed_feedback.setTypeface(font1);
		ed_subject.setTypeface(font1);

		Typeface font = Typeface.createFromAsset(getAssets(), "seguisb.ttf");
		text_date.setTypeface(font);
		text_feedback.setTypeface(font);
		text_subject.setTypeface(font);
		btn_submit.setTypeface(font);

		
		btn_submit.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Order matters: when all three fields are blank, one general message is shown.
				// Otherwise the first blank field in the order date, subject, feedback is
				// reported. For example, a filled date with blank subject and feedback gives
				// "Subject can not be blank".
				if (ed_date.getText().toString().equals("") && ed_subject.getText().toString().equals("") && ed_feedback.getText().toString().equals("")) {
					Toast.makeText(FeedbackForm.this, "Please fill all the fields", Toast.LENGTH_LONG).show();
				} else if (ed_date.getText().toString().equals("")) {
					Toast.makeText(FeedbackForm.this, "Date can not be blank", Toast.LENGTH_LONG).show();
				} else if (ed_subject.getText().toString().equals("")) {
					Toast.makeText(FeedbackForm.this, "Subject can not be blank", Toast.LENGTH_LONG).show();
				} else if (ed_feedback.getText().toString().equals("")) {
					Toast.makeText(FeedbackForm.this, "Feedback can not be blank", Toast.LENGTH_LONG).show();
				} else {
					// A new task is created per click, because an AsyncTask instance can run only
					// once.
					new GetFeedbackDetails().execute();
				}

			}
		});
		

/////////////////// Date Picker//////////////////		
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		final Calendar c1 = Calendar.getInstance();
		mYear1 = c1.get(Calendar.YEAR);
		mMonth1 = c1.get(Calendar.MONTH);
		mDay1 = c1.get(Calendar.DAY_OF_MONTH);
		
		sdf = new SimpleDateFormat("dd-MM-yyyy");
		
		// Fires on every touch event on the icon, not only a tap. Returning false leaves the event
		// for other handlers. showDialog calls onCreateDialog only the first time for an id and
		// reuses that dialog afterwards.
		Dateimageview.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_DIALOG_ID_fromdate);

				return false;
			}
		});	
		
	}
	
//Date Piker////////////////////////		
		@Override
		protected Dialog onCreateDialog(int id) {
				switch (id) {
				case DATE_DIALOG_ID_fromdate:
					// The picker opens at mYear, mMonth and mDay, with the month 0-based as in
					// Calendar.
					return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

				

				}
				return null;
			}
		private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Keeping the picked values means the display and any later read use the chosen
				// date.
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				updateFrom_DateDisplay();

}
		};
		// updates the date in the TextView
		private void updateFrom_DateDisplay() {
			// Adds 1 because the picker's month is 0-based. For example, day 5 with month index 2
			// gives "05-03-" followed by the year.
			ed_date.setText(new StringBuilder().append(pad(mDay)).append("-").append(pad(mMonth + 1))

			.append("-").append(mYear));
			
		}
		/**
		 * Left-pads a value below 10 with one zero, so 7 gives "07" and 12 stays "12".
		 */
		public static String pad(int c) {
			
			if (c >= 10)
				return String.valueOf(c);
			else
				return "0" + String.valueOf(c);
			
		}
	
		class GetFeedbackDetails extends AsyncTask<String, String, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(FeedbackForm.this);
			pDialog.setMessage("Loading Feedback. Please wait...");
			pDialog.setIndeterminate(false);
			// Back can cancel the dialog, but a touch outside it cannot.
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... args) {
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				SecurityAPI secure = new SecurityAPI();
				token = secure.getToken();
				params.add(new BasicNameValuePair("token", token));
				params.add(new BasicNameValuePair("uid", uid));
				// Sent as the field's current text, which the picker fills in dd-MM-yyyy form.
				params.add(new BasicNameValuePair("date", ed_date.getText().toString()));
				params.add(new BasicNameValuePair("title", ed_subject.getText().toString()));
				params.add(new BasicNameValuePair("desc", ed_feedback.getText().toString()));
				
				System.out.println("" + ed_date.getText().toString());
				System.out.println("" + ed_subject.getText().toString());
				System.out.println("" + ed_feedback.getText().toString());

				JSONObject json = jsonParser.makeHttpRequest(urlGetFeedbackData, "POST", params);
				// A missing success key throws JSONException, which is caught below and yields
				// null.
				int success = json.getInt(TAG_SUCCESS);
				
				if (success == 1)
					return json;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Only a success shows a toast. A null result just closes the progress dialog without any
		 * message.
		 */
		protected void onPostExecute(JSONObject json) {
			pDialog.dismiss();
			if (json != null) {
				Toast.makeText(FeedbackForm.this, "Feedback Sent Successfully", Toast.LENGTH_LONG).show();
			}

		}

		

	}
	/**
	 * Keeps the value of the first stored pair whose key is "uid". If none matches, uid keeps its
	 * previous value, null on first use.
	 */
	private void getDatasourcedata() {
		urlGetFeedbackData = getString(R.string.GetFeedbackData);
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
	 * Returns to Home when no network reports connected. The flag is worked out afresh on each resume.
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
		// finish() calls the override below, so the slide-out transition also plays.
		if (!isConnected) {
			Intent i = new Intent(getApplicationContext(), Home.class);
			startActivity(i);
			finish();

		}

	}
	

public void finish() {
super.finish();
// The slide-out animation is applied only on API 16 and above.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
}
}
}
