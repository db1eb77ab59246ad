/*
 * Checks whether the selected pattern has enough yarn data to look for matches among the user's
 * saved yarns, then asks how to proceed. It closes dialog 9 and refuses with a toast when
 * myyarns_table is empty, when weight or length is blank, or when both are zero. Otherwise it
 * counts the missing fields and shows either a warning with Match Anyway or the needle-matching
 * question directly. The listeners built here handle the answer and read the same activity fields.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Toast;

final class YarnMatchClickListener implements View.OnClickListener {
	final patterns activity;

	YarnMatchClickListener(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.dismissDialog(9);
		final int countMyYarnsDb = (int) DatabaseUtils
				.queryNumEntries(patterns.database, "myyarns_table");
		if (countMyYarnsDb <= 0) {
			final Toast toast = Toast.makeText(activity,
					"You have not created any 'My Yarns' yet!",
					Toast.LENGTH_LONG);
			toast.show();
		} else {
			// Both checks use trim(), so a value of only spaces counts as blank. qty and
			// yarnLength must be non-null here.
			if (activity.qty.trim().length() <= 0) {
				final Toast toast = Toast.makeText(activity,
						"Weight has to have a value!", Toast.LENGTH_LONG);
				toast.show();
			} else {
				if (activity.yarnLength.trim().length() <= 0) {
					final Toast toast = Toast.makeText(activity,
							"Length has to have a value!", Toast.LENGTH_LONG);
					toast.show();
				} else {
					// missing counts the empty fields among yarn type, weight, length and needles.
					// It can reach at most 3, because weight and length cannot both be zero once
					// the next check passes.
					int missing = 0;
					if (activity.woolType.equals("")) {
						missing = 1;
					}
					// Float.valueOf throws NumberFormatException for non-numeric text, and this
					// method does not catch it. intValue truncates, so "0.5" counts as 0 and is
					// treated as missing.
					final int qt_r = Float.valueOf(activity.qty).intValue();
					final int yl_r = Float.valueOf(activity.yarnLength).intValue();
					if (qt_r <= 0 && yl_r <= 0) {
						final Toast toast = Toast.makeText(activity,
								"Weight or Length has to have a value!",
								Toast.LENGTH_LONG);
						toast.show();
					} else {
						// For example, yarn "DK", qty "100", length "0" and needles "" give
						// missing = 2, and the warning reports 2 fields not completed.
						if (qt_r <= 0) {
							missing++;
						}
						if (yl_r <= 0) {
							missing++;
						}
						if (activity.needles.equals("")) {
							missing++;
						}
						if (missing > 0) {
							final AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setTitle("My Yarns Match: "
									+ activity.patternName);
							builder.setMessage("'My Yarns' matches may not be precise.\n\n"
									+ missing
									+ " fields not completed.\n\nYarn: "
									+ activity.woolType
									+ "\nWeight: "
									+ activity.qty
									+ "\nLength: "
									+ activity.yarnLength
									+ "\nNeedles: " + activity.needles);
							builder.setPositiveButton("Match Anyway",
									new MatchAnywayClickListener(this));

							builder.setNegativeButton("Cancel",
									new DismissYarnMatchListener(this));
							final AlertDialog alert = builder.create();
							alert.show();
						} else {
							// With every field present the warning is skipped, and the user goes
							// straight to the needle-matching choice.
							final AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setTitle("Apply Needle Size Matching?");
							builder.setPositiveButton("Yes",
									new YesNeedleMatchListener(this));
							builder.setNegativeButton("No",
									new NoNeedleMatchListener(this));
							final AlertDialog alert = builder.create();
							alert.show();
						}
					}
				}
			}
		}
	}
}
