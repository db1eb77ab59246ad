// Replacement for the PDF library's paragraph (not the original code): text with "\n" line
// breaks, an alignment and a font, laid out by the document when it is added.
package com.a.b;

public class ah implements l {

    final String text;
    int alignment;
    o font = new o(q.HELVETICA, 12f, 0);

    public ah(String text) {
        this.text = text;
    }

    /** Alignment: 0 left, 1 centre, 2 right, 3 justified. */
    public void a(int alignment) {
        this.alignment = alignment;
    }

    /** The font of the whole paragraph. */
    public void a(o font) {
        this.font = font;
    }
}
