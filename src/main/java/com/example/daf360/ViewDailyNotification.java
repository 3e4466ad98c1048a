/*
 * Shows a notification passed in the intent extras date_str and msg_str, rewriting the date from
 * year-first to day-first order. onCreate binds the views and reads the extras before setvalue,
 * which needs both. Unlike ViewNotification, it reads no database.
 */
package com.example.daf360;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewDailyNotification extends Activity{
	String id,str_date,str_msg;
	Date date_frm;
	TextView message;
	TextView date;
	TextView textViewteacher,textViewbal,textViewcell;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_notification);
		findViews();
		getIntentdata();
		setvalue();
		
	}
	private void setvalue() {
		// Only a value containing a space is reformatted; anything else leaves the date view with
		// its layout text.
		if(str_date.contains(" ")){
			//2014-05-21 00:00:00 
			String date1 = str_date.split(" ")[0];//2014-05-21 
			DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
			DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

			try {
				date_frm = inputFormat.parse(date1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Continuing the example above, "2014-05-21" parses to that day and outputFormat
			// prints it as "21-05-2014".
			date.setText(outputFormat.format(date_frm));
		}

		message.setText(str_msg);
		
	}
	private void getIntentdata() {
		// date_str must be present, since setvalue calls contains on it.
		str_date = getIntent().getExtras().getString("date_str");
		str_msg = getIntent().getExtras().getString("msg_str");
	}
	private void findViews() {
		date = (TextView)findViewById(R.id.dateId);
		message = (TextView)findViewById(R.id.messageId);
		textViewteacher = (TextView)findViewById(R.id.textViewteacher);
		textViewbal= (TextView)findViewById(R.id.textViewbal);
		textViewcell= (TextView)findViewById(R.id.textViewcell);
		
		Typeface font1 = Typeface.createFromAsset(getAssets(), "segoeui.ttf");
		date.setTypeface(font1);
		message.setTypeface(font1);
		textViewbal.setTypeface(font1);

		Typeface font = Typeface.createFromAsset(getAssets(), "seguisb.ttf");
		// This second call wins, so textViewbal ends up in seguisb.ttf.
		textViewbal.setTypeface(font);
		textViewteacher.setTypeface(font);
		textViewcell.setTypeface(font);
		
		
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.view_notification, menu);
		return true;
	}
	
	@Override
	public void finish() {
		super.finish();
		// On API 16 and above the screen slides out to the right when closed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
	}

}
