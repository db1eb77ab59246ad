/*
 * Cancels the sleeve dialog and writes the instructions to a file named sleeve.pdf in a tmp folder
 * under the sleeve's pattern folder. An output stream to that file goes to com.a.b.e.fa.a together
 * with the object created first. That object then receives the launcher icon as PNG bytes, a
 * heading paragraph, and a body built from the four sleeve result fields. The caught exceptions
 * are only printed, and document.b() runs in finally whether or not writing succeeded.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

final class SavePdfDialogListener implements DialogInterface.OnClickListener {
	final CalculateClickListener2 calculator;
	
	SavePdfDialogListener(final CalculateClickListener2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		// Writes the instructions to <pattern folder>/tmp/sleeve.pdf
		final File tmpDir = new File(calculator.sleeve.patternFolder + "/tmp");
		try {
			if (!(tmpDir.exists() && tmpDir.isDirectory())) {
				tmpDir.mkdirs();
			}
		} catch (final Exception e) { }
		final com.a.b.j document = new com.a.b.j();
		try {
			com.a.b.e.fa.a(document, new FileOutputStream(new File(calculator.sleeve.patternFolder + "/tmp/sleeve.pdf")));
			document.a();
			// The icon bitmap is compressed in memory to PNG at quality 100, and those bytes are
			// passed to com.a.b.t.a.
			final Bitmap bm = ((BitmapDrawable)calculator.sleeve.context.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
			final com.a.b.t bmp = com.a.b.t.a(stream.toByteArray());
			bmp.b(30.0F, 30.0F);
			bmp.m();
			document.a(bmp);
			final com.a.b.ah p = new com.a.b.ah("          KPD Sleeve Instructions");
			p.a(0);
			final com.a.b.o f = new com.a.b.o(com.a.b.q.HELVETICA, 16.0F, 1);
			p.a(f);
			document.a(p);
			// The body joins the same four sleeve fields as the dialog message, preceded by two
			// line breaks that put blank space under the heading.
			final com.a.b.ah p2 = new com.a.b.ah("\n\n" + calculator.sleeve.stitchCount + "\n\n" + calculator.sleeve.rowCount + "\n\n" + calculator.sleeve.sleeveLabel + "\n" + calculator.sleeve.gaugeLabel);
			p2.a(3);
			final com.a.b.o f2 = new com.a.b.o(com.a.b.q.HELVETICA, 14.0F, 0);
			p2.a(f2);
			document.a(p2);
		} catch (final com.a.b.k de) {
			de.printStackTrace();
		} catch (final FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (final MalformedURLException mue) {
			mue.printStackTrace();
		} catch (final IOException ioe) {
			ioe.printStackTrace();
		} finally {
			// Runs after a caught exception too, on the same object created before the try.
			document.b();
		}
	}
}
