/*
 * Draws its text over a semi-transparent black rounded box with a 1 px gray outline, and draws
 * nothing at all when the text is empty.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.widget.TextView;

public final class OutlinedTextView extends TextView {
    private final Paint strokePaint;
    private final Paint fillPaint;
    /**
     * Reused on every onDraw pass, so drawing allocates no rectangle.
     */
    private final RectF bounds;

    @Override
    public final void onDraw(Canvas canvas) {
        // super.onDraw sits inside this check, so empty text also skips drawing the text itself.
        if (getText().length() != 0) {
            int width = getWidth();
            int height = getHeight();
            this.bounds.set(0.0f, 0.0f, width, height);
            canvas.drawRoundRect(this.bounds, 6.0f, 6.0f, this.fillPaint);
            // The outline is inset 2 px on each side: on a 100 x 40 view it spans (2, 2) to (98,
            // 38), with a corner radius of 6 px.
            this.bounds.set(2.0f, 2.0f, width - 2, height - 2);
            canvas.drawRoundRect(this.bounds, 6.0f, 6.0f, this.strokePaint);
            super.onDraw(canvas);
        }
    }

    public OutlinedTextView(Context context) {
        super(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        DeviceDisplay.setBackgroundColor(this, 0);
        setTextColor(-3355444);
        // Padding is 9 dp left and right and 5 dp top and bottom; at density 2.0 that comes to 18
        // px and 10 px.
        setPadding((int) (displayMetrics.density * 9.0f), (int) (displayMetrics.density * 5.0f), (int) (displayMetrics.density * 9.0f), (int) (displayMetrics.density * 5.0f));
        setTextSize(18.0f);
        this.strokePaint = new Paint();
        Paint.Style style = Paint.Style.STROKE;
        this.strokePaint.setStyle(style);
        this.strokePaint.setColor(-10066330);
        this.strokePaint.setStrokeWidth(1.0f);
        this.strokePaint.setAntiAlias(true);
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        // ARGB 0x8F000000 is black at about 56% opacity.
        this.fillPaint.setColor(-1895825408);
        this.bounds = new RectF();
    }
}
