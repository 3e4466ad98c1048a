package com.example.daf360.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.daf360.Entity.Data;
import com.example.daf360.R;

import java.util.ArrayList;

/**
 * Rows of layout diary_list, each showing an entry's date and message.
 */
public class DailyDiaryListAdaptor extends BaseAdapter {
	Context context;
	ArrayList<Data> dailyData_arraylist;

	public DailyDiaryListAdaptor(Context context, ArrayList<Data> dailyData_arraylist) {
		this.context = context;
		this.dailyData_arraylist = dailyData_arraylist;
	}

	@Override
	public int getCount() {
		return dailyData_arraylist.size();
	}

	@Override
	public Object getItem(int position) {
		return dailyData_arraylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.diary_list, parent, false);
		}
		Data data = dailyData_arraylist.get(position);
		((TextView) convertView.findViewById(R.id.date)).setText(data.date);
		((TextView) convertView.findViewById(R.id.message)).setText(data.msg);
		return convertView;
	}
}
