/*
 * When the sock's gender spinner changes, copies the selected text into the sock's gender field.
 * It then calls setFootSize with the current country and that gender, matching the country
 * spinner's listener.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class StitchSelectionListener implements AdapterView.OnItemSelectedListener {
	final sock sock;
	
	StitchSelectionListener(final sock sock) {
		this.sock = sock;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		sock.gender = sock.genderSpinner.getSelectedItem().toString();
		sock.setFootSize(sock.country, sock.gender);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
