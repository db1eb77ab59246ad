// Replacement for the PDF library's reader (not the original code): opens a PDF file through
// PDFBox, gives its page count, looks up objects by number and closes it.
package com.a.b.e;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.cos.COSObjectKey;
import org.apache.pdfbox.pdmodel.PDDocument;

public class ej {

    private final PDDocument document;
    private boolean closed;

    /** Opens the PDF at path; a missing or unreadable file throws. */
    public ej(String path) throws IOException {
        document = Loader.loadPDF(new File(path));
    }

    /** The open document, for the content parser. */
    public PDDocument getDocument() {
        return document;
    }

    /** Number of pages; pages are numbered from 1. */
    public int b() {
        return document.getNumberOfPages();
    }

    /** The object with this object number, or null if the file has none. */
    public COSBase b(int number) {
        COSDocument cos = document.getDocument();
        for (COSObjectKey key : cos.getXrefTable().keySet()) {
            if (key.getNumber() == number) {
                return cos.getObjectFromPool(key).getObject();
            }
        }
        return null;
    }

    /** Closes the file; a second call does nothing. */
    public void f() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
