/*
 * Builds a small translucent rounded badge with an icon and a single-line text label, and animates
 * its width open and shut. The label starts with zero width, so at first only the icon shows.
 * expand measures the label text with a Paint at the label's text size, adds 4 dp, and widens the
 * view by that amount; collapse narrows it by the same amount. A ClickOrExpandListener drives
 * expand and link opening, and the animations and their end listeners read and write the shared
 * expanded flag through the static accessors.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AdChoicesView extends RelativeLayout {
    private ImageView iconView;
    private TextView labelView;
    private final DisplayMetrics displayMetrics;
    private final String text;
    private final String linkUrl;
    private final String linkExtra;
    /**
     * Set true at the start of expand, not when it ends, and cleared only when CollapseEndListener
     * sees a collapse finish.
     */
    private boolean expanded = false;

    public AdChoicesView(Context context, String text, String linkUrl, float[] cornerRadii, String linkExtra) {
        super(context);
        this.text = text;
        this.linkUrl = linkUrl;
        this.linkExtra = linkExtra;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        GradientDrawable background = new GradientDrawable();
        // Opaque black from the packed ARGB int, then alpha 178 of 255, about 70% opacity.
        background.setColor(-16777216);
        background.setAlpha(178);
        // cornerRadii needs at least four dp radii: top-left, top-right, bottom-right, bottom-left. Each
        // becomes an equal x/y pair in pixels, e.g. 4 dp at density 2.0 gives 8 px.
        float topRadius = cornerRadii[0];
        float topLeftX = topRadius * displayMetrics.density;
        float topLeftY = topRadius * displayMetrics.density;
        topRadius = cornerRadii[1];
        float topRightX = topRadius * displayMetrics.density;
        float topRightY = topRadius * displayMetrics.density;
        float bottomRadius = cornerRadii[2];
        float bottomRightX = bottomRadius * displayMetrics.density;
        float bottomRightY = bottomRadius * displayMetrics.density;
        bottomRadius = cornerRadii[3];
        background.setCornerRadii(new float[]{topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomRadius * displayMetrics.density, bottomRadius * displayMetrics.density});
        DeviceDisplay.setBackground(this, background);
        setUpTouchListener();
        createIcon();
        createLabel();
        // Minimum size is 20 x 18 dp rounded to whole pixels, e.g. 40 x 36 px at density 2.0.
        setMinimumWidth(Math.round(this.displayMetrics.density * 20.0f));
        setMinimumHeight(Math.round(this.displayMetrics.density * 18.0f));
    }

    public static TextView getLabelView(AdChoicesView adChoicesView) {
        return adChoicesView.labelView;
    }

    public static String getLinkUrl(AdChoicesView adChoicesView) {
        return adChoicesView.linkUrl;
    }

    public static String getLinkExtra(AdChoicesView adChoicesView) {
        return adChoicesView.linkExtra;
    }

    private void createIcon() {
        Context context = getContext();
        this.iconView = new ImageView(context);
        this.iconView.setImageBitmap(BitmapDecoder.getBitmap(IconType.IC_AD_CHOICES));
        addView(this.iconView);
        LayoutParams layoutParams = new LayoutParams(Math.round(this.displayMetrics.density * 16.0f), Math.round(this.displayMetrics.density * 16.0f));
        // Rule 9 is ALIGN_PARENT_LEFT and rule 15 is CENTER_VERTICAL; the icon is 16 dp square
        // with a 4 dp left margin and 2 dp on the other sides.
        layoutParams.addRule(9);
        layoutParams.addRule(15, -1);
        layoutParams.setMargins(Math.round(this.displayMetrics.density * 4.0f), Math.round(this.displayMetrics.density * 2.0f), Math.round(this.displayMetrics.density * 2.0f), Math.round(this.displayMetrics.density * 2.0f));
        this.iconView.setLayoutParams(layoutParams);
    }

    private void createLabel() {
        this.labelView = new TextView(getContext());
        addView(this.labelView);
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        // Width is forced to 0 right after WRAP_CONTENT, so the label starts hidden; only the
        // expand and collapse animations change it afterwards.
        layoutParams.width = 0;
        // 20 dp equals the icon's 4 dp left margin plus its 16 dp width, so the text begins just
        // past the icon; the value is truncated by the cast, not rounded like the icon sizes.
        layoutParams.leftMargin = (int) (this.displayMetrics.density * 20.0f);
        layoutParams.addRule(9);
        layoutParams.addRule(15, -1);
        this.labelView.setLayoutParams(layoutParams);
        this.labelView.setSingleLine();
        this.labelView.setText(this.text);
        // 10 sp; expand and collapse read the resulting pixel size back through getTextSize to
        // measure the text.
        this.labelView.setTextSize(10.0f);
        this.labelView.setTextColor(-4341303);
    }

    private void setUpTouchListener() {
        setOnTouchListener(new ClickOrExpandListener(this));
    }

    public static void collapse(AdChoicesView adChoicesView) {
        Paint paint = new Paint();
        paint.setTextSize(adChoicesView.labelView.getTextSize());
        // Shrinks from the current width by the measured text plus 4 dp, e.g. text of 50 px at
        // density 2.0 gives 58, so a 90 px view animates to 32 px over 300 ms; expanded stays true
        // until CollapseEndListener runs.
        int dimension = Math.round(paint.measureText(adChoicesView.text) + (adChoicesView.displayMetrics.density * 4.0f));
        int origWidth = adChoicesView.getWidth();
        Animation collapseAnimation = new CollapseAnimation(adChoicesView, origWidth, origWidth - dimension);
        collapseAnimation.setAnimationListener(new CollapseEndListener(adChoicesView));
        collapseAnimation.setDuration(300);
        collapseAnimation.setFillAfter(true);
        adChoicesView.startAnimation(collapseAnimation);
    }

    public static void expand(AdChoicesView adChoicesView) {
        Paint paint = new Paint();
        paint.setTextSize(adChoicesView.labelView.getTextSize());
        // Uses the same amount that collapse removes, so a collapse after an expand returns to the
        // starting width while text size and density stay the same.
        int dimension = Math.round(paint.measureText(adChoicesView.text) + (adChoicesView.displayMetrics.density * 4.0f));
        int origWidth = adChoicesView.getWidth();
        // Flag is set before the animation starts, so a press during the expand already takes the
        // expanded branch in ClickOrExpandListener.
        adChoicesView.expanded = true;
        Animation expandAnimation = new ExpandAnimation(adChoicesView, origWidth, origWidth + dimension);
        expandAnimation.setAnimationListener(new ExpandEndListener(adChoicesView));
        expandAnimation.setDuration(300);
        // setFillAfter keeps the final frame, and ExpandEndListener then schedules the automatic
        // collapse.
        expandAnimation.setFillAfter(true);
        adChoicesView.startAnimation(expandAnimation);
    }

    public static boolean setExpanded(AdChoicesView adChoicesView, boolean expanded) {
        adChoicesView.expanded = expanded;
        // Returns the value it stored, so the call can be used inside an expression.
        return expanded;
    }

    public static boolean isExpanded(AdChoicesView adChoicesView) {
        return adChoicesView.expanded;
    }
}
