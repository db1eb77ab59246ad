/*
 * Copies the ease spinner's selected text into sock2.ease. CreatePatternClickListener treats "0%"
 * as no ease and otherwise parses the number before "%".
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class EaseListener implements AdapterView.OnItemSelectedListener
{
	final sock2 owner;
	
	EaseListener(sock2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		owner.ease = owner.easeSpinner.getSelectedItem().toString();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}

}
