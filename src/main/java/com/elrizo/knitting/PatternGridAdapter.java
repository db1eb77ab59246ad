/*
 * Supplies the cells of the pattern grid from the static lists on patterns: each position shows
 * the pattern name and a thumbnail loaded from the pattern folder as the id plus .jpg, sized from
 * the grid's screen width and column factor.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PatternGridAdapter extends BaseAdapter {
	private Context context;
	final grid owner;

	public PatternGridAdapter(grid owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	public final int getCount() {
		// The count follows patterns.ids, so names must hold at least as many entries.
		return patterns.ids.size();
	}

	public final Object getItem(int position) {
		// The item is just its boxed position; the data lives in the patterns lists.
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return ((long)position);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused; a cell is inflated only when none is passed in.
		if(convertView == null) {
			convertView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.grid_content, null);
		}

		ImageView imgView = convertView.findViewById(R.id.img2);
		TextView txtView = convertView.findViewById(R.id.txt2);
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.labelTextSize);
		txtView.setText(patterns.names.get(position).toString());
		// Height is width times 1.28: with a 1080-pixel screen and factor 3.2 the image is 337 by
		// 432 pixels.
		RelativeLayout.LayoutParams iLP = new RelativeLayout.LayoutParams(((int)(((float)this.owner.screenWidth) / this.owner.columnWidthFactor)), ((int)(((float)this.owner.screenWidth) / (this.owner.columnWidthFactor / 1.28f))));
		imgView.setLayoutParams(iLP);
		imgView.setPadding(1, 1, 1, 1);
		this.owner.loadImage(new StringBuilder(String.valueOf(this.owner.patternFolder)).append("/").append(patterns.ids.get(position).toString()).append(".jpg").toString(), imgView);
		return convertView;
	}
}
