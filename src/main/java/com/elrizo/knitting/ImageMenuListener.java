/*
 * Carries out the image submenu choices for one pattern, working on the JPEG at the static
 * grid.photoPath that the pattern click set before this menu opened. The rotate, flip and negative
 * choices decode that file and build a changed bitmap. They write it back over the same path at
 * JPEG quality 100, then refresh the grid and, when it exists, the patterns list so the new
 * picture shows. The add choices start the pdf picker, gallery or camera for a result, and the
 * remaining choices zoom, delete or share the file.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Item values follow the list built in PatternMenuListener, from Zoom Image at 0 to Share Image at
 * 10; Cancel at 11 matches no branch and does nothing here.
 */
final class ImageMenuListener implements DialogInterface.OnClickListener {

	final PatternMenuListener patternMenu;

	ImageMenuListener(final PatternMenuListener patternMenu) {
		this.patternMenu = patternMenu;
	}

	@Override
	public final void onClick(final DialogInterface dialog2, final int item2) {

		/* zoom */
		if (item2 == 0) {
			final Intent zoom = new Intent(patternMenu.itemClick.activity.getApplicationContext(), Zoom.class);
			patternMenu.itemClick.activity.startActivity(zoom);
		}

		/* rotate */
		if (item2 == 1 || item2 == 2) {
			dialog2.dismiss();

			try {
				// decodeFile returns null for a missing or non-image file; getWidth then throws,
				// the outer catch logs it, and nothing is written or refreshed.
				final Bitmap baseBitmap = BitmapFactory.decodeFile(grid.photoPath);
				final Matrix matrix = new Matrix();

				if (item2 == 1) // 180
				{
					// Positive degrees turn clockwise; createBitmap below moves the turned pixels
					// back to the origin, so no translate step is needed.
					matrix.postRotate(180);
				}

				if (item2 == 2) { // 90
					// A quarter turn swaps the sides: a 400 x 300 photo comes back 300 x 400.
					matrix.postRotate(90);
				}

				final Bitmap modifiedBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, baseBitmap.getWidth(),
						baseBitmap.getHeight(), matrix, true);

				try {
					// Opening the stream truncates the original file, so the new bitmap has to be
					// fully built before this point.
					final FileOutputStream out = new FileOutputStream(grid.photoPath);
					modifiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} catch (final java.lang.Exception e) {
					e.printStackTrace();
				}

				// Refreshing after the write makes the rows reload the changed JPEG; the patterns
				// list is only touched once its static listView exists.
				patternMenu.itemClick.activity.adapter.notifyDataSetChanged();
				patternMenu.itemClick.activity.gridView.invalidateViews();

				if (patterns.listView != null) {
					patterns.patternAdapter.notifyDataSetChanged();
					patterns.listView.invalidateViews();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			} catch (final OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		/* flip */
		if (item2 == 3 || item2 == 4) {
			dialog2.dismiss();

			try {
				final Bitmap baseBitmap = BitmapFactory.decodeFile(grid.photoPath);
				final Matrix matrix = new Matrix();

				if (item2 == 3) // hor
				{
					// Scaling x by -1 mirrors left to right, and createBitmap again shifts the
					// result back into view.
					matrix.preScale(-1, 1);
				}

				if (item2 == 4) { // vert
					matrix.preScale(1, -1);
				}

				final Bitmap modifiedBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, baseBitmap.getWidth(),
						baseBitmap.getHeight(), matrix, true);

				try {
					final FileOutputStream out = new FileOutputStream(grid.photoPath);
					modifiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} catch (final java.lang.Exception e) {
					e.printStackTrace();
				}

				patternMenu.itemClick.activity.adapter.notifyDataSetChanged();
				patternMenu.itemClick.activity.gridView.invalidateViews();

				if (patterns.listView != null) {
					patterns.patternAdapter.notifyDataSetChanged();
					patterns.listView.invalidateViews();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			} catch (final OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		/* negative */
		if (item2 == 5) {

			// This branch has no outer try, so a missing or unreadable file is handled by the null
			// check, which returns before any write or refresh.
			final Bitmap baseBitmap = BitmapFactory.decodeFile(grid.photoPath);
			if (baseBitmap == null) {
				return;
			}
			final ColorMatrix colorMatrix_Inverted = new ColorMatrix();
			// Each colour channel becomes 255 minus itself while alpha is kept: red 200, green 50,
			// blue 0 becomes 55, 205, 255.
			colorMatrix_Inverted.set(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 });

			final ColorMatrixColorFilter colorFilter_Inverted = new ColorMatrixColorFilter(colorMatrix_Inverted);
			// A Canvas draws only into a mutable bitmap, so the decoded image is copied with the
			// mutable flag set.
			final Bitmap resultBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
			final Paint paintInverted = new Paint();
			paintInverted.setColorFilter(colorFilter_Inverted);
			final Canvas myCanvas = new Canvas(resultBitmap);
			myCanvas.drawBitmap(resultBitmap, 0, 0, paintInverted);

			try {
				final FileOutputStream out = new FileOutputStream(grid.photoPath);
				resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (final java.lang.Exception e) {
				e.printStackTrace();
			}

			patternMenu.itemClick.activity.adapter.notifyDataSetChanged();
			patternMenu.itemClick.activity.gridView.invalidateViews();

			if (patterns.listView != null) {
				patterns.patternAdapter.notifyDataSetChanged();
				patterns.listView.invalidateViews();
			}
		}

		/* add image from pdf */
		if (item2 == 6) {
			// The picker gets the pattern's pdf path as pdffilename, and its result returns to the
			// grid activity under request code 3.
			final Intent create = grid.createClearTopIntent(patternMenu.itemClick.activity.getApplicationContext(), pickfrompdf.class);
			create.putExtra("pdfset", "");
			create.putExtra("pdffilename", grid.pendingPath);
			patternMenu.itemClick.activity.startActivityForResult(create, 3);
		}

		/* add image from sdcard */
		if (item2 == 7) {
			// The gallery pick returns to the grid activity under request code 9.
			final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			patternMenu.itemClick.activity.startActivityForResult(photoPickerIntent, 9);
		}

		/* add image from camera */
		if (item2 == 8) {

			patternMenu.itemClick.activity.selectedIndex = patternMenu.itemClick.activity.findLatestImageId();

			// generate image file path
			final File imgFile = new File(grid.photoPath);
			// The camera is told to write to this file URI, so a capture replaces the pattern's
			// current image at grid.photoPath.
			final Uri cameraFileUri = Uri.fromFile(imgFile);

			// start camera

			final Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
			String isCropable = "true";

			final String deviceModel = Build.MODEL;
			final String deviceManufacturer = Build.MANUFACTURER;

			/* no crop request on these Motorola models */
			if (deviceManufacturer.toLowerCase().contains("moto") == true) {
				if (deviceModel.toLowerCase().contains("xoom") == true || deviceModel.toLowerCase().contains("mz601") == true
						|| deviceModel.toLowerCase().contains("mz604") == true
						|| deviceModel.toLowerCase().contains("mz606") == true
						|| deviceModel.toLowerCase().contains("mz607") == true) {
					isCropable = "false";
				}
			}

			if (isCropable.equals("true")) {
				intent2.putExtra("crop", "true");
			}

			intent2.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent2.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
			patternMenu.itemClick.activity.startActivityForResult(intent2, 2);
		}

		/* delete image */
		if (item2 == 9) {

			// delete file from sdcard
			final File toDelete = new File(grid.photoPath);
			if (toDelete.exists() == true) {
				try {
					// The boolean result of delete is ignored, and the views are refreshed whether
					// or not the file was removed.
					toDelete.delete();
				} catch (final Exception e) {
				}
			}

			patternMenu.itemClick.activity.adapter.notifyDataSetChanged();
			patternMenu.itemClick.activity.gridView.invalidateViews();

			if (patterns.listView != null) {
				patterns.patternAdapter.notifyDataSetChanged();
				patterns.listView.invalidateViews();
			}
		}

		/* share */
		if (item2 == 10) {
			final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/jpeg");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Knitting Picture");
			sharingIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Hey\n\nTake a look at the attached knitting/crochet picture...\n\n\n\n\nPowered by Android - Knitting Patterns Database by Knitware Studio");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + grid.photoPath));
			patternMenu.itemClick.activity.startActivity(Intent.createChooser(sharingIntent, "Share Image..."));
		}
	}

}
