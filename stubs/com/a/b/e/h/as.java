// Replacement for the PDF library's content parser (not the original code): walks one page with
// PDFBox and tells a render listener about each image painted on it and about its text.
package com.a.b.e.h;

import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;

import com.a.b.e.ej;

public class as {

    private final ej reader;

    public as(ej reader) {
        this.reader = reader;
    }

    /** Walks page pageNumber (from 1), reports its images and then its text, and returns listener. */
    public <T extends at> T a(int pageNumber, T listener) throws IOException {
        PageWalker walker = new PageWalker(listener);
        walker.setStartPage(pageNumber);
        walker.setEndPage(pageNumber);
        walker.setLineSeparator("\n");
        walker.setPageEnd("\n");
        String text = walker.getText(reader.getDocument());
        listener.a(new aw(text));
        return listener;
    }

    /** Text stripper that also reports the image XObjects the page draws, in forms too. */
    private static final class PageWalker extends PDFTextStripper {

        private final at listener;

        PageWalker(at listener) {
            this.listener = listener;
        }

        @Override
        protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
            if ("Do".equals(operator.getName()) && !operands.isEmpty()
                    && operands.get(0) instanceof COSName && getResources() != null) {
                PDXObject xobject = null;
                try {
                    xobject = getResources().getXObject((COSName) operands.get(0));
                } catch (IOException e) {
                    // A broken image is skipped.
                }
                // Inline images are not reported: they have no object number.
                if (xobject instanceof PDImageXObject && xobject.getCOSObject().getKey() != null) {
                    listener.a(new d((PDImageXObject) xobject));
                }
            }
            super.processOperator(operator, operands);
        }
    }
}
