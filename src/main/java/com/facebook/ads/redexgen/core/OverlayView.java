/*
 * Draws a translucent black rectangle over its whole area with a light gray text label on it; the
 * label is clickable only while the view is attached. The static accessors expose the title, click
 * url, report sender and video view to ClickHandler, which handles the click.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A VideoContainer that shows a clickable text label on top of video content. */
public final class OverlayView extends VideoContainer {

    private final ReportSender reportSender;
    private final Paint backgroundPaint;
    private final RectF bounds;
    private final TextView label;
    private final String title;
    private final String clickUrl;

    public OverlayView(Context context, String title, ReportSender reportSender, String clickUrl, String text) {
        super(context);
        this.title = title;
        this.reportSender = reportSender;
        this.clickUrl = clickUrl;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        label = new TextView(getContext());
        label.setTextColor(Color.LTGRAY);
        label.setTextSize(16.0f);
        // Padding scales with screen density. For example, a density of 2.0 gives 12 px on the
        // left and right and 8 px on the top and bottom.
        label.setPadding(
            (int) (metrics.density * 6.0f),
            (int) (metrics.density * 4.0f),
            (int) (metrics.density * 6.0f),
            (int) (metrics.density * 4.0f)
        );

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.BLACK);
        // An alpha of 178 out of 255 makes the background about 70 percent opaque.
        backgroundPaint.setAlpha(178);

        bounds = new RectF();
        DeviceDisplay.setBackgroundColor(this, 0);

        label.setText(text);
        addView(label, new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    public static ReportSender getReportSender(OverlayView overlayView) {
        return overlayView.reportSender;
    }

    /**
     * videoViewOf and videoViewFor both return getVideoView(). ClickHandler uses the first for its
     * null check and the second for the event bus.
     */
    public static VideoView videoViewOf(OverlayView overlayView) {
        return overlayView.getVideoView();
    }

    public static VideoView videoViewFor(OverlayView overlayView) {
        return overlayView.getVideoView();
    }

    public static String getTitle(OverlayView overlayView) {
        return overlayView.title;
    }

    public static String getClickUrl(OverlayView overlayView) {
        return overlayView.clickUrl;
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        label.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public final void onDetach() {
        // Clearing the listener before detaching drops the ClickHandler, which holds a reference
        // to this view.
        label.setOnClickListener(null);
        super.onDetach();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        // Corner radii of 0 make this a plain rectangle, and it is drawn before the superclass
        // draws.
        canvas.drawRoundRect(bounds, 0.0f, 0.0f, backgroundPaint);
        super.onDraw(canvas);
    }
}
