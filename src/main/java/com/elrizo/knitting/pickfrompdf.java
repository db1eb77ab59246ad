/*
 * Activity that shows a grid of images taken from a pattern PDF so the user can pick one as a
 * gallery or pattern-list picture. onCreate sizes a three-column grid to the screen width, empties
 * the tmp folder under the pattern folder, and then starts ExtractImagesTask. extractPdfImages
 * fills the static pageImages list through PdfImageCollector, sorts it, and writes down-sampled
 * JPEG files into tmp, recording their paths in tempImages. decodeSampledBitmap reloads such a
 * file at reduced size, and pressing back returns the result "usenothing".
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.GridView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class pickfrompdf extends Activity {

	Button closeButton;
	GridView gridView;
	com.a.b.e.ej pdfDocument=null;
	int screenWidth;
	
	/**
	 * Built during field initialisation, before onCreate runs, and attached to the grid there.
	 */
	ThumbnailAdapter imageAdapter= new ThumbnailAdapter(this,pickfrompdf.this);
	
	/**
	 * This is filled from the patternfolder preference in onCreate; tmp file paths are built under
	 * it.
	 */
	String patternFolder="";

	ProgressDialog progressDialog;
	
	public static SharedPreferences prefs;

	final Context context = this;
	
	/**
	 * columnCount sets both the column width and the value of columnScale below.
	 */
	int index=0,columnCount=3;
	
	float columnScale=3.2f;

	/**
	 * This holds the paths of written JPEG files; extraction stops adding once it holds 21.
	 */
	List tempImages = new ArrayList();

	/**
	 * This is static, so it is shared by every instance and must be cleared before each
	 * extraction.
	 */
	static ArrayList pageImages = new ArrayList();

	@Override
	public void onBackPressed() {

		// The launching intent is reused as the result, with pdfset set to "usenothing" and
		// RESULT_OK, so the caller sees an explicit "no image" answer rather than a cancel.
		Intent returnIntent = getIntent();
		returnIntent.putExtra("pdfset","usenothing");
		setResult(Activity.RESULT_OK,returnIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setTitle("Pick Gallery/Pattern List image from pattern");

 		setContentView(R.layout.pickfrompdf);

		// Stored in the static prefs field so other code can read the same preferences.
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());


		patternFolder=prefs.getString(
				"patternfolder",
				Environment.getExternalStorageDirectory().getPath()+"/knitting");

		gridView = (GridView)findViewById(R.id.pickfrompdfgridview);

  		gridView.setAdapter(imageAdapter);

		closeButton = (Button) findViewById(R.id.pickfrompdfclosebutton);

		closeButton.setOnClickListener(
			new UseNothingClickListener (this)
		);

	    DisplayMetrics metrics = new DisplayMetrics();

	    this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth=metrics.widthPixels;

		// Each column plus one tenth of a column for each gap: with 3 columns this is 3 + 2 × 0.1
		// = 3.2, so a 1080-pixel screen gets columns (int)(1080 / 3.2) = 337 pixels wide.
		columnScale=(float)columnCount+((float)(columnCount-1)*0.1f);

		gridView.setColumnWidth((int)(screenWidth/columnScale));

		gridView.setOnItemClickListener(new ImageItemClickListener (this));

		// Clear out any images left from a previous run
		File tmpfolder = new File (patternFolder+"/tmp");

	    // The outer catch also covers listFiles returning null, so a failed cleanup never stops
	    // the activity from opening.
	    try {
	    	
		    if (tmpfolder.exists() && tmpfolder.isDirectory()) {
		    	
				for (File child: new File(patternFolder+"/tmp").listFiles()) {

					try {child.delete();} catch (Exception ign) {}
				}
		    }

	    } catch (Exception ign) {}

		progressDialog = new ProgressDialog(this);

		// Extraction starts only after the tmp folder is emptied, so the cleanup cannot delete new
		// output.
		new ExtractImagesTask (this).execute();
	}

	/**
	 * Decodes an image file at a power-of-two reduction chosen from its width alone, and returns
	 * null if anything fails, including running out of memory.
	 */
	static Bitmap decodeSampledBitmap(File imagefile) {
		
		Bitmap returnImage=null;
		
		try {
			
	        // First decode with inJustDecodeBounds=true to check dimensions
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        
	        options.inJustDecodeBounds = true;
	        
			BitmapFactory.decodeStream(new FileInputStream(imagefile),null,options);
			
	        final int width = options.outWidth;
	        
	        int sampleSize = 1;
	        
	        // Calculate inSampleSize
	        while (true) {
	        	
	        	// The sample size doubles while half the reduced width is still at least 260: a
	        	// width of 2000 goes 1 → 2 → 4, then stops because 2000 / 4 / 2 = 250, so the
	        	// image decodes about 500 pixels wide. Images narrower than 520 pixels stay at
	        	// full size.
	        	if ((width/sampleSize/2)>=260) {
	
	        		sampleSize*=2;
	        	} else {
	        		
	        		break;
	        	}
	        }

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			
			options.inSampleSize=sampleSize;
			
			returnImage=BitmapFactory.decodeStream(new FileInputStream(imagefile),null,options);

		} catch (Throwable ex) {
            
			// On any failure, including OutOfMemoryError, the method asks for garbage collection
			// and returns the null it started with.
			System.gc();
		}

		return returnImage;
	}

	// Extract the images of a PDF and save them as temporary files so they can be displayed/selected.
	public final void extractPdfImages(String pdfFilePath) {
		
		String imageFilePath = "";

		// The static list is cleared so entries from an earlier run are not mixed in.
		pageImages.clear();

		try {
		
			pdfDocument = new com.a.b.e.ej(pdfFilePath);

			com.a.b.e.h.as docAnalyzer = new com.a.b.e.h.as(pdfDocument);

			PdfImageCollector imageCollector = new PdfImageCollector(this, imageFilePath);

			// Pages are walked from 1 up to and including the value of b(), each handed to
			// imageCollector.
			for (int i=1;i<=pdfDocument.b();i++) {

				docAnalyzer.a(i,imageCollector);
			}

		} catch (Throwable ex) {

			// Any failure while walking the pages ends extraction with nothing written.
			return;
		}

		if (pageImages.size()>0) {

			// Entries are sorted in the reverse of RowOrderComparator's order, so the loop below
			// meets them in that order.
			Collections.sort(pageImages, Collections.reverseOrder(new RowOrderComparator((byte) 0)));

	        int sampleSize=1;

			// The size check runs before each entry, so at most 21 files are written.
			for (int i=0;(i<pageImages.size()) && (tempImages.size()<=20);i++) {

				try {

					// Entries whose b(count) text is empty are skipped.
					if (pdfDocument.b(((RowEntry) pageImages.get(i)).count).toString().length()>0) {

						byte[] rawPixels = ((RowEntry) pageImages.get(i)).stitchType.b();

						final BitmapFactory.Options options = new BitmapFactory.Options();

						options.inJustDecodeBounds = true;

						BitmapFactory.decodeByteArray(rawPixels,0,rawPixels.length,options);

						sampleSize=1;

						// Calculate inSampleSize
						while (true) {

							// This uses the same width rule as decodeSampledBitmap: the sample
							// size doubles while half the reduced width is at least 260.
							if ((options.outWidth/sampleSize/2)>=260) {

								sampleSize*=2;
							} else {

								break;
							}
						}

						// Decode bitmap with inSampleSize set
						options.inJustDecodeBounds=false;

						options.inSampleSize=sampleSize;

						options.inDither=false;

						options.inPurgeable=true;

						options.inInputShareable=true;

						// Gives the decoder a 32 KiB scratch buffer.
						options.inTempStorage=new byte[32*1024];

						Bitmap decodeImage=BitmapFactory.decodeByteArray(rawPixels,0,rawPixels.length,options);

						if (decodeImage!=null) {

							// Files are named by the entry's index in the sorted list, so skipped
							// entries leave gaps such as temp_0 and temp_2.
							FileOutputStream out = new FileOutputStream (patternFolder+"/tmp/temp_"+i+".jpg");

							BufferedOutputStream bos = new BufferedOutputStream(out);

							decodeImage.compress(Bitmap.CompressFormat.JPEG,100,bos);

							bos.flush();
							bos.close();

							// The path is recorded only after the JPEG has been compressed and the
							// stream closed.
							tempImages.add(patternFolder+"/tmp/temp_"+i+".jpg");
						
							out.flush();
							out.close();
						}

						System.gc();
					}

				} catch (Throwable ex) {

					// Each entry has its own catch, so one failing image only skips that entry and
					// the rest are still tried.
					System.gc();
				}
			}
		}

		pdfDocument.f();

	}
}
