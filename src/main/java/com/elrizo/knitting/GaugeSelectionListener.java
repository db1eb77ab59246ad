/*
 * On each selection in the sock's shoe size spinner, stores the chosen item's text on the sock and
 * has the sock recompute its stitch count.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class GaugeSelectionListener implements AdapterView.OnItemSelectedListener {
	final sock sock;
	
	GaugeSelectionListener(final sock sock) {
		this.sock = sock;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		sock.shoeSize = sock.shoeSizeSpinner.getSelectedItem().toString();
		sock.setStitchCount();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
