/*
 * Shows server-hosted photos for the user, year, album and section passed in the launching intent:
 * a large image above a horizontal thumbnail strip, with a spinner to switch albums. onCreate
 * binds views, reads the extras, then starts GetSearchGalleryDetails. That task posts to the
 * images endpoint and, when the reported image count is non-zero, fills the strip and shows the
 * first image. It then chains GetSearchDetails, which loads the album and section lists into the
 * spinner. Picking a later spinner entry runs GetSpinnerGalleryDetails, which repeats the image
 * fetch for that album. Tasks and UI callbacks share state through the fields result, result1,
 * total_images and token, so each callback reads whatever the latest task stored.
 */
package com.example.daf360;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.daf360.Adaptors.AlbumListAdaptor;
import com.example.daf360.Adaptors.GalleryImageAdaptor;
import com.example.daf360.Adaptors.SectionListAdaptor;
import com.example.daf360.Entity.Albums_data;
import com.example.daf360.Entity.GalleryData;
import com.example.daf360.Entity.GalleryImagesData;
import com.example.daf360.Entity.Sections;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGallery extends Activity {
	Gallery gallery;
	ImageView main_view_image;
	RelativeLayout main_layout;
	LinearLayout layoutAlbum,linear_gallery,linerProduct;
	Spinner album_spinner;
	private ProgressDialog pDialog;
	/**
	 * Used by all three background tasks to post form parameters and get back a parsed JSON
	 * object.
	 */
	JSONParser jsonParser = new JSONParser();
	/**
	 * Both endpoint fields stay empty until getIntentData fills them from string resources, so no
	 * task may start before that call.
	 */
	private static String url_GetGalleryImages = "";
	private static String url_GetGalleryData = "";
	/**
	 * Album and section lists from GetSearchDetails; the spinner adapter and the spinner listener
	 * both index its albumsData_arraylist by spinner position.
	 */
	GalleryData result1;
	TextView txt_album;
	DisplayImageOptions options;
	/**
	 * Image paths from the most recent image fetch; each thumbnail click listener looks up its
	 * position here, so a newer fetch changes what each position opens.
	 */
	GalleryImagesData result;
	View popuplayout;
	/**
	 * token starts as the intent extra but is replaced with a value from SecurityAPI at the start
	 * of every task; spin_album_Id is set by the spinner and read only by
	 * GetSpinnerGalleryDetails.
	 */
	String album_Id,section_Id,year,uid,token,image_path,spin_album_Id;
	/**
	 * Prefix joined to each relative path from image_paths before it is loaded into the large
	 * image.
	 */
	String url_val = "http://gallery-host.example/android_prod2/"; 
	ArrayList<Albums_data> albumsData_arraylist = new ArrayList<Albums_data>();
	RelativeLayout helper_layout;
	AlbumListAdaptor albumListAdaptor;
	SectionListAdaptor sectionListAdaptor;
	GalleryImageAdaptor galleryImageAdaptor;
	AlertDialog helpDialog;
	ArrayList<Albums_data> myList;
	boolean isConnected;
	private static final String TAG_SUCCESS = "success";
	/**
	 * success and total_images are written by the tasks' background threads and read in
	 * onPostExecute; count records whether the spinner's first selection event has already been
	 * skipped.
	 */
	int success, total_images,count = 0;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_layout);

		// Order matters: views must exist before listeners are set, and getIntentData must fill
		// the ids and endpoint URLs before the first task posts them.
		findViews();
		getIntentData();
		clickEvents();
		new GetSearchGalleryDetails().execute();
		// Loading options: app icon while loading, separate icons for an empty or failed URI,
		// memory and disk caching, EXIF orientation applied, and RGB_565 bitmaps at two bytes per
		// pixel instead of four.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.app_icon)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
		.cacheOnDisc(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	/**
	 * Tapping the large image, the root layout or the album bar each hides the helper overlay.
	 */
	private void clickEvents() {
		main_view_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				helper_layout.setVisibility(View.GONE);
			}
		});
		main_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				helper_layout.setVisibility(View.GONE);
			}
		});
		layoutAlbum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				helper_layout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Turning on the drawing cache and reading it captures the image view as currently drawn,
	 * placeholder included, and inserts that bitmap into the device's MediaStore titled "Gallery".
	 */
	private void saveImageToGallery() {
		main_view_image.setDrawingCacheEnabled(true);
		Bitmap b = main_view_image.getDrawingCache();
		MediaStore.Images.Media.insertImage(getContentResolver(), b, "Gallery", "description");
	}
	/**
	 * getExtras() returns null for an intent without extras, so the launching screen must supply
	 * all five keys read here.
	 */
	private void getIntentData() {
		System.out.println("List:- " +myList);
		uid= getIntent().getExtras().getString("str_Uid");
		token= getIntent().getExtras().getString("str_token");
		year= getIntent().getExtras().getString("str_year");
		album_Id= getIntent().getExtras().getString("str_album_id");
		section_Id= getIntent().getExtras().getString("str_section_id");
		url_GetGalleryImages = getString(R.string.GetGalleryImages);
		url_GetGalleryData = getString(R.string.GetGalleryData);
	}
	private void findViews() {
		main_view_image = (ImageView) findViewById(R.id.main_view_image);
		gallery = (Gallery) findViewById(R.id.gallery);
		layoutAlbum = (LinearLayout) findViewById(R.id.layoutAlbum);
		linear_gallery = (LinearLayout) findViewById(R.id.linear_gallery);
		linerProduct = (LinearLayout) findViewById(R.id.linerProduct);
		album_spinner = (Spinner) findViewById(R.id.album_spinner);
		helper_layout = (RelativeLayout) findViewById(R.id.helper_layout);
		main_layout = (RelativeLayout) findViewById(R.id.main_layout);

		txt_album = (TextView) findViewById(R.id.txt_album);
		Typeface font1 = Typeface.createFromAsset(getAssets(), "seguisb.ttf");
		txt_album.setTypeface(font1);

		// Pull the gallery left by half the screen width plus 100px
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ViewGroup.MarginLayoutParams mymlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
		// With a 1080-pixel-wide screen the left margin becomes -(540 + 100) = -640 pixels; top,
		// right and bottom margins are kept.
		mymlp.setMargins(-((metrics.widthPixels/2)+100),mymlp.topMargin,mymlp.rightMargin,mymlp.bottomMargin);

		main_view_image.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPopup(v);
				// Returning true consumes the long press, so the ordinary click listener does not
				// also fire and hide the overlay.
				return true;
			}
		});
		album_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				int spin_pos = album_spinner.getSelectedItemPosition();
				// result1 is always set here because the spinner only gets its adapter once
				// GetSearchDetails has filled result1.
				spin_album_Id = result1.albumsData_arraylist.get(spin_pos).album_id;
				// The first selection comes from setting the adapter, so it is skipped
				if(count > 0)
				{
					new GetSpinnerGalleryDetails().execute();
				}
				else
				{
					count++;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	/**
	 * Builds a titleless dialog with a save row and a cancel row; touches outside do not close it,
	 * so one of the two rows must be chosen.
	 */
	public void showPopup(View view)
	{
		popuplayout = getLayoutInflater().inflate(R.layout.popup_layout, null);
		final Dialog connectionDialog = new Dialog(this);
		popuplayout.setFocusable(false);

		LinearLayout linear_gallery = (LinearLayout) popuplayout.findViewById(R.id.linear_gallery);
		LinearLayout linear_cancel = (LinearLayout) popuplayout.findViewById(R.id.linear_cancel);
		TextView text_action = (TextView) popuplayout.findViewById(R.id.text_action);
		TextView text_save_gal = (TextView) popuplayout.findViewById(R.id.text_save_gal);
		TextView text_cancel = (TextView) popuplayout.findViewById(R.id.text_cancel);
		Typeface font1 = Typeface.createFromAsset(getAssets(), "segoeui.ttf");
		text_action.setTypeface(font1);
		text_save_gal.setTypeface(font1);
		text_cancel.setTypeface(font1);

		linear_gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveImageToGallery();
				Toast.makeText(MyGallery.this, "Image Added Successfully in Gallery", Toast.LENGTH_LONG).show();
				connectionDialog.dismiss();
			}
		});

		linear_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				connectionDialog.dismiss();
			}
		});
		// requestFeature has to run before setContentView, otherwise Android throws when the
		// window feature is requested.
		connectionDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		connectionDialog.setContentView(popuplayout);
		connectionDialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		connectionDialog.setCanceledOnTouchOutside(false);
		connectionDialog.show();
	}
	/**
	 * Setting the adapter makes the spinner report an initial selection, which the count guard in
	 * the listener swallows instead of refetching.
	 */
	private void setvalue_for_album_list()
	{
		albumListAdaptor = new AlbumListAdaptor(MyGallery.this,result1.albumsData_arraylist); 
		album_spinner.setAdapter(albumListAdaptor);
	}
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("entered in onResume");
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any connected network counts. isConnected is worked out afresh on each resume.
		NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
		isConnected = false;
		for (NetworkInfo ni : netInfo) {
			if (ni.isConnected()) {
				isConnected = true;
			}
		} 
		// With no connected network the screen hands over to Home and closes; the finish override
		// then plays the slide-out animation.
		if(!isConnected)
		{
			Intent i = new Intent(getApplicationContext(),Home.class);
			startActivity(i);
			finish();
		}
	} 
	@Override
	protected void onDestroy() {
		pDialog.dismiss();
		super.onDestroy();
	}
	@Override
	public void finish() {
		super.finish();
		// The slide transition is applied only from API 16 upward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}
	/**
	 * Posts the token and uid to the gallery data endpoint and fills result1 with the section and
	 * album lists used by the spinner.
	 */
	class GetSearchDetails extends AsyncTask<String,String,JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected JSONObject doInBackground(String... args) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				SecurityAPI mSecurityApi = new SecurityAPI();
				token = mSecurityApi.getToken();
				nameValuePairs.add(new BasicNameValuePair("token",token));
				nameValuePairs.add(new BasicNameValuePair("uid",uid));
				JSONObject json = jsonParser.makeHttpRequest(url_GetGalleryData, "POST", nameValuePairs);
				// The data block is parsed whatever success holds, but json is returned only when
				// success is 1, so the spinner is filled only on that value.
				int success = json.getInt(TAG_SUCCESS);
				result1 = new GalleryData();
				if(json.has("data")) {
					JSONObject jsonobject_data = json.getJSONObject("data");
					// The raw sections and albums values are kept as strings alongside the parsed
					// lists.
					result1.sections = jsonobject_data.get("sections").toString();
					result1.albums = jsonobject_data.get("albums").toString();
					{
						// optJSONArray yields null when the key is absent or not an array, in
						// which case that list stays empty.
						if(jsonobject_data.optJSONArray("sections") != null){
							JSONArray jsonarray_section_data = jsonobject_data.getJSONArray("sections");
							for (int j = 0; j < jsonarray_section_data.length(); j++) {
								JSONObject jsonobject_section_data = jsonarray_section_data.getJSONObject(j);
								Sections sections = new Sections();
								sections.section_id = jsonobject_section_data.getString("section_id");
								sections.section_name = jsonobject_section_data.getString("section_name");
								result1.sectionsData_arraylist.add(sections);
							}
						}
						if(jsonobject_data.optJSONArray("albums") != null){
							JSONArray jsonarray_albums_data = jsonobject_data.getJSONArray("albums");
							for (int j = 0; j < jsonarray_albums_data.length(); j++) {
								JSONObject jsonobject_albums_data = jsonarray_albums_data.getJSONObject(j);
								Albums_data albums = new Albums_data();
								albums.album_id = jsonobject_albums_data.getString("album_id");
								albums.album_name = jsonobject_albums_data.getString("album_name");
								result1.albumsData_arraylist.add(albums);
							}
						}
					}
				}
				if (success == 1) {
					return json;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(JSONObject json)
		{
			if (json != null) {
				setvalue_for_album_list();
			}
		}
	}
	/**
	 * Fetches the first image page for the album id from the intent, shows it, then chains the
	 * album list load.
	 */
	class GetSearchGalleryDetails extends AsyncTask<String,String,JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MyGallery.this);
			pDialog.setMessage("Loading Gallery Images.. Please wait...");
			pDialog.setIndeterminate(false);
			// The dialog can be closed with back but not by touching outside it.
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}
		@Override
		protected JSONObject doInBackground(String... args) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				SecurityAPI mSecurityApi = new SecurityAPI();
				token = mSecurityApi.getToken();
				nameValuePairs.add(new BasicNameValuePair("token",token));
				nameValuePairs.add(new BasicNameValuePair("uid",uid));
				nameValuePairs.add(new BasicNameValuePair("year",year));
				nameValuePairs.add(new BasicNameValuePair("album_id",album_Id));
				nameValuePairs.add(new BasicNameValuePair("section_id",section_Id));
				// Asks for the first page of at most 100 paths; total_images is the server's count
				// and is what decides whether anything is shown.
				nameValuePairs.add(new BasicNameValuePair("start","0"));
				nameValuePairs.add(new BasicNameValuePair("per_page","100"));
				JSONObject json = jsonParser.makeHttpRequest(url_GetGalleryImages,"POST", nameValuePairs);
				System.out.println("Json Output:- " +json);
				// Stored in fields rather than locals so onPostExecute can read them after the
				// background thread finishes.
				success = json.getInt(TAG_SUCCESS);
				total_images = json.getInt("total_images");
				result = new GalleryImagesData();
				if(json.optJSONArray("image_paths") != null)
				{
					JSONArray jsonarray_property_data = json.getJSONArray("image_paths");
					for (int i = 0; i < jsonarray_property_data.length(); i++) {
						image_path = jsonarray_property_data.getString(i);
						result.image_paths_arraylist.add(image_path);
						System.out.println(""+image_path);
					}

				}
				if (success == 1) {
					return json;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(JSONObject json)
		{ 
		pDialog.dismiss();
		// The branch looks only at total_images, not at whether json is null, so a non-zero count
		// shows the strip even when the success flag differs from 1.
		if(total_images != 0)
		{
			layoutAlbum.setVisibility(View.VISIBLE);
			gallery.setVisibility(View.VISIBLE);
			linerProduct.setVisibility(View.VISIBLE);

			galleryImageAdaptor = new GalleryImageAdaptor(MyGallery.this,result.image_paths_arraylist);
			gallery.setAdapter(galleryImageAdaptor);

			// The first path is shown large right away, with the app icon as the placeholder until
			// the download completes.
			final String url = result.image_paths_arraylist.get(0);
			UrlImageViewHelper.setUrlDrawable(main_view_image, url_val+url,R.drawable.app_icon, new UrlImageViewCallback() {
				@Override
				public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
				}
			});
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
					// Dropping the drawing cache before swapping images keeps a later save from
					// capturing the previous picture.
					main_view_image.setDrawingCacheEnabled(false);
					helper_layout.setVisibility(View.GONE);
					final String url = result.image_paths_arraylist.get(position);
					UrlImageViewHelper.setUrlDrawable(main_view_image, url_val+url,R.drawable.app_icon, new UrlImageViewCallback() {
						@Override
						public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
						}
					});
				}
			});
			// The album list is requested only after images are shown, so an empty first album
			// leaves the spinner unfilled.
			new GetSearchDetails().execute();
		}else{
			// The empty case hides the strip, product area and overlay but leaves layoutAlbum as
			// it was.
			linerProduct.setVisibility(View.GONE);
			gallery.setVisibility(View.GONE);
			helper_layout.setVisibility(View.GONE);
			Toast.makeText(MyGallery.this, "Sorry Images are currently Unavailable for this album", Toast.LENGTH_LONG).show();
		}
		}
	}
	/**
	 * Same fetch and display as GetSearchGalleryDetails, but for the album chosen in the spinner,
	 * and without reloading the already-filled album list.
	 */
	class GetSpinnerGalleryDetails extends AsyncTask<String,String,JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MyGallery.this);
			pDialog.setMessage("Loading Gallery Images.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}
		@Override
		protected JSONObject doInBackground(String... args) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				SecurityAPI mSecurityApi = new SecurityAPI();
				token = mSecurityApi.getToken();
				nameValuePairs.add(new BasicNameValuePair("token",token));
				nameValuePairs.add(new BasicNameValuePair("uid",uid));
				nameValuePairs.add(new BasicNameValuePair("year",year));
				// spin_album_Id comes from the spinner listener, which sets it just before
				// starting this task.
				nameValuePairs.add(new BasicNameValuePair("album_id",spin_album_Id));
				nameValuePairs.add(new BasicNameValuePair("section_id",section_Id));
				nameValuePairs.add(new BasicNameValuePair("start","0"));
				nameValuePairs.add(new BasicNameValuePair("per_page","100"));
				JSONObject json = jsonParser.makeHttpRequest(url_GetGalleryImages,"POST", nameValuePairs);
				System.out.println("Json Output:- " +json);
				success = json.getInt(TAG_SUCCESS);
				total_images = json.getInt("total_images");
				result = new GalleryImagesData();
				if(json.optJSONArray("image_paths") != null)
				{
					JSONArray jsonarray_property_data = json.getJSONArray("image_paths");
					for (int i = 0; i < jsonarray_property_data.length(); i++) {
						image_path = jsonarray_property_data.getString(i);
						result.image_paths_arraylist.add(image_path);
						System.out.println(""+image_path);
					}

				}
				if (success == 1) {
					return json;
				}
			} catch (JSONException e) {
				// Resetting the count sends onPostExecute to the empty branch instead of showing
				// paths from a partly parsed response.
				total_images = 0;
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(JSONObject json)
		{ 
			pDialog.dismiss();
			if(total_images != 0)
			{
				// layoutAlbum is not touched here so the spinner stays where the user left it.
				gallery.setVisibility(View.VISIBLE);
				linerProduct.setVisibility(View.VISIBLE);

				galleryImageAdaptor = new GalleryImageAdaptor(MyGallery.this,result.image_paths_arraylist);
				gallery.setAdapter(galleryImageAdaptor);
				final String url = result.image_paths_arraylist.get(0);
				UrlImageViewHelper.setUrlDrawable(main_view_image, url_val+url,R.drawable.app_icon, new UrlImageViewCallback() {
					@Override
					public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
					}
				});
				// The click listener is replaced so thumbnail positions index into the newly
				// loaded result.
				gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
						main_view_image.setDrawingCacheEnabled(false);
						helper_layout.setVisibility(View.GONE);
						final String url = result.image_paths_arraylist.get(position);
						UrlImageViewHelper.setUrlDrawable(main_view_image, url_val+url,R.drawable.app_icon, new UrlImageViewCallback() {
							@Override
							public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
							}
						});
					}
				});
			}else{
				linerProduct.setVisibility(View.GONE);
				gallery.setVisibility(View.GONE);
				helper_layout.setVisibility(View.GONE);
				Toast.makeText(MyGallery.this, "Sorry Images are currently Unavailable for this album", Toast.LENGTH_LONG).show();
			}
		}
	}
}
