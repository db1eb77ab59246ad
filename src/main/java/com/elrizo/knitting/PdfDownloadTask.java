/*
 * Downloads a PDF from the activity's downloadUrl into its downloadFolder in the background,
 * sharing progress and cancellation through fields on the activity. onPreExecute marks the
 * activity busy, resets the cancel flag and byte count, and shows the progress views.
 * doInBackground connects with the WebView's cookies, works out a sanitized, non-clashing file
 * name, and copies the stream in 1 KB chunks. onPostExecute hides the progress views and reports
 * the outcome, deleting the file if the download was cancelled or the file is too small. The
 * cancel button only sets downloadCancelled, which the copy loop polls.
 */
package com.elrizo.knitting;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PdfDownloadTask extends AsyncTask<Void, Integer, Void> {
	final Knitweb browser;
	/**
	 * Set when the chosen name already existed and a time suffix was added, so the completion
	 * toast shows the new name.
	 */
	boolean duplicateRenamed = false;
	/**
	 * Set when the php-mode header has no .pdf name or can't be parsed; in that case nothing is
	 * written.
	 */
	boolean invalidFile = false;

	public PdfDownloadTask(Knitweb activity) {
		super();
		this.browser = activity;
	}

	@Override
	protected final void onPreExecute() {
		Knitweb.webView.stopLoading();
		// While this is true, DownloadStartListener refuses new downloads with a toast.
		browser.downloading = true;
		browser.downloadCancelled = false;
		browser.downloadedBytes = 0;
		browser.downloadProgress.setProgress(0);
		browser.downloadProgress.setVisibility(View.VISIBLE);
		browser.downloadStatus.setVisibility(View.VISIBLE);
	}

	@Override
	protected final Void doInBackground(Void... params) {
		return downloadFile();
	}

	@Override
	protected final void onPostExecute(Void Args) {
		super.onPostExecute(Args);
		browser.downloading = false;
		browser.downloadProgress.setVisibility(View.GONE);
		browser.downloadStatus.setVisibility(View.GONE);
		if (browser.getTitle().toString().equals("Loading..."))
			browser.setTitle("");
		// Checked in order: invalid name first, then cancellation, then whether the file exists
		// and its size.
		if (invalidFile) Toast.makeText(browser,
				"Invalid pdf file!", Toast.LENGTH_SHORT).show();
		else if (browser.downloadCancelled) {
			Toast.makeText(browser,
					"Download cancelled!", Toast.LENGTH_SHORT).show();
			// A cancelled copy leaves a partial file behind, so it is removed here.
			File file = new File(browser.downloadFolder + "/" + browser.downloadFileName);
			if (file.exists()) try {
				file.delete();
			} catch (Exception e) {
			}
		} else {
			File file = new File(browser.downloadFolder + "/" + browser.downloadFileName);
			// Files of 50 bytes or less count as failed and are deleted; for example, a 12-byte
			// error body is reported as an empty file.
			if (file.exists()) if (file.length() > 50) {
				if (duplicateRenamed) Toast.makeText(
						browser, "Download complete (duplicate renamed) "
								+ browser.downloadFileName, Toast.LENGTH_LONG).show();
				else Toast.makeText(browser, browser.downloadFileName
						+ " download complete", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(browser,
						"Download failed! (empty file)", Toast.LENGTH_SHORT).show();
				try {
					file.delete();
				} catch (Exception e) {
				}
			} else Toast.makeText(browser,
					"Download failed! (no file)", Toast.LENGTH_SHORT).show();
		}
	}

	private Void downloadFile() {
		File partial = null;
		try {
			URL url = new URL(browser.downloadUrl);
			URLConnection connection = url.openConnection();
			connection.addRequestProperty("Referer",
					"http://www.google.com/search");
			String cookie = CookieManager.getInstance().getCookie(
					browser.downloadUrl);
			// Sends the WebView session's cookies, so the server sees the same session the page
			// was browsed with.
			if (cookie != null)
				connection.setRequestProperty("cookie", cookie);
			if (browser.downloadMode.equals("php")) connection.setDoOutput(true);
			connection.connect();
			if (browser.downloadMode.equals("php")) {
				browser.downloadFileName = "";
				try {
					String fileName = connection.getHeaderField("Content-Disposition");
					if (fileName != null) {
						if (fileName.toLowerCase().contains(".pdf")) {
							// Takes the text between the first pair of double quotes; for example,
							// attachment; filename="Scarf.PDF" gives Scarf.PDF. A header with no
							// quote throws, which marks the file invalid.
							fileName = fileName.split("\"")[1];
							browser.downloadFileName = fileName;
							// Applies when ".pdf" appears in the name but not at its end: every
							// dot is stripped and ".pdf" appended, so "a.pdf.txt" becomes
							// "apdftxt.pdf".
							if (!browser.downloadFileName.substring(browser.downloadFileName.length() - 4,
									browser.downloadFileName.length()).toLowerCase()
									.equals(".pdf")) {
								browser.downloadFileName = browser.downloadFileName.replace(".", "");
								browser.downloadFileName = browser.downloadFileName + ".pdf";
							}
						} else invalidFile = true;
					} else {
						// Without the header, the default name follows the pattern
						// KPD_Download_HH-mm-ss.pdf.
						Date sDate = new Date();
						SimpleDateFormat newFormat = new SimpleDateFormat("HH-mm-ss");
						browser.downloadFileName = "KPD_Download_"
								+ newFormat.format(sDate) + ".pdf";
					}
				} catch (Exception e) {
					invalidFile = true;
				}
			}
			// Lower-cases these names and strips the service prefix and any http/www fragments,
			// then adds KPD2PDF_; "server2print_http_www_site_com.pdf" becomes
			// "KPD2PDF_site_com.pdf".
			if (browser.downloadFileName.toLowerCase().contains("server2print")) {
				browser.downloadFileName = browser.downloadFileName.toLowerCase().replace(
						"server2print_", "");
				browser.downloadFileName = browser.downloadFileName.toLowerCase().replace(
						"server2print", "");
				browser.downloadFileName = browser.downloadFileName.toLowerCase().replace(
						"http_", "");
				browser.downloadFileName = browser.downloadFileName.toLowerCase().replace("http", "");
				browser.downloadFileName = browser.downloadFileName.toLowerCase().replace(
						"www_", "");
				browser.downloadFileName = browser.downloadFileName.toLowerCase().replace("www", "");
				browser.downloadFileName = "KPD2PDF_" + browser.downloadFileName;
			}
			// Keeps only letters, digits, dots, underscores and hyphens, so "My Scarf (v2).pdf"
			// becomes "MyScarfv2.pdf" and no path separator reaches the file path.
			if (!invalidFile) browser.downloadFileName = browser.downloadFileName.replaceAll(
					"[^a-zA-Z0-9._-]", "");
			if (!invalidFile) {
				String fileName = "";
				Date sDate = new Date();
				SimpleDateFormat newFormat = new SimpleDateFormat("HH-mm-ss");
				if (browser.downloadFileName.length() > 0) {
					// The base name is everything before the last dot, with any inner dots turned
					// into hyphens ("a.b.pdf" gives "a-b"). A name whose only dot comes first,
					// such as ".pdf", falls back to the timestamped default.
					if (browser.downloadFileName.contains(".")) {
						fileName = browser.downloadFileName.substring(0, browser.downloadFileName
								.lastIndexOf('.'));
						if (fileName.length() == 0)
							fileName = "KPD_Download_"
									+ newFormat.format(sDate);
						else fileName = fileName.replace(".", "-");
					} else fileName = browser.downloadFileName;
				} else fileName = "KPD_Download_"
						+ newFormat.format(sDate);
				File f = new File(browser.downloadFolder + "/" + fileName
						+ ".pdf");
				// On a clash the time is appended, so an existing scarf.pdf leads to
				// scarf_HH-mm-ss.pdf and duplicateRenamed is set.
				if (f.exists()) {
					duplicateRenamed = true;
					browser.downloadFileName = fileName + "_"
							+ newFormat.format(sDate) + ".pdf";
				} else browser.downloadFileName = fileName + ".pdf";
			}
			if (!invalidFile) {
				InputStream input = connection.getInputStream();
				FileOutputStream output = new FileOutputStream(
						browser.downloadFolder + "/" + browser.downloadFileName);
				partial = new File(browser.downloadFolder + "/" + browser.downloadFileName);
				browser.contentLength = 0;
				// getContentLength returns -1 when the server sends no length header.
				browser.contentLength = connection.getContentLength();// file length
				// With an unknown length the bar spins indeterminately and no per-chunk progress
				// is set.
				if (browser.contentLength <= 0) {
					browser.lengthKnown = false;
					browser.downloadProgress.setIndeterminate(true);
					browser.downloadProgress.setMax(10);
				} else {
					browser.lengthKnown = true;
					browser.downloadProgress.setIndeterminate(false);
					browser.downloadProgress.setMax(browser.contentLength);
				}
				byte data[] = new byte[1024];
				int cou;
				while ((cou = input.read(data)) > 0) {
					output.write(data, 0, cou);
					// Byte-count updates are made while holding the activity's progressLock.
					synchronized (browser.progressLock) {
						browser.downloadedBytes += cou;
						if (browser.lengthKnown) browser.downloadProgress.setProgress(browser.downloadedBytes);
					}
					// Checked after each write, so a cancel stops the copy within one chunk;
					// onPostExecute then deletes the partial file.
					if (browser.downloadCancelled) break;
				}
				if (input != null) input.close();
				output.close();
			}
		} catch (Throwable e) {
			if (partial != null) partial.delete();
		}
		return null;
	}
}
