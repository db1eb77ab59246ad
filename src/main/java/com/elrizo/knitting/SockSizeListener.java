/*
 * Reacts to sock2's gender spinner. It stores the choice in sock2.gender, which the pattern code
 * checks for "Custom", then calls setGenders with the current country and the new gender.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class SockSizeListener implements AdapterView.OnItemSelectedListener
{
	final sock2 owner;
	
	SockSizeListener(sock2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		owner.gender = owner.genderSpinner.getSelectedItem().toString();
		owner.setGenders(owner.country, owner.gender);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
	
}
