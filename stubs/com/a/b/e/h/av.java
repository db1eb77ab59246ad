// Replacement for the PDF library's text extraction strategy (not the original code): a render
// listener that gathers the text it is told about.
package com.a.b.e.h;

public interface av extends at {

    /** The text gathered so far. */
    String a();
}
