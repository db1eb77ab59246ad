/*
 * Copies the sock's ease spinner selection into its easePercent field as text. Unlike the other
 * sock spinner listeners, it triggers no recalculation.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class TypeSelectionListener implements AdapterView.OnItemSelectedListener {
	final sock sock;
	
	TypeSelectionListener(final sock sock) {
		this.sock = sock;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		sock.easePercent = sock.easeSpinner.getSelectedItem().toString();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
