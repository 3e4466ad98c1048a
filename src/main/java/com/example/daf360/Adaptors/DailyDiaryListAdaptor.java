/*
 * Fills diary rows with one entry each, reusing a recycled row when the list offers one and
 * inflating diary_list only otherwise.
 */
package com.example.daf360.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.daf360.Entity.Data;
import com.example.daf360.R;

import java.util.ArrayList;

/**
 * Rows of layout diary_list, each showing an entry's date and message.
 */
public class DailyDiaryListAdaptor extends ArrayAdapter<Data> {

	public DailyDiaryListAdaptor(Context context, ArrayList<Data> dailyData_arraylist) {
		super(context, R.layout.diary_list, dailyData_arraylist);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to recycle. Inflating with attachToRoot false
		// lets the parent's layout params apply, while the list adds the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.diary_list, parent, false);
		}
		// Both fields are set on every call, so a recycled row never keeps the text of the entry
		// it showed before.
		Data data = getItem(position);
		((TextView) convertView.findViewById(R.id.date)).setText(data.date);
		((TextView) convertView.findViewById(R.id.message)).setText(data.msg);
		return convertView;
	}
}
