package com.elrizo.knitting;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads the chosen pattern file on a background thread and guesses pattern type, gauge, garment,
 * gender, wool and needles from its text. Results are written into fields of the activity, and
 * onPostExecute copies them into the edit widgets.
 */
public final class ReadPatternTask extends AsyncTask {

    final patterns activity;

    @Override
    protected final Object doInBackground(Object... params) {
	return (readPattern());
    }

    @Override
    protected final void onPostExecute(Object result) {
	// result is always null, because readPattern returns null.
	super.onPostExecute((Void) result);

	this.activity.progressDialog.cancel();

	this.activity.showDialog(2);
	this.activity.dismissDialog(9);
	// genderIndex is an index into the sorted gender list built in readPattern, and 0 is left
	// when nothing matched.
	this.activity.genderSpinner.setSelection(this.activity.genderIndex, true);
	this.activity.woolTypeButton.setText(this.activity.woolType);
	this.activity.needlesButton.setText(this.activity.needles);
	this.activity.garmentButton.setText(this.activity.garment);
	// The codes 1, 0 and 3 are the same ones readPattern sets: knit, crochet and machine.
	if (this.activity.patternType == 1) {
	    this.activity.editKnitRadio.setChecked(true);
	    this.activity.editCrochetRadio.setChecked(false);
	    this.activity.editMachineRadio.setChecked(false);
	}
	if (this.activity.patternType == 0) {
	    this.activity.editKnitRadio.setChecked(false);
	    this.activity.editCrochetRadio.setChecked(true);
	    this.activity.editMachineRadio.setChecked(false);
	}
	if (this.activity.patternType == 3) {
	    this.activity.editKnitRadio.setChecked(false);
	    this.activity.editCrochetRadio.setChecked(false);
	    this.activity.editMachineRadio.setChecked(true);
	}
	if (this.activity.foundGaugeStitches > 0) {
	    // Drops a trailing ".0" so whole numbers show plainly. For example, 22.0 becomes "22"
	    // while 22.5 stays "22.5".
	    String s = this.activity.foundGaugeStitches.toString().replaceAll("\\.?0*$", "");
	    this.activity.gaugeStitchInput.setText(s);
	}
	if (this.activity.foundGaugeRows > 0) {
	    String s = this.activity.foundGaugeRows.toString().replaceAll("\\.?0*$", "");
	    this.activity.gaugeRowInput.setText(s);
	}
    }

    public ReadPatternTask(final patterns activity) {
	this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
	// Reset before each read, so a failed or text-less file leaves zeros and empty strings behind.
	// onPostExecute skips gauge values that are not above 0.
	this.activity.dirty = true;
	this.activity.spareFlagNumber = 0;
	this.activity.genderIndex = 0;
	this.activity.woolType = "";
	this.activity.needles = "";
	this.activity.foundGaugeStitches = 0.0f;
	this.activity.foundGaugeRows = 0.0f;
	this.activity.progressDialog.setMessage("Reading Pattern...");
	this.activity.progressDialog.setCancelable(false);
	this.activity.progressDialog.show();
    }

