package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the pattern menu for a grid cell. position indexes the parallel patterns lists, which must
 * stay in the same order as the grid.
 */
final class PatternItemClickListener implements AdapterView.OnItemClickListener {

	final grid activity;

	PatternItemClickListener(final grid grid1) {
		this.activity = grid1;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

		/* to make sure we know what kind of image this is */
		final View v = view.findViewById(R.id.img2);
		// The img2 view's tag carries the image type; a view without a tag would throw here.
		activity.imageType = v.getTag().toString();

		/*
		 * this is for the file manager just in case the user wants to actually
		 * open the pdf, therefore global variable
		 */
		grid.pendingPath = activity.patternFolder + "/" + patterns.files.get(position).toString();

		// grid.pendingPath and grid.photoPath are static and are read later by the menu listeners,
		// so they must be set before the dialog opens.
		final String patternName = patterns.names.get(position).toString();

		/* this is for the camera if the user wants to take a new pic */
		grid.photoPath = activity.patternFolder + "/" + patterns.ids.get(position).toString() + ".jpg";

		// These paths share the folder and the pattern id: id 42 gives folder/42.jpg for the photo
		// and folder/42.html here.
		activity.patternName = activity.patternFolder + "/" + patterns.ids.get(position).toString() + ".html";

		/* save clicked position */
		activity.selectedPosition = position;

		/* this is so we can use this pattern id in the row counter */
		activity.selectedPatternId = Integer.parseInt(patterns.ids.get(position).toString());

		/* yarn data for matching with 'My Yarns' */
		final String yarn = patterns.woolTypes.get(position).toString();
		final String w = patterns.quantities.get(position).toString();
		final String l = patterns.yarnLengths.get(position).toString();
		final String needle = patterns.needleSizes.get(position).toString();

		/* menu */
		final CharSequence[] menuItems = { "<Image Menu>", "Open PDF", "Zoom Image", "Delete Pattern",
				"Locate Pattern in List", "Row Counter (with pattern)", "Match with 'My Yarns'", "Share Pattern",
				"Cancel" };

		// Entry order fixes the item indexes PatternMenuListener.onClick checks; inserting an
		// entry shifts every later action.
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(patternName);
		builder.setItems(menuItems, new PatternMenuListener(this, patternName, position, yarn, w, l, needle));
		final AlertDialog alert = builder.create();

		alert.show();
	}
}
