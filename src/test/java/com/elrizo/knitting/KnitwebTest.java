/*
 * Drives the in-app browser against a local HTTP server to check pattern downloads, the Page2PDF
 * conversion link and bookmarks. `serve` starts a server on a free port that answers every path
 * from `bodies`, adding a Content-Disposition file name when `names` has one. Two latches let a
 * test catch a download mid-flight: `asked` opens on the first request, and the handler blocks
 * until `reply` opens. The WebView client and download listener are called directly, standing in
 * for what a real WebView would report. Bookmark tests read the result back from the shared
 * preferences.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

/** J04 find and download patterns, J05 bookmarks. The web is a server on 127.0.0.1. */
public class KnitwebTest extends AppTestBase {

	private HttpServer server;
	/** Path -> body, and path -> the file name sent in Content-Disposition. */
	private final Map<String, byte[]> bodies = new HashMap<>();
	private final Map<String, String> names = new HashMap<>();
	/** Counted down when a request arrives; the server answers once `reply` is down. */
	private final CountDownLatch asked = new CountDownLatch(1);
	/**
	 * Starts at zero so the server answers at once. A test swaps in a latch of one to hold the
	 * answer, and the field is volatile so the server thread sees the new latch.
	 */
	private volatile CountDownLatch reply = new CountDownLatch(0);

	/**
	 * Every path the app fetches must have an entry in `bodies`, or the handler fails on the
	 * missing array.
	 */
	private String serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the returned base
		// URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The root context catches every path, so one handler serves all the test's files.
		server.createContext("/", exchange -> {
			// Only the first request matters, since the latch starts at one.
			asked.countDown();
			try {
				reply.await();
			} catch (InterruptedException e) {
				// Rethrown as IOException because the exchange handler may only throw that checked
				// type.
				throw new IOException(e);
			}
			String path = exchange.getRequestURI().getPath();
			if (names.containsKey(path))
				exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + names.get(path) + "\"");
			exchange.sendResponseHeaders(200, bodies.get(path).length);
			exchange.getResponseBody().write(bodies.get(path));
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		// Null when a test never called `serve`; stop(0) closes at once without waiting for open
		// exchanges.
		if (server != null) server.stop(0);
	}

	private Knitweb openBrowser(String address) throws Exception {
		Knitweb web = open(startMain(), R.id.kpdweb);
		// `urlText` and `webView` are static on Knitweb, so these helpers reach the running
		// browser without holding the activity.
		Knitweb.urlText.setText(address);
		click(web, R.id.knitwebgo);
		return web;
	}

	private static ShadowWebView page() {
		return shadowOf(Knitweb.webView);
	}

	/** What the WebView reports as a page loads: its start, then the page's own resource. */
	private static void pageLoads(String url) {
		page().getWebViewClient().onPageStarted(Knitweb.webView, url, null);
		page().getWebViewClient().onLoadResource(Knitweb.webView, url);
	}

	@Test
	public void downloadsAPdfLinkIntoThePatternFolderAndConvertsPages() throws Exception {
		byte[] pdf = Files.readAllBytes(writePdf(new File(folder.getParentFile(), "src.pdf"), false, "Cast on 80").toPath());
		bodies.put("/files/Baby Hat.pdf", pdf);
		String site = serve();
		Knitweb web = openBrowser(site.substring(7) + "/list.html");
		assertEquals(site + "/list.html", page().getLastLoadedUrl());
		// a slash after the file name: the file's own name is offered
		assertTrue(page().getWebViewClient().shouldOverrideUrlLoading(Knitweb.webView, site + "/get/Mitts.pdf/"));
		// The trailing slash is ignored: the dialog offers "Mitts.pdf", not an empty name.
		assertEquals("Mitts.pdf", message(dialog()));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);

