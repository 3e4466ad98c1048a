/*
 * Handles push messages from the GCM client library. Each message's data1 extra is shown through
 * CommonUtilities, saved through the notifications data source, and posted as a status-bar
 * notification that opens NotificationsList. Errors are logged and shown through CommonUtilities;
 * registration only prints the id.
 */
package com.example.daf360;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	NotificationsDataSource notificationsDataSource = new NotificationsDataSource(this);

	/**
	 * Passes SENDER_ID to the base class as the sender the service handles.
	 */
	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");
		// getExtras() must be non-null here, so the message intent has to carry extras.
		String message = intent.getExtras().getString("data1");
		CommonUtilities.displayMessage(context, message);
		// The data source is opened only around the insert and closed before the notification is
		// posted.
		notificationsDataSource.open();
		notificationsDataSource.createNotifications(message);
		notificationsDataSource.close();
		generateNotification(context, message);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		System.out.println("Registered : " + registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

	private static void generateNotification(Context context, String message) {
		int icon = R.drawable.app_icon;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		String title = context.getString(R.string.notificationTitle);
		Intent notificationIntent = new Intent(context, NotificationsList.class);
		// CLEAR_TOP together with SINGLE_TOP lets an existing NotificationsList receive the intent
		// instead of stacking a new copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// With request code 0 and no flags, every call matches the same PendingIntent.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		notification.setLatestEventInfo(context, title, message, intent);
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The fixed id 0 makes each new message replace the previous notification rather than add
		// another.
		notificationManager.notify(0, notification);
	}
}
