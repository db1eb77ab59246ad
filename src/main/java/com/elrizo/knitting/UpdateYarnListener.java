/*
 * Rewrites the myyarns_table row whose _id is the activity's pendingYarn with the current form
 * values when OK is pressed. Unlike the add path it checks no required fields. It only checks that
 * weight, quantity owned and length each hold at most one decimal point, and it shows a toast and
 * writes nothing when one fails. On success it derives total_weight and total_length, updates the
 * row, refreshes the list and cancels the dialog.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import java.text.DecimalFormat;

final class UpdateYarnListener implements DialogInterface.OnClickListener {
	
	final myyarns owner;
	
	UpdateYarnListener(myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}

	// Update yarn in database when user presses OK
	public final void onClick(DialogInterface dialog, int whichButton) {

		// UPDATE THE DATABASE
		ContentValues updateItemValues = new ContentValues();

		// set the new values for the columns
		updateItemValues.put("scancode","");
		updateItemValues.put("manufacturer",owner.selectedManufacturer);
		updateItemValues.put("line",owner.selectedLine);
		updateItemValues.put("yarntype",owner.selectedYarn);
		updateItemValues.put("color",owner.selectedColor);
		// Fields are stored as trimmed text, suffix included, while the totals below are computed
		// from their digits alone.
		updateItemValues.put("qtyowned",owner.ownedField.getText().toString().trim());
		updateItemValues.put("qtyreq",owner.requiredField.getText().toString().trim());
		updateItemValues.put("yarnweight",owner.weightField.getText().toString().trim());
		updateItemValues.put("yarnlength",owner.lengthField.getText().toString().trim());

		// Characters other than digits and dots are stripped: "200m" becomes "200" and "1.5 oz"
		// becomes "1.5".
		String itemValue = owner.weightField.getText().toString().trim().replaceAll("[^0-9.]","");
		
		// Ensure user has put in valid entries
		if ((itemValue.length()-itemValue.replace(".","").length())>1) {
			
			Toast.makeText(
				owner.getApplicationContext(),
				"Invalid Weight, only one decimal character allowed!",
				Toast.LENGTH_LONG).show();
		} else {
			
			// A blank value or a lone dot becomes "0", so parseDouble does not throw and the total
			// is 0.
			if (itemValue.length() == 0 || itemValue.equals(".")) {
				
				itemValue = "0";
			}
			
			String qtyownedValue = owner.ownedField.getText().toString().trim().replaceAll("[^0-9.]","");

			if ((qtyownedValue.length()-qtyownedValue.replace(".","").length())>1) {
				
				Toast.makeText(
					owner.getApplicationContext(),
					"Invalid Qty Owned, only one decimal character allowed!",
					Toast.LENGTH_LONG).show();
			} else {
				
				if (qtyownedValue.length() == 0 || qtyownedValue.equals(".")) {
				
					qtyownedValue = "0";
				}
				
				Double qtyownedNumber = Double.parseDouble(qtyownedValue);

				Double oneyarnweightNumber = Double.parseDouble(itemValue);

				// "####.###" prints up to three fraction digits with no trailing zeros: 50 per
				// ball times 2.5 owned prints "125", and 1.1 times 3 prints "3.3".
				DecimalFormat formatter = new DecimalFormat ("####.###");

				updateItemValues.put("total_weight",formatter.format(oneyarnweightNumber.doubleValue()*qtyownedNumber.doubleValue()));

				// itemValue is reused for the length, with the same filter, dot check and zero
				// default.
				itemValue = owner.lengthField.getText().toString().trim().replaceAll("[^0-9.]","");

				if ((itemValue.length()-itemValue.replace(".","").length())>1) {
					
					Toast.makeText(
						owner.getApplicationContext(),
						"Invalid Length, only one decimal character allowed!",
						Toast.LENGTH_LONG).show();
				} else {
					
					if (itemValue.length() == 0 || itemValue.equals(".")) {
						
						itemValue = "0";
					}

					// The quantity is parsed again from the same string, and oneyarnweightNumber
					// now holds the length per ball, so the product is total_length.
					qtyownedNumber = Double.parseDouble(qtyownedValue);

					oneyarnweightNumber = Double.parseDouble(itemValue);

					formatter = new DecimalFormat ("####.###");

					updateItemValues.put("total_length",formatter.format(qtyownedNumber.doubleValue()*oneyarnweightNumber.doubleValue()));

					updateItemValues.put("shade",owner.shadeField.getText().toString().trim());
					updateItemValues.put("dyelot",owner.dyelotField.getText().toString().trim());
					updateItemValues.put("fibre",owner.selectedFibre);
					updateItemValues.put("needlesize",owner.selectedNeedle);
					updateItemValues.put("location",owner.selectedLocation);
					updateItemValues.put("notes",owner.notesField.getText().toString().trim());
					updateItemValues.put("picture_path","");

					// Update the database entry
					myyarns.database.update ("myyarns_table",updateItemValues,"_id = ?",new String[] {String.valueOf(owner.pendingYarn)});

					Cursor yarngetclickdata = owner.yarnCursorAdapter.getCursor();

					// cursor must be re-queried to reflect update on list views
					yarngetclickdata.requery();

					// After the cursor requery, this reloads the list with the activity's current
					// sortDirection and sortOrder.
					owner.queryYarns(
							owner.sortDirection,
							null,
							owner.sortOrder,
							true, "");

					// This is reached only when all three numbers pass.
					dialog.cancel();
				}
			}
		}	
	}
}
