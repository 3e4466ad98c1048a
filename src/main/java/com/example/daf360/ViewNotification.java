/*
 * Shows one stored notification: the id extra selects a record from NotificationsDataSource, and
 * its message and created date fill the same layout, with the same fonts, that
 * ViewDailyNotification uses. The date is shown exactly as stored, without reformatting.
 */
package com.example.daf360;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

public class ViewNotification extends Activity {

	private static final String TAG_ID = "id";
	private static final String TAG_MESSAGE = "message";

	TextView message;
	TextView date;
	String id;
	TextView textViewteacher,textViewbal,textViewcell;
	/**
	 * Created with the activity as context at field initialisation and opened only for the single
	 * lookup in onCreate.
	 */
	NotificationsDataSource notificationsDataSource = new NotificationsDataSource(
			ViewNotification.this);
	Notifications notifications = new Notifications();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_notification);

		id = getIntent().getStringExtra(TAG_ID);

		notificationsDataSource.open();
		// The record is fetched before close, so the views below read only the returned object.
		notifications = notificationsDataSource.getNotification(id);
		notificationsDataSource.close();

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
		// Overrides the face set on textViewbal just above, so seguisb.ttf is the one that sticks.
		textViewbal.setTypeface(font);
		textViewteacher.setTypeface(font);
		textViewcell.setTypeface(font);
		
		
		
		message.setText(notifications.getMessage());
		date.setText(notifications.getCreatedDate());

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
		// On API 16 and above closing slides the screen out to the right.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
	}
}
