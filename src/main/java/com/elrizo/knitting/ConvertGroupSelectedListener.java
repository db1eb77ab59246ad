/*
 * Reacts to a new choice in the convert group spinner by saving its index under "convert_group",
 * storing the group name on the owner, and then rebuilding the unit types for that group through
 * updateTypes.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ConvertGroupSelectedListener implements AdapterView.OnItemSelectedListener {
    final convert owner;

    ConvertGroupSelectedListener(convert convert) {
        this.owner = convert;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        this.owner.prefs.edit().putInt("convert_group", pos).commit();
        this.owner.group = this.owner.groupSpinner.getSelectedItem().toString();
        this.owner.updateTypes(this.owner.group);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
