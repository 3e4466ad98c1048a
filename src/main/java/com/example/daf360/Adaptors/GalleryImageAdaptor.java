/*
 * Shows gallery thumbnails. Each item is an image path that getView joins to a fixed base URL and
 * hands to UrlImageViewHelper, which fills the row's ImageView.
 */
package com.example.daf360.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.example.daf360.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

/**
 * Gallery thumbnails of layout template_gallery_list_image. The paths are relative to the
 * gallery's base URL, the same one MyGallery loads the large image from.
 */
public class GalleryImageAdaptor extends ArrayAdapter<String> {
	/**
	 * Paths are appended with no separator, so a path like a/b.jpg yields this prefix followed
	 * directly by a/b.jpg.
	 */
	private static final String URL_VAL = "http://gallery-host.example/android_prod2/";

	public GalleryImageAdaptor(Context context, ArrayList<String> image_paths_arraylist) {
		super(context, R.layout.template_gallery_list_image, image_paths_arraylist);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.template_gallery_list_image, parent, false);
		}
		// The inflated root is cast to ImageView, so the layout must be a bare ImageView. app_icon
		// is shown while the image loads.
		UrlImageViewHelper.setUrlDrawable((ImageView) convertView, URL_VAL + getItem(position), R.drawable.app_icon);
		return convertView;
	}
}
