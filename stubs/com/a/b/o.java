// Replacement for the PDF library's font (not the original code): a family, a size in points and
// a style (0 normal, 1 bold, 2 italic, 3 bold italic), as a PDFBox standard font.
package com.a.b;

import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class o {

    final PDType1Font font;
    final float size;

    public o(q family, float size, int style) {
        this.font = new PDType1Font(family.styles[style & 3]);
        this.size = size;
    }
}
