/*
 * Each list starts empty rather than null, so adaptors can be built from it before any JSON is
 * parsed.
 */
package com.example.daf360.Entity;

import java.util.ArrayList;

/**
 * The gallery's sections and albums, as raw JSON text and as parsed lists.
 */
public class GalleryData {
	public String sections;
	public String albums;
	public ArrayList<Sections> sectionsData_arraylist = new ArrayList<Sections>();
	public ArrayList<Albums_data> albumsData_arraylist = new ArrayList<Albums_data>();
}
