package com.elrizo.knitting;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Pattern;

public final class PdfTextExtractTask extends AsyncTask<Void, Void, Void> {
    final counter_pat pattern;

    @Override
    protected final Void doInBackground(Void... voidArr) {
        return this.extractText();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (!this.pattern.extractCancelled) {
            int barLayoutOffset = counter_pat.patternText.getHeight() / 2;
            FrameLayout.LayoutParams hLineParams = (FrameLayout.LayoutParams) this.pattern.hLine.getLayoutParams();
            hLineParams.setMargins(0, barLayoutOffset, 0, 0);
            hLineParams.height = this.pattern.markerWidth;
            this.pattern.hLine.setLayoutParams(hLineParams);
            this.pattern.hLine.setVisibility(View.VISIBLE);
            this.pattern.vLine.setVisibility(View.VISIBLE);

            // Join multi-block text with HTML line breaks
            String joinedText = "";
            for (String block : this.pattern.pendingKey.split("\n \n")) {
                joinedText += "<br/><br/>" + block.replaceFirst(Pattern.quote("\n"), "<br/>");
            }

            // Replace characters outside 0x20-0xFF with spaces
            String htmlText = joinedText.replaceAll("[^\\x20-\\xFF]", " ");
            // Collapse double spaces to single
            htmlText = htmlText.replaceAll("  ", " ");
            // Replace newlines with spaces
            htmlText = htmlText.replaceAll("\n", " ");
            // Convert sentence-ending periods to newlines (with preserved terms)
            htmlText = htmlText.replaceAll("(?<!(?i)sts|(?i) no|(?i) v|(?i) st|(?i)oz|(?i)yd|(?i)pr|(?i)u.s|(?i) in|C1B?F?|C2B?F?|C3B?F?|C4B?F?|C5B?F?|C6B?F?|C7B?F?|C8B?F?|C9B?F?|M1|P1|P2|P3|P4|P5|P6|P7|P8|P9|K1|K2|K3|K4|K5|K6|K7|K8|K9|T1B?F?|T2B?F?|T3B?F?|T4B?F?|T5B?F?|T6B?F?|T7B?F?|T8B?F?|T9B?F?)\\. ", ".\n");
            // Start a new line before each bullet character
            htmlText = htmlText.replaceAll("\u2022", "<br/>\u2022");
            // Collapse multiple newlines to HTML line breaks
            htmlText = htmlText.replaceAll("(\n)+", "<br/><br/>");
            htmlText = htmlText.replaceAll(" rows", "<font color=red> rows</font>");
            // Highlight " row"
            htmlText = htmlText.replaceAll(" row", "<font color=red> row</font>");

            // Highlight "Row", "ROW", "Rows" with HTML line breaks
            htmlText = htmlText.replaceAll("(?!(?i)rowan|(?i)rows|(?i)rown)Row", "<br/><br/><font color=red>Row</font>");
            htmlText = htmlText.replaceAll("(?!(?i)rowan|(?i)rows|(?i)rown)ROW", "<br/><br/><font color=red>Row</font>");
            htmlText = htmlText.replaceAll("Rows", "<br/><br/><font color=red>Rows</font>");
            // Highlight stitch words
            htmlText = htmlText.replaceAll(" st ", "<font color=blue> st </font>");
            htmlText = htmlText.replaceAll(" st,", "<font color=blue> st, </font>");
            htmlText = htmlText.replaceAll(" st\\.", "<font color=blue> st. </font>");
            htmlText = htmlText.replaceAll(" St ", "<font color=blue> St </font>");
            htmlText = htmlText.replaceAll(" sts", "<font color=blue> sts</font>");
            htmlText = htmlText.replaceAll(" Sts", "<font color=blue> Sts</font>");
            htmlText = htmlText.replaceAll("stitches", "<font color=blue>stitches</font>");
            htmlText = htmlText.replaceAll("Stitches", "<font color=blue>Stitches</font>");

            // Reduce runs of line breaks to two
            htmlText = htmlText.replaceAll("<br/><br/><br/><br/><br/><br/>", "<br/><br/>");
            htmlText = htmlText.replaceAll("<br/><br/><br/><br/><br/>", "<br/><br/>");
            htmlText = htmlText.replaceAll("<br/><br/><br/><br/>", "<br/><br/>");
            htmlText = htmlText.replaceAll("<br/><br/><br/>", "<br/><br/>");

            int textSize = (int) counter_pat.patternText.getTextSize();
            int viewHeight = counter_pat.patternHScroll.getHeight();
            int linesPerScreen = viewHeight / (textSize + 4) / 2 - 1;
            String padding = "";

            if (linesPerScreen > 3) {
                for (int i = 0; i < linesPerScreen; i++) {
                    padding += "<br/>";
                }
                htmlText = padding + htmlText + padding + "<br/>";
            } else {
                htmlText = "<br/><br/><br/><br/>" + htmlText + "<br/><br/><br/><br/><br/><br/>";
            }

            counter_pat.patternText.setText(Html.fromHtml(htmlText));

            try {
                FileWriter writer = new FileWriter(new File(this.pattern.patternFolder + "/", counter_pat.dbId + ".html"));
                writer.write(htmlText);
                writer.close();
            } catch (IOException e) {
                // ignore
            }

            counter_pat.patternHScroll.scrollTo(0, 0);
            this.pattern.patternScroll.post(new ScrollToTopRunnable(this));
        }
        this.pattern.progressDialog.dismiss();
    }

