/*
 * Binds a list of sections to spinner rows. ArrayAdapter puts each item's toString(), the section
 * name, into spinner_item, whose root must be a TextView.
 */
package com.example.daf360.Adaptors;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.daf360.Entity.Sections;
import com.example.daf360.R;

import java.util.ArrayList;

/**
 * Spinner rows of layout spinner_item, each showing a section's name.
 */
public class SectionListAdaptor extends ArrayAdapter<Sections> {

	public SectionListAdaptor(Context context, ArrayList<Sections> sections) {
		super(context, R.layout.spinner_item, sections);
	}
}
