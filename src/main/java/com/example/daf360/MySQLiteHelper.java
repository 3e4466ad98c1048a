/*
 * Creates and versions the app's SQLite database with a key/value table and a notifications table,
 * each keyed by an autoincrementing _id and with both text columns NOT NULL. Android calls
 * onCreate the first time the database is opened and onUpgrade when the stored version is lower
 * than DATABASE_VERSION.
 */
package com.example.daf360;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
	  public static final String TABLE_KEYVALUE = "keyvalue";
	  public static final String COLUMN_ID = "_id";
	  public static final String COLUMN_KEY = "key";
	  public static final String COLUMN_VALUE = "value";
	  private static final String DATABASE_NAME = "daf360.db"; 
	  public static final String TABLE_NOTIFICATIONS = "notifications";
	  public static final String COLUMN_DATE = "createdDate";
	  public static final String COLUMN_MESSAGE = "message";
	  /**
	   * Raising this number makes the next open run onUpgrade, which drops both tables and
	   * rebuilds them empty.
	   */
	  private static final int DATABASE_VERSION = 1;
	  private static final String KEYVALUE_TABLE_CREATE = "create table "+ TABLE_KEYVALUE + "("+COLUMN_ID+" integer primary key autoincrement, "+COLUMN_KEY+" text not null ,"+COLUMN_VALUE+" text not null);";
	  private static final String NOTIFICATION_TABLE_CREATE = "create table "+ TABLE_NOTIFICATIONS + "("+COLUMN_ID+" integer primary key autoincrement, "+COLUMN_DATE+" text not null ,"+COLUMN_MESSAGE+" text not null);";
	 	  
	  public MySQLiteHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }
	  @Override
	  public void onCreate(SQLiteDatabase database) {
	    database.execSQL(KEYVALUE_TABLE_CREATE);
	    database.execSQL(NOTIFICATION_TABLE_CREATE);
	  }
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    Log.w(MySQLiteHelper.class.getName(),"Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
	    // IF EXISTS lets the drop succeed even when a table is absent.
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_KEYVALUE); 
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
	    // Rebuilding through onCreate keeps both table definitions in one place.
	    onCreate(db);
	  }
}
