package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ConvertTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final convert owner;

    ConvertTypeSelectedListener(convert convert) {
        this.owner = convert;
    }

    /**
     * Saves the index under "convert_type" and sets type before updateResults, so the result uses
     * the new unit.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        this.owner.prefs.edit().putInt("convert_type", pos).commit();
        this.owner.type = this.owner.typeSpinner.getSelectedItem().toString();
        this.owner.updateResults();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
