/*
 * Wraps MySQLiteHelper to store string pairs. open() fetches a writable database into a field,
 * createKeyValue inserts a row, and getAllKeyValue reads every row back as KeyValue objects.
 * Callers open, work and close in turn, as Home does.
 */
package com.example.daf360;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the "keyvalue" table. open() must run before any insert or query.
 */
public class KeyValueDataSource {
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * Column order fixes the cursor indexes: index 0 is the key and index 1 the value in
	 * getAllKeyValue.
	 */
	private String[] allColumns = { MySQLiteHelper.COLUMN_KEY, MySQLiteHelper.COLUMN_VALUE };

	public KeyValueDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		// Closing the helper closes the database held in the field, so every call after close
		// needs another open.
		dbHelper.close();
	}

	public void createKeyValue(String key, String value) {
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_KEY, key);
		values.put(MySQLiteHelper.COLUMN_VALUE, value);
		// Each call adds a new row even for a key already stored, so readers such as Home take the
		// first match.
		database.insert(MySQLiteHelper.TABLE_KEYVALUE, null, values);
	}

	/**
	 * Returns every row in insertion order.
	 */
	public List<KeyValue> getAllKeyValue() {
		List<KeyValue> keyValues = new ArrayList<KeyValue>();
		Cursor cursor = database.query(MySQLiteHelper.TABLE_KEYVALUE, allColumns, null, null, null, null,
				MySQLiteHelper.COLUMN_ID);
		while (cursor.moveToNext()) {
			keyValues.add(new KeyValue(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return keyValues;
	}
}
