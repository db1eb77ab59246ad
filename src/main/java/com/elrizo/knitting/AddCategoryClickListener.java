/*
 * Shows a dialog for adding a new entry to the category type named in catagories.pendingPhrase,
 * using a filtered text box. Save hands the text to SaveCategoryListener and Cancel hands it to
 * CancelDialogListener3.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

final class AddCategoryClickListener implements View.OnClickListener {
    AddCategoryClickListener(catagories activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty pendingPhrase means no category type has been chosen yet.
        // LoadGendersClickListener, for one, sets it to Gender before this check can pass.
        if (catagories.pendingPhrase.equals("")) {
            Toast.makeText(this.activity.context, "Choose a category from the top!", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Input new " + catagories.pendingPhrase);
        final EditText text = new EditText(this.activity);
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // The filter reads pendingPhrase on each keystroke, so its allowed characters follow the
        // current type.
        text.setFilters(new InputFilter[]{new CategoryNameFilter(this)});
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(text);
        builder.setPositiveButton("Save", new SaveCategoryListener(this, text));
        builder.setNegativeButton("Cancel", new CancelDialogListener3(this));
        builder.show();
    }

    final catagories activity;
}
