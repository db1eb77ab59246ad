/*
 * Feeds pickfrompdf's grid one thumbnail cell per path in tempImages. getItem and getItemId both
 * just return the position. getView reuses convertView and decodes each file with
 * decodeSampledBitmap.
 */
package com.elrizo.knitting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public final class ThumbnailAdapter extends BaseAdapter {

	private Context context;
	final pickfrompdf activity;

	public ThumbnailAdapter(pickfrompdf activity, Context c) {
		this.activity = activity;
		this.context = c;
	}



	@Override
	public final int getCount() {
		return this.activity.tempImages.size();
	}



	@Override
	public final Object getItem(int position) {
		return position;
	}



	@Override
	public final long getItemId(int position) {
		return position;
	}



	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = null;

		if (convertView == null) {
			image = new ImageView(this.context);

			// Cell width is screenWidth / columnScale and height is 1.28 times that. For example,
			// 1080 / 3 gives 360 wide, and 1080 / 2.34375 gives 460 tall after truncation.
			image.setLayoutParams(new AbsListView.LayoutParams(
					(int) (this.activity.screenWidth / this.activity.columnScale),
					(int) (this.activity.screenWidth / (this.activity.columnScale / 1.28f))));

			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			image.setPadding(1, 1, 1, 1);
		} else {
			image = (ImageView) convertView;
		}

		Bitmap bm;
		// If decoding throws, or returns null, the cell is returned without a new bitmap. A reused
		// view keeps whatever it showed before.
		try {
			File im = new File((String) this.activity.tempImages.get(position));
			bm = pickfrompdf.decodeSampledBitmap(im);
		} catch (Throwable t) {
			return image;
		}

		if (bm != null) {
			image.setPadding(2, 2, 2, 2);
			image.setBackgroundColor(Color.WHITE);
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			image.setImageBitmap(bm);
		}

		return image;
	}
}
