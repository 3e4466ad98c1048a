/*
 * DailyDiaryListAdaptor reads these public fields directly to fill each row.
 */
package com.example.daf360.Entity;

/**
 * One daily diary entry: its message and its date as the server sends it.
 */
public class Data {
	public String msg;
	public String date;
}
