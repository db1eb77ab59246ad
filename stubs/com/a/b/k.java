// Replacement for the PDF library's document exception (not the original code): thrown when an
// element cannot be added to a document.
package com.a.b;

public class k extends Exception {

    k(String message) {
        super(message);
    }

    k(Throwable cause) {
        super(cause);
    }
}
