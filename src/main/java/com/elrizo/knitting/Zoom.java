/*
 * Full-screen picture viewer: onCreate picks the file, decodes it into a bitmap and hands it to
 * the zooming view; the close button has its own listener.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

/**
 * Shows one picture full screen to pinch-zoom and drag: the file in extra "thefile", or else the
 * gallery's current photo, grid.photoPath.
 */
public class Zoom extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoom);
		String file = getIntent().getStringExtra("thefile");
		if (file == null)
			file = grid.photoPath;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(file);
		} catch (OutOfMemoryError e) {
			// A picture too large for memory leaves bitmap null, so the icon below is shown
			// instead.
			System.gc();
		}
		TouchImageView image = (TouchImageView) findViewById(R.id.zoomimage);
		// A missing or undecodable picture shows the app icon, as the gallery does.
		if (bitmap != null)
			image.setImageBitmap(bitmap);
		else
			image.setImageResource(R.drawable.ic_launcher);
		findViewById(R.id.zoomclose).setOnClickListener(new ZoomCloseListener(this));
	}
}
