// Replacement for the PDF library's font family (not the original code): the standard PDF font
// of each style (normal, bold, italic, bold italic).
package com.a.b;

import org.apache.pdfbox.pdmodel.font.Standard14Fonts.FontName;

public enum q {
    HELVETICA(FontName.HELVETICA, FontName.HELVETICA_BOLD, FontName.HELVETICA_OBLIQUE,
            FontName.HELVETICA_BOLD_OBLIQUE);

    final FontName[] styles;

    q(FontName... styles) {
        this.styles = styles;
    }
}
