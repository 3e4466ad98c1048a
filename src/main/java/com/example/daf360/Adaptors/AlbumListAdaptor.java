/*
 * Binds a list of albums to spinner rows. No text view id is given, so ArrayAdapter expects
 * spinner_item's root to be a TextView and fills it with each item's toString().
 */
package com.example.daf360.Adaptors;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.daf360.Entity.Albums_data;
import com.example.daf360.R;

import java.util.ArrayList;

/**
 * Spinner rows of layout spinner_item, each showing an album's name.
 */
public class AlbumListAdaptor extends ArrayAdapter<Albums_data> {

	public AlbumListAdaptor(Context context, ArrayList<Albums_data> albums) {
		super(context, R.layout.spinner_item, albums);
	}
}
