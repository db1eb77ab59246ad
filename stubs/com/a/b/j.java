// Replacement for the PDF library's document (not the original code): lays out paragraphs and
// images top to bottom on A4 pages with 36 pt margins, wrapping, justifying and starting new
// pages as the text flows, and writes the PDF with PDFBox when it is closed.
package com.a.b;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class j {

    private static final PDRectangle SIZE = PDRectangle.A4;
    private static final float MARGIN = 36f;
    private static final float GAP = 4f;

    private OutputStream out;
    private PDDocument pdf;
    private PDPageContentStream page;
    private float y;
    // Lines above wrapBottom are moved right by wrapIndent, beside an image.
    private float wrapBottom;
    private float wrapIndent;

    public j() {
    }

    /** The stream the PDF is written to on close. */
    public void setOutput(OutputStream out) {
        this.out = out;
    }

    /** open(): elements can be added from now on. */
    public void a() {
        if (pdf == null) {
            pdf = new PDDocument();
        }
    }

    /** add(): lays out a paragraph or an image below what was added before. */
    public void a(l element) throws k {
        if (pdf == null) {
            throw new k("The document is not open.");
        }
        try {
            if (page == null) {
                newPage();
            }
            if (element instanceof t) {
                addImage((t) element);
            } else {
                addParagraph((ah) element);
            }
        } catch (IOException e) {
            throw new k(e);
        }
    }

    /** close(): writes the PDF to the attached stream and closes both; does nothing if never opened. */
    public void b() {
        try {
            if (pdf != null) {
                if (page != null) {
                    page.close();
                } else {
                    // A document that was opened but given no element is saved here with one blank
                    // page, unlike the library's document, which fails on close because the
                    // document has no pages.
                    pdf.addPage(new PDPage(SIZE));
                }
                if (out != null) {
                    pdf.save(out);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (pdf != null) {
                    pdf.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            pdf = null;
            page = null;
            out = null;
        }
    }

    private void newPage() throws IOException {
        if (page != null) {
            page.close();
        }
        PDPage next = new PDPage(SIZE);
        pdf.addPage(next);
        page = new PDPageContentStream(pdf, next);
        y = SIZE.getHeight() - MARGIN;
        wrapBottom = SIZE.getHeight();
    }

    private void addImage(t image) throws IOException {
        float top = Math.min(y, wrapBottom);
        if (top - image.height < MARGIN && top < SIZE.getHeight() - MARGIN) {
            newPage();
            top = y;
        }
        PDImageXObject xobject = PDImageXObject.createFromByteArray(pdf, image.data, "image");
        page.drawImage(xobject, MARGIN, top - image.height, image.width, image.height);
        if (image.textBeside) {
            y = top;
            wrapBottom = top - image.height;
            wrapIndent = image.width + GAP;
        } else {
            y = top - image.height;
        }
    }

    private void addParagraph(ah paragraph) throws IOException {
        PDFont font = paragraph.font.font;
        float size = paragraph.font.size;
        float leading = size * 1.5f;
        float space = width(font, size, " ");
        for (String line : paragraph.text.split("\n", -1)) {
            String[] words = printable(font, line).split(" ", -1);
            int start = 0;
            do {
                if (y - leading < MARGIN) {
                    newPage();
                }
                y -= leading;
                float left = MARGIN + (y > wrapBottom ? wrapIndent : 0f);
                float room = SIZE.getWidth() - MARGIN - left;
                float used = width(font, size, words[start]);
                int end = start + 1;
                while (end < words.length && used + space + width(font, size, words[end]) <= room) {
                    used += space + width(font, size, words[end]);
                    end++;
                }
                String text = String.join(" ", Arrays.copyOfRange(words, start, end));
                float wordSpacing = 0f;
                if (paragraph.alignment == 3 && end < words.length && end - start > 1) {
                    wordSpacing = (room - used) / (end - start - 1);
                } else if (paragraph.alignment == 1 || paragraph.alignment == 2) {
                    left += (room - used) / (paragraph.alignment == 1 ? 2f : 1f);
                }
                if (!text.isEmpty()) {
                    page.beginText();
                    page.setFont(font, size);
                    page.setWordSpacing(wordSpacing);
                    page.newLineAtOffset(left, y);
                    page.showText(text);
                    page.endText();
                }
                start = end;
            } while (start < words.length);
        }
    }

    private static float width(PDFont font, float size, String text) throws IOException {
        return font.getStringWidth(text) / 1000f * size;
    }

    /** The line with tabs as spaces and each character the font cannot show as '?'. */
    private static String printable(PDFont font, String line) {
        StringBuilder text = new StringBuilder();
        line.replace('\t', ' ').replace("\r", "").codePoints().forEach(c -> {
            String character = new String(Character.toChars(c));
            try {
                font.encode(character);
                text.append(character);
            } catch (IllegalArgumentException | IOException e) {
                text.append('?');
            }
        });
        return text.toString();
    }
}
