/*
 * Returns the search filter controls to their defaults and reloads the list with no filter clause.
 * The defaults are empty text, rating 5 with the less-than bound, all three pattern types checked,
 * and gender and list buttons showing "ALL".
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.ArrayAdapter;

final class SearchFilterResetListener implements View.OnClickListener {
	final patterns owner;

	SearchFilterResetListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(View v) {
		patterns.exiting = false;
		owner.filterGaugeStitchInput.setText("");
		owner.filterGaugeRowInput.setText("");
		owner.filterQtyInput.setText("");
		owner.filterLengthInput.setText("");
		owner.filterNameInput.setText("");
		owner.filterNotesInput.setText("");
		owner.filterRatingBar.setRating((float) 5);
		owner.rating = 5;
		owner.lessThanButton.setChecked(true);
		owner.greaterThanButton.setChecked(false);
		owner.filterKnitCheck.setChecked(true);
		owner.filterCrochetCheck.setChecked(true);
		owner.filterMachineCheck.setChecked(true);
	    // The spinner's adapter is read so the position of "ALL" is looked up rather than assumed.
	    owner.spinnerAdapter = (ArrayAdapter) owner.filterGenderSpinner.getAdapter();
		owner.spinnerPosition = owner.spinnerAdapter.getPosition("ALL");
		owner.filterGenderSpinner.setSelection(owner.spinnerPosition, true);
		owner.filterGender = "ALL";
		owner.filterWoolTypeButton.setText("ALL");
		owner.filterNeedlesButton.setText("ALL");
		owner.filterGarmentButton.setText("ALL");
		// Passing null reloads without filtering; owner.filterClause itself is not cleared here.
		owner.reloadCursor(owner.sortDirection, null, owner.sortOrder);
	}
}
