/*
 * When the sock's country spinner changes, copies the selected text into the sock's country field.
 * It then calls setFootSize with that country and the current gender, so foot sizes follow both
 * spinners.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class SizeSelectionListener3 implements AdapterView.OnItemSelectedListener {
	final sock sock;
	
	SizeSelectionListener3(final sock sock) {
		this.sock = sock;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		sock.country = sock.countrySpinner.getSelectedItem().toString();
		sock.setFootSize(sock.country, sock.gender);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
