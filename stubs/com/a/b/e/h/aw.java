// Replacement for the PDF library's text information (not the original code): the text of a
// page, handed to a render listener.
package com.a.b.e.h;

public class aw {

    final String text;

    aw(String text) {
        this.text = text;
    }
}
