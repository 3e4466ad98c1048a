/*
 * Gives each test a fresh SchoolServer on a local port and routes the app's HTTP traffic to it
 * through the proxy properties. AsyncTask work runs at once, and the server is stopped after each
 * test. The helpers store a uid as a login would, drain the main looper, read the next started
 * activity and mark every network offline.
 */
package com.example.daf360;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.SchoolServer;

/**
 * Starts the stand-in school server on a free port and points the app's hosts at it through the
 * JVM's proxy setting; AsyncTasks run in place, so idle() delivers their results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected SchoolServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		// Port 0 asks for any free port; server.port() then reports the one chosen.
		server = SchoolServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// doInBackground then runs on the calling thread, while onPostExecute is still posted to
		// the main looper until idle() runs it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Stores the uid as a login does. */
	protected void storeUid(String uid) {
		KeyValueDataSource keyValues = new KeyValueDataSource(app);
		keyValues.open();
		keyValues.createKeyValue("uid", uid);
		keyValues.close();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Intent nextStartedActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	protected void goOffline() {
		for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
	}
}
