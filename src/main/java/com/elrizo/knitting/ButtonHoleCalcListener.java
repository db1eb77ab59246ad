/*
 * Validates the five buttonhole inputs in a fixed order, spaces the holes evenly along the total
 * count, and builds a knitting instruction string from the result. The first failing check shows a
 * toast and stops, so nothing is computed or stored. On success the text goes into
 * owner.selectedPattern, is copied to the clipboard and shown in a dialog. The dialog's Close,
 * Export and Save as PDF listeners each receive this listener and read that same field through it.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class ButtonHoleCalcListener implements View.OnClickListener {
	final buttoncalc owner;

	ButtonHoleCalcListener(buttoncalc ownerInput) {
		owner = ownerInput;
	}

	@Override
	public final void onClick(View view) {
		// Each input's window token is passed in turn so the soft keyboard closes whichever field
		// had focus before a toast or dialog appears.
		InputMethodManager imm = (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(owner.totalRowsInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(owner.stitchesBeforeInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(owner.stitchesAfterInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(owner.holesInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(owner.stitchesPerHoleInput.getWindowToken(), 0);
		int totalRows;
		int numberOfHoles;
		int offset;
		int stitchesAfter;
		int stitchesPerHole;
		int middle;

		// The checks nest in order: total at least 10, before at least 2, after at least 2, at
		// least 2 holes, and at least 1 per hole; an empty field gets its own "Enter" toast.
		if (owner.totalRowsInput.getText().length() > 0) {
			totalRows = Integer.parseInt(owner.totalRowsInput.getText().toString());
			if (totalRows < 10) {
				Toast.makeText(owner, "Minimum number of stitches/rows is 10", Toast.LENGTH_SHORT).show();
			} else {
				if (owner.stitchesBeforeInput.getText().length() > 0) {
					offset = Integer.parseInt(owner.stitchesBeforeInput.getText().toString());
					if (offset < 2) {
						Toast.makeText(owner, "Minimum number of stitches/rows before first buttonhole is 2", Toast.LENGTH_SHORT).show();
					} else {
						if (owner.stitchesAfterInput.getText().length() > 0) {
							stitchesAfter = Integer.parseInt(owner.stitchesAfterInput.getText().toString());
							if (stitchesAfter < 2) {
								Toast.makeText(owner, "Minimum number of stitches/rows after last buttonhole is 2", Toast.LENGTH_SHORT).show();
							} else {
								
								if (owner.holesInput.getText().length() > 0) {
									numberOfHoles = Integer.parseInt(owner.holesInput.getText().toString());
									if (numberOfHoles < 2) {
										Toast.makeText(owner, "Minimum number of buttonholes is 2", Toast.LENGTH_SHORT).show();
									} else {
										if (owner.stitchesPerHoleInput.getText().length() > 0) {
											stitchesPerHole = Integer.parseInt(owner.stitchesPerHoleInput.getText().toString());
											if (stitchesPerHole <= 0) {
												Toast.makeText(owner, "Minimum number of stitches/rows per buttonhole is 1", Toast.LENGTH_SHORT).show();
											} else {
												// Passing requires the free space (total minus
												// before, after and all hole widths) to exceed the
												// hole count, so each gap between holes works out to
												// at least 1.
												if ((stitchesPerHole * numberOfHoles)+offset+stitchesAfter+numberOfHoles >= totalRows) {
													Toast.makeText(owner, "Too many buttonholes for the number of stitches/rows", Toast.LENGTH_SHORT).show();
												} else {
													int space = totalRows-offset-stitchesAfter-(numberOfHoles*stitchesPerHole);
													// Integer division, and numberOfHoles is at least 2
													// here, so the divisor is never zero; the remainder
													// becomes spaceLeftOver.
													int spaceBetween = space/(numberOfHoles-1);
													// Spread whatever does not divide evenly over the start and end
													int spaceLeftOver = totalRows-offset-stitchesAfter-((numberOfHoles-1)*spaceBetween)-(numberOfHoles*stitchesPerHole);
													// Example: total 41, before 2, after 2, 5 holes of 2
													// gives space 27, gap 6 and leftover 3; middle is 1,
													// so before becomes 4 and after becomes 3.
													if (spaceLeftOver > 1) {
														middle = spaceLeftOver/2;	
														offset = offset+(spaceLeftOver-middle);
														stitchesAfter = stitchesAfter+middle;
													} else if (spaceLeftOver > 0) {
														offset = offset+1;
													}
													// patternName carries the unit with a space on each
													// side, so it sits directly between a number and the
													// following words.
													owner.selectedPattern = "Work "+offset+owner.patternName;
													
													// The first hole plus holes-2 repeats plus the last
													// hole make numberOfHoles holes; with exactly two
													// there is no repeat line.
													if (numberOfHoles-2 > 0) {
														owner.selectedPattern = owner.selectedPattern+"\n\n* Work "+stitchesPerHole+owner.patternName+"for buttonhole and then "+spaceBetween+owner.patternName+"\n\nRepeat from * a further "+(numberOfHoles-2)+" times";
													} else {
														owner.selectedPattern = owner.selectedPattern+"\n\nWork "+stitchesPerHole+owner.patternName+"for buttonhole and then "+spaceBetween+owner.patternName;
													}
													
													owner.selectedPattern = owner.selectedPattern+"\n\nWork "+stitchesPerHole+owner.patternName+"for last buttonhole\n\nWork "+stitchesAfter+owner.patternName+"to finish";

													// The clipboard is filled before the dialog opens,
													// so the text is there even if the dialog is closed
													// without exporting.
													ClipboardManager myClipboard = (ClipboardManager) owner.getSystemService(Activity.CLIPBOARD_SERVICE);
													myClipboard.setText(owner.selectedPattern);
													
													AlertDialog.Builder builderPattern = new AlertDialog.Builder(owner.context);
										    		builderPattern.setTitle("Button Hole Instructions");
										    				builderPattern.setMessage(owner.selectedPattern)
										    				.setCancelable(true)
										    				.setIcon(R.drawable.ic_launcher)
										    				//  Block of Close Button options
										    				.setPositiveButton("Close", new CloseDialogListener(this));
										    				builderPattern.setNeutralButton("Export",
										    						new ExportListener(this));
										    				builderPattern.setNegativeButton("Save as PDF",
										    						new SavePdfListener(this));
										    				
										    				AlertDialog alertDialogPattern = builderPattern.create();
										    				alertDialogPattern.show();
													
												}
											}
										} else {
											Toast.makeText(owner, "Enter number of stitches/rows per buttonhole", Toast.LENGTH_SHORT).show();
										}
									}
								} else {
									Toast.makeText(owner, "Enter number of buttonholes", Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							Toast.makeText(owner, "Enter number of stitches/rows after last buttonhole", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(owner, "Enter number of stitches/rows before first buttonhole", Toast.LENGTH_SHORT).show();
				}					
			}
		} else {
			Toast.makeText(owner, "Enter number of stitches/rows", Toast.LENGTH_SHORT).show();
		}
	}
}
