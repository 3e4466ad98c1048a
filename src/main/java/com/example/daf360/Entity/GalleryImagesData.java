/*
 * Holds an album's image paths, relative to the gallery base URL; the list starts empty, never
 * null.
 */
package com.example.daf360.Entity;

import java.util.ArrayList;

public class GalleryImagesData {
	public ArrayList<String> image_paths_arraylist = new ArrayList<String>();
}
