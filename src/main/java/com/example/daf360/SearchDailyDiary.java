/*
 * Lets the user pick a from date and a to date, then opens DailyNotificationList for that range.
 * Touching either calendar image shows a managed date picker chosen by one of two dialog ids. The
 * matching listener stores the picked day in its own fields and writes it as dd-MM-yyyy text into
 * the edit field. Submit checks that both fields are filled and that from is not after to, then
 * passes both strings as extras. onResume sends the user to Home when no network is connected.
 */
package com.example.daf360;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SearchDailyDiary extends Activity implements View.OnClickListener {

	TextView text_from_date,text_to_date;
	EditText EdFrmDate,EdToDate;
	ImageView FromDateImageview,ToDateImageview;
	
	/*******FromDate Dialog ****************/
	final int DATE_DIALOG_ID_fromdate = 0;
	
	/**
	 * Holds the picked from date. The month is 0 based, as DatePicker and Calendar report it, so
	 * January is 0.
	 */
	private int mYear, mMonth, mDay;
	/*******ToDate Dialog****************/
	final int DATE_DIALOG_ID1_todate = 1;
	
	private int mYear1, mMonth1, mDay1;
	Button buttonSubmit;
	SimpleDateFormat sdf;
	String token,uid,date;
	boolean whichButton;
	String dailyMessage;
	/**
	 * isConnected is worked out again on every onResume.
	 */
	boolean received,isConnected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_daily_diary);
		findViews();
	}

	/**
	 * Binds views, sets fonts from assets and wires up the date pickers.
	 */
	private void findViews() {


		text_from_date=(TextView) findViewById(R.id.text_from_date);
		text_to_date=(TextView) findViewById(R.id.text_to_date);
		buttonSubmit=(Button) findViewById(R.id.buttonSubmit);
		EdFrmDate=(EditText) findViewById(R.id.EdFrmDate);
		EdToDate=(EditText) findViewById(R.id.EdToDate);
		FromDateImageview=(ImageView) findViewById(R.id.FromDateImageview);
		ToDateImageview=(ImageView) findViewById(R.id.ToDateImageview);
		// Both fonts load from the app's assets by file name: the regular face goes on the edit
		// fields, and the semibold face goes on the labels and the button.
		Typeface font1= Typeface.createFromAsset(getAssets(), "segoeui.ttf");
		EdFrmDate.setTypeface(font1);
		EdToDate.setTypeface(font1);
		
		Typeface font= Typeface.createFromAsset(getAssets(), "seguisb.ttf");
		text_from_date.setTypeface(font);
		text_to_date.setTypeface(font);
		buttonSubmit.setTypeface(font);
		buttonSubmit.setOnClickListener(this);
		
		//get current date time with Calendar()
		Calendar cal = Calendar.getInstance();
		// Both pickers start on today's date until the user chooses another.
		mYear = cal.get(Calendar.YEAR);
	 	mMonth = cal.get(Calendar.MONTH);
		mDay = cal.get(Calendar.DAY_OF_MONTH);
	
		
		Calendar cal1 = Calendar.getInstance();
		mYear1 = cal1.get(Calendar.YEAR);
	 	mMonth1 = cal1.get(Calendar.MONTH);
		mDay1 = cal1.get(Calendar.DAY_OF_MONTH);
		
				sdf = new SimpleDateFormat("dd-MM-yyyy");
				
				FromDateImageview.setOnTouchListener(new View.OnTouchListener() 
			       {
			           @Override
			           public boolean onTouch(View v, MotionEvent event) 
			           {
			               // Returning false leaves the touch unconsumed. showDialog builds an
			               // id's dialog through onCreateDialog only the first time and reuses it
			               // after that, so these starting fields matter only on the first
			               // opening.
			               showDialog(DATE_DIALOG_ID_fromdate);
			               return false;
			           }
			       });
				ToDateImageview.setOnTouchListener(new View.OnTouchListener() 
			       {
			           @Override
			           public boolean onTouch(View v, MotionEvent event) 
			           {
			               showDialog(DATE_DIALOG_ID1_todate);
			               return false;
			           }
			       });
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// create a new DatePickerDialog with values you want to show
		case DATE_DIALOG_ID_fromdate:
			return new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			

		case DATE_DIALOG_ID1_todate:
			return new DatePickerDialog(this, mDateSetListener1, mYear1,
					mMonth1, mDay1);
		

		default:
			break;

		}
		// An unknown id gives null, so no dialog is built.
		return null;

	}
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The chosen values replace the from-date fields before the display is rebuilt from
			// them.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateFrom_DateDisplay();
		}
	};
	/***********from date**********/
	private void updateFrom_DateDisplay() 
	{
		// Day 7 with month index 2 gives "07-03-" followed by the year. This matches the
		// dd-MM-yyyy pattern compareDate parses.
		EdFrmDate.setText(
				new StringBuilder()
						// Month is 0 based so add 1
						.append(pad(mDay))
						.append("-")
						.append(pad(mMonth + 1))
						.append("-")
						.append(mYear));
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year1, int monthOfYear1,
				int dayOfMonth1) 
		{

			// Works like the from picker, but updates the to-date fields and the to edit field.
			mYear1 = year1;
			mMonth1 = monthOfYear1;
			mDay1 = dayOfMonth1;
			updateTo_DateDisplay1();
		}
	};
