/*
 * Copies a checkbox state onto the keep-screen-on flag of the owner's rowMax1Edit view, so the
 * display stays lit while that view is shown and the box is checked.
 */
package com.elrizo.knitting;

import android.widget.CompoundButton;

final class KeepScreenOnListener implements CompoundButton.OnCheckedChangeListener {
    final counter owner;

    KeepScreenOnListener(counter counter) {
        this.owner = counter;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.owner.rowMax1Edit.setKeepScreenOn(true);
        } else {
            this.owner.rowMax1Edit.setKeepScreenOn(false);
        }
    }
}
