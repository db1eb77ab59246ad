// Replacement for the PDF library's render listener (not the original code): told about each
// image painted on a page and about the page's text.
package com.a.b.e.h;

public interface at {

    void a(d imageInfo);

    void a(aw textInfo);
}
