/*
 * Handles the Yes button of the copy-PDF prompt: after closing the dialog it copies tmp/sock2.pdf
 * into the pattern folder under a KPD_ name built from the size choice and the time of day. It
 * reads the sock2 activity's fields through the owner chain SavePdfClickListener, then
 * CreatePatternClickListener, then sock2.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ConfirmSavePdfListener implements DialogInterface.OnClickListener
{
	final SavePdfClickListener owner;
	
	ConfirmSavePdfListener(SavePdfClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel(); // Closes the dialog
		// Copy the sock2.pdf file into the pattern folder with a timestamped name
		Date date = new Date();
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH-mm-ss");
		String finalName = "/KPD_";
		if (owner.owner.owner.gender.equals("Custom"))
		{
			finalName = finalName + "custom_size_socks2";
		}
		else
		{
			finalName = finalName + owner.owner.owner.gender + "_" + owner.owner.owner.shoeSize + "_socks2";
		}

		File toBackup = new File(owner.owner.owner.patternFolder + "/tmp/sock2.pdf");
		// For example, gender Men and size 9 at 14:05:09 give KPD_Men_9_socks2_14-05-09.pdf. A
		// missing source skips the copy.
		File dest = new File(owner.owner.owner.patternFolder + finalName + "_" + timeFormat.format(date) + ".pdf");
		if (toBackup.exists())
		{
			try
			{
				sock2.copyFile(toBackup, dest);
			}
			catch (IOException ie)
			{
			}
		}
	}
}
