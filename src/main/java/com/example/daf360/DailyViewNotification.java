/*
 * Shows one stored notification, selected by the id extra of the launching intent. onCreate opens
 * the notifications data source, reads that record, closes the source, and fills the date and
 * message views from it. It also inflates an options menu and plays a slide-out transition on
 * finish from API 16 up.
 */
package com.example.daf360;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

public class DailyViewNotification extends Activity {
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_ID = "id";
	NotificationsDataSource notificationsDataSource = new NotificationsDataSource(this);
	TextView message, date;
	String id;
	/**
	 * Replaced in onCreate by the record from getNotification, so this initial instance is not
	 * what gets displayed.
	 */
	Notifications notifications = new Notifications();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_view_notification);

		Intent intent = getIntent();
		id = intent.getStringExtra(TAG_ID);

		notificationsDataSource.open();
		notifications = notificationsDataSource.getNotification(id);
		notificationsDataSource.close();
		date = (TextView) findViewById(R.id.dateId);
		message = (TextView) findViewById(R.id.messageId);
		message.setText(notifications.getMessage());
		date.setText(notifications.getCreatedDate());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view_notification, menu);
		return true;
	}

	public void finish() {
		super.finish();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}
}
