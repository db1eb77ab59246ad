package com.elrizo.knitting;

/**
 * Scrolls the pattern's vertical scroller back to the top. PdfTextExtractTask posts it right after
 * setting freshly extracted text.
 */
final class ScrollToTopRunnable implements Runnable {
    final PdfTextExtractTask task;

    ScrollToTopRunnable(PdfTextExtractTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.pattern.patternScroll.scrollTo(0, 0);
    }
}
