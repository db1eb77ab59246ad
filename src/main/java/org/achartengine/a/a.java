/*
 * Abstract chart base that draws parts shared by charts: a legend that wraps and truncates, text
 * split over several lines, and slice labels joined to their slice by leader lines and pushed down
 * past earlier labels. Subclasses draw the whole chart and the legend shape through the two
 * abstract methods. Class b calls the legend method twice, first with calculateOnly to learn its
 * height, then to draw it. Overflow is measured against the right edge, or against the full width
 * when the renderer is vertical.
 */
package org.achartengine.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;
import java.util.List;

public abstract class a
    implements Serializable
{

    public a()
    {
    }

    public abstract void a(Canvas canvas, int i, int j, int k, int l, Paint paint);

    public abstract void a(Canvas canvas, float f, float f1, Paint paint);

    /**
     * Runs only when renderer.k() is true, laying items out from left on a row 32 below top +
     * height - legendSize; each item is its text width plus 20 for the shape and gaps. Example:
     * with left 0 and right 300, items 120 and 200 wide end at 120 and 320, so the second starts a
     * new row and adds renderer.n() to the height. The result is renderer.n() + 32 plus any added
     * rows, even when nothing is drawn.
     */
    protected final int a(Canvas canvas, org.achartengine.c.a renderer, String titles[], int left, int right, int top, int width, int height, int legendSize, Paint paint, boolean calculateOnly)
    {
        float size = 32.0F;
        if(renderer.k())
        {
            float currentX = left;
            float currentY = 32.0F + (float)((top + height) - legendSize);
            paint.setTextAlign(android.graphics.Paint.Align.LEFT);
            paint.setTextSize(renderer.n());
            int count = Math.min(titles.length, renderer.d());
            for(int index = 0; index < count; index++)
            {
                String title = titles[index];
                // Colors come from the renderer only when it has exactly one entry per title;
                // otherwise every item uses one fixed color.
                if(titles.length == renderer.d())
                    paint.setColor(renderer.a(index).a());
                else
                    paint.setColor(-3355444);
                float widths[] = new float[title.length()];
                paint.getTextWidths(title, widths);
                float textWidth = 0.0F;
                for(float charWidth : widths)
                {
                    textWidth += charWidth;
                }

                float itemWidth = textWidth + 20F;
                // The first item is never wrapped, since it already starts at left.
                float itemEnd = currentX + itemWidth;
                // Wrap to a new legend row when the item doesn't fit
                if(index > 0 && a(itemEnd, renderer, right, width))
                {
                    currentX = left;
                    currentY += renderer.n();
                    size += renderer.n();
                    itemEnd = currentX + itemWidth;
                }
                if(a(itemEnd, renderer, right, width))
                {
                    // An item too wide even on a fresh row is cut with breakText to the room left
                    // after 20 for the shape and gap, then given "...".
                    float maxWidth = (float)right - currentX - 10F - 10F;
                    if(a(renderer))
                        maxWidth = (float)width - currentX - 10F - 10F;
                    title = title.substring(0, paint.breakText(title, true, maxWidth, widths)) + "...";
                }
                // With calculateOnly the loop still runs, so the wrapping and the returned height
                // match what the later drawing pass produces.
                if(!calculateOnly)
                {
                    renderer.a(index);
                    a(canvas, currentX, currentY, paint);
                    a(canvas, title, 10F + currentX + 5F, 5F + currentY, paint);
                }
                currentX += itemWidth;
            }

        }
        return Math.round(renderer.n() + size);
    }

    /**
     * Draws each newline-separated line below the one before, stepping by that line's measured
     * bounds height plus 5, since drawText alone puts everything on one line.
     */
    private static void a(Canvas canvas, String text, float x, float y, Paint paint)
    {
        String lines[] = text.split("\n");
        Rect rect = new Rect();
        int offset = 0;
        for(int j = 0; j < lines.length; j++)
        {
            canvas.drawText(lines[j], x, (float)offset + y, paint);
            paint.getTextBounds(lines[j], 0, lines[j].length(), rect);
            offset = offset + rect.height() + 5;
        }

    }

    /**
     * Vertical renderers are compared with width, all others with right.
     */
    private static boolean a(float x, org.achartengine.c.a renderer, int right, int width)
    {
        boolean exceeds = true;
        boolean exceedsRight = x > (float)right;
        if(a(renderer))
        {
            if(!(x > (float)width))
                exceeds = false;
        } else
        {
            exceeds = exceedsRight;
        }
        return exceeds;
    }

    public static boolean a(org.achartengine.c.a renderer)
    {
        return renderer instanceof org.achartengine.c.c && ((org.achartengine.c.c)renderer).A() == org.achartengine.c.d.VERTICAL;
    }

    /**
     * Draws one slice label only when renderer.j() is true; list holds the rectangles taken by
     * labels already drawn.
     */
    protected static void a(Canvas canvas, String label, org.achartengine.c.a renderer, List list, int centerX, int centerY, float shortRadius, float longRadius, float startAngle, float sweepAngle, 
            int left, int right, int color, Paint paint)
    {
        if(renderer.j())
        {
            paint.setColor(color);
            // sin(90° − m) equals cos m, where m is the slice's middle angle, so the inner and
            // outer points fall on the middle of the slice as drawArc measures it, at the short
            // and the long radius. Example: start 0 and sweep 90 give m = 45°.
            double angle = Math.toRadians(90F - (sweepAngle / 2.0F + startAngle));
            double sin = Math.sin(angle);
            double cos = Math.cos(angle);
            int innerX = Math.round((float)centerX + (float)(shortRadius * sin));
            int innerY = Math.round((float)centerY + (float)(shortRadius * cos));
            int outerX = Math.round((float)(sin * longRadius) + centerX);
            int outerY = Math.round((float)(cos * longRadius) + centerY);
            float textSize = renderer.h();
            float extra = Math.max(textSize / 2.0F, 10F);
            paint.setTextAlign(android.graphics.Paint.Align.LEFT);
            // When the outer point lies left of the inner one the slice is on the left, so the
            // tick points left and the text is right-aligned to end at it.
            if(innerX > outerX)
            {
                extra = -extra;
                paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            }
            float textX = outerX + extra;
            float textY = outerY;
            float available = (float)right - textX;
            if(innerX > outerX)
                available = textX - (float)left;
            int length = label.length();
            int cut = 0;
            String text = label;
            // Each pass drops one more character and adds "..." until the text fits the room to
            // the chart edge; if every character goes, only "..." is left.
            for(; paint.measureText(text) > available && cut < length; text = label.substring(0, length - cut) + "...")
                cut++;

            if(cut == length)
                text = "...";
            float textWidth = paint.measureText(text);
            // Move the label down until it no longer overlaps an earlier one
            boolean moved;
            do
            {
                moved = false;
                int size = list.size();
                for(int index = 0; index < size && !moved; index++)
                {
                    RectF rectf = (RectF)list.get(index);
                    if(rectf.intersects(textX, textY, textX + textWidth, textY + textSize))
                    {
                        textY = Math.max(textY, rectf.bottom);
                        moved = true;
                    }
                }

            } while(moved);

            // The leader line ends half a text size above the baseline so it meets the middle of
            // the label; the label's rectangle is then stored so later labels move below it.
            int lineY = (int)(textY - textSize / 2.0F);
            canvas.drawLine(innerX, innerY, outerX, lineY, paint);
            canvas.drawLine(outerX, lineY, outerX + extra, lineY, paint);
            canvas.drawText(text, textX, textY, paint);
            list.add(new RectF(textX, textY, textX + textWidth, textY + textSize));
        }
    }
}
