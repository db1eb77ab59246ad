/*
 * Answers the Yes button of the copy prompt that SavePdfListener2 builds. It closes the dialog and
 * names a destination in the owner's patternFolder from gender, shoe size and the current time. If
 * tmp/sock.pdf exists, it hands both files to sock.copyFile.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Copies the temporary sock PDF into the pattern folder under a timestamped name.
 */
final class CopyPdfYesListener implements DialogInterface.OnClickListener {

    final SavePdfListener2  saver;

    CopyPdfYesListener(final SavePdfListener2 instance) {

        saver = instance;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        dialog.cancel();

        final Date now = new Date();
        // Only hours, minutes and seconds go into the name, so the same clock time on two
        // different days gives the same file name.
        final SimpleDateFormat tformatter = new SimpleDateFormat("HH-mm-ss");
        String nameStrip = "";

        // For example, gender Women with shoeSize 7 gives /KPD_Women_7_socks, while Custom leaves
        // the size out.
        if (saver.generator.owner.gender.equals("Custom")) {

            nameStrip = "/KPD_custom_size_socks";

        } else {

            nameStrip =
                    "/KPD_" + saver.generator.owner.gender + "_" + saver.generator.owner.shoeSize + "_socks";
        }

        final File fromFile =
                new File(saver.generator.owner.patternFolder + "/tmp/sock.pdf");
        final File toFile =
                new File(saver.generator.owner.patternFolder + nameStrip + "_" + tformatter.format(now) + ".pdf");

        if (fromFile.exists()) {

            try {

                sock.copyFile(fromFile, toFile);

            } catch (final IOException e) {
            }
        }
    }
}