    private Void readPattern() {
	int totpages = 0;
	int page = 0;
	int p = 0;
	int r = 0;
	int ii = 0;
	int i = 0;
	int nct = 0;
	int notFound = 0;
	int gaugeAt = 0;
	String pageText = "";
	String thisString = "";
	List<String> genderHelpList = new ArrayList<String>();
	List<String> needleSizes = new ArrayList<String>();
	List<String> toks = new ArrayList<String>();

	final String[] woolWords;
	final String[] needleWords;

	// First we open the provided pdf file.
	//
	try {
	    // Any failure to open clears dirty, so no parsing is attempted.
	    this.activity.pdfReader = new com.a.b.e.ej(patterns.patternFilePath);
	} catch (Throwable t) {
	    this.activity.dirty = false;
	}

	// If the PDF can be read, then...
	//
	if (this.activity.dirty) {
	    // First we get the number of pages in the PDF
	    //
	    totpages = this.activity.pdfReader.b() + 1;
			
	    // Then for each page we extract the text from the PDF
	    //
	    for (page = 1; page < totpages; page++) {
		// We need to make the PDF reader not give up when it finds
		// a damaged part of the PDF so we catch the problem and move
		// onto the next part.
		//
		try {
		    // Each page has its own try, so a throw on one page skips only that page's text.
		    com.a.b.e.ej rr2 = this.activity.pdfReader; 
		    com.a.b.e.h.au pdftos = new com.a.b.e.h.au();
		    com.a.b.e.h.as stripper = new com.a.b.e.h.as(rr2);
		    com.a.b.e.h.av result = (com.a.b.e.h.av) stripper.a(page, pdftos);
		    pageText = pageText + result.a();
		} catch (Throwable t) {
		    // Do nothing special
		}
	    }
	    // Runs once after every page has been tried, whatever happened to individual pages.
	    this.activity.pdfReader.f();
					
	    // If we actually found some text in the PDF, then...
	    //
	    if (pageText.trim().length() > 80) {
		// Convert the text to lowercase.
		//
		pageText = pageText.toLowerCase();
		// Normalises wording so that "3½" becomes "3.5", "tension" is found by the "gauge" search
		// and "stitches" by the "sts" search.
		pageText = pageText.replace("½", ".5").replace("tension", "gauge").replace("stitches", "sts");
				
		// Trim out all of the newlines, colons and multiple spaces.
		//
		pageText = pageText.replace("\n"," ").replace(":"," ").replace("    ", " ");
		// The later fixed offsets, such as gaugeAt + 6, assume a single space between words.
		pageText = pageText.replace("   ", " ").replace("  ", " ");
				
		// Set the pattern type: knit by default, otherwise crochet or machine
		//
		this.activity.patternType = 1;
		// Crochet wins over machine when both words appear; knit is the default.
		if (pageText.contains("crochet")) {
		    this.activity.patternType = 0;
		} else {
		    if (pageText.contains("machine"))
			this.activity.patternType = 3;
		    else
			this.activity.patternType = 1;
		}

		// Extract the gauge information from the PDF if we can.
		//
		if (pageText.contains("gauge")) {
		    try {
			// See if we can find the words gauge and row 
			// somewhere near.
			//
			p = 0;
			r = 0;
			nct = 0;
			notFound = 0;
			// Walks each "gauge" hit in turn, stepping 5 characters past it, until one is followed
			// by a space and then a digit.
			while (nct == 0) {
			    // Find the next occurance of string "gauge"
			    //
			    gaugeAt = pageText.indexOf("gauge", r);
			    // If its found then...
			    //
			    if (gaugeAt > 0) {
				// It should have digits after the word
				// "gauge" if it is the one we want. 
				//
				p = 5;
				// For "gauge 22 sts" found at index 10, index 16 holds '2'.
				if (Character.isDigit(pageText.charAt(gaugeAt + 5 + 1))) {
				    nct = 1;
				    break;
				}
			    } 
			    // There was no gauge in the document.
			    //
			    else {
				nct = 1;
				notFound = 1;
			    }
			    // Shift the start of search up a bit.
			    //
			    r = gaugeAt + p;
			    // Set the loop to complete if we are now at
			    // the end of the text.
			    //
			    if (r >= pageText.length()) {
				nct = 1;
				notFound = 1;
			    }
			}
							
			// I found it and it's not a lone word so take
			// a chunk out and see what is in it
			//
			if (notFound == 0 && nct != 0) {
			    // Extract the word gauge and the 30 characters after it
			    //
			    thisString = pageText.substring(gaugeAt, p + gaugeAt + 30);
							
			    // Find the occurance of the word sts in the
			    // chunk. If we find it then...
			    //
			    if (thisString.length() > 10) {
				// Get the location of the word sts
				//
				int stsAt = thisString.indexOf("sts");
				// The chunk begins with "gauge", so any "sts" hit is at index 5 or later and stsAt
				// - 5 never goes negative.
				if (stsAt > 0) {
				    // Chop out 5 chars (which is max # of chars)
				    // for the number before the word sts.
				    //
				    String strnum = thisString.substring(stsAt - 5, stsAt).trim();
				    // For "gauge 22 sts and 30 rows", stsAt is 9, the slice is "e 22", and
				    // stripping leaves "22".
				    if (strnum.length() > 0) {
					// Check that the start and end of 
					// the number is numeric
					//
					String strunit = strnum.replaceAll(
							"[^0-9.]", "");
					// If nothing numeric is left, charAt(0) throws and the outer catch ends gauge
					// parsing, so rows are not read either. Requiring digits at both ends rejects
					// ".5" and "22.".
					if (Character.isDigit(strunit.charAt(0)) 
					&& Character.isDigit(strunit.charAt(strunit.length() - 1))) {
					    float gaugeStitches = Float.parseFloat(strunit);
					    if (gaugeStitches > 0) {
						this.activity.foundGaugeStitches = gaugeStitches;
					    }
					}
				    }
				}
								
				// Find the occurance of the word row in the
				// chunk. If we find it then...
				//
				int rowAt = thisString.indexOf(" row");
				// The leading space keeps words ending in "row" from matching. In the example
				// above, rowAt is 19 and the slice " 30" gives 30.
				if (rowAt > 0) {
				    // Chop out 3 chars (which is max # of chars)
				    // for the number before the word row.
				    //
				    String strnum = thisString.substring(rowAt - 3, rowAt).trim();
				    if (strnum.length() > 0) {
					// Check that the start and end of the 
					// number is numeric
					//
					String strunit = strnum.replaceAll(
							"[^0-9.]", "");
					if (Character.isDigit(strunit.charAt(0)) 
					&& Character.isDigit(strunit.charAt(strunit.length() - 1))) {
					    float gaugeRows = Float.parseFloat(strunit);
					    if (gaugeRows > 0) {
						this.activity.foundGaugeRows = gaugeRows;
					    }
					}
				    }
				}
			    }
			}
		    } catch (Throwable t) {
			// Do nothing special
		    }
		}
				
		// Now we have the gauge information we can try to
		// guess what garment this pattern is for
		//
		this.activity.categoryWords = patterns.prefs.getString("garments", ",Afghan/Throw/Blanket,Bolero/Shrug,"
								+ "Cardigan,Doll/Toy,Dress,Home,Flower,Jacket,Jumper,Misc,Poncho,"
								+ "Shawl/Wrap,Tank/Vest,Top,Waistcoat,Winterwear");
		// The stored list starts with a comma, so the first entry is empty and is skipped below.
		List<String> garmentList = new ArrayList<String>(Arrays.asList(this.activity.categoryWords.split(",")));
		Collections.sort(garmentList, new NaturalStringComparator());
		boolean foundgarment = false;
		for (i = 0; i < garmentList.size(); i++) {
		    if (!garmentList.get(i).equals("")) {
			// The keyword preference key is the lowercased "Garment" plus the name, for example
			// "garmentcardigan", holding comma-separated keywords. The first match in sorted order
			// wins.
			thisString = "Garment" + garmentList.get(i);
			thisString = patterns.prefs.getString(thisString.toLowerCase(), "");
			needleSizes = new ArrayList<String>(Arrays.asList(thisString.split(",")));
			for (ii = 0; ii < needleSizes.size(); ii++) {
			    if (!needleSizes.get(ii).equals("")) {
				if (pageText.contains(needleSizes.get(ii).toLowerCase())) {
				    this.activity.garment = garmentList.get(i);
				    foundgarment = true;
				    break;
				}
			    }
			}
		    }
		    if (foundgarment) {
			break;
		    }
		}

		if (this.activity.garment.equals("")) {
		    foundgarment = false;
		    for (i = 0; i < garmentList.size(); i++) {
			// This fallback matches the garment name itself, so "Shawl/Wrap" is found by either
			// "shawl" or "wrap".
			List<String> garmentHelpList = new ArrayList<String>(Arrays.asList(garmentList.get(i).split("\\/")));
			for (ii = 0; ii < garmentHelpList.size(); ii++) {
			    thisString = garmentHelpList.get(ii).trim();
			    if (!thisString.equals("")) {
				if (pageText.contains(thisString.toLowerCase())) {
				    this.activity.garment = garmentList.get(i);
				    foundgarment = true;
				    break;
				}
			    }
			}
			if (foundgarment) {
			    break;
			}
		    }
		}
						
		// Now we look for the genders 
		//
		this.activity.categoryWords = patterns.prefs.getString("genders", ",Baby,Child,Family,Home,Men,Pet,Woman");
		genderHelpList = new ArrayList<String>(Arrays.asList(this.activity.categoryWords.split(",")));
		Collections.sort(genderHelpList, new NaturalStringComparator());
		boolean foundgender = false;
		for (i = 0; i < genderHelpList.size(); i++) {
		    if (!genderHelpList.get(i).equals("")) {
			thisString = "Gender" + genderHelpList.get(i);
			thisString = patterns.prefs.getString(thisString.toLowerCase(), "");
			needleSizes = new ArrayList<String>(Arrays.asList(thisString.split(",")));
			for (ii = 0; ii < needleSizes.size(); ii++) {
			    if (!needleSizes.get(ii).equals("")) {
				if (pageText.contains(needleSizes.get(ii).toLowerCase())) {
				    // i is the position in the sorted list, not in the stored string.
				    this.activity.genderIndex = i;
				    foundgender = true;
				    break;
				}
			    }
			}
		    }
		    if (foundgender) {
			break;
		    }
		}
		if (this.activity.genderIndex == 0) {
		    foundgender = false;
		    for (i = 0; i < genderHelpList.size(); i++) {
			List<String> genderHelpList2 = new ArrayList<String>(Arrays.asList(genderHelpList.get(i).split("\\/")));
			for (ii = 0; ii < genderHelpList2.size(); ii++) {
			    thisString = genderHelpList2.get(ii).trim();
			    if (!thisString.equals("")) {
				// Spaces on both sides require a whole word, so " men " does not match inside
				// "women".
				if (pageText.contains((" " + thisString + " ").toLowerCase())) {
				    this.activity.genderIndex = i;
				    foundgender = true;
				    break;
				}
			    }
			}
			if (foundgender) {
			    break;
			}
		    }
		}
				
		// Still no gender, so try the pattern name
		//
		if (this.activity.genderIndex == 0 && this.activity.patternName.length() > 0) {
		    String nameText = this.activity.patternName.toLowerCase();
						
		    for (i = 0; i < genderHelpList.size(); i++) {
			if (!genderHelpList.get(i).equals("")) {
			    // The last resort is the pattern name. For example, "Baby " matches "baby
			    // blanket".
			    if (nameText.contains(genderHelpList.get(i).toLowerCase() + " ")) {
				this.activity.genderIndex = i;
				break;
			    }
			}
		    }
		}
		
		// Now we look for the wool types
		//
		this.activity.categoryWords = patterns.prefs.getString("wools", ",4Ply / Sport,Double / Lt Worsted,Aran / Fisherman,Chunky / Bulky,Extra Chunky / Extra Bulky");
		woolWords = this.activity.categoryWords.split(",");
		List<String> woolWordList = new ArrayList<String>(Arrays.asList(woolWords));
		Collections.sort(woolWordList, new NaturalStringComparator());
			
		boolean found = false;
		for (i = 0; i < woolWordList.size(); i++) {
		    if (!woolWordList.get(i).equals("")) {
			thisString = "Yarn" + woolWordList.get(i);
			thisString = patterns.prefs.getString(thisString.toLowerCase(), "");
			needleSizes = new ArrayList<String>(Arrays.asList(thisString.split(",")));
			for (ii = 0; ii < needleSizes.size(); ii++) {
			    if (!needleSizes.get(ii).equals("")) {
				if (pageText.contains(needleSizes.get(ii).toLowerCase())) {
				    this.activity.woolType = woolWordList.get(i);
				    found = true;
				    break;
				}
			    }
			}
		    }
		    if (found) {
			break;
		    }
		}
		if (this.activity.woolType.equals("")) {
		    found = false;
		    for (i = 0; i < woolWordList.size(); i++) {
			// The default names use " / ", so parts are trimmed: "Aran / Fisherman" gives "aran"
			// and "fisherman".
			List<String> woolHelpList = new ArrayList<String>(Arrays.asList(woolWordList.get(i).split("\\/")));
			for (ii = 0; ii < woolHelpList.size(); ii++) {
			    thisString = woolHelpList.get(ii).trim();
			    if (!thisString.equals("")) {
				if (pageText.contains(thisString.toLowerCase())) {
				    this.activity.woolType = woolWordList.get(i);
				    found = true;
				    break;
				}
			    }
			}
			if (found) {
			    break;
			}
		    }
		}
		
		// Now we look for the needle sizes in the PDF
		// 
		this.activity.categoryWords = patterns.prefs.getString("needles", ",2.0 mm | UK 14 | US 0,"
								+ "2.25 mm | UK 13 | US 1,"
								+ "2.75 mm | UK 12 | US 2 | B,"
								+ "3 mm | UK 11 | US 2 | C,"
								+ "3.25 mm | UK 10 | US 3 | D,"
								+ "3.50 mm | UK 10 | US 4 | E,"
								+ "3.75 mm | UK  9 | US 5,"
								+ "4 mm | UK  8 | US 6 | F,"
								+ "4.5 mm | UK  7 | US 7 | G,"
								+ "5 mm | UK  6 | US 8 | H,"
								+ "5.5 mm | UK  5 | US 9 | I,"
								+ "6 mm | UK  4 | US 10 | J,"
								+ "6.5 mm | UK  3 | US 10.5,"
								+ "7 mm | UK  2 | US - | K,"
								+ "7.5 mm | UK  1 | US -,"
								+ "8 mm | UK  0 | US 11 | L,"
								+ "9 mm | UK 00 | US 13,"
								+ "10 mm | UK 000| US 15,"
								+ "12.5 mm | UK -- | US 17,"
								+ "13 mm | UK -- | US -,"
								+ "14 mm | UK -- | US 18,"
								+ "15.5 mm | UK -- | US 19,"
								+ "19 mm | UK -- | US 35,"
								+ "20 mm | UK -- | US -,"
								+ "25 mm | UK -- | US 50");
		found = false;
		needleWords = this.activity.categoryWords.split(",");
		List<String> needleList = new ArrayList<String>(Arrays.asList(needleWords));
		Collections.sort(needleList, new NaturalStringComparator());
		for (i = 0; i < needleList.size(); i++) {
		    if (!needleList.get(i).equals("")) {
			// "4 mm | UK  8 | US 6 | F" gives the tokens "4 mm", "UK 8", "US 6" and "F". Tokens
			// under 3 characters, such as "F", are ignored.
			toks = new ArrayList<String>(Arrays.asList(needleList.get(i).split("\\|")));
			for (ii = 0; ii < toks.size(); ii++) {
			    thisString = toks.get(ii).trim();
			    thisString = thisString.replace("  ", " ");
			    thisString = thisString.replace(" ", " ");
							
			    // Also try the size without the space before the unit
			    //
			    String sizestr = thisString;
			    if (thisString.toLowerCase().contains("mm")) {
				// Also tries the spelling without a space, so "4 mm" matches "4mm" in the text.
				sizestr = thisString.replace(" mm", "mm");
			    }
			    if (thisString.toLowerCase().contains("uk")) {
				sizestr = thisString.replace(" uk", "uk");
			    }
			    if (thisString.toLowerCase().contains("us")) {
				sizestr = thisString.replace(" us", "us");
			    }
			    if (!thisString.equals("")) {
				// Keywords should be at least 3 chars long.
				//
				if (thisString.trim().length() >= 3) {
				    // Entries are checked in sorted order, and the first token found in the text
				    // picks the whole entry.
				    if (containsSize(pageText, thisString.toLowerCase()) || 
					containsSize(pageText, sizestr.toLowerCase())) {
					this.activity.needles = needleList.get(i);
					found = true;
					break;
				    }
				}
			    }
			}
			if (found) {
			    break;
			}
		    }
		}				
	    } else {
		// There was no usable text in the PDF.
		//
		this.activity.dirty = false;
	    }
	}
	return null;
    }

    // True when size occurs in text without being part of a longer number, so "5 mm" does not
    // match inside "5.5 mm" and "us 1" does not match inside "us 10".
    private static boolean containsSize(String text, String size) {
	int at = text.indexOf(size);
	while (at >= 0) {
	    int end = at + size.length();
	    boolean before = at > 0 && (Character.isDigit(text.charAt(at - 1))
		    || (text.charAt(at - 1) == '.' && at > 1 && Character.isDigit(text.charAt(at - 2))));
	    boolean after = end < text.length() && (Character.isDigit(text.charAt(end))
		    || (text.charAt(end) == '.' && end + 1 < text.length() && Character.isDigit(text.charAt(end + 1))));
	    if (!before && !after) {
		return true;
	    }
	    at = text.indexOf(size, at + 1);
	}
	return false;
    }
}
