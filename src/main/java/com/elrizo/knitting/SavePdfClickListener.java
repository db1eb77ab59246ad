/*
 * Handles the Save as PDF button of the pattern dialog. It makes sure a tmp folder exists under
 * sock2.patternFolder, then builds tmp/sock2.pdf from the launcher icon, a title and the last
 * pattern text. If that reaches its end, it asks whether to copy the file into the pattern folder.
 * ConfirmSavePdfListener and CancelSavePdfListener get this listener as their owner for that
 * answer.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

final class SavePdfClickListener implements DialogInterface.OnClickListener
{
	final CreatePatternClickListener owner;
	
	SavePdfClickListener(CreatePatternClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel(); // Closes the dialog
		boolean success = false;
		// The tmp folder is only tried to be created; any exception here is ignored and the write
		// below still runs.
		File dir = new File(owner.owner.patternFolder + "/tmp");
		try
		{
			if (dir.exists())
			{
				if (!dir.isDirectory())
				{
					dir.mkdirs();
				}
			}
			else
			{
				dir.mkdirs();
			}
		}
		catch (Exception ex)
		{
		}
		com.a.b.j document = new com.a.b.j();

		try
		{
			com.a.b.e.fa.a(document, new FileOutputStream(new File(owner.owner.patternFolder + "/tmp/sock2.pdf")));
			document.a();

			Drawable d = owner.owner.context.getResources().getDrawable(R.drawable.ic_launcher);
			// The launcher icon resource must be a BitmapDrawable for this cast; it is then
			// re-encoded as PNG bytes.
			Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			com.a.b.t image = com.a.b.t.a(stream.toByteArray());
			image.b(30, 30);
			image.m();
			document.a((com.a.b.l) image);// App icon at the top of the page
			// title
			com.a.b.ah companyName = new com.a.b.ah("          KPD Advanced Sock Pattern");
			companyName.a(0);
			companyName.a(new com.a.b.o(com.a.b.q.HELVETICA, 16f, 1));
			document.a(companyName);
			// PDF body
			com.a.b.ah body = new com.a.b.ah("\n\n" + owner.owner.lastInput);
			body.a(3);
			body.a(new com.a.b.o(com.a.b.q.HELVETICA, 14f, 0));
			document.a(body);

			// This is reached only when every step above has run, so any caught exception leaves
			// success false and suppresses the copy prompt.
			success = true;
		}
		catch (com.a.b.k de)
		{
			de.printStackTrace();
		}
		catch (FileNotFoundException fnf)
		{
			fnf.printStackTrace();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on both the success path and the caught-failure paths, before success is
			// checked.
			document.b();
		}

		if (success)
		{
			AlertDialog.Builder archiveSockPdfAlert = new AlertDialog.Builder(owner.owner.context);
			archiveSockPdfAlert.setTitle("Copy Sock PDF");
			archiveSockPdfAlert
					.setMessage("Place a copy of the sock pattern in the knitting folder so it can be imported into My Patterns?")
					.setCancelable(true)
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton("Yes", new ConfirmSavePdfListener(this))
					.setNegativeButton("No", new CancelSavePdfListener(this));
			archiveSockPdfAlert.create().show(); // Show the output
		}
	}
}
