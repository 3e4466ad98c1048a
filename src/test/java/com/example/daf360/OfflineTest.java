package com.example.daf360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class OfflineTest extends AppTestCase {
	private static final Class<?>[] SCREENS = { SearchDailyDiary.class, DailyNotificationList.class, FeedbackForm.class,
			SearchGallery.class, MyGallery.class };
	private static final Intent EXTRAS = new Intent().putExtra("from_date", "19-05-2014").putExtra("to_date", "21-05-2014")
			.putExtra("str_year", "2012").putExtra("str_album_id", "1").putExtra("str_section_id", "1");

	private ActivityController<? extends Activity> open(Class<?> screen) {
		return Robolectric.buildActivity(screen.asSubclass(Activity.class), EXTRAS).setup();
	}

	private void assertSentHome(Class<?> screen, Activity activity) {
		assertTrue(screen.getName(), activity.isFinishing());
		assertEquals(Home.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachScreenSendsTheUserHomeWhenOfflineAndLeavesNoLoadingDialog() {
		storeUid("1");
		goOffline();
		// The screens' requests are still underway when they close.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
		});
		for (Class<?> screen : SCREENS) {
			ActivityController<? extends Activity> controller = open(screen);
			assertSentHome(screen, controller.get());
			controller.destroy();
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog.isShowing());
	}

	@Test
	public void eachScreenSendsTheUserHomeWhenTheNetworkIsLostLater() {
		storeUid("1");
		List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
		for (Class<?> screen : SCREENS) {
			controllers.add(open(screen));
			assertFalse(screen.getName(), controllers.get(controllers.size() - 1).get().isFinishing());
		}
		goOffline();
		for (int i = 0; i < SCREENS.length; i++)
			assertSentHome(SCREENS[i], controllers.get(i).pause().resume().get());
	}
}
