/*
 * Holds the diary entries of one response in the order they are added; the list starts empty,
 * never null.
 */
package com.example.daf360.Entity;

import java.util.ArrayList;

public class DailyData {
	public ArrayList<Data> dailyData_arraylist = new ArrayList<Data>();
}
