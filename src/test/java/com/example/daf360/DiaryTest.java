/*
 * Checks the daily diary flow end to end. It covers SearchDailyDiary's date pickers and submit
 * validation, and DailyNotificationList loading uid 1's entries between two dates from the server.
 * It also covers ViewDailyNotification's reformatting of a chosen entry. pick opens a date dialog
 * by touch and confirms it. diaryList stores a uid, starts the list with the range extras and
 * drains the looper so the fetch completes.
 */
package com.example.daf360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DiaryTest extends AppTestCase {

	/** Touches the picker's image and sets the date in the dialog that opens. */
	static void pick(Activity activity, int imageId, int year, int month, int day) {
		// Only an ACTION_DOWN is dispatched; ShadowDialog then hands back the dialog it opened.
		activity.findViewById(imageId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at 0, so month 4 is May and pick(..., 2014, 4, 9) fills
		// "09-05-2014".
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private DailyNotificationList diaryList(String from, String to) {
		storeUid("1");
		Intent intent = new Intent().putExtra("from_date", from).putExtra("to_date", to);
		DailyNotificationList list = Robolectric.buildActivity(DailyNotificationList.class, intent).setup().get();
		idle();
		return list;
	}

	@Test
	public void pickedRangeOpensTheDiaryList() {
		SearchDailyDiary search = Robolectric.buildActivity(SearchDailyDiary.class).setup().get();
		pick(search, R.id.FromDateImageview, 2014, 4, 9);
		pick(search, R.id.ToDateImageview, 2014, 4, 21);
		// Only the from field is read back here; both dates reach the list through the extras
		// checked below.
		assertEquals("09-05-2014", text(search, R.id.EdFrmDate));

		search.findViewById(R.id.buttonSubmit).performClick();
		Intent list = nextStartedActivity();
		assertEquals(DailyNotificationList.class.getName(), list.getComponent().getClassName());
		assertEquals("09-05-2014", list.getStringExtra("from_date"));
		assertEquals("21-05-2014", list.getStringExtra("to_date"));
	}

	@Test
	public void submitToastsEachMissingDateAndAReversedRange() {
		SearchDailyDiary search = Robolectric.buildActivity(SearchDailyDiary.class).setup().get();
		EditText from = search.findViewById(R.id.EdFrmDate);
		EditText to = search.findViewById(R.id.EdToDate);
		// Each row holds the from text, the to text and the expected toast. The last row puts 21
		// May before 19 May, a reversed range.
		String[][] cases = { { "", "", "Please Select From Date & To Date" }, { "", "19-05-2014", "Please Select From Date" },
				{ "21-05-2014", "", "Please Select To Date" }, { "21-05-2014", "19-05-2014", "From date cannot be greater than To date" } };
		for (String[] c : cases) {
			from.setText(c[0]);
			to.setText(c[1]);
			search.findViewById(R.id.buttonSubmit).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// None of the four submits may start DailyNotificationList.
		assertNull(nextStartedActivity());
	}

	@Test
	public void diaryListShowsTheUsersEntriesInRangeAndOpensTheTappedOne() {
		// The server holds two entries for uid 1 between 19 and 21 May. Row 1 is the 21 May entry,
		// and its date is shown exactly as sent, with the time.
		DailyNotificationList list = diaryList("19-05-2014", "21-05-2014");
		ListView rows = list.getListView();

		// The date header is visible only when entries came back; compare the GONE state in the
		// empty case.
		assertEquals(View.VISIBLE, list.findViewById(R.id.textView_date).getVisibility());
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("2014-05-21 00:00:00", ((TextView) row.findViewById(R.id.date)).getText().toString());
		assertEquals("Bring your science project on Monday.", ((TextView) row.findViewById(R.id.message)).getText().toString());
		// Tapping row 1 passes that entry's raw date and message on to ViewDailyNotification.
		shadowOf(rows).performItemClick(1);
		Intent entry = nextStartedActivity();
		assertEquals(ViewDailyNotification.class.getName(), entry.getComponent().getClassName());
		assertEquals("2014-05-21 00:00:00", entry.getStringExtra("date_str"));
		assertEquals("Bring your science project on Monday.", entry.getStringExtra("msg_str"));
	}

	@Test
	public void emptyRangeSaysNoDataFound() {
		// No entries fall in January 2015, so the list toasts and hides its date header.
		DailyNotificationList list = diaryList("01-01-2015", "31-01-2015");

		assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, list.findViewById(R.id.textView_date).getVisibility());
	}

	@Test
	public void entryShowsItsDayFirstDateAndMessage() {
		Intent intent = new Intent().putExtra("date_str", "2014-05-21 00:00:00").putExtra("msg_str", "Bring your project.");
		ViewDailyNotification entry = Robolectric.buildActivity(ViewDailyNotification.class, intent).setup().get();

		// The passed "2014-05-21 00:00:00" is shown day-first without its time.
		assertEquals("21-05-2014", text(entry, R.id.dateId));
		assertEquals("Bring your project.", text(entry, R.id.messageId));
	}
}
