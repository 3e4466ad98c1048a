/*
 * Holds helpers shared by screens: a modal alert with a success or failure icon, and a broadcast
 * of a message under a fixed action and extra key that any receiver must match.
 */
package com.example.daf360;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	/**
	 * A receiver registered for this action reads the text under EXTRA_MESSAGE, so changing either
	 * string breaks that pairing.
	 */
	static final String DISPLAY_MESSAGE_ACTION = "com.example.daf360.DISPLAY_MESSAGE";
	static final String EXTRA_MESSAGE = "message";

	/**
	 * Shows an alert with an OK button; status picks the success or the fail icon.
	 */
	public static void showAlertDialog(Context context, String title, String message, Boolean status) {
		// A null listener makes OK simply dismiss the dialog. status is unboxed, so a null Boolean
		// throws NullPointerException.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setIcon(status ? R.drawable.success : R.drawable.fail)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * Broadcasts the message to whatever screen listens for it.
	 */
	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
