/*
 * Writes the current buttonhole pattern to tmp/button.pdf under the activity's pattern folder. The
 * launcher icon goes in as PNG bytes, followed by a title line and the pattern text. The library
 * calls are made in a set order, with the closing call placed in finally.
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

final class SavePdfListener implements DialogInterface.OnClickListener {
	final ButtonHoleCalcListener owner;

	SavePdfListener(ButtonHoleCalcListener buttonHoleCalcListener) {
		owner = buttonHoleCalcListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// tmp is created below patternFolder when it is missing.
		File sdCard = new File(owner.owner.patternFolder + "/tmp");
		try {
			// Any exception from the directory check or mkdirs is swallowed, and the file write is
			// still attempted afterwards.
			if (!(sdCard.exists() && sdCard.isDirectory()))
				sdCard.mkdirs();
		} catch (Exception e) {
		}
		com.a.b.j document = new com.a.b.j();
		try {
			FileOutputStream fos = new FileOutputStream(new File(
					owner.owner.patternFolder + "/tmp/button.pdf"));
			com.a.b.e.fa.a(document, fos);
			document.a();
			BitmapDrawable abmp = (BitmapDrawable) owner.owner.context
					.getResources().getDrawable(R.drawable.ic_launcher);
			Bitmap bitmap = abmp.getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect on the bytes produced.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			com.a.b.t image = com.a.b.t.a(stream.toByteArray());
			image.b(30.0F, 30.0F);
			image.m();
			document.a((com.a.b.l) image);
			// The leading spaces move the title text to the right of the icon.
			com.a.b.ah p1 = new com.a.b.ah("          KPD Button Hole Instructions");
			p1.a(0);
			com.a.b.o p1font = new com.a.b.o(com.a.b.q.HELVETICA, 16.0F, 1);
			p1.a(p1font);
			document.a(p1);
			// Two newlines put a gap between the title and the pattern text.
			com.a.b.ah p2 = new com.a.b.ah("\n\n" + owner.owner.selectedPattern);
			p2.a(3);
			com.a.b.o p2font = new com.a.b.o(com.a.b.q.HELVETICA, 14.0F, 0);
			p2.a(p2font);
			document.a(p2);
		} catch (com.a.b.k e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This call runs after a successful write and after any of the caught exceptions
			// alike.
			document.b();
		}
	}
}
