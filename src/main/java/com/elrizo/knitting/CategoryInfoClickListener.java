/*
 * Shows a help dialog about editing, deleting and ordering categories and about auto complete
 * settings. Its Cancel button dismisses the dialog and its On-Line Help button hands off to
 * OpenHelpListener.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

final class CategoryInfoClickListener implements View.OnClickListener {
    CategoryInfoClickListener(catagories activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Category Information");
        builder.setMessage("If you edit an existing category any patterns set to that category will be updated to the new value. If you delete a category, any patterns that were using the category will be set back to blank (Not set).\n\nFrom this section you can also access the 'auto complete settings' where you can customise the words and phrases that are used to match the text in pdf patterns when opening the editor. You can access these by touching one of the categories and selecting 'auto complete settings'.\n\nThe order of the categories in any of the dialogs is determined alpha numerically.");
        // Cancel sits in the positive slot and On-Line Help in the negative slot, so the
        // platform's button placement decides which one appears where.
        builder.setPositiveButton("Cancel", new DismissDialogListener(this));
        builder.setNegativeButton("On-Line Help", new OpenHelpListener(this));
        builder.create().show();
    }

    final catagories activity;
}
