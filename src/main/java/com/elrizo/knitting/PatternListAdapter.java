/*
 * A cursor adapter that turns each patterns row into a list item showing name, gender and garment,
 * yarn, needles, gauge and rating, plus a background-loaded thumbnail when details are shown.
 * newView inflates the row layout and fills its text from the adapter's cursor. bindView fills the
 * same fields for the row it is given, then applies detail visibility, the in-use colour, the
 * selection highlight and the thumbnail. The rows share selectedPosition (changed through
 * setSelectedPosition), the static hideDetails flag and preferences, and the patternFolder read in
 * newView, which bindView uses to build image paths.
 */
package com.elrizo.knitting;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class PatternListAdapter extends SimpleCursorAdapter {
    /* Adapter for the pattern list */

    private int selectedPosition;
    /**
     * Set in newView and later used by bindView to reach resources for the thumbnail placeholder
     * drawable.
     */
    private Context context;
    private int defaultLayout = R.layout.patterns;
    /**
     * Folder holding thumbnail images; it stays empty until the first newView call reads it from
     * preferences.
     */
    String patternFolder = "";
    /**
     * Because this is static, one setting governs every adapter instance. True hides gender, yarn,
     * gauge, needles and the image area, and skips thumbnail loading.
     */
    static boolean hideDetails = true;
    /**
     * These hold the row views found by the latest bindView call and are overwritten for each row
     * bound.
     */
    TextView genderView, woolTypeView, gaugeView, needlesView;
    LinearLayout imageLayout;
    ImageView imageView;
    RatingBar ratingBar;
    /**
     * Static, and replaced on each newView call with the context's default preferences.
     */
    public static SharedPreferences prefs;

    public PatternListAdapter(Context context, Cursor cur, String[] from,
            int[] to) {
        // Rows use the patterns layout, and the from and to mappings are passed on unchanged to
        // SimpleCursorAdapter.
        super(context, R.layout.patterns, cur, from, to);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // what is returned here is fed into bindView as the 'view' argument
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to a knitting folder under external storage when no patternfolder preference is
        // saved.
        patternFolder = prefs.getString("patternfolder",
                Environment.getExternalStorageDirectory().getPath()
                        + "/knitting");
        this.context = context;
        // Reads from the adapter's own cursor, which the adapter has positioned on the row being
        // created.
        Cursor c = getCursor();

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing attachToRoot false leaves attaching the row to the list itself.
        View view = inflater.inflate(defaultLayout, parent, false);

        final String name = c
                .getString(c.getColumnIndex("name"));
        final String gender = c.getString(c
                .getColumnIndex("gender"));
        final String garment = c.getString(c
                .getColumnIndex("garment"));
        final String wooltype = c.getString(c
                .getColumnIndex("wooltype"));
        final int qty = c.getInt(c.getColumnIndex("qty"));
        final int yardlen = c.getInt(c
                .getColumnIndex("yarnlength"));
        final int rate = c.getInt(c.getColumnIndex("rate"));
        final int gaugest = c.getInt(c
                .getColumnIndex("gaugestitch"));
        final int gaugero = c.getInt(c
                .getColumnIndex("gaugerow"));
        final String needles = c.getString(c
                .getColumnIndex("needles"));

        imageView = (ImageView) view.findViewById(R.id.theimage);

        final TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setText(name);

        final TextView genderText = (TextView) view.findViewById(R.id.thegender);
        // Joins the non-empty parts: Woman and Jumper give "Woman - Jumper", a garment alone gives
        // "Jumper", and neither gives an empty line.
        if (gender.length() > 0) {
            if (garment.length() > 0)
                genderText.setText(gender + " - " + garment);
            else
                genderText.setText(gender);
        } else {
            if (garment.length() > 0)
                genderText.setText(garment);
            else
                genderText.setText("");
        }

        final TextView needlesText = (TextView) view.findViewById(R.id.theneedles);
        // The null check lets layouts without a needles view still be filled.
        if (needlesText != null) {
            needlesText.setText(needles);
        }

        final TextView woolTypeText = (TextView) view.findViewById(R.id.thewooltype);
        String wooldata;
        final String wooltypedata = wooltype.length() > 0 ? wooltype
                : "Yarn not set";
        // Weight is prefixed W and length L, each shown only when positive. For wool 4ply, weight
        // 100 and length 0 gives "4ply(W100)", 100 and 250 give "4ply(W100L250)", and both zero
        // give "4ply". An empty wool type shows "Yarn not set".
        final String qtydata = qty > 0 ? ("W" + String.valueOf(qty)) : "";
        final String yardlendata = yardlen > 0 ? ("L" + String
                .valueOf(yardlen)) : "";
        if (qtydata.length() > 0 || yardlendata.length() > 0)
            wooldata = wooltypedata + "(" + qtydata + yardlendata + ")";
        else
            wooldata = wooltypedata + qtydata + yardlendata;
        woolTypeText.setText(wooldata);

        final RatingBar rating = (RatingBar) view.findViewById(R.id.patratingbar);
        if (rating != null) {
            rating.setProgress(rate);
        }

        final TextView gaugeText = (TextView) view.findViewById(R.id.thegaugestitch);
        // Shows whichever gauge counts are positive: 22 and 30 give "Gauge 22sts 30rows", 0 and 30
        // give "Gauge 30rows", and both zero clear the text.
        if (gaugest > 0)
            if (gaugero > 0)
                gaugeText.setText("Gauge " + gaugest + "sts " + gaugero
                        + "rows");
            else
                gaugeText.setText("Gauge " + gaugest + "sts");
        else if (gaugero > 0)
            gaugeText.setText("Gauge " + gaugero + "rows");
        else
            gaugeText.setText("");

        return view;
    }

    /**
     * Runs for new and recycled rows alike, so each visual property below is set in both branches
     * of every choice. Otherwise a recycled row would keep the previous row's visibility, colour
     * or highlight.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // here the data from the cursor is bound to the view
        final String name = cursor
                .getString(cursor.getColumnIndex("name"));
        final String gender = cursor.getString(cursor
                .getColumnIndex("gender"));
        final String garment = cursor.getString(cursor
                .getColumnIndex("garment"));
        final String wooltype = cursor.getString(cursor
                .getColumnIndex("wooltype"));
        final int qty = cursor.getInt(cursor
                .getColumnIndex("qty"));
        final int yardlen = cursor.getInt(cursor
                .getColumnIndex("yarnlength"));
        final int rate = cursor
                .getInt(cursor.getColumnIndex("rate"));
        final int gaugest = cursor.getInt(cursor
                .getColumnIndex("gaugestitch"));
        final int gaugero = cursor.getInt(cursor
                .getColumnIndex("gaugerow"));
        final String needles = cursor.getString(cursor
                .getColumnIndex("needles"));
        // A patterninuse value of 1 marks the pattern in use and turns its name red below.
        final int inuse = cursor.getInt(cursor
                .getColumnIndex("patterninuse"));

        // Stored in the field so the thumbnail step at the end works on this row's image view.
        imageView = (ImageView) view.findViewById(R.id.theimage);

        final TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setText(name);

        // Uses the same text formatting as newView, applied to the view being bound.
        genderView = (TextView) view.findViewById(R.id.thegender);
        if (gender.length() > 0) {
            if (garment.length() > 0)
                genderView.setText(gender + " - " + garment);
            else
                genderView.setText(gender);
        } else {
            if (garment.length() > 0)
                genderView.setText(garment);
            else
                genderView.setText("");
        }

        needlesView = (TextView) view.findViewById(R.id.theneedles);
        if (needlesView != null) {
            needlesView.setText(needles);
        }

        woolTypeView = (TextView) view.findViewById(R.id.thewooltype);
        String wooldata;
        final String wooltypedata = wooltype.length() > 0 ? wooltype
                : "Yarn not set";
        final String qtydata = qty > 0 ? ("W" + String.valueOf(qty)) : "";
        final String yardlendata = yardlen > 0 ? ("L" + String
                .valueOf(yardlen)) : "";
        if (qtydata.length() > 0 || yardlendata.length() > 0)
            wooldata = wooltypedata + "(" + qtydata + yardlendata + ")";
        else
            wooldata = wooltypedata + qtydata + yardlendata;
        woolTypeView.setText(wooldata);

        ratingBar = (RatingBar) view.findViewById(R.id.patratingbar);
        if (ratingBar != null) {
            ratingBar.setProgress(rate);
        }

        gaugeView = (TextView) view.findViewById(R.id.thegaugestitch);
        if (gaugest > 0)
            if (gaugero > 0)
                gaugeView.setText("Gauge " + gaugest + "sts " + gaugero
                        + "rows");
            else
                gaugeView.setText("Gauge " + gaugest + "sts");
        else if (gaugero > 0)
            gaugeView.setText("Gauge " + gaugero + "rows");
        else
            gaugeView.setText("");

        genderView = (TextView) view.findViewById(R.id.thegender);
        woolTypeView = (TextView) view.findViewById(R.id.thewooltype);
        needlesView = (TextView) view.findViewById(R.id.theneedles);
        ratingBar = (RatingBar) view.findViewById(R.id.patratingbar);
        gaugeView = (TextView) view.findViewById(R.id.thegaugestitch);
        // This container holds the thumbnail and is hidden or shown together with the four detail
        // text views.
        imageLayout = (LinearLayout) view.findViewById(R.id.ll_theimage);

        // The name and rating stay visible in both modes.
        if (hideDetails) {
            genderView.setVisibility(View.GONE);
            woolTypeView.setVisibility(View.GONE);
            gaugeView.setVisibility(View.GONE);
            needlesView.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        } else {
            genderView.setVisibility(View.VISIBLE);
            woolTypeView.setVisibility(View.VISIBLE);
            gaugeView.setVisibility(View.VISIBLE);
            needlesView.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
        }

        if (inuse == 1) {
            nameView.setTextColor(Color.RED);
        } else {
            nameView.setTextColor(Color.WHITE);
        }

        // Only the row whose cursor position equals selectedPosition gets the highlight drawable;
        // every other row is painted black.
        final int position = cursor.getPosition();
        if (selectedPosition == position) {
            view.setBackgroundResource(R.drawable.listviewbackground);
            // Dithering reduces colour banding in the highlight drawable.
            view.getBackground().setDither(true);
        } else {
            view.setBackgroundColor(Color.BLACK);
        }

        // Thumbnails are loaded only while details are visible.
        if (!hideDetails) {
            // The image file is the row's _id plus .jpg inside patternFolder, so id 12 gives
            // patternFolder/12.jpg.
            final String imagePath = patternFolder
                    + "/"
                    + cursor.getString(cursor
                            .getColumnIndex("_id")) + ".jpg";

            final ImageView imageView = this.imageView;
            final Drawable drawable;
            ThumbnailLoadTask2 task2;

            // A recycled image view may still hold the placeholder of an earlier load, and that
            // drawable leads back to its task.
            if (imageView != null
                    && (drawable = imageView.getDrawable()) instanceof WeakRefDrawable)
                task2 = ((WeakRefDrawable) drawable).getTarget();
            else
                task2 = null;

            boolean loadBitmap;
            if (task2 != null) {
                // If the paths match, the earlier load is still valid and keeps running. If they
                // differ, it belongs to another row and is cancelled before a new load starts.
                if (imagePath.equals(task2.imageLocation))
                    loadBitmap = false;
                else {
                    task2.cancel(true);
                    loadBitmap = true;
                }
            } else
                loadBitmap = true;

            if (loadBitmap) {
                task2 = new ThumbnailLoadTask2(this, imageView);
                // The placeholder wraps the new task, so a later bind of this view can find and
                // cancel it.
                final WeakRefDrawable asyncDrawable = new WeakRefDrawable(
                        this.context.getResources(), task2);
                imageView.setImageDrawable(asyncDrawable);
                task2.execute(new String[] { imagePath });
            }
        }

    }

    /**
     * selectedPosition starts at 0, so the first row is highlighted until this is called.
     * Notifying rebinds the visible rows, which clears the old highlight and draws the new one.
     */
    public final void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // inform the view of this change
        notifyDataSetChanged();
    }

    /**
     * Decodes an image file downscaled by a power of two, chosen from its width alone, and returns
     * null if anything fails.
     */
    static Bitmap decodeSampledBitmap(File file) {

        try {
            // Decode the original file returning only its size
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            FileInputStream fs = new FileInputStream(file);
            BitmapFactory.decodeStream(fs, null, options);
            fs.close();

            int maxSize = 200;
            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles the scale while half the scaled width is still at least 200. A width of 1000
            // gives 2, then 4, and stops at 1000/4/2 = 125, so the result is about 250 pixels
            // wide. A width of 399 keeps scale 1.
            while (options.outWidth / scale / 2 >= maxSize) {
                scale *= 2;
            }

            // Decode bitmap with inSampleSize set
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            options2.inDither = false;
            options2.inPurgeable = true;
            options2.inInputShareable = true;
            // Supplies a 32 KB scratch buffer for the decoder.
            options2.inTempStorage = new byte[32 * 1024];

            FileInputStream fis;
            try {
                // A fresh stream is opened because the first one was read and closed during the
                // size pass.
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                fis = null;
            }

            Bitmap dm =
                    BitmapFactory.decodeFileDescriptor(fis.getFD(), null,
                            options2);

            fis.close();

            return dm;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // On an out-of-memory error or any other error, it requests garbage collection and
            // then falls through to return null, like the exception path.
            System.gc();
        } catch (Throwable e) {
            System.gc();
        }

        return null;
    }
}
