/*
 * Draws a small filled downward-pointing triangle, 12dp wide and 7dp tall, whose color is set from
 * outside through setColor. The path and size are fixed at construction, so measuring and drawing
 * only reuse them.
 */
package com.wellatra.android.utility.customseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import display.DpUtils;

public class ArrowView extends View {
    public final int width;
    public final int height;
    public final Path path;
    public final Paint paint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        width = DpUtils.dpToPx(context, 12);
        height = DpUtils.dpToPx(context, 7);

        // create arrow path
        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        // The third point is centred under the top edge, so the tip points down.
        path.lineTo(width / 2f, height);
        path.close();

        // init paint
        paint = new Paint();
        paint.setAntiAlias(true);
        // Paint keeps its default FILL style, so the triangle is filled rather than outlined.
        paint.setStrokeWidth(1);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reports the fixed arrow size no matter what the parent's measure specs allow.
        setMeasuredDimension(width, height);
    }

    public void setColor(int bubbleColor) {
        paint.setColor(bubbleColor);
        invalidate();
    }
}