		// The download runs on its own thread, as on a phone, and the server holds its answer.
		reply = new CountDownLatch(1);
		ExecutorService worker = Executors.newSingleThreadExecutor();
		// AsyncTask work now runs on `worker` instead of inline, so the download really is in
		// progress while the test carries on.
		ShadowPausedAsyncTask.overrideExecutor(worker);
		assertTrue(page().getWebViewClient().shouldOverrideUrlLoading(Knitweb.webView, site + "/files/Baby%20Hat.pdf?v=2"));
		assertEquals("Confirm Download", title(dialog()));
		// The offered name keeps only the file part of the path and drops the query; the "%20" in
		// the link shows up as "20", giving "Baby20Hat.pdf".
		assertEquals("Baby20Hat.pdf", message(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(shown(web.downloadProgress));
		// Waiting here proves the request reached the server, which is now held on `reply`, so the
		// next link arrives while the download is still running.
		assertTrue(asked.await(10, TimeUnit.SECONDS));
		// A second download while one runs
		assertFalse(page().getWebViewClient().shouldOverrideUrlLoading(Knitweb.webView, site + "/other.pdf"));
		assertEquals("Wait for current download to finish!", toast());
		reply.countDown();
		// Shutting down and awaiting the worker lets the background work finish; `idle` then runs
		// the main-thread completion that writes the toast and hides the bar.
		worker.shutdown();
		assertTrue(worker.awaitTermination(10, TimeUnit.SECONDS));
		idle();
		assertArrayEquals(pdf, Files.readAllBytes(new File(folder, "Baby20Hat.pdf").toPath()));
		assertEquals("Baby20Hat.pdf download complete", toast());
		// The bar ends at the byte count of the file, 0 when the body is empty.
		assertEquals(pdf.length, web.downloadProgress.getProgress());
		assertFalse(shown(web.downloadProgress));

		// a link to a second page: the address field follows it, and Page2PDF converts that page
		assertTrue(page().getWebViewClient().shouldOverrideUrlLoading(Knitweb.webView, site + "/two.html"));
		// Reporting the page load is what updates the address field; without it the field would
		// keep the old address.
		pageLoads(page().getLastLoadedUrl());
		assertEquals(site + "/two.html", Knitweb.urlText.getText().toString());
		shadowOf(web).clickMenuItem(1);
		assertEquals("Page2PDF", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// The converter link carries the page address URL-encoded, plus fixed orientation and page
		// size.
		assertEquals("http://www.htmlpdf.com/iframeconvert?url=" + Uri.encode(site + "/two.html") + "&orientation=Portrait&pageSize=A4",
				page().getLastLoadedUrl());
	}

	@Test
	public void serverDownloadsAreNamedFromTheirHeaderAndBadOnesAreDropped() throws Exception {
		byte[] pdf = Files.readAllBytes(writePdf(new File(folder.getParentFile(), "src.pdf"), false, "K2 P2").toPath());
		bodies.put("/convert", pdf);
		names.put("/convert", "Server2Print_www_site.pdf");
		bodies.put("/shawl", pdf);
		names.put("/shawl", "Lace_Shawl.pdf");
		bodies.put("/page", "<html></html>".getBytes());
		names.put("/page", "page.html");
		bodies.put("/tiny.pdf", new byte[50]);
		String site = serve();
		openBrowser(site);
		String[] expected = { "KPD2PDF_site.pdf download complete", "Download complete (duplicate renamed) KPD2PDF_site_",
				"Invalid pdf file!" };
		String[] paths = { "/convert", "/convert", "/page" };
		for (int i = 0; i < 3; i++) {
			// A length of -1 means the listener reports no size, hence the "name & size" notice in
			// the dialog.
			page().getDownloadListener().onDownloadStart(site + paths[i], "", "", "application/pdf", -1);
			assertTrue(message(dialog()).contains("Pattern name & size not availble"));
			press(dialog(), DialogInterface.BUTTON_POSITIVE);
			// Run 1 saves under a name derived from the header, run 2 gets the same name with a
			// suffix, and run 3 is an HTML body that is refused. So exactly two files with that
			// prefix exist afterwards.
			assertTrue(toast().startsWith(expected[i]));
		}
		assertEquals(2, folder.list((dir, name) -> name.startsWith("KPD2PDF_site")).length);

		// A body of 50 zero bytes counts as empty: it is refused and no file is left behind.
		page().getWebViewClient().shouldOverrideUrlLoading(Knitweb.webView, site + "/tiny.pdf");
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Download failed! (empty file)", toast());
		assertFalse(new File(folder, "tiny.pdf").exists());
		// After a PDF link the browser's own downloads are ignored.
		page().getDownloadListener().onDownloadStart(site + "/convert", "", "", "application/pdf", -1);
		assertFalse(dialog().isShowing());
		// a new page's downloads are offered again
		pageLoads(site + "/page");
		page().getDownloadListener().onDownloadStart(site + "/shawl", "", "", "application/pdf", -1);
		assertTrue(message(dialog()).contains("Pattern name & size not availble"));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(pdf, Files.readAllBytes(new File(folder, "Lace_Shawl.pdf").toPath()));
	}

	@Test
	public void addsListsOpensRenamesAndDeletesBookmarks() throws Exception {
		Knitweb web = open(startMain(), R.id.kpdweb);
		shadowOf(web).clickMenuItem(3);
		assertEquals("No page to bookmark!", toast());
		// The first address has no scheme and the second keeps its typed "https".
		for (String address : new String[] { "yarn.example/a", "https://yarn.example/b" }) {
			Knitweb.urlText.setText(address);
			click(web, R.id.knitwebgo);
			shadowOf(web).clickMenuItem(3);
			assertEquals("Bookmark added", toast());
		}
		assertEquals("https://yarn.example/b", page().getLastLoadedUrl());  // a typed scheme stays
		shadowOf(web).clickMenuItem(2);
		Bookmarks marks = next(web);
		ListView list = marks.listView;
		assertEquals(2, list.getCount());

		// Row 0, option 1 is Edit. Child 1 of the dialog's layout is the name field, and the new
		// name is stored under `bm_name_0`.
		pick(list, 0, 1);
		LinearLayout form = (LinearLayout) shadowOf(dialog()).getView();
		((EditText) form.getChildAt(1)).setText("Hats");
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Hats", prefs.getString("bm_name_0", null));

		// Delete is offered twice. Negative cancels and `bm_size` stays 2; Positive removes the
		// row, and both the size and the list drop to 1.
		pick(list, 1, 2);
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, prefs.getInt("bm_size", 0));
		pick(list, 1, 2);
		assertEquals("Delete Bookmark", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, prefs.getInt("bm_size", 0));
		assertEquals(1, list.getCount());

		pick(list, 0, 0);
		assertEquals("http://yarn.example/a", Knitweb.urlText.getText().toString());
		assertEquals("http://yarn.example/a", page().getLastLoadedUrl());
		assertTrue(marks.isFinishing());
	}

	/** Taps a bookmark row, then an option: 0 Open, 1 Edit, 2 Delete. */
	private static void pick(ListView list, int row, int option) {
		// A fresh row view from the adapter is passed as the clicked view; the row index doubles
		// as the item id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// The row tap opens an options dialog, and its item index selects the action.
		shadowOf((AlertDialog) latestDialog()).clickOnItem(option);
		idle();
	}
}
