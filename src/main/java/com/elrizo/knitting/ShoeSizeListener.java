/*
 * Stores the selected shoe size in sock2.shoeSize before calling sock2.getSockSize, which the
 * pattern button also calls for every gender except Custom.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ShoeSizeListener implements AdapterView.OnItemSelectedListener
{
	final sock2 owner;
	
	ShoeSizeListener(sock2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		owner.shoeSize = owner.shoeSizeSpinner.getSelectedItem().toString();
		owner.getSockSize();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}

}
