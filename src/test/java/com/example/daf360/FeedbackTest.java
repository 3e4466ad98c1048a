/*
 * Checks FeedbackForm against the server. A complete form for uid 1 is sent and recorded, while
 * blank fields are reported one at a time and nothing is sent. openForm stores the uid before
 * building the form. submit fills subject and feedback, clicks submit and drains the looper so any
 * send finishes.
 */
package com.example.daf360;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestCase {
	private FeedbackForm form;

	@Before
	public void openForm() {
		storeUid("1");
		form = Robolectric.buildActivity(FeedbackForm.class).setup().get();
	}

	private void submit(String subject, String feedback) {
		((EditText) form.findViewById(R.id.ed_subject)).setText(subject);
		((EditText) form.findViewById(R.id.ed_feedback)).setText(feedback);
		form.findViewById(R.id.btn_submit).performClick();
		idle();
	}

	@Test
	public void feedbackIsSentAndKeptByTheServer() {
		// Month 4 is May, so the date field reads "21-05-2014".
		DiaryTest.pick(form, R.id.Dateimageview, 2014, 4, 21);
		submit("Bus timing", "The bus comes late every Monday.");

		assertEquals("Feedback Sent Successfully", ShadowToast.getTextOfLatestToast());
		// The server records each feedback as uid, date, subject and feedback, in that order.
		assertArrayEquals(new String[] { "1", "21-05-2014", "Bus timing", "The bus comes late every Monday." },
				server.feedback.get(0));
	}

	@Test
	public void blankFieldsAreToastedInOrderAndNothingIsSent() {
		// The checks run in order: all fields blank, then date, then subject, then feedback. The
		// date is typed in by hand so the later cases get past the date check.
		submit("", "");
		assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
		submit("Bus timing", "");
		assertEquals("Date can not be blank", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.ed_date)).setText("21-05-2014");
		submit("", "Late bus");
		assertEquals("Subject can not be blank", ShadowToast.getTextOfLatestToast());
		submit("Bus timing", "");
		assertEquals("Feedback can not be blank", ShadowToast.getTextOfLatestToast());
		assertTrue(server.feedback.isEmpty());
	}
}
