/*
 * Recomputes the conversion whenever the value field changes, then saves the field's text under
 * "convert_value"; only afterTextChanged does any work.
 */
package com.elrizo.knitting;

import android.text.Editable;
import android.text.TextWatcher;

final class ConvertTextWatcher implements TextWatcher {
    final convert owner;

    ConvertTextWatcher(convert convert) {
        this.owner = convert;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Results are refreshed before the text is saved, and an empty field is still saved as an
        // empty string.
        this.owner.updateResults();
        this.owner.prefs.edit().putString("convert_value", this.owner.valueEdit.getText().toString()).commit();
    }
}
