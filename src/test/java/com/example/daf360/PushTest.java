package com.example.daf360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PushTest extends AppTestCase {

	/** Hands what the GCM receiver started to GCMIntentService, as the system would. */
	private void runService() {
		idle();
		Robolectric.setupService(GCMIntentService.class).onHandleIntent(shadowOf(app).getNextStartedService());
	}

	private Intent lastBroadcast() {
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		return broadcasts.get(broadcasts.size() - 1);
	}

	@Test
	public void registrationIdReachesTheSchoolServer() {
		storeUid("1");
		Robolectric.buildActivity(Home.class).setup();
		runService();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());

		Robolectric.buildActivity(Home.class).setup();
		idle();
		assertEquals(regId, server.registrations.get("1"));
	}

	@Test
	public void registrationThatTheServerRefusesIsNotReportedAsDone() {
		assertFalse(ServerUtilities.register(app, "1", "reg-1", "http://school.example/android_prod2/apis/unknown.php"));
	}

	@Test
	public void pushIsStoredBroadcastAndNotified() {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data1", "Sports day on Friday"));
		runService();

		NotificationsDataSource notices = new NotificationsDataSource(app);
		notices.open();
		assertEquals("Sports day on Friday", notices.getallNotifications().get(0).getMessage());
		notices.close();
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, lastBroadcast().getAction());
		assertEquals("Sports day on Friday", lastBroadcast().getStringExtra(CommonUtilities.EXTRA_MESSAGE));
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals(app.getString(R.string.notificationTitle), shadowOf(notification).getContentTitle());
		assertEquals("Sports day on Friday", shadowOf(notification).getContentText());
		assertEquals(NotificationsList.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void registrationErrorIsBroadcast() {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		runService();

		assertEquals(app.getString(R.string.gcm_error, "SERVICE_NOT_AVAILABLE"),
				lastBroadcast().getStringExtra(CommonUtilities.EXTRA_MESSAGE));
	}
}
