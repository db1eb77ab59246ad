/*
 * Checks the picker that pulls a picture out of a pattern's PDF and puts it in place of a My
 * Patterns row's thumbnail. openList builds two PDFs and opens the list, and pick drives a row's
 * picture tools to the PDF item. pick then takes the request the list started and builds the
 * picker from that same intent, so the picker sees what the list sent. The picker's result intent
 * is handed back to the list with receiveResult, and the tests read the thumbnail file to see
 * whether it changed.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** J14: a pattern's picture picked out of its PDF, from the picture tools of My Patterns. */
public class PickFromPdfTest extends AppTestBase {

	/**
	 * The My Patterns screen that openList opens; pick reads the requests it starts, and the tests
	 * hand it the picker's results.
	 */
	private patterns list;

	/** A PDF with the base's small picture and a larger green one. */
	private File twoPicturePdf(File file) throws Exception {
		writePdf(file, true, "Hat");
		try (PDDocument document = Loader.loadPDF(file)) {
			// Its 80x60 pixels are twice the 40 pixel width of the base's picture, so the
			// thumbnail's width after the pick tells which picture was chosen.
			BufferedImage big = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 80; x++)
				for (int y = 0; y < 60; y++)
					big.setRGB(x, y, x * 3 << 8);
			// APPEND keeps the page's existing content, so the base's picture stays and the picker
			// finds two pictures.
			try (PDPageContentStream content = new PDPageContentStream(document, document.getPage(0),
					PDPageContentStream.AppendMode.APPEND, true)) {
				// The drawn size of 160x120 only places the picture on the page; the test later
				// expects the 80x60 pixel size back.
				content.drawImage(LosslessFactory.createFromImage(document, big), 250, 600, 160, 120);
			}
			document.save(file);
		}
		return file;
	}

	/** Opens the row's picture tools, chooses "Add Image from PDF Pattern" and builds the picker. */
	private pickfrompdf pick(int row) throws Exception {
		shadowOf(list.getListView()).performItemClick(row);
		idle();
		latestDialog().findViewById(R.id.patterns_dialog_picture).performClick();
		idle();
		shadowOf(dialog()).clickOnItem(6);
		idle();
		// The list starts the picker for a result with request code 3 rather than showing it, so
		// the test builds the picker itself from that request's intent.
		ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(3, request.requestCode);
		pickfrompdf picker = Robolectric.buildActivity(pickfrompdf.class, request.intent).setup().get();
		idle();
		return picker;
	}

	private File openList() throws Exception {
		twoPicturePdf(new File(folder, "baby hat.pdf"));
		writePdf(new File(folder, "tea cosy.pdf"), false, "Tea cosy");
		main home = startMain();
		click(home, R.id.searchpatterns);
		list = open(home, R.id.listpatterns);
		// The first imported pattern's picture, whose base picture is 40 pixels wide.
		return new File(folder, "1.jpg");
	}

	private static Bitmap picture(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	@Test
	public void picksAPictureOutOfThePatternPdf() throws Exception {
		File thumbnail = openList();
		assertEquals(40, picture(thumbnail).getWidth());
		pickfrompdf picker = pick(0);
		// The list records the target file before the picker returns, so the result has a place to
		// go.
		assertEquals(thumbnail.getPath(), list.imagePath);
		GridView grid = (GridView) picker.findViewById(R.id.pickfrompdfgridview);
		assertEquals(2, grid.getAdapter().getCount());
		// the largest picture comes first
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		idle();
		assertEquals("Use the image in the Gallery/Pattern List?", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		// With "usetempfilename" the picker hands over a temp file under tmp; once the list
		// receives it, the thumbnail holds the 80x60 picture.
		assertEquals("usetempfilename", result.getStringExtra("pdfset"));
		assertEquals(new File(folder, "tmp/temp_0.jpg").getPath(), result.getStringExtra("pdftempfilename"));
		shadowOf(list).receiveResult(result, Activity.RESULT_OK, result);
		assertEquals(80, picture(thumbnail).getWidth());
		assertEquals(60, picture(thumbnail).getHeight());

		// the tea cosy's PDF has no pictures: the picker returns at once and nothing is written
		picker = pick(1);
		assertTrue(picker.isFinishing());
		result = shadowOf(picker).getResultIntent();
		assertEquals("usesetred", result.getStringExtra("pdfset"));
		shadowOf(list).receiveResult(result, Activity.RESULT_OK, result);
		assertFalse(new File(folder, "2.jpg").exists());
	}

	@Test
	public void closingThePickerKeepsThePicture() throws Exception {
		File thumbnail = openList();
		byte[] before = Files.readAllBytes(thumbnail.toPath());
		pickfrompdf picker = pick(0);
		click(picker, R.id.pickfrompdfclosebutton);
		Intent result = shadowOf(picker).getResultIntent();
		// With "usenothing" the list leaves the thumbnail alone, which the next line checks byte
		// for byte.
		assertEquals("usenothing", result.getStringExtra("pdfset"));
		shadowOf(list).receiveResult(result, Activity.RESULT_OK, result);
		assertArrayEquals(before, Files.readAllBytes(thumbnail.toPath()));
	}
}
