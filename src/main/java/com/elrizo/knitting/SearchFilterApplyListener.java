/*
 * Builds an SQL WHERE clause in owner.filterClause from the search filter dialog and reloads the
 * list with it. Each condition is appended with a trailing " AND "; the gender condition always
 * comes last and closes the string without one. Single quotes in typed text and list items are
 * doubled so they stay inside the quoted literals. A list set to "ALL" becomes a catch-all
 * comparison instead of LIKE terms.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class SearchFilterApplyListener implements DialogInterface.OnClickListener {
	final patterns owner;

	SearchFilterApplyListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(DialogInterface dialog, int id) {
		patterns.exiting = false;
		dialog.dismiss();
		// Starting empty means no condition from an earlier apply survives.
		owner.filterClause = "";
		int n;
		String tempString = owner.filterNameInput.getText().toString().replace("'", "''");
		tempString = tempString.trim();
		if (tempString.length() > 0) {
			// With % on both sides, LIKE matches the text anywhere, so "cap" finds "Red cap set".
			owner.filterClause += "name LIKE'%" + tempString + "%' AND ";
		}
		tempString = owner.filterNotesInput.getText().toString().replace("'", "''");
		tempString = tempString.trim();
		if (tempString.length() > 0) {
			owner.filterClause += "notes LIKE'%" + tempString + "%' AND ";
		}
		if (!owner.garment.contains("ALL")) {
			String subString;
			// A comma list such as "Hat,Scarf" yields (garment LIKE'%Hat%' OR garment
			// LIKE'%Scarf%') AND. Empty items from stray commas are skipped, and opened makes the
			// first kept item open the bracket.
			List<String> items = new ArrayList<String>(Arrays.asList(owner.garment.split(",")));
			boolean opened = false;
			for (n = 0; n < items.size(); n++) {
				if (! items.get(n).equals("")) {
					subString = items.get(n).replace("'", "''");
					if (!opened) {
						owner.filterClause += "(garment LIKE'%" + subString + "%'";
						opened = true;
					} else if (n < items.size()) {
						owner.filterClause += " OR garment LIKE'%" + subString + "%'";
					}				
				}
			}
			owner.filterClause += opened ? ") AND " : "";
		} else {
			// garment>='' passes any text value, so "ALL" keeps the AND chain intact without
			// narrowing it.
			owner.filterClause += "garment>='' AND ";
		}
		// Both rating bounds may apply; for example, with only greater-than checked and 3 stars,
		// just rate>='3' is added.
		if (owner.greaterThanButton.isChecked()) {
			owner.filterClause += "rate>='" + (int) owner.filterRatingBar.getRating() + "' AND ";
		}
		if (owner.lessThanButton.isChecked()) {
			owner.filterClause += "rate<='" + (int) owner.filterRatingBar.getRating() + "' AND ";
		}
		// Knit maps to type '1', crochet to '0' and machine to '3'. Two or three checked boxes
		// become an OR group, a single box becomes an equality, and no checked box adds no type
		// condition.
		if (owner.filterKnitCheck.isChecked() && owner.filterCrochetCheck.isChecked() && owner.filterMachineCheck.isChecked()) {
			owner.filterClause += "(patterntypeknit='" + "1' OR patterntypeknit='" + "0' OR patterntypeknit='" + "3') AND ";
		} else if (owner.filterKnitCheck.isChecked() && owner.filterCrochetCheck.isChecked()) {
			owner.filterClause += "(patterntypeknit='" + "1' OR patterntypeknit='" + "0') AND ";
		} else if (owner.filterCrochetCheck.isChecked() && owner.filterMachineCheck.isChecked()) {
			owner.filterClause += "(patterntypeknit='" + "0' OR patterntypeknit='" + "3') AND ";
		} else if (owner.filterKnitCheck.isChecked() && owner.filterMachineCheck.isChecked()) {
			owner.filterClause += "(patterntypeknit='" + "1' OR patterntypeknit='" + "3') AND ";
		} else {
			if (owner.filterKnitCheck.isChecked()) {
				owner.filterClause += "patterntypeknit='" + "1' AND ";
			}
			if (owner.filterCrochetCheck.isChecked()) {
				owner.filterClause += "patterntypeknit='" + "0' AND ";
			}
			if (owner.filterMachineCheck.isChecked()) {
				owner.filterClause += "patterntypeknit='" + "3' AND ";
			}
		}
		if (!owner.woolType.contains("ALL")) {
			String subString;
			List<String> items = new ArrayList<String>(Arrays.asList(owner.woolType.split(",")));
			for (n = 0; n < items.size(); n++) {
				if (! items.get(n).equals("")) {
					subString = items.get(n).replace("'", "''");
					// For example, "Aran,DK" becomes (wooltype LIKE'%Aran%' OR wooltype
					// LIKE'%DK%') AND.
					if (n == 0) {
						owner.filterClause += "(wooltype LIKE'%" + subString + "%'";
					} else if (n < items.size()) {
						owner.filterClause += " OR wooltype LIKE'%" + subString + "%'";
					}
				}
			}
			owner.filterClause += ") AND ";
		} else {
			owner.filterClause += "wooltype>='' AND ";
		}
		if (!owner.needles.contains("ALL")) {
			String subString;
			List<String> items = new ArrayList<String>(Arrays.asList(owner.needles.split(",")));
			for (n = 0; n < items.size(); n++) {
				if (! items.get(n).equals("")) {
					subString = items.get(n).replace("'", "''");
					if (n == 0) {
						owner.filterClause += "(needles LIKE'%" + subString + "%'";
					} else if (n < items.size()) {
						owner.filterClause += " OR needles LIKE'%" + subString + "%'";
					}				
				}
			}
			owner.filterClause += ") AND ";
		} else {
			owner.filterClause += "needles>='' AND ";
		}
		tempString = owner.filterQtyInput.getText().toString();
		// A blank or "0" entry means no limit. Otherwise the row's quantity must be at most the
		// entry and above '0', both compared against quoted literals.
		if (tempString.trim().length() > 0 && ! tempString.trim().equals("0")) {
			tempString = tempString.replace("'", "''");
			owner.filterClause += "qty<='" + tempString.trim() + "' AND qty>'0' AND ";
		}
		tempString = owner.filterLengthInput.getText().toString();
		if (tempString.trim().length() > 0 && ! tempString.trim().equals("0")) {
			tempString = tempString.replace("'", "''");
			owner.filterClause += "yarnlength<='" + tempString.trim() + "' AND yarnlength>'0' AND ";
		}
		tempString = owner.filterGaugeStitchInput.getText().toString();
		// Gauge filters need an exact match, and unlike quantity and length, a "0" entry is still
		// added.
		if (tempString.trim().length() != 0) {
			tempString = tempString.replace("'", "''");
			owner.filterClause += "gaugestitch='" + tempString.trim() + "' AND gaugestitch>'0' AND ";
		}
		tempString = owner.filterGaugeRowInput.getText().toString();
		if (tempString.trim().length() != 0) {
			tempString = tempString.replace("'", "''");
			owner.filterClause += "gaugerow='" + tempString.trim() + "' AND gaugerow>'0' AND ";
		}
		// "ALL" gives gender>='' so any text value passes; either branch ends the clause without
		// AND.
		if (owner.filterGender == "ALL") {
			owner.filterClause += "gender>=''";
		} else {
			owner.filterClause += "gender='" + owner.filterGender.replace("'", "''") + "'";
		}
		// The new clause is passed with the current sort settings, so sorting survives a filter
		// change.
		owner.reloadCursor(owner.sortDirection, owner.filterClause, owner.sortOrder);
	}
}
