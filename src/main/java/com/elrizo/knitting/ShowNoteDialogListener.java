/*
 * Opens a dialog that shows the current note, with noteTitle as the title and noteText in a
 * TextView stored on the activity as spareLabelTwo. Web, email and map addresses in the text
 * become links, and so do text matching three extra patterns. The dialog is stretched to fill the
 * screen and has a single Close button.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.regex.Pattern;

final class ShowNoteDialogListener implements DialogInterface.OnClickListener {
	final mynotes notesActivity;

	ShowNoteDialogListener(final mynotes activity) {
		notesActivity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		final AlertDialog.Builder builder;
		final View layout;
		final AlertDialog dialogWindow;
		final WindowManager.LayoutParams params;
		Pattern pattern;

		// The dialog that was clicked closes first, so only the note view remains on screen.
		dialog.dismiss();

		builder = new AlertDialog.Builder(notesActivity);
		layout = notesActivity.getLayoutInflater().inflate(
		    R.layout.mynotes_layout_view, null);
		builder.setView(layout);
		notesActivity.spareLabelTwo = (TextView) layout
		    .findViewById(R.id.mynotes_layout_view_text);
		// Asks for at least 80% of the display height; on an 800-pixel display that is (int)(800 *
		// 0.8f) = 640.
		layout.setMinimumHeight((int) (notesActivity.getWindowManager()
		    .getDefaultDisplay().getHeight() * 0.8f));
		// The dialog title comes from noteTitle and the body from noteText, which is the same
		// pairing the edit dialog uses.
		builder.setTitle(notesActivity.noteTitle);
		notesActivity.spareLabelTwo.setText(notesActivity.noteText);
		Linkify.addLinks(notesActivity.spareLabelTwo, Linkify.WEB_URLS
		    | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
		// Matches five digits, a hyphen and four digits; the group is not optional, so a bare
		// five-digit number gets no link. Each match is appended to the URL prefix.
		pattern = Pattern.compile("\\d{5}([\\-]\\d{4})");
		Linkify.addLinks(notesActivity.spareLabelTwo, pattern,
		    "http://zipinfo.com/cgi-local/zipsrch.exe?zip=");
		// Phone-like digit runs get tel: links. Alternatives are tried left to right, so an
		// 11-digit run is taken by \d{11} before \d{10} can claim only ten of its digits.
		pattern = Pattern
		    .compile("\\(\\d{3}\\) \\d{7}|\\(\\d{3}\\)\\d{7}|\\d{3}-\\d{7}|\\d{3} \\d{7}|\\d{5}-\\d{6}|\\d{5} \\d{6}|\\d{11}|\\d{10}|\\(\\d{3}\\) \\d{3}-\\d{4}|\\(\\d{3}\\) \\d{3} \\d{4}|\\d{3} \\d{3} \\d{4}|\\d{3}-\\d{3}-\\d{4}");
		Linkify.addLinks(notesActivity.spareLabelTwo, pattern, "tel:");
		// Text shaped like a UK postcode, including the GIR 0AA form, gets a lookup link. A single
		// optional space may sit before the final digit and two letters.
		pattern = Pattern
		    .compile("([Gg][Ii][Rr] 0[Aa]{2})|((([A-Za-z][0-9]{1,2})|(([A-Za-z][A-Ha-hJ-Yj-y][0-9]{1,2})|(([A-Za-z][0-9][A-Za-z])|([A-Za-z][A-Ha-hJ-Yj-y][0-9]?[A-Za-z])))) {0,1}[0-9][A-Za-z]{2})");
		Linkify.addLinks(notesActivity.spareLabelTwo, pattern,
		    "http://www.postcodesearch.org.uk/address/?postcode=");
		// Close is the only button; its listener just cancels the dialog.
		builder.setPositiveButton("Close", new CloseNoteDialogListener(this));

		dialogWindow = builder.create();
		dialogWindow.show();
		// Starts from the dialog window's own attributes with both sizes set to FILL_PARENT. The
		// result is applied after show(), so it sizes the displayed dialog.
		params = dialogWindow.getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		dialogWindow.getWindow().setAttributes(params);
	}
}
