/*
 * Runs the image extraction for pickfrompdf as a background task. onPreExecute clears tempImages,
 * shows a modal progress dialog and prepares the tmp folder. doInBackground then extracts, and
 * onPostExecute either ends the activity or refreshes the grid.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;

public final class ExtractImagesTask extends AsyncTask {

	final pickfrompdf activity;

	@Override
	protected final Object doInBackground(Object... params) {
		final Intent startIntent = this.activity.getIntent();

		String patternfile = startIntent.getStringExtra("pdffilename");

		// If we are trying to extract from a PDF
		//
		if (patternfile.contains(".pdf")) {
			// Only file names containing ".pdf" are extracted. For any other name nothing happens
			// here.
			this.activity.extractPdfImages(patternfile);
		}
		return null;
	}



	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);

		this.activity.progressDialog.cancel();

		// If there were no images extracted,
		// we have nothing to do
		//
		if (pickfrompdf.pageImages.size() == 0 || this.activity.tempImages.size() == 0) {
			// If either the static pageImages list or tempImages is empty, "usesetred" is returned
			// with RESULT_OK and the grid is never shown.
			final Intent i = this.activity.getIntent();
			i.putExtra("pdfset", "usesetred");
			this.activity.setResult(Activity.RESULT_OK, i);
			this.activity.finish();
		} else {
			this.activity.imageAdapter.notifyDataSetChanged();
			this.activity.gridView.invalidateViews();		
		}
	}



	public ExtractImagesTask(final pickfrompdf activity) {
		this.activity = activity;
	}



	@Override
	protected final void onPreExecute() {
		final File td;

		// Clearing first keeps entries from an earlier run out of this run's count.
		this.activity.tempImages.clear();

		this.activity.progressDialog.setMessage("Extracting images from pattern...");
		this.activity.progressDialog.setCancelable(false);
		this.activity.progressDialog.show();

		// Failures from mkdirs, whether thrown or returned, are ignored.
		td = new File(this.activity.patternFolder + "/tmp");

		try {
			if (!td.exists() || !td.isDirectory()) {
				td.mkdirs();
			}
		} catch (Exception e) {
		}
	}
}
