/*
 * Answers the save button by closing the dialog, making sure patternFolder/tmp exists, and writing
 * tmp/sock.pdf through the com.a.b types with the app icon, a title and the selected pattern. Only
 * when none of the listed exceptions was thrown does it ask whether to copy the PDF into the
 * knitting folder. The prompt passes this instance to CopyPdfYesListener, which reads
 * generator.owner through it and copies from the same fixed tmp/sock.pdf path, so the two paths
 * must stay in step.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/*
 * Saves the sock pattern as a PDF file and offers to copy it to the knitting folder.
 */
final class SavePdfListener2 implements DialogInterface.OnClickListener {

    final SockCalculateClickListener generator;

    SavePdfListener2(final SockCalculateClickListener instance) {

        generator = instance;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        dialog.cancel();

        // mkdirs also creates patternFolder itself when it is missing. A failure here is dropped
        // and shows up later as a FileNotFoundException from the output stream.
        final File file = new File(generator.owner.patternFolder + "/tmp");

        try {

            if (!file.exists() || !file.isDirectory()) {

                file.mkdirs();
            }

        } catch (final Exception e) {
        }

        final com.a.b.j mDoc = new com.a.b.j();
        boolean created;

        try {

            com.a.b.e.fa.a(mDoc, new FileOutputStream(new File(generator.owner.patternFolder + "/tmp/sock.pdf")));
            mDoc.a();

            // The launcher icon is compressed to PNG into a byte array, the form that com.a.b.t.a
            // takes here.
            final Bitmap bitmap =
                    ((BitmapDrawable) generator.owner.context.getResources().getDrawable(
                            R.drawable.ic_launcher))
                            .getBitmap();
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            final byte imageArray[] = stream.toByteArray();
            final com.a.b.t image = com.a.b.t.a(imageArray);

            image.b(30f, 30f);
            image.m();
            mDoc.a(image);

            final com.a.b.ah mTitle =
                    new com.a.b.ah("          KPD Sock Pattern");
            mTitle.a(0);
            mTitle.a(new com.a.b.o(com.a.b.q.HELVETICA, 16f, 1));
            mDoc.a(mTitle);

            final com.a.b.ah mSubTitle =
                    new com.a.b.ah("\n\n"
                            + generator.owner.selectedPattern);
            mSubTitle.a(3);
            mSubTitle.a(new com.a.b.o(com.a.b.q.HELVETICA, 14f, 0));
            mDoc.a(mSubTitle);

            // created stays true only when every step above finished; each catch sets it false, so
            // no copy prompt appears.
            created = true;

        } catch (final com.a.b.k e) {

            e.printStackTrace();
            created = false;

        } catch (final FileNotFoundException e) {

            e.printStackTrace();
            created = false;

        } catch (final MalformedURLException e) {

            e.printStackTrace();
            created = false;

        } catch (final IOException e) {

            e.printStackTrace();
            created = false;

        } finally {

            // This runs on both success and failure, so mDoc.b() is reached even when writing
            // stopped part way.
            mDoc.b();
        }

        if (created) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(generator.owner.context);

            builder.setTitle("Copy Sock PDF");
            builder.setMessage("Place a copy of the sock pattern in the knitting folder so it can be imported into My Patterns?")
                    .setCancelable(true)
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("Yes", new CopyPdfYesListener(this))
                    .setNegativeButton("No", new CopyPdfNoListener(this));

            final AlertDialog alertDialog = builder.create();

            alertDialog.show();
        }
    }
}
