/*
 * Lets the user pick a year, album and section, then opens MyGallery with those choices plus the
 * user id and token. onCreate binds views, reads the user id and endpoint, starts an AsyncTask
 * that fetches a token and the album and section lists, and fills the year spinner. The parsed
 * lists sit in the shared result field. The submit handler indexes them by spinner position, so
 * both rely on the spinners being filled from those same lists. Every resume checks connectivity
 * and leaves for Home when nothing is connected.
 */
package com.example.daf360;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.daf360.Adaptors.AlbumListAdaptor;
import com.example.daf360.Adaptors.SectionListAdaptor;
import com.example.daf360.Entity.Albums_data;
import com.example.daf360.Entity.GalleryData;
import com.example.daf360.Entity.Sections;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGallery extends Activity{
	TextView txt_date, txt_album, text_section;
	GalleryData result;

	private KeyValueDataSource datasourceKeyValue = new KeyValueDataSource(this);

	ArrayAdapter<String> adapter, adapterfinancial;
	ArrayList<Albums_data> albumsData_arraylist = new ArrayList<Albums_data>();
	Spinner spinner_year, spinner_album, spinner_section;
	Button btn_gallery_sub;	
	AlbumListAdaptor albumListAdaptor;
	SectionListAdaptor sectionListAdaptor;
	boolean isConnected;
	/**
	 * Static, so all instances share it; getDatasourcedata sets it from string resources before
	 * the background task reads it.
	 */
	private static String url_GetGalleryData = "";
	/**
	 * uid comes from the key-value store and stays null when no "uid" key exists; token is written
	 * by the background task and later forwarded to MyGallery.
	 */
	String uid, token, albumid, joiningYear; 

	private static final String TAG_SUCCESS= "success";

	private ProgressDialog pDialog;

	JSONParser jsonParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_gallery);
		findViews();
		getDatasourcedata();

		// Started after getDatasourcedata so uid and the URL are already set; the album and
		// section spinners stay empty until onPostExecute runs.
		new GetSearchGalleryDetails().execute();

		///////////////////////////////spinner_yearData/////////////////////////////////////
		ArrayList<String> years = new ArrayList<String>();
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		
		// Years run from 2012 to the current year inclusive, oldest first; in 2016, for example,
		// the spinner holds five entries with 2012 selected by default.
		for(int i = 2012; i <= thisYear; i++) {
			years.add(Integer.toString(i));
		}
		// This local adapter, not the field of the same name, backs the year spinner.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, years);
		spinner_year.setAdapter(adapter);
	}
	/**
	 * Background Async Task to load the album and section lists by making HTTP Request
	 * */
	class GetSearchGalleryDetails extends AsyncTask<String, String, JSONObject> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SearchGallery.this);
			pDialog.setMessage("Loading Album & Section List. Please wait...");
			pDialog.setIndeterminate(false);
			// Back may dismiss the dialog but outside touches may not; dismissing it does not stop
			// the task, which still reaches onPostExecute.
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * getting gallery sections and albums from url
		 * */
		protected JSONObject doInBackground(String... args) {
			try {

				// Building Parameters
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// getToken makes its own HTTP request, so it runs here off the UI thread; a failed
				// token request yields null, which is still sent.
				token  = new SecurityAPI().getToken();
				nameValuePairs.add(new BasicNameValuePair("token", token));

				nameValuePairs.add(new BasicNameValuePair("uid", uid));
				// getting JSON string from URL   
				JSONObject json = jsonParser.makeHttpRequest(url_GetGalleryData,"POST", nameValuePairs);
				// A missing success key throws JSONException, which is caught below and becomes a
				// null result.
				int success = json.getInt(TAG_SUCCESS);
				// A fresh GalleryData replaces the previous one on every run, and the submit
				// handler reads whichever was assigned last.
				result = new GalleryData();

				// Parse sections and albums when data is present
				if (json.has("data")) {
					JSONObject jsonobject_data = json.getJSONObject("data");
					// get throws when either key is absent, abandoning the parse; the raw text of
					// both values is kept beside the parsed lists.
					result.sections = jsonobject_data.get("sections").toString();
					result.albums =  jsonobject_data.get("albums").toString();
					// optJSONArray returns null for a value that is not an array, so such a value
					// leaves the list empty instead of failing.
					if(jsonobject_data.optJSONArray("sections")!=null){
						JSONArray jsonarray_section_data = jsonobject_data.getJSONArray("sections");
						for (int j = 0; j < jsonarray_section_data.length(); j++) {
							JSONObject jsonobject_section_data = jsonarray_section_data.getJSONObject(j);
							Sections sections = new Sections();
							// getString throws on a missing field, so one incomplete entry
							// abandons the whole response.
							sections.section_id = jsonobject_section_data.getString("section_id");
							sections.section_name = jsonobject_section_data.getString("section_name");
							result.sectionsData_arraylist.add(sections);
						}
					}

					if(jsonobject_data.optJSONArray("albums")!=null){
						JSONArray jsonarray_albums_data = jsonobject_data.getJSONArray("albums");
						for (int j = 0; j < jsonarray_albums_data.length(); j++) {
							JSONObject jsonobject_albums_data = jsonarray_albums_data.getJSONObject(j);
							Albums_data albums = new Albums_data();
							albums.album_id = jsonobject_albums_data.getString("album_id");
							albums.album_name = jsonobject_albums_data.getString("album_name");
							result.albumsData_arraylist.add(albums);
						}
					}
				}

				// Lists are parsed whatever success says, but only success 1 returns the JSON; any
				// other value returns null and the spinners stay unfilled.
				if (success == 1) {
					// successfully received gallery details
					return json;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}  
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(JSONObject json) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
			if(json!=null)
			{
				// The adaptors get the lists in JSON array order, so a spinner position maps to
				// the same index in result, which the submit handler depends on.
				setvalue_for_section_list();
				setvalue_for_album_list();

				Toast.makeText(SearchGallery.this,
						"Gallery best viewed with Wifi or 3G",
						Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(SearchGallery.this, "No Data Found", Toast.LENGTH_LONG).show();
			}
		}

		private void setvalue_for_album_list() {
			albumListAdaptor = new AlbumListAdaptor(SearchGallery.this,result.albumsData_arraylist);

			spinner_album.setAdapter(albumListAdaptor);


		}

		private void setvalue_for_section_list() {
			sectionListAdaptor = new SectionListAdaptor(SearchGallery.this,result.sectionsData_arraylist);
			spinner_section.setAdapter(sectionListAdaptor);

		}
	}

	private void getDatasourcedata() {
		url_GetGalleryData = getString(R.string.GetGalleryData);

		// All pairs are read into a list before the store closes, so the loop below works on
		// memory only.
		datasourceKeyValue.open();
		List<KeyValue> keyValues = datasourceKeyValue.getAllKeyValue();
		datasourceKeyValue.close();

		KeyValue keyValue = null;

		Iterator<KeyValue> iterator = keyValues.iterator();

		while (iterator.hasNext()) {
			keyValue = iterator.next();
			// Only the first "uid" entry is taken; later duplicates are ignored.
			if (keyValue.getKey().equals("uid")) {
				uid = keyValue.getValue();
				break;
			}
		}
	}

	private void findViews() {
		txt_date = (TextView)findViewById(R.id.txt_date);
		txt_album = (TextView)findViewById(R.id.txt_album);
		text_section = (TextView)findViewById(R.id.text_section);

		btn_gallery_sub = (Button)findViewById(R.id.btn_gallery_sub);

		spinner_year = (Spinner)findViewById(R.id.spinner_year);
		spinner_album = (Spinner)findViewById(R.id.spinner_album);
		spinner_section = (Spinner)findViewById(R.id.spinner_section);

		//////////////////Set Font///////////////////
		Typeface font1 = Typeface.createFromAsset(getAssets(),"seguisb.ttf");
		txt_date.setTypeface(font1);
		
		txt_album.setTypeface(font1);
		text_section.setTypeface(font1);
		btn_gallery_sub.setTypeface(font1);

		btn_gallery_sub.setOnClickListener(new View.OnClickListener() {

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MyGallery.class);

				// A spinner with no selection reports -1, as when loading failed and it holds no
				// items; the guard then does nothing.
				int selected_albumid = spinner_album.getSelectedItemPosition();
				int selected_section_id =  spinner_section.getSelectedItemPosition();
				if (selected_albumid < 0 || selected_section_id < 0)
					return;
				// makeCustomAnimation and two-argument startActivity need API 16, so older devices
				// get the same extras without the slide animation.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					ActivityOptions options = ActivityOptions
							.makeCustomAnimation(
									getApplicationContext(),
									R.anim.slide_in_left,
									R.anim.slide_out_left);
					Bundle bndlanimation = options.toBundle();
					// Send ID to next activity
					intent.putExtra("str_Uid", uid);
					intent.putExtra("str_token", token);
					// The year spinner has at least one entry while the clock reads 2012 or later,
					// so getSelectedItem has a value.
					intent.putExtra("str_year", spinner_year.getSelectedItem().toString());
					// The spinner position indexes result's list, valid because the adaptor was
					// built from that same list.
					intent.putExtra("str_album_id", result.albumsData_arraylist.get(selected_albumid).album_id);
					intent.putExtra("str_section_id", result.sectionsData_arraylist.get(selected_section_id).section_id);
					// Start next activity
					startActivity(intent,bndlanimation);
				} else {
					intent.putExtra("str_Uid", uid);
					intent.putExtra("str_token", token);
					intent.putExtra("str_year", spinner_year.getSelectedItem().toString());
					intent.putExtra("str_album_id", result.albumsData_arraylist.get(selected_albumid).album_id);
					intent.putExtra("str_section_id", result.sectionsData_arraylist.get(selected_section_id).section_id);
					startActivity(intent);
				}

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("entered in onResume");

		// Check for Internet Connect and print Appropriate Alerts
		ConnectivityManager connec = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// ARE WE CONNECTED TO THE NET
		NetworkInfo[] netInfo = connec.getAllNetworkInfo();
		isConnected = false;
		// Any network reporting connected counts, whatever its type.
		for (NetworkInfo ni : netInfo) {
			if (ni.isConnected()) {
				isConnected = true;
			}
		}

		// Runs on every resume, including the first one right after onCreate, so the gallery task
		// may already be running when the activity finishes.
		if (isConnected == false) {
			Intent I = new Intent(getApplicationContext(),
					Home.class);
			startActivity(I);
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
		// On API 16 and above leaving slides the screen out to the right, the reverse of the left
		// slide used when MyGallery opens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
	}
}
