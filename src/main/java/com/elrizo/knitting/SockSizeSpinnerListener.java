/*
 * Reacts to socksize's country spinner. It stores the choice in selectedCountry, then calls
 * socksize.populateSizes with the new country and the current gender, mirroring
 * ShoeSizeSpinnerListener.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class SockSizeSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final socksize owner;
	
	SockSizeSpinnerListener(socksize owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		owner.selectedCountry = owner.countrySpinner.getSelectedItem().toString();
		socksize.populateSizes(owner, owner.selectedCountry, owner.selectedGender);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}

}
