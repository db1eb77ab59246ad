/*
 * Validates the add-yarn form held by the myyarns activity and, if every check passes, inserts one
 * row into myyarns_table and refreshes the yarn list. Checks run in a fixed order, and the first
 * failure shows a toast and stops with the dialog still open. The order is brand, yarn, quantity
 * owned, weight or length, then in copy mode a duplicate test against the copied values, then
 * numeric checks on weight, quantity and length. Only a full pass reaches the insert and dismisses
 * the dialog.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;

final class AddYarnSaveListener implements View.OnClickListener {

	final AddYarnDialogShowListener owner;

	final private AlertDialog dialog;
	final private String mode;

	AddYarnSaveListener(AddYarnDialogShowListener addYarnDialogShowListener, String mode, AlertDialog dialog) {

		owner = addYarnDialogShowListener;
		this.mode = mode;
		this.dialog = dialog;
	}

	public final void onClick(View v) {

		// An empty string means nothing was chosen; selectedManufacturer and selectedYarn must not
		// be null, since equals is called on them.
		if (owner.owner.selectedManufacturer.equals("")) {

			Toast.makeText(owner.owner.getApplicationContext(),"You must enter Brand name or set as Unknown!",Toast.LENGTH_LONG).show();

		} else if (owner.owner.selectedYarn.equals("")) {

			Toast.makeText(owner.owner.getApplicationContext(),"You must enter Yarn type!",Toast.LENGTH_LONG).show();

		} else if (owner.owner.ownedField.getText().toString().trim().equals(""))  {

			Toast.makeText(owner.owner.getApplicationContext(),"You must enter Quantity Owned!",Toast.LENGTH_LONG).show();

		} else if (owner.owner.weightField.getText().toString().trim().equals("") &&
				   owner.owner.lengthField.getText().toString().trim().equals("")) {

			Toast.makeText(owner.owner.getApplicationContext(),"You must enter either a Ball Weight or Length or both! (ie 75g/200m )",Toast.LENGTH_LONG).show();

		} else if (
				mode.equals("copy") &&
				(owner.owner.copiedManufacturer.length() > 0) &&
				owner.owner.copiedManufacturer.equals(owner.owner.selectedManufacturer) &&
				(owner.owner.copiedLine.length() > 0) &&
				owner.owner.copiedLine.equals(owner.owner.selectedLine) &&
				(owner.owner.copiedYarn.length() > 0) &&
				owner.owner.copiedYarn.equals(owner.owner.selectedYarn) &&
				(owner.owner.copiedFibre.length() > 0) &&
				owner.owner.copiedFibre.equals(owner.owner.selectedFibre) &&
				(owner.owner.copiedColor.length() > 0) &&
				owner.owner.copiedColor.equals(owner.owner.selectedColor) &&
				(owner.owner.copiedDyelot.length() > 0) &&
				owner.owner.copiedDyelot.toLowerCase().equals(owner.owner.dyelotField.getText().toString().toLowerCase()) &&
				(owner.owner.copiedShade.length() > 0) &&
				owner.owner.copiedShade.toLowerCase().equals(owner.owner.shadeField.getText().toString().toLowerCase())) {

			Toast.makeText(
					owner.owner.getApplicationContext(),
					"Cannot add 'Copied My Yarn' as it's identical, change a value like color, shade or dye lot?",
					Toast.LENGTH_LONG).show();

		} else {

			// INSERT INTO THE DATABASE
			ContentValues addItemValues = new ContentValues();

			// set the new values for the columns
			addItemValues.put("scancode","");
			addItemValues.put("manufacturer",owner.owner.selectedManufacturer);
			addItemValues.put("line",owner.owner.selectedLine);
			addItemValues.put("yarntype",owner.owner.selectedYarn);
			addItemValues.put("color",owner.owner.selectedColor);
			// Text fields are stored as typed but trimmed, so a weight of "75g" keeps its suffix
			// in yarnweight while the totals below use only its digits.
			addItemValues.put("qtyowned",owner.owner.ownedField.getText().toString().trim());
			addItemValues.put("qtyreq",owner.owner.requiredField.getText().toString().trim());
			addItemValues.put("yarnweight",owner.owner.weightField.getText().toString().trim());
			addItemValues.put("yarnlength",owner.owner.lengthField.getText().toString().trim());

			// Everything but digits and dots is dropped, so "75g" becomes "75" and "1,5" becomes
			// "15".
			String itemValue = owner.owner.weightField.getText().toString().trim().replaceAll("[^0-9.]","");

			// The dot count is the length minus the length without dots: "1.2.5" gives 5 - 3 = 2,
			// which is refused.
			if ((itemValue.length()-itemValue.replace(".","").length())>1) {
				
				Toast.makeText(
					owner.owner.getApplicationContext(),
					"Invalid Weight, only one decimal character allowed!",
					Toast.LENGTH_LONG).show();
			} else {
				
				// Input with no digits, such as "" or ".", becomes "0" so parseDouble cannot
				// throw.
				if (itemValue.replace(".","").length() == 0) {
				
					itemValue = "0";
				}
				
				String qtyownedValue = owner.owner.ownedField.getText().toString().trim().replaceAll("[^0-9.]","");

				if ((qtyownedValue.length()-qtyownedValue.replace(".","").length())>1) {
					
					Toast.makeText(
						owner.owner.getApplicationContext(),
						"Invalid Qty Owned, only one decimal character allowed!",
						Toast.LENGTH_LONG).show();
				} else {
					
					if (qtyownedValue.replace(".","").length() == 0) {
					
						qtyownedValue = "0";
					}
					
					Double qtyownedNumber = Double.parseDouble(qtyownedValue);

					Double oneyarnweightNumber = Double.parseDouble(itemValue);

					// The pattern prints at most three fraction digits and drops trailing zeros:
					// 75 per ball times 3 owned prints "225", and 0.7 times 3, which is
					// 2.0999999999999996 as a double, prints "2.1".
					DecimalFormat formatter = new DecimalFormat ("####.###");

					addItemValues.put("total_weight",formatter.format((oneyarnweightNumber.doubleValue()*qtyownedNumber.doubleValue())));

					// itemValue is reused for the length and goes through the same digit filter,
					// dot check and zero default as the weight.
					itemValue = owner.owner.lengthField.getText().toString().trim().replaceAll("[^0-9.]","");

					if ((itemValue.length()-itemValue.replace(".","").length())>1) {
						
						Toast.makeText(
							owner.owner.getApplicationContext(),
							"Invalid Length, only one decimal character allowed!",
							Toast.LENGTH_LONG).show();
					} else {
						
						if (itemValue.replace(".","").length() == 0) {
							
							itemValue = "0";
						}

						// The quantity is parsed again from the same filtered string, and
						// oneyarnweightNumber now holds the per-ball length, so total_length is
						// length times quantity.
						qtyownedNumber = Double.parseDouble(qtyownedValue);

						oneyarnweightNumber = Double.parseDouble(itemValue);

						formatter = new DecimalFormat ("####.###");

						addItemValues.put("total_length",formatter.format(qtyownedNumber.doubleValue()*oneyarnweightNumber.doubleValue()));

						addItemValues.put("shade",owner.owner.shadeField.getText().toString().trim());
						addItemValues.put("dyelot",owner.owner.dyelotField.getText().toString().trim());
						addItemValues.put("fibre",owner.owner.selectedFibre);
						addItemValues.put("needlesize",owner.owner.selectedNeedle);
						addItemValues.put("location",owner.owner.selectedLocation);
						addItemValues.put("notes",owner.owner.notesField.getText().toString().trim());
						addItemValues.put("picture_path","");

						// This is reached only after all three numbers pass, so no row is written
						// for a rejected entry.
						myyarns.database.insert ("myyarns_table",null,addItemValues);

						Cursor yarngetclickdata = owner.owner.yarnCursorAdapter.getCursor();

						// cursor must be re-queried to reflect update on list views
						yarngetclickdata.requery();

						// After the cursor requery, this reloads the list using the activity's
						// current sortDirection and sortOrder fields.
						owner.owner.queryYarns(
								owner.owner.sortDirection,
								null,
								owner.owner.sortOrder,
								true, "");

						// The dialog is dismissed only here, so every earlier toast leaves the
						// form open for correction.
						dialog.dismiss();
					}
				}
			}
		}
	}
}
