/*
 * Lists every stored notification. onCreate reads all rows, closes the data source, reverses the
 * rows, and maps each one to an id plus a line of date and shortened message. A SimpleAdapter
 * shows these in the row layout. Tapping a row reads the id back from that row's id view and
 * starts ViewNotification with it, sliding on Jelly Bean and later; finish() slides the other way.
 */
package com.example.daf360;

import android.app.ActivityOptions;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class NotificationsList extends ListActivity {

	/**
	 * Opened and closed inside onCreate, so it is not held open while the list is on screen.
	 */
	NotificationsDataSource notificationsDataSource=new NotificationsDataSource(this);
	ArrayList<HashMap<String, String>> notificationListMap = new ArrayList<HashMap<String, String>>();
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_ID="id";
	HashMap<String,String> map;
	String subString;
	Notifications notifications;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifications_list);
		
		notificationsDataSource.open();
		List<Notifications> notificationsList=notificationsDataSource.getallNotifications();
	    notificationsDataSource.close();	    
	    // The rows are walked from the last one read to the first, so the query's order appears
	    // reversed on screen.
	    ListIterator<Notifications> litr = reverse(notificationsList).listIterator();
		while(litr.hasNext())
		{
			notifications=litr.next();	
			// A 20-character message shows as its first 14 characters plus "...", and a shorter
			// message is kept whole and still gets "...".
			if(notifications.getMessage().length()>=14)
			{
				subString=notifications.getMessage().substring(0,14).concat("...");
			}
			else
			{
				subString=notifications.getMessage().concat("...");
			}
			map= new HashMap<String,String>();
			map.put(TAG_ID, notifications.getId()+"");
			// Date and shortened message share one string with eight spaces between them, shown in
			// the single message view.
			map.put(TAG_MESSAGE, notifications.getCreatedDate()+"        "+subString);
			
			// adding each map to the list
			notificationListMap.add(map);			
		}
		// The from keys and the to view ids pair up by position: "id" fills the id view and
		// "message" fills the message view.
		ListAdapter adapter = new SimpleAdapter(this, notificationListMap,
				R.layout.list_item, new String[] { TAG_ID,TAG_MESSAGE }, new int[] { R.id.id,R.id.message });

		setListAdapter(adapter);
		// selecting single ListView item
		ListView lv = getListView();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long lid) {
				// getting values from selected ListItem
				String id = ((TextView) view.findViewById(R.id.id)).getText().toString();
				// Starting notification view activity
				Intent in = new Intent(getApplicationContext(), ViewNotification.class);
				// The id goes across as text under the key "id", the same string used as the map
				// key.
				in.putExtra(TAG_ID, id);
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
				{	
					Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
					startActivity(in,bundle);
				}
				else
				{   
				startActivity(in);
			    }
			}
		});
	}
	public List<Notifications> reverse(List<Notifications> list) 
	{
		  // Builds a new list back to front and leaves the argument unchanged, so [a, b, c] gives
		  // [c, b, a].
		  List<Notifications> theReturn = new ArrayList<Notifications>(list.size());
		  for(int i = list.size() - 1; i >= 0; i--)
		  {
		    theReturn.add(list.get(i));
		  }
		  return theReturn;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.notifications_list, menu);
		return true;
	}
	@Override
	public void finish()
	{
		super.finish();
		// The transition is overridden right after super.finish() so that it applies to this
		// activity closing.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	}

}
