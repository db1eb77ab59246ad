/*
 * Carries out the option chosen from the image menu that ImageOptionsClickListener builds, acting
 * on the image file at the activity's imagePath. The item index is the position in that menu's
 * array. 0 opens a zoom screen, 1 to 5 transform the JPEG in place and refresh the patterns list,
 * and 6 to 8 start activities whose results come back to the activity under request codes 3, 9 and
 * 2. 9 deletes the file and 10 shares it. Index 11, Cancel, matches no branch, so choosing it only
 * closes the menu.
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
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

final class ImageOptionSelectListener implements DialogInterface.OnClickListener {
	final ImageOptionsClickListener optionsListener;

	ImageOptionSelectListener(final ImageOptionsClickListener ImageOptionsClickListener) {
		this.optionsListener = ImageOptionsClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		// Zoom gets the image path in the "thefile" extra.
		if (item == 0) {
			final Intent intent4 = new Intent(optionsListener.activity.getApplicationContext(),
					Zoom.class);
			intent4.putExtra("thefile", optionsListener.activity.imagePath);
			optionsListener.activity.startActivity(intent4);
		}
		if (item == 1 || item == 2) {
			dialog.dismiss();
			try {
				// decodeFile returns null for a missing or unreadable file. The getWidth call
				// below then throws, the outer catch swallows the exception, and the file stays
				// unchanged.
				Bitmap bitmapOrg = BitmapFactory
						.decodeFile(optionsListener.activity.imagePath);
				// Item 1 rotates by 180 degrees and item 2 by 90 degrees clockwise. A 90-degree
				// turn swaps the dimensions, so 800x600 becomes 600x800.
				final Matrix refresh = new Matrix();
				if (item == 1) {
					refresh.postRotate(180);
				}
				if (item == 2) {
					refresh.postRotate(90);
				}
				// The original and the transformed bitmap are both in memory at this point. That
				// is why OutOfMemoryError, which is not an Exception, is caught separately below.
				Bitmap bitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
						bitmapOrg.getWidth(), bitmapOrg.getHeight(),
						refresh, true);
				FileOutputStream fos = null;
				// The result overwrites the original path at JPEG quality 100, so each transform
				// re-encodes the file.
				try {
					fos = new FileOutputStream(
							optionsListener.activity.imagePath);
					bitmap.compress(
							Bitmap.CompressFormat.JPEG, 100,
							fos);
				} catch (final Exception e) {
					e.printStackTrace();
				}
				// listView is static and may be null if the list has not been built; in that case
				// the refresh is skipped.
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
		if (item == 3 || item == 4) {
			dialog.dismiss();
			try {
				Bitmap bitmapOrg = BitmapFactory
						.decodeFile(optionsListener.activity.imagePath);
				// Item 3 mirrors left to right by scaling x by -1, and item 4 mirrors top to
				// bottom by scaling y by -1. The bitmap size stays the same.
				final Matrix refresh = new Matrix();
				if (item == 3) {
					refresh.preScale(-1.0f, 1.f);
				}
				if (item == 4) {
					refresh.preScale(1.0f, -1.f);
				}
				Bitmap bitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
						bitmapOrg.getWidth(), bitmapOrg.getHeight(),
						refresh, true);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(
							optionsListener.activity.imagePath);
					bitmap.compress(
							Bitmap.CompressFormat.JPEG, 100,
							fos);
				} catch (final Exception e) {
					e.printStackTrace();
				}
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
		if (item == 5) {
			final Bitmap bitmapOriginal = BitmapFactory
					.decodeFile(optionsListener.activity.imagePath);
			// Unlike the other transforms, this branch checks for a missing or undecodable file
			// and returns without writing anything.
			if (bitmapOriginal == null) {
				return;
			}
			// Each colour channel becomes 255 minus its value and alpha is kept, so a pixel (R
			// 200, G 100, B 0) turns into (55, 155, 255).
			final ColorMatrix cm = new ColorMatrix(new float[] {
					-1.0f, 0, 0, 0, 255,
					0, -1.0f, 0, 0, 255,
					0, 0, -1.0f, 0, 255,
					0, 0, 0, 1.0f, 0 });
			final ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			// A mutable ARGB_8888 copy is needed because decoded bitmaps are immutable and a
			// Canvas can only draw into a mutable bitmap.
			final Bitmap resultBitmap = bitmapOriginal.copy(
					Bitmap.Config.ARGB_8888, true);
			final Paint paint = new Paint();
			paint.setColorFilter(f);
			final Canvas myCanvas = new Canvas(resultBitmap);
			myCanvas.drawBitmap(resultBitmap, 0, 0, paint);
			// The inverted copy overwrites the original JPEG at the same path.
			final String imageLocation = optionsListener.activity.imagePath;
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(imageLocation);
				resultBitmap.compress(Bitmap.CompressFormat.JPEG,
						100, fos);
			} catch (final Exception e) {
				e.printStackTrace();
			} 
			if (patterns.listView != null) {
				patterns.patternAdapter.notifyDataSetChanged();
				patterns.listView.invalidateViews();
			}
		}
		if (item == 6) {
			// The PDF path goes in "pdffilename" with an empty "pdfset"; request code 3 identifies
			// this result when it returns.
			final Intent intent4 = new Intent(optionsListener.activity.getApplicationContext(),
					pickfrompdf.class);
			intent4.putExtra("pdfset", "");
			intent4.putExtra("pdffilename", patterns.patternFilePath);
			optionsListener.activity.startActivityForResult(intent4, 3);
		}
		if (item == 7) {
			// Opens the gallery picker on external media; the chosen image comes back under
			// request code 9.
			final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			optionsListener.activity.startActivityForResult(photoPickerIntent, 9);
		}
		if (item == 8) {
			// Record pendingImageId before the camera starts, because the result arrives later in
			// onActivityResult.
			optionsListener.activity.pendingImageId = optionsListener.activity.findLatestImageId();
			// The camera is asked to write its picture to imagePath through EXTRA_OUTPUT; request
			// code 2 marks the result.
			final Uri output = Uri.fromFile(new File(
					optionsListener.activity.imagePath));
			final Intent intent4 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// MANUFACTURER and MODEL are lower-cased before the substring checks, so "MZ604" and
			// "Xoom" both match.
			final String model = android.os.Build.MODEL;
			// Motorola Xoom models get no crop request
			if (android.os.Build.MANUFACTURER.toLowerCase().contains("moto")) {
				if (!(model.toLowerCase().contains("xoom")
						|| model.toLowerCase().contains("mz601")
						|| model.toLowerCase().contains("mz604")
						|| model.toLowerCase().contains("mz606") || model
							.toLowerCase().contains("mz607"))) {
					intent4.putExtra("crop", "true");
				}
			} else {
				intent4.putExtra("crop", "true");
			}
			// The output format is passed as the enum's name string, "JPEG".
			intent4.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent4.putExtra(MediaStore.EXTRA_OUTPUT, output);
			optionsListener.activity.startActivityForResult(intent4, 2);
		}
		if (item == 9) {
			// Only the image file is removed and the pattern row stays in the table. The list is
			// refreshed afterwards, as for the transforms.
			final File file = new File(optionsListener.activity.imagePath);
			if (file.exists()) {
				try {
					file.delete();
				} catch (final Exception e) {

				}
			}
			if (patterns.listView != null) {
				patterns.patternAdapter.notifyDataSetChanged();
				patterns.listView.invalidateViews();
			}
		}
		if (item == 10) {
			final Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Knitting Picture");
			share.putExtra(
					android.content.Intent.EXTRA_TEXT,
					"Hey"
							+ "\n\n"
							+ "Take a look at the attached knitting/crochet picture..."
							+ "\n\n\n\n\n"
							+ "Powered by Android - Knitting Patterns Database by ELRIZO");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"
					+ optionsListener.activity.imagePath));
			optionsListener.activity.startActivity(Intent.createChooser(share,
					"Share Image..."));
		}
	}
}
