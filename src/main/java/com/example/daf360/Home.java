/*
 * Serves as the entry menu, and each of its four buttons starts one screen. onCreate reads the
 * stored key-value rows and takes the first "uid". If there is none, it starts the login for a
 * result and waits; otherwise it goes straight to push registration. onActivityResult takes the
 * uid from the login's result, or finishes Home when the login did not succeed. registerPush then
 * either asks GCM for a registration id or, when one is already held, sends it with the uid on a
 * background task.
 */
package com.example.daf360;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.google.android.gcm.GCMRegistrar;

import java.util.List;

/**
 * The launcher: a menu of the app's screens. With no "uid" stored it first opens the login for a
 * result; once the uid is known it registers the device for push.
 */
public class Home extends Activity implements View.OnClickListener {
	private static final int LOGIN_REQUEST = 1;
	private KeyValueDataSource datasourceKeyValue = new KeyValueDataSource(this);
	String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		findViewById(R.id.viewNotificationId).setOnClickListener(this);
		findViewById(R.id.dailyDiaryID).setOnClickListener(this);
		findViewById(R.id.viewGalleryID).setOnClickListener(this);
		findViewById(R.id.viewFeedbackID).setOnClickListener(this);

		datasourceKeyValue.open();
		List<KeyValue> keyValues = datasourceKeyValue.getAllKeyValue();
		// The database is closed before the loop, which only walks the returned in-memory list.
		datasourceKeyValue.close();
		for (KeyValue keyValue : keyValues) {
			if (keyValue.getKey().equals("uid")) {
				uid = keyValue.getValue();
				break;
			}
		}
		if (uid == null) {
			startActivityForResult(new Intent(this, MainActivity.class), LOGIN_REQUEST);
		} else {
			registerPush();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only a RESULT_OK login is expected to carry the "uid" extra. Any other result,
			// including Back, closes Home.
			uid = data.getStringExtra("uid");
			registerPush();
		} else {
			finish();
		}
	}

	/**
	 * Without a registration id yet, asks GCM for one; with one, hands it to the school's server.
	 */
	private void registerPush() {
		String regId = GCMRegistrar.getRegistrationId(this);
		// An empty id means the device is not registered yet. register works asynchronously, so
		// RegisterTask does not run on this path.
		if (regId.equals("")) {
			GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		} else {
			new RegisterTask().execute(regId);
		}
	}

	class RegisterTask extends AsyncTask<String, String, Boolean> {
		@Override
		protected Boolean doInBackground(String... regId) {
			return ServerUtilities.register(Home.this, uid, regId[0], getString(R.string.registerGCM));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.viewNotificationId:
			startActivity(new Intent(this, NotificationsList.class));
			break;
		case R.id.dailyDiaryID:
			startActivity(new Intent(this, SearchDailyDiary.class));
			break;
		case R.id.viewGalleryID:
			startActivity(new Intent(this, SearchGallery.class));
			break;
		case R.id.viewFeedbackID:
			startActivity(new Intent(this, FeedbackForm.class));
			break;
		default:
			break;
		}
	}
}
