package com.example.daf360;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class NoticesTest extends AppTestCase {

	private Notifications store(String message) {
		NotificationsDataSource notices = new NotificationsDataSource(app);
		notices.open();
		Notifications notice = notices.createNotifications(message);
		notices.close();
		return notice;
	}

	@Test
	public void listShowsNewestFirstCutTo14CharactersAndOpensTheTappedNotice() {
		Notifications older = store("Short note");
		Notifications newer = store("Parents meeting on Saturday");
		ListView list = Robolectric.buildActivity(NotificationsList.class).setup().get().getListView();

		assertEquals(newer.getCreatedDate() + "        Parents meetin...", ((Map<?, ?>) list.getItemAtPosition(0)).get("message"));
		assertEquals(older.getCreatedDate() + "        Short note...", ((Map<?, ?>) list.getItemAtPosition(1)).get("message"));
		shadowOf(list).performItemClick(0);
		Intent view = nextStartedActivity();
		assertEquals(ViewNotification.class.getName(), view.getComponent().getClassName());
		assertEquals(String.valueOf(newer.getId()), view.getStringExtra("id"));
	}

	@Test
	public void bothNoticeScreensShowTheStoredNotice() {
		Notifications notice = store("Fees are due on the 5th");
		Intent intent = new Intent().putExtra("id", String.valueOf(notice.getId()));
		for (Class<? extends Activity> screen : new Class[] { ViewNotification.class, DailyViewNotification.class }) {
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			assertEquals("Fees are due on the 5th", ((TextView) activity.findViewById(R.id.messageId)).getText().toString());
			assertEquals(notice.getCreatedDate(), ((TextView) activity.findViewById(R.id.dateId)).getText().toString());
		}
	}
}
