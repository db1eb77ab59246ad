/*
 * Loads a pattern's text into the pattern screen. It prefers a cached HTML file named after the
 * pattern's database id. If that file cannot be read, or only the pdf exists, it starts a
 * PdfTextExtractTask instead. After showing cached text, it places the horizontal marker line
 * halfway down the scroller and schedules wrapRestorer, which in turn schedules the
 * scroll-position restore. autoScrollDone is set once cached text is shown or when neither file
 * exists. Later runs then only clear pending scrollRunnable posts. When extraction starts, the
 * flag stays false.
 */
package com.elrizo.knitting;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

final class PatternFileLoader implements Runnable {
    final counter_pat pattern;

    PatternFileLoader(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void run() {
        if (!pattern.autoScrollDone) {
            boolean fileProcessed = false;
            // The cache path <patternFolder>/<dbId>.html is the same file PdfTextExtractTask
            // writes after a successful extraction.
            File htmlFile = new File(pattern.patternFolder + "/", counter_pat.dbId + ".html");
            if (htmlFile.exists()) {
                String htmlText = "";
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(htmlFile));
                    String line;
                    // readLine drops line endings, so the lines are joined with nothing between
                    // them. Breaks come only from the cached <br/> tags.
                    while ((line = reader.readLine()) != null) {
                        htmlText += line;
                    }
                    reader.close();
                } catch (IOException e) {
                    // Cached text could not be read: extract it from the pdf again
                    pattern.dialogHelper.f();
                    pattern.pdfTask = new PdfTextExtractTask(pattern);
                    pattern.pdfTask.execute(new Void[0]);
                    return;
                }
                counter_pat.patternText.setText(Html.fromHtml(htmlText));
                // A top margin of half the scroller height puts the marker mid-view. For example,
                // an 800 px tall scroller gives a 400 px margin.
                int barLayoutOffset = counter_pat.patternHScroll.getHeight() / 2;
                FrameLayout.LayoutParams hLineParams = (FrameLayout.LayoutParams) pattern.hLine.getLayoutParams();
                hLineParams.setMargins(0, barLayoutOffset, 0, 0);
                // markerWidth is one text row thick; TextSizeDialogListener sets it to the text
                // size in pixels plus 4.
                hLineParams.height = pattern.markerWidth;
                pattern.hLine.setLayoutParams(hLineParams);
                pattern.hLine.setVisibility(View.VISIBLE);
                // Cleared before wrapRestorer is posted 100 ms later, so a callback testing this
                // flag acts again.
                pattern.wrapRestored = false;
                // Removing first leaves at most one wrapRestorer pending on wrapHandler.
                pattern.wrapHandler.removeCallbacks(pattern.wrapRestorer);
                pattern.wrapHandler.postDelayed(pattern.wrapRestorer, 100L);
                fileProcessed = true;
            }
            // Reached only when no cache file exists, because a failed read has already returned
            // above.
            if (!fileProcessed) {
                File pdfFile = new File(pattern.fileName);
                if (pdfFile.exists()) {
                    pattern.pdfTask = new PdfTextExtractTask(pattern);
                    // Returns with autoScrollDone still false. The task's onPostExecute displays
                    // the text and writes the cache file.
                    pattern.pdfTask.execute(new Void[0]);
                    return;
                }
            }
            // Reached after cached text is shown, or when neither the cache nor the pdf exists; in
            // that case the text view is left unchanged.
            pattern.autoScrollDone = true;
            pattern.uiHandler.removeCallbacksAndMessages(pattern.scrollRunnable);
        }
        if (pattern.autoScrollDone) {
            pattern.uiHandler.removeCallbacksAndMessages(pattern.scrollRunnable);
        }
    }
}
