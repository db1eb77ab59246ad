// Replacement for the PDF library's writer (not the original code): attaches the stream that a
// document is written to when it is closed.
package com.a.b.e;

import java.io.OutputStream;

import com.a.b.j;

public class fa {

    private fa() {
    }

    public static void a(j document, OutputStream out) {
        document.setOutput(out);
    }
}