/************to date ***********/
	private void updateTo_DateDisplay1() 
	{
		// Writes the same dd-MM-yyyy text as the from display, so compareDate can parse it.
		EdToDate.setText(
				new StringBuilder()
						// Month is 0 based so add 1
						.append(pad(mDay1)).append("-")
						.append(pad(mMonth1 + 1)).append("-")
						.append(mYear1));
	}
	/**
	 * Left-pads to two digits: 7 gives "07" and 12 stays "12".
	 */
	public static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonSubmit:
			
			// Empty fields are checked before parsing, so compareDate only sees filled-in text.
			if(EdFrmDate.getText().toString().equals("") && EdToDate.getText().toString().equals(""))
			{
				Toast.makeText(this, "Please Select From Date & To Date", Toast.LENGTH_LONG).show();
			}
			else if(EdFrmDate.getText().toString().equals("")){
				Toast.makeText(this, "Please Select From Date", Toast.LENGTH_LONG).show();
			}
			else if(EdToDate.getText().toString().equals("")){
				Toast.makeText(this, "Please Select To Date", Toast.LENGTH_LONG).show();
			}
			else if(!EdFrmDate.getText().toString().equals("") && !EdToDate.getText().toString().equals(""))
			{
				try {
					// A from date equal to the to date passes, so a single day can be searched.
					if(compareDate(EdFrmDate,EdToDate))
					{
						Intent dailyIntent = new Intent(SearchDailyDiary.this, DailyNotificationList.class);
						dailyIntent.putExtra("from_date", EdFrmDate.getText().toString());
						dailyIntent.putExtra("to_date", EdToDate.getText().toString());
						// The extras carry the exact dd-MM-yyyy text shown in the fields.
						startActivity(dailyIntent);
					}
					else
					{
						Toast.makeText(this, "From date cannot be greater than To date", Toast.LENGTH_LONG).show();
					}
				} catch (ParseException e) {
					// If either text fails to parse, the stack trace is printed and no toast or
					// new screen follows.
					e.printStackTrace();
				}
			}
			else
			{
				Intent dailyIntent = new Intent(SearchDailyDiary.this, DailyNotificationList.class);
				dailyIntent.putExtra("from_date", EdFrmDate.getText().toString());
				dailyIntent.putExtra("to_date", EdToDate.getText().toString());
				startActivity(dailyIntent);
			}
			break;
		default:
			break;
		}
	}

	public boolean compareDate(EditText fromDate, EditText toDate)
            throws ParseException
    {
        // Both texts are parsed with the pattern the pickers write, each giving midnight of its
        // day, so only calendar days are compared.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");       
        Date strfromDate = formatter.parse(fromDate.getText().toString());       
        Date strtoDate = formatter.parse(toDate.getText().toString());
        
        // Returns true when from is earlier than or equal to to: from day 5 and to day 9 of one
        // month give true, and from day 9 and to day 5 give false.
        return strfromDate.before(strtoDate) || strfromDate.equals(strtoDate);
    }
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("entered in onResume");
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] infos = connectivity.getAllNetworkInfo();
		isConnected = false;
		// One connected network among those returned is enough to stay on this screen.
		for (NetworkInfo info : infos) {
			if (info.isConnected()) {
				isConnected = true;
			}
		}
		if (!isConnected) {
			// With no connection, Home is started and this activity is closed.
			Intent i = new Intent(getApplicationContext(), Home.class);
			startActivity(i);
			finish();
		}
	}
	@Override
	public void finish()
	{
		super.finish();
		// Set after super.finish() so the slide applies to this activity leaving, and only on
		// Jelly Bean or later.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	}
	
	
}
