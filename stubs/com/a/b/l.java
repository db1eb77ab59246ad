// Replacement for the PDF library's element (not the original code): something that can be
// added to a document, a paragraph or an image.
package com.a.b;

public interface l {
}
