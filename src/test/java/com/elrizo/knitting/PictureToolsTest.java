/*
 * Drives the picture tools of My Patterns and of the gallery against two imported patterns and
 * checks the picture files on disk. The @Before import gives each row a 40x30 picture named by its
 * list item id and installs a fake media store. tool walks a row's dialog to a numbered tool. The
 * tests decode the files, or compare their bytes or modification times, to see what each tool did.
 * The gallery test reaches the same tools through a tapped grid cell and checks that only that
 * cell's picture changes.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Picture tools (J13): the "Picture" button of a My Patterns row, and the gallery's "<Image Menu>".
 */
public class PictureToolsTest extends AppTestBase {

	private patterns list;
	private File hat, scarf;  // the patterns' pictures, <id>.jpg, in rows and cells 0 and 1

	@Before
	public void importTwoPatternsWithPictures() throws Exception {
		ShadowBitmapFactory.setAllowInvalidImageData(false);  // a missing picture decodes to null, as on a device
		main home = startMain();
		writePdf(new File(folder, "hat.pdf"), true, "Hat");
		writePdf(new File(folder, "scarf.pdf"), true, "Scarf");
		click(home, R.id.searchpatterns);
		list = open(home, R.id.listpatterns);
		// The picture's file name comes from the item id, not the row position, so the tests
		// follow whichever id the import gave.
		hat = new File(folder, list.getListView().getItemIdAtPosition(0) + ".jpg");
		scarf = new File(folder, list.getListView().getItemIdAtPosition(1) + ".jpg");
		// An earlier camera picture is already in the fake media store, so the camera test can
		// tell it apart from the copy it expects to be deleted.
		MediaStoreHost.images.add("/DCIM/Camera/old.jpg");
		// Registers MediaStoreHost under the MediaStore authority, so the app's media queries and
		// deletes reach its lists.
		Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
	}

	/** Picks a tool for the picture of a list row. */
	private void tool(int row, int item) {
		shadowOf(list.getListView()).performItemClick(row);
		idle();
		latestDialog().findViewById(R.id.patterns_dialog_picture).performClick();
		idle();
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	private static Bitmap picture(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	/** Tells whether the tool wrote the picture anew. */
	private boolean rewrites(File picture, int row, int item) {
		// Zeroing the time lets a write show up even when the tool keeps the picture's size, as
		// flipping and inverting do.
		picture.setLastModified(0);
		tool(row, item);
		return picture.lastModified() > 0;
	}

	@Test
	public void rowPictureIsZoomedEditedReplacedSharedAndDeleted() throws Exception {
		tool(0, 0);  // Zoom Image
		Zoom zoom = next(list);
		// The zoom screen shows the picture at the file's 40 pixel width.
		assertEquals(40, ((BitmapDrawable) ((ImageView) zoom.findViewById(R.id.zoomimage)).getDrawable()).getBitmap().getWidth());
		click(zoom, R.id.zoomclose);
		assertTrue(zoom.isFinishing());

		tool(0, 2);  // Rotate 90°: 40x30 becomes 30x40
		assertEquals(30, picture(hat).getWidth());
		assertEquals(40, picture(hat).getHeight());
		// Only the hat row's picture turns; the scarf's stays 40 wide.
		assertEquals(40, picture(scarf).getWidth());
		assertTrue(rewrites(hat, 0, 3));  // Flip Horizontally
		assertTrue(rewrites(hat, 0, 5));  // Negative Invert

		tool(1, 7);  // Add Image from File Storage
		IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		Uri chosen = Uri.parse("content://media/external/images/media/1");
		// The hat's bytes, by now rotated, flipped and inverted, are served for the chosen content
		// URI, and the scarf file ends up the same byte for byte.
		byte[] photo = Files.readAllBytes(hat.toPath());
		shadowOf(list.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(photo));
		shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
		assertArrayEquals(photo, Files.readAllBytes(scarf.toPath()));

		tool(1, 10);  // Share Image
		// The started intent wraps the send intent under EXTRA_INTENT, so the test unwraps it
		// before checking it.
		Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", send.getType());
		assertEquals("file://" + scarf, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

		tool(1, 9);  // Delete Image
		assertFalse(scarf.exists());
		tool(1, 2);  // rotating a picture that is gone does nothing
		assertFalse(scarf.exists());
	}

	@Test
	public void galleryImageMenuActsOnTheTappedCellAndKeepsOnlyItsCameraPicture() throws Exception {
		shadowOf(list).clickMenuItem(6);
		grid gallery = next(list);
		// Cell 1 is the scarf, as row 1 is in the list.
		shadowOf(gallery.gridView).performItemClick(1);
		shadowOf(dialog()).clickOnItem(0);  // <Image Menu>
		shadowOf(dialog()).clickOnItem(2);  // Rotate 90°
		idle();
		assertEquals(30, picture(scarf).getWidth());
		assertEquals(40, picture(hat).getWidth());

		shadowOf(gallery.gridView).performItemClick(1);
		shadowOf(dialog()).clickOnItem(0);
		shadowOf(dialog()).clickOnItem(8);  // Add Image from Camera, which writes to the picture
		IntentForResult camera = shadowOf(gallery).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals("true", camera.intent.getStringExtra("crop"));
		// Scanning the camera's output file adds it to the fake store after old.jpg, at index 1.
		assertEquals(scarf.getPath(), MediaStoreHost.images.get(1));  // its EXTRA_OUTPUT, scanned
		// Writes the unrotated 40x30 hat picture into the scarf file, as the camera would.
		Files.write(scarf.toPath(), Files.readAllBytes(hat.toPath()));
		MediaStoreHost.images.add("/DCIM/Camera/copy.jpg");  // the camera's own copy
		shadowOf(gallery).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// copy.jpg was the third image added, and the single deletion is recorded as 3, so old.jpg
		// and the scanned picture stay.
		assertEquals("[3]", MediaStoreHost.deleted.toString());
		assertEquals(40, picture(scarf).getWidth());

		shadowOf(gallery.gridView).performItemClick(1);
		shadowOf(dialog()).clickOnItem(0);
		shadowOf(dialog()).clickOnItem(9);  // Delete Image: the cell shows the app icon
		idle();
		assertFalse(scarf.exists());
		// The "sheep" tag marks the cell's view as showing the app icon.
		assertEquals("sheep", gallery.gridView.getChildAt(1).findViewById(R.id.img2).getTag());
	}
}
