/*
 * Activity built around a WebView, with an address field, a Go button and a download status bar.
 * onCreate wires helper listeners that each receive this activity, so they can read and write its
 * download fields and call invalidateTitle. Every options-menu item goes through showDialog.
 * onCreateDialog either builds the Page2PDF chooser or acts at once for the two bookmark items,
 * which work through Bookmarks' static lists and preferences.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Browser for finding patterns on the web. PDF links and server downloads are saved into the
 * pattern folder, one at a time, by PdfDownloadTask; the menu converts the page to a PDF and
 * opens or adds bookmarks.
 */
public class Knitweb extends Activity {
	/**
	 * These are static, so they can be reached without a Knitweb instance; each onCreate replaces
	 * them with the new layout's views.
	 */
	static WebView webView;
	static EditText urlText;

	// Download state shared with KnitwebWebViewClient, DownloadStartListener and PdfDownloadTask.
	String downloadMode = "", downloadFileName = "", downloadUrl = "", downloadFolder = "";
	boolean downloading = false, downloadCancelled = false, lengthKnown = false;
	int contentLength = 0, downloadedBytes = 0;
	final Object progressLock = new Object();
	ProgressBar downloadProgress;
	LinearLayout downloadStatus;

	/**
	 * invalidateTitle copies this into the address field.
	 */
	String lastUrl = "";
	boolean userAgentLocked = false, lionBrand = false;
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, and it is what lets invalidateTitle show the
		// title-bar spinner.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.knitweb);
		setTitle("KPD Download Patterns");

		// Downloads go to main's static patternFolder as it stands when this activity is created.
		downloadFolder = main.patternFolder;

		urlText = (EditText) findViewById(R.id.knitweburl);
		final Button goButton = (Button) findViewById(R.id.knitwebgo);
		goButton.setOnClickListener(new UrlGoListener(this));

		downloadProgress = (ProgressBar) findViewById(R.id.knitwebprogress);
		downloadStatus = (LinearLayout) findViewById(R.id.knitwebstatus);
		final Button cancelButton = (Button) findViewById(R.id.knitwebcancel);
		cancelButton.setOnClickListener(new CancelDownloadListener(this));

		webView = (WebView) findViewById(R.id.knitwebview);
		// JavaScript is on so that TitleAlertChromeClient gets the page's alerts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new KnitwebWebViewClient(this));
		webView.setWebChromeClient(new TitleAlertChromeClient(this, (byte) 0));
		webView.setDownloadListener(new DownloadStartListener(this));
		// Touching the page gives it focus, so its text fields take the keyboard.
		webView.setOnTouchListener(new FocusOnTouchListener(this));
	}

	/**
	 * Called for the started page's own load: the title reads "Loading..." until the page's title
	 * arrives, and the window spinner runs until the page has finished. The address field takes the
	 * page, and a new page's downloads are offered again after a PDF link.
	 */
	void invalidateTitle() {
		urlText.setText(lastUrl);
		downloadMode = "";
		setTitle("Loading...");
		setProgressBarIndeterminateVisibility(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The second argument is the id dispatched to onCreateDialog.
		menu.add(0, 1, 1, "Page2PDF");
		menu.add(0, 2, 2, "Bookmarks");
		menu.add(0, 3, 3, "Add Bookmark");
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Every item, whatever its feature id, is passed on as a dialog id, and returning true
		// marks the selection as handled.
		showDialog(item.getItemId());
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// This stays null for every id except 1, and showDialog then shows nothing.
		AlertDialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Ids 2 and 3 act immediately and return null, so they repeat on each request.
		if (id == 1) {
			// This dialog is built only once, because showDialog keeps the returned dialog and
			// shows it again on later requests.
			builder.setTitle("Page2PDF");
			builder.setMessage("Convert the page in the address bar to a PDF with an online converter?\n\n"
					+ "The PDF downloads into your pattern folder when it is ready.");
			builder.setPositiveButton("htmlpdf", new HtmlPdfConvertListener(this));
			builder.setNeutralButton("Sciweavers", new SciweaversListener(this));
			builder.setNegativeButton("Cancel", new CancelButtonListener(this));
			dialog = builder.create();
		} else if (id == 2) {
			// The Intent needs a context only to name the target class, so the application context
			// is enough here.
			startActivity(new Intent(getApplicationContext(), Bookmarks.class));
		} else if (id == 3) {
			String url = webView.getUrl();
			// getUrl is null before any page has loaded.
			if (url == null) {
				Toast.makeText(this, "No page to bookmark!", Toast.LENGTH_SHORT).show();
			} else {
				String name = webView.getTitle();
				if ((name == null) || (name.length() == 0)) name = url;
				// The saved list is loaded first, so saving keeps the bookmarks already there.
				Bookmarks.prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				Bookmarks.loadBookmarks();
				// URLs and names go into two parallel lists, so each add must be made to both to
				// keep their indexes in step.
				Bookmarks.bookmarkUrls.add(url);
				Bookmarks.bookmarkNames.add(name);
				// Nothing is checked for duplicates before this point, so adding the same page
				// twice stores it twice.
				Bookmarks.saveBookmarks();
				Toast.makeText(this, "Bookmark added", Toast.LENGTH_SHORT).show();
			}
		}
		return dialog;
	}
}
