/*
 * Fixes one PDF path, chosen by whichever constructor ran, and only checks at click time whether
 * the file exists, so a PDF saved after the screen opened is still found.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Open PDF button of the sleeve and buttonhole calculators: views the PDF that their "Save as
 * PDF" wrote to patternFolder/tmp (sleeve.pdf or button.pdf).
 */
final class OpenPdfClickListener implements View.OnClickListener {
	final Activity owner;
	final File pdfFile;

	OpenPdfClickListener(final sleeve owner) {
		this.owner = owner;
		// The path is built once from the owner's patternFolder, so a later change to that folder
		// is not followed.
		this.pdfFile = new File(owner.patternFolder + "/tmp/sleeve.pdf");
	}

	OpenPdfClickListener(final buttoncalc owner) {
		this.owner = owner;
		this.pdfFile = new File(owner.patternFolder + "/tmp/button.pdf");
	}

	@Override
	public final void onClick(final View v) {
		if (pdfFile.exists()) {
			final Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			// The file URI together with the PDF type lets the platform pick an installed viewer;
			// when none is installed, startActivity throws the exception caught below.
			pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
			try {
				owner.startActivity(pdfIntent);
			} catch (final ActivityNotFoundException e) {
				Toast.makeText(owner, "No PDF Application Found", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(owner, "No PDF saved yet", Toast.LENGTH_SHORT).show();
		}
	}
}
