/*
 * Reacts to socksize's gender spinner. It stores the choice in selectedGender, then repopulates
 * the sizes through socksize.populateSizes with the current country and the new gender.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ShoeSizeSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final socksize owner;
	
	ShoeSizeSpinnerListener(socksize owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		owner.selectedGender = owner.genderSpinner.getSelectedItem().toString();
		socksize.populateSizes(owner, owner.selectedCountry, owner.selectedGender);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
}
