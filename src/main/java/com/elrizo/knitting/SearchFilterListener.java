/*
 * Turns the filter dialog's entries into one SQL condition string, stored in the activity's
 * filterClause, and reloads the yarn list with it. Free-text fields add a substring match, numeric
 * fields add an at-least test, and each spinner choice adds either an equality test or, for ALL, a
 * match-any term, all joined with AND.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener for clicks on the filter-by "Search" button
 */
final class SearchFilterListener implements DialogInterface.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    SearchFilterListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Build the filter clause from the entered values and reload the yarn list
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        anInterface.dismiss();
        // The clause is rebuilt from empty on every search, so no terms from an earlier search
        // carry over.
        activity.filterClause = "";

        // Blank or whitespace-only fields add nothing. Single quotes are doubled so the text stays
        // inside its SQL literal: typing kid's gives notes LIKE'%kid''s%' AND.
        if (activity.notesField.getText().toString().trim().length() > 0) {
            activity.filterClause = activity.filterClause + "notes LIKE'%" + activity.notesField.getText().toString().trim().replace("'", "''") + "%' AND ";
        }

        if (activity.dyelotField.getText().toString().trim().length() > 0) {
            activity.filterClause = activity.filterClause + "dyelot LIKE'%" + activity.dyelotField.getText().toString().trim().replace("'", "''") + "%' AND ";
        }

        if (activity.shadeField.getText().toString().trim().length() > 0) {
            activity.filterClause = activity.filterClause + "shade LIKE'%" + activity.shadeField.getText().toString().trim().replace("'", "''") + "%' AND ";
        }

        // Numeric fields keep rows whose column, cast to LONG, is at least the entered value;
        // entering 100 here gives CAST(total_weight AS LONG)>='100' AND.
        if (activity.weightField.getText().toString().trim().length() > 0) {
            activity.filterClause = activity.filterClause + "CAST(total_weight AS LONG)>='" + activity.weightField.getText().toString().trim().replace("'", "''") + "' AND ";
        }

        if (activity.lengthField.getText().toString().trim().length() > 0) {
            activity.filterClause = activity.filterClause + "CAST(total_length AS LONG)>='" + activity.lengthField.getText().toString().trim().replace("'", "''") + "' AND ";
        }

        if (activity.ownedField.getText().toString().trim().length() > 0) {
            activity.filterClause = activity.filterClause + "CAST(qtyowned AS LONG)>='" + activity.ownedField.getText().toString().trim().replace("'", "''") + "' AND ";
        }

        if (activity.requiredField.getText().toString().trim().length() > 0) {
            activity.filterClause = activity.filterClause + "CAST(qtyreq AS LONG)>='" + activity.requiredField.getText().toString().trim().replace("'", "''") + "' AND ";
        }

        // Spinner values are matched exactly. ALL becomes a >='' test, which matches any string
        // value, even an empty one, but not NULL, so rows with a NULL in that column are still
        // left out.
        if ("ALL".equals(activity.selectedLine)) {
            activity.filterClause = activity.filterClause + "line>='' AND ";
        } else {
            activity.filterClause = activity.filterClause + "line='" + activity.selectedLine.replace("'", "''") + "' AND ";
        }

        if ("ALL".equals(activity.selectedYarn)) {
            activity.filterClause = activity.filterClause + "yarntype>='' AND ";
        } else {
            activity.filterClause = activity.filterClause + "yarntype='" + activity.selectedYarn.replace("'", "''") + "' AND ";
        }

        if ("ALL".equals(activity.selectedColor)) {
            activity.filterClause = activity.filterClause + "color>='' AND ";
        } else {
            activity.filterClause = activity.filterClause + "color='" + activity.selectedColor.replace("'", "''") + "' AND ";
        }

        if ("ALL".equals(activity.selectedFibre)) {
            activity.filterClause = activity.filterClause + "fibre>='' AND ";
        } else {
            activity.filterClause = activity.filterClause + "fibre='" + activity.selectedFibre.replace("'", "''") + "' AND ";
        }

        if ("ALL".equals(activity.selectedNeedle)) {
            activity.filterClause = activity.filterClause + "needlesize>='' AND ";
        } else {
            activity.filterClause = activity.filterClause + "needlesize='" + activity.selectedNeedle.replace("'", "''") + "' AND ";
        }

        if ("ALL".equals(activity.selectedLocation)) {
            activity.filterClause = activity.filterClause + "location>='' AND ";
        } else {
            activity.filterClause = activity.filterClause + "location='" + activity.selectedLocation.replace("'", "''") + "' AND ";
        }

        // Manufacturer is the last term and the only one without a trailing AND. Whatever optional
        // terms come before it, the clause therefore always ends in a complete condition; any term
        // added after it must supply its own AND.
        if ("ALL".equals(activity.selectedManufacturer)) {
            activity.filterClause = activity.filterClause + "manufacturer>=''";
        } else {
            activity.filterClause = activity.filterClause + "manufacturer='" + activity.selectedManufacturer.replace("'", "''") + "'";
        }

        // filterClause keeps the result after this reload. The sort listeners pass it again only
        // while patternMode is set, and this method does not change that flag.
        activity.queryYarns(activity.sortDirection, activity.filterClause, activity.sortOrder, true, "");
    }
}
