/*
 * Reacts to sock2's country spinner. It stores the choice in sock2.country, then calls setGenders
 * with the new country and the current gender, as SockSizeListener also does.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ShoeSystemListener implements AdapterView.OnItemSelectedListener
{
	final sock2 owner;
	
	ShoeSystemListener(sock2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		owner.country = owner.countrySpinner.getSelectedItem().toString();
		owner.setGenders(owner.country, owner.gender);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
	
}
