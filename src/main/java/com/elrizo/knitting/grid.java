/*
 * Gallery screen. onCreate reads the folder, column count and scale type from the default
 * preferences and sizes the columns from the screen width. Menu items open managed dialogs whose
 * listeners store new settings and redraw the grid. loadImage fills a cell's picture in the
 * background, and onActivityResult stores a new picture through patterns and redraws both the
 * gallery and the list.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import java.io.File;
import java.util.Arrays;

/**
 * Gallery of the patterns' pictures (patternFolder/<id>.jpg), one cell per entry of the parallel
 * patterns lists, which patterns fills before it starts this screen. Tapping a cell opens the
 * pattern menu; the options menu sets the column count and the thumbnail scale type.
 */
public class grid extends Activity {
	// static so the menu listeners can read them after the cell dialog has opened
	static String pendingPath = "", photoPath = "";
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * scaleType holds the stored label and imageScaleType the matching ImageView value; the two
	 * must change together.
	 */
	String patternFolder = "", imageType = "", patternName = "", scaleType = "Center Crop";
	GridView gridView;
	PatternGridAdapter adapter;
	ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;
	/**
	 * firstVisiblePosition is kept across a settings dialog; columnCount is offered from 2 to 6 in
	 * the dialog.
	 */
	int selectedPosition, selectedPatternId, patternInUse, selectedIndex, columnCount = 3, screenWidth, firstVisiblePosition;
	float columnWidthFactor = 3.2f, labelTextSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Gallery");
		setContentView(R.layout.grid);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();
		patternFolder = prefs.getString("patternfolder", Environment.getExternalStorageDirectory().getPath() + "/knitting");
		columnCount = prefs.getInt("numbergridcolumns", columnCount);
		scaleType = prefs.getString("gridscaletype", scaleType);
		// Any other stored label, including the default, keeps CENTER_CROP.
		if (scaleType.equals("Center Inside"))
			imageScaleType = ImageView.ScaleType.CENTER_INSIDE;
		if (scaleType.equals("Fill"))
			imageScaleType = ImageView.ScaleType.FIT_XY;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// 12 scaled pixels in real pixels; a scaledDensity of 2 gives 24.
		labelTextSize = 12f * metrics.scaledDensity;
		// Each gap between columns takes a tenth of a column's width, as in ColumnsApplyListener.
		columnWidthFactor = (float) columnCount + 0.1f * (float) (columnCount - 1);

		gridView = (GridView) findViewById(R.id.gridview);
		// Example: 3 columns give a factor of 3.2, so a 1080 pixel wide screen gets columns of 337
		// pixels.
		gridView.setColumnWidth((int) ((float) screenWidth / columnWidthFactor));
		adapter = new PatternGridAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PatternItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "Columns");
		menu.add(0, 2, 2, "Image Scale");
		menu.add(0, 3, 3, "Help");
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The settings listeners scroll back here after they have redrawn the grid.
		firstVisiblePosition = gridView.getFirstVisiblePosition();
		// Menu item ids 1 to 3 are also the dialog ids; onCreateDialog builds each one once and
		// later shows reuse it.
		showDialog(item.getItemId());
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Spinner spinner = new Spinner(this);
		builder.setIcon(R.drawable.ic_launcher);
		switch (id) {
			case 1: // column count, the entries start at two columns
				spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
						new String[] { "2", "3", "4", "5", "6" }));
				// The entries start at "2", so 3 columns select index 1.
				spinner.setSelection(columnCount - 2);
				builder.setTitle("Gallery Columns");
				builder.setView(spinner);
				builder.setPositiveButton("Okay", new ColumnsApplyListener(this, spinner));
				builder.setNegativeButton("Cancel", new ColumnSpinnerRevertListener(this, spinner));
				break;
			case 2: // thumbnail scale type
				String[] types = { "Center Inside", "Center Crop", "Fill" };
				spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, types));
				// A stored label not in the list gives indexOf -1, which falls back to the first
				// entry.
				spinner.setSelection(Math.max(0, Arrays.asList(types).indexOf(scaleType)));
				builder.setTitle("Gallery Image Scale");
				builder.setView(spinner);
				builder.setPositiveButton("Okay", new ScaleTypeListener(this, spinner));
				builder.setNegativeButton("Cancel", new GridDialogCancelListener(this));
				break;
			case 3: // help
				builder.setTitle("Gallery Help");
				builder.setMessage("The Gallery shows the picture of each pattern in your list. Patterns without "
						+ "a picture show the KPD icon.\n\nPress a picture for the pattern options: the Image Menu "
						+ "(zoom, rotate, flip, invert, replace or delete the picture), open the PDF, delete the "
						+ "pattern, locate it in the list, open it in the Row Counter, match it with 'My Yarns' "
						+ "or share it.\n\nUse Columns and Image Scale in the options menu to change the layout.");
				builder.setPositiveButton("Cancel", new GridCancelListener(this));
				builder.setNeutralButton("Donate", new DonateListener(this));
				builder.setNegativeButton("On-Line Help", new OpenHelpListener2(this));
				break;
			default:
				return null;
		}
		return builder.create();
	}

	/**
	 * An intent for cls that clears the activities above an existing cls from the task.
	 */
	static Intent createClearTopIntent(Context context, Class cls) {
		// With only CLEAR_TOP in a standard launch mode, an existing cls and the screens above it
		// are finished and a new cls starts, which is why patterns checks ownership in onDestroy.
		Intent intent = new Intent(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * Loads path into view in the background. A placeholder drawable links the view to its task,
	 * so a recycled cell keeps a load of the same path and cancels a load of another one.
	 */
	final void loadImage(String path, ImageView view) {
		Drawable drawable = view.getDrawable();
		// Only a cell whose drawable is the placeholder has a task to compare against.
		ThumbnailLoadTask task = drawable instanceof ThumbnailDrawable ? ((ThumbnailDrawable) drawable).getTask() : null;
		if (task != null) {
			// Same path: the load already under way will fill this cell, so nothing restarts.
			if (path.equals(task.path))
				return;
			// A recycled cell now showing another pattern cancels the load for its old one before
			// starting anew.
			task.cancel(true);
		}
		task = new ThumbnailLoadTask(this, view);
		task.path = path;
		// The placeholder is set before execute, so a quick reuse of the cell already finds this
		// task.
		view.setImageDrawable(new ThumbnailDrawable(getResources(), task));
		task.execute(new Object[] { path });
	}

	/**
	 * id of the newest image in the media store, 0 if none
	 */
	final int findLatestImageId() {
		// Delegates to patterns so the list and the gallery find the newest image the same way.
		return patterns.findLatestImageId(this);
	}

	/**
	 * A new picture for the clicked pattern: 3 from the PDF (pickfrompdf), 9 from the media store,
	 * 2 from the camera, which has already written it to photoPath.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK || !patterns.storePicture(this, requestCode, data, photoPath, selectedIndex))
			return;
		// Both the gallery and, when it exists, the list are redrawn, since they show the same
		// picture files.
		adapter.notifyDataSetChanged();
		gridView.invalidateViews();
		if (patterns.listView != null) {
			patterns.patternAdapter.notifyDataSetChanged();
			patterns.listView.invalidateViews();
		}
	}
}
