/*
 * Checks Home's start-up and menu. With a uid stored, each of the four buttons starts its screen
 * in turn. With none, Home first starts MainActivity for a result. A RESULT_OK carrying a uid then
 * leads to GCM registration, while a cancelled login finishes Home.
 */
package com.example.daf360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestCase {

	@Test
	public void menuOpensEachScreen() {
		storeUid("1");
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// The two arrays are parallel: buttons[i] must open screens[i].
		int[] buttons = { R.id.viewNotificationId, R.id.dailyDiaryID, R.id.viewGalleryID, R.id.viewFeedbackID };
		Class<?>[] screens = { NotificationsList.class, SearchDailyDiary.class, SearchGallery.class, FeedbackForm.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), nextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void withoutUidLoginComesFirstAndItsResultStartsPushRegistration() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());

		shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("uid", "1"));
		idle();
		// No registration id is held yet, so registerPush asks GCM. That request shows up as a
		// REGISTRATION intent aimed at GCMIntentService.
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", registration.getAction());
	}

	@Test
	public void cancelledLoginClosesHome() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(home.isFinishing());
	}
}
