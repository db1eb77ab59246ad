/*
 * Reacts to socksize's size spinner. It stores the chosen size in selectedSize, then calls
 * socksize.calculateSizes on the activity, so the new size is set before that call.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ShoeSystemSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final socksize owner;
	
	ShoeSystemSpinnerListener(socksize owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		owner.selectedSize = owner.sizeSpinner.getSelectedItem().toString();
		socksize.calculateSizes(owner);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}

}
