package com.example.daf360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OfflineTest extends AppTestCase {

	@Test
	public void eachScreenSendsTheUserHomeWhenOffline() {
		storeUid("1");
		goOffline();
		Intent extras = new Intent().putExtra("from_date", "19-05-2014").putExtra("to_date", "21-05-2014")
				.putExtra("str_year", "2012").putExtra("str_album_id", "1").putExtra("str_section_id", "1");
		Class<?>[] screens = { SearchDailyDiary.class, DailyNotificationList.class, FeedbackForm.class, SearchGallery.class,
				MyGallery.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), extras).setup().get();
			assertTrue(screen.getName(), activity.isFinishing());
			assertEquals(Home.class.getName(), nextStartedActivity().getComponent().getClassName());
		}
	}
}
