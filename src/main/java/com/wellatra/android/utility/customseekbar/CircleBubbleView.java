/*
 * Draws a speech-bubble marker: a circle with a pointed tail below it, filled with bubbleColor,
 * and a centred text label in textColor that setProgress replaces. The size is fixed once in the
 * constructor from the width of the sample text "1000", so later labels do not resize the bubble.
 */
package com.wellatra.android.utility.customseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import display.DpUtils;

public class CircleBubbleView extends View {
    public float bubbleWidth;
    public float bubbleHeight;

    public float textHeight;

    public Path path;

    public Paint paint;

    public String text;
    public final int textColor;
    public final int bubbleColor;

    public CircleBubbleView(Context context, float textSize, int textColor, int bubbleColor) {
        super(context, null, 0);
        this.textColor = textColor;
        this.bubbleColor = bubbleColor;
        // init paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        // Width is sized for a four-digit label. Example at density 2: if "1000" measures 30px, 30
        // + 8 = 38 is below the 72px minimum, so the width becomes 72 and the height 86.4, which
        // onMeasure truncates to 86.
        paint.getTextBounds("1000", 0, "1000".length(), bounds);

        int textWidth = bounds.width();
        bubbleWidth = DpUtils.dpToPx(context, 4) + textWidth; // text width + 4dp margin

        int minWidth = DpUtils.dpToPx(context, 36);

        if (bubbleWidth < minWidth) {
            bubbleWidth = minWidth;
        }

        textHeight = bounds.height();
        bubbleHeight = bubbleWidth * 1.2f;

        // create circle bubble path
        path = new Path();
        RectF rectF = new RectF(0, 0, bubbleWidth, bubbleWidth);
        // Angles run clockwise from 3 o'clock. The arc starts at the lower left (135°) and sweeps
        // 270° over the top to the lower right (45°), leaving the bottom quarter open for the
        // tail.
        path.arcTo(rectF, 135, 270);
        // The tail tip sits at the bottom centre of the view, below the circle; close() returns to
        // the arc's start.
        path.lineTo(bubbleWidth / 2, bubbleHeight);
        path.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);

        paint.setColor(textColor);
        // Paint.Align.CENTER centres the text horizontally, and adding a quarter of the text
        // height lowers the baseline toward the visual centre. text stays null until setProgress
        // runs.
        canvas.drawText(text, bubbleWidth / 2, bubbleHeight / 2 + textHeight / 4, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) bubbleWidth, (int) bubbleHeight);
    }

    public void setProgress(String text) {
        this.text = text;
        invalidate();
    }
}
