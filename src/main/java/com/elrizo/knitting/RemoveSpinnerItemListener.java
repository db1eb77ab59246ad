package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * Listener for clicks on the "Remove" button in the remove spinner item dialog
 */
final class RemoveSpinnerItemListener implements DialogInterface.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * The items in this spinner
     */
    private final List items;

    /**
     * The item to remove
     */
    private final String removedItem;

    /**
     * The preference key from which these items derive
     */
    private final String prefKey;

    /**
     * The spinner from which this item is to be removed
     */
    private final Spinner spinner;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     * @param   theItems    The items in this spinner
     * @param   anItem      The item to remove
     * @param   aKey        The preference key from which these items derive
     * @param   aSpinner    The spinner from which this item is to be removed
     */
    RemoveSpinnerItemListener(myyarns anActivity, List theItems, String anItem, String aKey, Spinner aSpinner) {
        super();

        activity = anActivity;
        items = theItems;
        removedItem = anItem;
        prefKey = aKey;
        spinner = aSpinner;
    }

    /**
     * Remove a spinner entry
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        anInterface.dismiss();
        // Removes the first equal entry. If the item is absent, the list is saved unchanged.
        items.remove(removedItem);

        SharedPreferences.Editor editor = myyarns.prefs.edit();
        // The list is stored as one comma-joined string. For example, [a, b] becomes "a,b", and an
        // empty list stores "".
        String longString = TextUtils.join(",", items);

        editor.putString(prefKey, longString);
        // commit writes synchronously before the spinner is reset.
        editor.commit();

        activity.spinnerAdapter = (ArrayAdapter<String>) spinner.getAdapter();
        // Selects the "" entry. ArrayAdapter.getPosition returns -1 if there is none.
        spinner.setSelection(activity.spinnerAdapter.getPosition(""), true);
    }
}
