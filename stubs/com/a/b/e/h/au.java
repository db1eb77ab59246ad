// Replacement for the PDF library's simple text extraction strategy (not the original code):
// appends the text of each page it is handed and ignores images.
package com.a.b.e.h;

public class au implements av {

    private final StringBuilder text = new StringBuilder();

    public au() {
    }

    @Override
    public void a(d imageInfo) {
    }

    @Override
    public void a(aw textInfo) {
        text.append(textInfo.text);
    }

    /** The text gathered so far, lines separated by "\n". */
    @Override
    public String a() {
        return text.toString();
    }
}