    public PdfTextExtractTask(counter_pat counterPat) {
        this.pattern = counterPat;
    }

    @Override
    protected final void onPreExecute() {
        this.pattern.hLine.setVisibility(View.GONE);
        this.pattern.vLine.setVisibility(View.GONE);
        this.pattern.extractCancelled = false;
        counter_pat.patternText.setText("Extracting text from pdf pattern...");
        this.pattern.progressDialog.setMessage("Reading Pattern...");
        this.pattern.progressDialog.setCancelable(true);
        this.pattern.progressDialog.show();
    }

    private Void extractText() {
        boolean readFlag = false;
        this.pattern.pendingKey = "";
        try {
            this.pattern.dialogHelper = new com.a.b.e.ej(this.pattern.fileName);
            readFlag = true;
        } catch (Throwable ignored) {
        }

        if (readFlag) {
            int pageCount = this.pattern.dialogHelper.b();
            com.a.b.e.h.as pdfParser = new com.a.b.e.h.as(this.pattern.dialogHelper);
            boolean errorFlag = false;

            for (int pageNum = 1; pageNum <= pageCount; pageNum++) {
                try {
                    com.a.b.e.h.au pageText = pdfParser.a(pageNum, new com.a.b.e.h.au());
                    // Strip a leading page number from the page text
                    if (pageText.a().startsWith(Integer.toString(pageNum))) {
                        this.pattern.pendingKey += pageText.a().replaceFirst(
                                Pattern.quote(Integer.toString(pageNum)), "");
                    } else {
                        this.pattern.pendingKey += pageText.a();
                    }
                    // Control characters mean the text could not be decoded
                    if (this.pattern.pendingKey.contains("\u0014")) {
                        errorFlag = true;
                    } else if (this.pattern.pendingKey.contains("\u000e")) {
                        errorFlag = true;
                    } else if (this.pattern.pendingKey.contains("\u0011")) {
                        errorFlag = true;
                    } else if (this.pattern.pendingKey.contains("\u0018")) {
                        errorFlag = true;
                    }
                    if (errorFlag || this.pattern.extractCancelled) {
                        break;
                    }
                } catch (Throwable ignored) {
                    errorFlag = true;
                    break;
                }
            }

            this.pattern.dialogHelper.f();

            if (errorFlag) {
                this.pattern.pendingKey = "Pattern PDF text cannot be decoded.";
            } else if (this.pattern.pendingKey.contains("\u0014")) {
                this.pattern.pendingKey = "Pattern PDF text cannot be decoded.";
            } else if (this.pattern.pendingKey.contains("\u000e")) {
                this.pattern.pendingKey = "Pattern PDF text cannot be decoded.";
            } else if (this.pattern.pendingKey.contains("\u0011")) {
                this.pattern.pendingKey = "Pattern PDF text cannot be decoded.";
            } else if (this.pattern.pendingKey.contains("\u0018")) {
                this.pattern.pendingKey = "Pattern PDF text cannot be decoded.";
            } else if (this.pattern.pendingKey.trim().length() < 250) {
                this.pattern.pendingKey = "Extracted PDF does not contain any text.\n\nOriginal pattern was probably scanned to pdf as an image rather than ASCII text.";
            }
        } else {
            this.pattern.pendingKey = "Pattern PDF cannot be opened!";
        }
        return null;
    }
}
