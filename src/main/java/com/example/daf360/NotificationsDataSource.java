/*
 * Wraps a SQLite table of notifications. open() gets a writable database from the helper, the
 * create and get methods insert and query through it, and close() releases it. open() must run
 * first, or the database field is still null. All three queries request the same column list, and
 * cursorToNotification turns the cursor's current row into a Notifications object by column
 * position.
 */
package com.example.daf360;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationsDataSource {
	private SQLiteDatabase database;
	  private MySQLiteHelper dbHelper;
	  /**
	   * This order fixes the cursor indexes read in cursorToNotification: 0 is _id, 1 is
	   * createdDate and 2 is message.
	   */
	  private String[] allColumns = { "_id", "createdDate", "message" };
	 
	
		

		public NotificationsDataSource(Context context) {
		    dbHelper = new MySQLiteHelper(context);
		  }

		  public void open() throws SQLException {
		    database = dbHelper.getWritableDatabase();
		  }

		  public void close() {
		    dbHelper.close();
		  }

		public Notifications createNotifications(String message) {
		    ContentValues values = new ContentValues();
		    // The stored value is only today's day, month and year as text, with no time of day.
		    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		    values.put("createdDate",dateFormat.format(Calendar.getInstance().getTime()));
		    values.put("message", message);
		    long insertId = database.insert("notifications", null,
		        values);
		    // Reading the row back by the id that insert returned gives the caller the stored _id
		    // as well as the values.
		    Cursor cursor = database.query("notifications",
		        allColumns, "_id = "
		            + insertId, null, null, null, null);
		    cursor.moveToFirst();
		    Notifications newNotifications = cursorToNotification(cursor);
		    cursor.close();
		    return newNotifications;
		  }
		    public Notifications cursorToNotification(Cursor cursor)
			{
				Notifications notifications=new Notifications();
				notifications.setCreatedDate(cursor.getString(1));
				notifications.setId(cursor.getLong(0));
				notifications.setMessage(cursor.getString(2));
				return notifications;		
			}
		    
		    /**
		     * No ORDER BY is passed, so rows come in whatever order SQLite returns them, and an
		     * empty table gives an empty list.
		     */
		    public List<Notifications> getallNotifications() 
			{
				List<Notifications> notificationsList = new ArrayList<Notifications>();	
				Cursor cursor =
				        database.query("notifications",
				            allColumns, null, null, null, null, null);		
				cursor.moveToFirst();
				while(!cursor.isAfterLast())
				{	
					Notifications notifications = cursorToNotification(cursor);
					notificationsList.add(notifications);
					cursor.moveToNext();
				}		
				cursor.close();
				return notificationsList;	
			}	
			public Notifications getNotification(String id)
			{
				 Cursor cursor = database.query("notifications",
				        allColumns, "_id = ?", new String[] { id }, null, null, null);
				    cursor.moveToFirst();
				    Notifications newNotifications = cursorToNotification(cursor);
				    cursor.close();
				    return newNotifications;

			}
}
