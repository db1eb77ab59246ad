// Replacement for the PDF library's image information (not the original code): an image painted
// on a page, with its object number and, on request, its bytes.
package com.a.b.e.h;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class d {

    private final PDImageXObject image;
    private final Ref ref;
    private ap encoded;

    d(PDImageXObject image) {
        this.image = image;
        this.ref = new Ref((int) image.getCOSObject().getKey().getNumber());
    }

    /** The image as JPEG or PNG bytes; throws if it cannot be encoded. */
    public ap a() throws IOException {
        if (encoded == null) {
            encoded = new ap(image);
        }
        return encoded;
    }

    /** The image's indirect reference. */
    public Ref b() {
        return ref;
    }

    /** Indirect reference of an image. */
    public static final class Ref {

        private final int number;

        Ref(int number) {
            this.number = number;
        }

        /** The object number. */
        public int b() {
            return number;
        }
    }
}
