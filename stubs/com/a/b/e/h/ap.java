// Replacement for the PDF library's image object (not the original code): an image of a PDF as
// file bytes, the JPEG stream itself for DCT images and PNG for all others.
package com.a.b.e.h;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class ap {

    private final String type;
    private final byte[] bytes;

    ap(PDImageXObject image) throws IOException {
        try {
            // CMYK JPEGs are converted, since Android's decoder reads only grey and RGB ones.
            if ("jpg".equals(image.getSuffix()) && image.getColorSpace().getNumberOfComponents() != 4) {
                try (InputStream in = image.getStream().createInputStream(
                        Collections.singletonList(COSName.DCT_DECODE.getName()))) {
                    bytes = in.readAllBytes();
                }
                type = "jpg";
            } else {
                BufferedImage picture = image.getImage();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (picture == null || !ImageIO.write(picture, "png", out)) {
                    throw new IOException("Image cannot be encoded as PNG");
                }
                bytes = out.toByteArray();
                type = "png";
            }
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }

    /** The file type: "jpg" or "png". */
    public String a() {
        return type;
    }

    /** The image file's bytes. */
    public byte[] b() {
        return bytes;
    }
}
