/*
 * Checks the gallery screens against the server's albums. SearchGallery fills year, album and
 * section spinners and passes the chosen ids to MyGallery. MyGallery shows an album's thumbnails
 * with one large image, switches album from its own spinner and reports empty albums. On a long
 * press it offers to save the large image to the media store or cancel. openAlbum starts MyGallery
 * on a given album for uid 1 and drains the looper so its images load.
 */
package com.example.daf360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class GalleryTest extends AppTestCase {
	/**
	 * Opaque ARGB colours of the server's images: album 1 gives orange then blue, and the album at
	 * spinner position 1 gives green.
	 */
	private static final int ORANGE = 0xffe67e22, BLUE = 0xff3498db, GREEN = 0xff27ae60;

	private MyGallery openAlbum(String albumId) {
		storeUid("1");
		Intent intent = new Intent().putExtra("str_Uid", "1").putExtra("str_token", "").putExtra("str_year", "2012")
				.putExtra("str_album_id", albumId).putExtra("str_section_id", "1");
		MyGallery gallery = Robolectric.buildActivity(MyGallery.class, intent).setup().get();
		idle();
		return gallery;
	}

	/** The colour in the middle of the large image: each of the server's images has its own. */
	private static int shownColour(MyGallery gallery) {
		ImageView image = gallery.findViewById(R.id.main_view_image);
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10);
	}

	@Test
	public void searchListsYearsSectionsAndAlbumsAndOpensTheChosenOne() {
		storeUid("1");
		SearchGallery search = Robolectric.buildActivity(SearchGallery.class).setup().get();
		idle();
		Spinner years = search.findViewById(R.id.spinner_year);
		Spinner albums = search.findViewById(R.id.spinner_album);
		Spinner sections = search.findViewById(R.id.spinner_section);

		// Years run from 2012 to the current year inclusive, so in 2014 the spinner holds 2014 -
		// 2011 = 3 entries, the first being 2012.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2011, years.getCount());
		assertEquals("2012", years.getItemAtPosition(0));
		assertEquals("Sports Day", albums.getItemAtPosition(1).toString());
		assertEquals("Secondary", sections.getItemAtPosition(1).toString());
		// Position 1 in both spinners carries id "2", which is what reaches MyGallery's extras.
		albums.setSelection(1);
		sections.setSelection(1);
		search.findViewById(R.id.btn_gallery_sub).performClick();
		Intent gallery = nextStartedActivity();
		assertEquals(MyGallery.class.getName(), gallery.getComponent().getClassName());
		assertEquals("2012", gallery.getStringExtra("str_year"));
		assertEquals("2", gallery.getStringExtra("str_album_id"));
		assertEquals("2", gallery.getStringExtra("str_section_id"));
	}

	@Test
	public void searchWithoutAStoredUidOrItsListsOpensNothing() {
		// With the server stopped and no uid stored, the screen loads no lists, and submit must
		// start no activity.
		server.stop();
		SearchGallery search = Robolectric.buildActivity(SearchGallery.class).setup().get();
		idle();

		search.findViewById(R.id.btn_gallery_sub).performClick();
		assertNull(nextStartedActivity());
	}

	@Test
	public void galleryShowsTheAlbumsThumbnailsTheFirstLargeAndATappedOne() {
		MyGallery gallery = openAlbum("1");
		Gallery thumbnails = gallery.findViewById(R.id.gallery);

		assertEquals(2, thumbnails.getAdapter().getCount());
		assertEquals(ORANGE, shownColour(gallery));
		// Clicking the second thumbnail swaps the large image from orange to blue once the load is
		// drained.
		thumbnails.performItemClick(null, 1, 1);
		idle();
		assertEquals(BLUE, shownColour(gallery));
	}

	@Test
	public void albumSpinnerLoadsAnotherAlbumAndAnEmptyAlbumSaysSo() {
		MyGallery gallery = openAlbum("1");
		Spinner albums = gallery.findViewById(R.id.album_spinner);
		Gallery thumbnails = gallery.findViewById(R.id.gallery);

		// Position 1 selects a one-image album shown in green. Position 2 selects an empty album,
		// which toasts and hides the thumbnails.
		albums.setSelection(1);
		idle();
		assertEquals(1, thumbnails.getAdapter().getCount());
		assertEquals(GREEN, shownColour(gallery));
		albums.setSelection(2);
		idle();
		assertEquals("Sorry Images are currently Unavailable for this album", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, thumbnails.getVisibility());
	}

	@Test
	public void albumWithoutImagesSaysSo() {
		// Album "3" has no images, so the first load already reports it.
		MyGallery gallery = openAlbum("3");

		assertEquals("Sorry Images are currently Unavailable for this album", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, gallery.findViewById(R.id.gallery).getVisibility());
	}

	@Test
	public void longPressSavesTheLargeImageOrCancels() {
		MyGallery gallery = openAlbum("1");
		View image = gallery.findViewById(R.id.main_view_image);

		// The first long press saves, which makes one insert into the external images table and
		// closes the popup. The second cancels, which closes the popup and leaves the insert count
		// at 1.
		image.performLongClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.linear_gallery).performClick();
		assertEquals("Image Added Successfully in Gallery", ShadowToast.getTextOfLatestToast());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(gallery.getContentResolver()).getInsertStatements().get(0).getUri());
		assertFalse(popup.isShowing());

		image.performLongClick();
		popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		popup.findViewById(R.id.linear_cancel).performClick();
		assertFalse(popup.isShowing());
		assertEquals(1, shadowOf(gallery.getContentResolver()).getInsertStatements().size());
	}
}
