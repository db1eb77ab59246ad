/*
 * Dialog button handler that adds the typed text as a new choice for a spinner. It rejects a
 * duplicate with a toast, saves the whole sorted list to shared preferences under prefKey as one
 * comma-joined string, and refreshes the spinner.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

final class AddListItemListener implements DialogInterface.OnClickListener {
	final myyarns yarnsActivity;
	private final EditText inputField;
	private final List items;
	private final String prefKey;
	private final Spinner spinner;
	private final String initialValue;

	AddListItemListener(final myyarns yarnsAct, final EditText input,
	    final List itemList, final String keyString, final Spinner spin,
	    final String initValue) {
		yarnsActivity = yarnsAct;
		inputField = input;
		items = itemList;
		prefKey = keyString;
		spinner = spin;
		initialValue = initValue;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		SharedPreferences.Editor spEditor;

		// The dialog closes before any check, so empty or duplicate input still closes it.
		dialog.dismiss();
		if (inputField.getText().length() > 0) {
			if (items.contains(inputField.getText().toString())) {
				Toast.makeText(yarnsActivity.getApplicationContext(),
				    "Item already in list!", Toast.LENGTH_LONG).show();
			} else {
				// Commas become spaces because the list is stored joined by commas; "red,blue" is
				// saved as "red blue" and stays one item.
				final String newItem = inputField.getText().toString()
				    .replace(",", " ");
				items.add(newItem);
				// The sort comes before the join, so the saved string and the list share one
				// order.
				Collections.sort(items, new NaturalStringComparator());
				spEditor = myyarns.prefs.edit();
				final String string = TextUtils.join(",", items);
				spEditor.putString(prefKey, string);
				spEditor.commit();
				yarnsActivity.spinnerAdapter = (ArrayAdapter) spinner
				    .getAdapter();
				yarnsActivity.spinnerAdapter.notifyDataSetChanged();
				// The new item is selected only when initialValue is empty; getPosition runs after
				// the sort, so it finds the item's sorted index.
				if (initialValue.equals("")) {
					final int spinnerPosition = yarnsActivity.spinnerAdapter
					    .getPosition(newItem);
					spinner.setSelection(spinnerPosition, true);
				}
			}
		}
	}
}
