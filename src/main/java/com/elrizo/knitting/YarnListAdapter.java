/*
 * Builds each yarn list row itself from the cursor. Each column goes into its TextView, the
 * required-quantity and notes views are hidden when they have no value, and the activity's
 * rowDropped flag collapses five inner line layouts into a compact row. Because getView never
 * calls the superclass, every value shown is set by this code.
 */
package com.elrizo.knitting;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

final class YarnListAdapter extends SimpleCursorAdapter {
	final myyarns yarnsActivity;

	YarnListAdapter(final myyarns activity, final Context context,
	    final Cursor cursor, final String[] strings, final int[] optionals) {
		super(context, R.layout.myyarnslistviewrow, cursor, strings, optionals);
		yarnsActivity = activity;
	}

	@Override
	public final View getView(final int position, final View convertView,
	    final ViewGroup parent) {
		final LayoutInflater inflater;
		View layout;
		final Cursor row;
		TextView textView;
		final TextView reqLabel;
		final LinearLayout topLine, ll2, ll3, ll4, ll5;

		// A recycled row is reused as it is. Each text and each visibility below is set on both
		// branches, so nothing from the row's earlier use remains; a new visibility change must
		// keep to this.
		layout = convertView;
		if (layout == null) {
			inflater = (LayoutInflater) yarnsActivity.context
			    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.myyarnslistviewrow, null);
		}
		// getItem moves the shared cursor to position, and every read below depends on it staying
		// there.
		row = (Cursor) this.getItem(position);
		textView = (TextView) layout.findViewById(R.id.myyarn_manufacturer);
		textView.setText(row.getString(row
		    .getColumnIndex("manufacturer")));
		textView = (TextView) layout.findViewById(R.id.myyarn_line);
		textView.setText(row.getString(row.getColumnIndex("line")));
		textView = (TextView) layout.findViewById(R.id.myyarn_yarntype);
		textView.setText(row.getString(row
		    .getColumnIndex("yarntype")));
		textView = (TextView) layout.findViewById(R.id.myyarn_color);
		textView.setText(row.getString(row.getColumnIndex("color")));
		textView = (TextView) layout.findViewById(R.id.myyarn_weight);
		textView.setText(row
		    .getString(row.getColumnIndex("yarnweight")));
		// Totals are wrapped in brackets after the per-unit value; a total_weight of "300" shows
		// as "(300)".
		textView = (TextView) layout.findViewById(R.id.myyarn_total_weight);
		textView
		    .setText("("
		        + row.getString(row.getColumnIndex("total_weight"))
		        + ")");
		textView = (TextView) layout.findViewById(R.id.myyarn_length);
		textView
		    .setText(row.getString(row.getColumnIndex("yarnlength")));
		textView = (TextView) layout.findViewById(R.id.myyarn_total_length);
		textView
		    .setText("("
		        + row.getString(row.getColumnIndex("total_length"))
		        + ")");
		textView = (TextView) layout.findViewById(R.id.myyarn_owned);
		textView.setText(row.getString(row.getColumnIndex("qtyowned")));
		textView = (TextView) layout.findViewById(R.id.myyarn_shade);
		textView.setText(row.getString(row.getColumnIndex("shade")));
		textView = (TextView) layout.findViewById(R.id.myyarn_dyelot);
		textView.setText(row.getString(row.getColumnIndex("dyelot")));
		textView = (TextView) layout.findViewById(R.id.myyarn_required);
		reqLabel = (TextView) layout.findViewById(R.id.myyarn_req_label);
		// The quantity and its label are hidden together when qtyreq is "" or exactly "0". A value
		// such as "0.0" does not match and is shown.
		if (row.getString(row.getColumnIndex("qtyreq")).equals("")
		    || row.getString(row.getColumnIndex("qtyreq")).equals(
		        "0")) {
			reqLabel.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(row.getString(row
			    .getColumnIndex("qtyreq")));
			textView.setVisibility(View.VISIBLE);
			reqLabel.setVisibility(View.VISIBLE);
		}
		textView = (TextView) layout.findViewById(R.id.myyarn_fibre);
		textView.setText(row.getString(row.getColumnIndex("fibre")));
		textView = (TextView) layout.findViewById(R.id.myyarn_needles);
		textView.setText(row
		    .getString(row.getColumnIndex("needlesize")));
		textView = (TextView) layout.findViewById(R.id.myyarn_location);
		textView
		    .setText(row.getString(row.getColumnIndex("location")));
		textView = (TextView) layout.findViewById(R.id.myyarn_notes);
		textView.setText(row.getString(row.getColumnIndex("notes")));
		// Only an empty notes string hides the view; any other text, even spaces, keeps it
		// visible.
		if (row.getString(row.getColumnIndex("notes")).equals("")) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
		}
		topLine = (LinearLayout) layout.findViewById(R.id.myyarn_line2);
		ll2 = (LinearLayout) layout.findViewById(R.id.myyarn_line3);
		ll3 = (LinearLayout) layout.findViewById(R.id.myyarn_line4);
		ll4 = (LinearLayout) layout.findViewById(R.id.myyarn_line5);
		ll5 = (LinearLayout) layout.findViewById(R.id.myyarn_line6);
		// rowDropped is read on every getView call, so rows already on screen follow a change to
		// it only after the list rebinds.
		if (yarnsActivity.rowDropped) {
			topLine.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			ll3.setVisibility(View.GONE);
			ll4.setVisibility(View.GONE);
			ll5.setVisibility(View.GONE);
		} else {
			topLine.setVisibility(View.VISIBLE);
			ll2.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.VISIBLE);
			ll4.setVisibility(View.VISIBLE);
			ll5.setVisibility(View.VISIBLE);
		}
		return layout;
	}
}
