package com.example.daf360.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.daf360.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

/**
 * Gallery thumbnails of layout template_gallery_list_image. The paths are relative to the
 * gallery's base URL, the same one MyGallery loads the large image from.
 */
public class GalleryImageAdaptor extends BaseAdapter {
	private static final String URL_VAL = "http://gallery-host.example/android_prod2/";
	Context context;
	ArrayList<String> image_paths_arraylist;

	public GalleryImageAdaptor(Context context, ArrayList<String> image_paths_arraylist) {
		this.context = context;
		this.image_paths_arraylist = image_paths_arraylist;
	}

	@Override
	public int getCount() {
		return image_paths_arraylist.size();
	}

	@Override
	public Object getItem(int position) {
		return image_paths_arraylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.template_gallery_list_image, parent, false);
		}
		UrlImageViewHelper.setUrlDrawable((ImageView) convertView, URL_VAL + image_paths_arraylist.get(position),
				R.drawable.app_icon);
		return convertView;
	}
}
