/*
 * Flips the activity's rowDropped flag on each click and swaps the button background to match. The
 * adapter is then notified so the list rebinds its rows with the new state.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.Button;

final class SortOrderToggleListener implements View.OnClickListener {
	
	final myyarns owner;
	final private Button toggleButton;
	
	SortOrderToggleListener (myyarns myyarns_owner, Button toggleButtonPassed) {
		
		owner = myyarns_owner;
		toggleButton = toggleButtonPassed;
	}

	// Toggle the sort direction and update the button image.
	@Override
	public final void onClick (View v) {
		
		// When the flag is true it becomes false and the button shows up; otherwise it becomes
		// true and shows down2.
		if (owner.rowDropped) {
			
			owner.rowDropped = false;
			toggleButton.setBackgroundResource(R.drawable.up);
		} else {
			
			owner.rowDropped = true;
			toggleButton.setBackgroundResource(R.drawable.down2);
		}
		
		owner.yarnCursorAdapter.notifyDataSetChanged();
	}
}
