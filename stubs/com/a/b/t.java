// Replacement for the PDF library's image (not the original code): a JPEG or PNG image from its
// bytes, drawn by the document at a given size.
package com.a.b;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class t implements l {

    final byte[] data;
    float width;
    float height;
    boolean textBeside;

    private t(byte[] data, float width, float height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /** Reads the image from its file bytes; bytes that are no image throw. Its size is 1 pt a pixel. */
    public static t a(byte[] data) throws IOException {
        try (PDDocument check = new PDDocument()) {
            PDImageXObject image = PDImageXObject.createFromByteArray(check, data, "image");
            return new t(data, image.getWidth(), image.getHeight());
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Draws the image at this width and height in points. */
    public void b(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Places the image at the left with the following text beside it. The callers don't show the
     * setting's value; the titles' leading spaces suggest text beside the icon.
     */
    public void m() {
        this.textBeside = true;
    }
}
