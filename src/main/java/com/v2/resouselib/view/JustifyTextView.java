/*
 * Replaces TextView drawing with its own pass over the layout's lines, falling back to normal
 * drawing until a layout exists. Each line is drawn at its baseline in one of two ways. The last
 * line of a paragraph, or a line shorter than two characters, is drawn whole at the left. Any
 * other line is drawn character by character with an equal extra gap between them.
 */
package com.v2.resouselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A TextView that justifies its text: every line but the last of a paragraph is stretched to
 * the full width by spreading the spare room evenly between its characters (which suits Chinese
 * text, where words are not separated by spaces).
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Colour and drawable state are set by hand because the text is drawn straight onto the
        // canvas.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float left = getTotalPaddingLeft();
        float width = getWidth() - left - getTotalPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            float y = getTotalPaddingTop() + layout.getLineBaseline(i);
            // A trailing newline marks the end of a paragraph, and that line stays ragged like the
            // final line.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            if (line.endsWith("\n")) {
                line = line.substring(0, line.length() - 1);
            }
            int count = line.codePointCount(0, line.length());
            if (paragraphEnd || count < 2) {
                canvas.drawText(line, left, y, paint);
                continue;
            }
            // Spare width is shared among count-1 gaps: a width of 300 with text of 270 across 7
            // characters leaves 30 / 6 = 5 px per gap.
            float gap = (width - StaticLayout.getDesiredWidth(line, paint)) / (count - 1);
            float x = left;
            for (int c = 0; c < line.length(); ) {
                // Steps by code point, so a surrogate pair is drawn and measured as one character.
                int next = line.offsetByCodePoints(c, 1);
                canvas.drawText(line, c, next, x, y, paint);
                x += paint.measureText(line, c, next) + gap;
                c = next;
            }
        }
    }
}
