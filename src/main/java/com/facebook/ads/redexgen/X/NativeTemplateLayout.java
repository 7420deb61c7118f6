/*
 * Builds a native ad's template view: a vertical LinearLayout filling this frame holds an optional
 * header, an optional 180 dp media area and a footer, chosen by the template type. Each added part
 * also feeds viewsForInteraction, which holds the media view if there is one, then the footer's
 * icon and call-to-action views, for the caller to register for clicks. Style, ad and options view
 * are fields because the add methods read them after the constructor sets them.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.redexgen.core.DeviceDisplay;

import java.util.ArrayList;

/**
 * Lays out a native ad's media and footer views in a vertical column.
 */
public final class NativeTemplateLayout extends FrameLayout implements NativeTemplateView {

    /**
     * Computed once at class load: 110 times DeviceDisplay.density.
     */
    private final static int HEADER_HEIGHT = (int) (110 * DeviceDisplay.density);

    private final AdOptionsView adOptionsView;
    private final NativeAdStyle style;
    private final InternalNativeAd nativeAd;

    private ArrayList<View> viewsForInteraction;

    /**
     * actionView is passed to the footer as its icon view.
     */
    public NativeTemplateLayout(Context context,
              InternalNativeAd nativeAdBase,
              AdOptionsView optionsView,
              @Nullable MediaView mediaView,
              View actionView,
              NativeTemplateType layoutType,
              NativeAdStyle styleConfig) {
        super(context);
        this.style = styleConfig;
        this.nativeAd = nativeAdBase;
        this.adOptionsView = optionsView;

        // The list must exist before the add methods run, since each of them appends to it.
        viewsForInteraction = new ArrayList<>();

        final LinearLayout toLayout = new LinearLayout(context);
        toLayout.setOrientation(LinearLayout.VERTICAL);

        // Fallthrough is deliberate. A09 gets the addHeader strip plus media, A08 gets media only, and
        // other types get neither. A08 and A09 need a non-null mediaView.
        switch (layoutType) {
            case A09:
                addHeader(toLayout);
            case A08:
                addMedia(toLayout, mediaView);
            default:
                break;
        }

        // Every type gets a footer, added after the header and media so that it sits last in the
        // column.
        addFooter(toLayout, layoutType, actionView);

        addView(toLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                                           LayoutParams.MATCH_PARENT));
    }

    /**
     * Footer height before scaling: getHeight() minus the 180 taken by media. For getHeight() = 300, A08 gives
     * 120 and A09 gives (300 - 180) / 2 = 60. Unknown types give 0.
     */
    private static int getFooterHeight(NativeTemplateType layoutType) {
        switch (layoutType) {
            case A09:
                // Integer division drops the remainder: getHeight 301 gives (301 - 180) / 2 = 60.
                return (layoutType.getHeight() - 180) / 2;
            case A08:
                return layoutType.getHeight() - 180;
            case A0A:
            case A06:
            case A07:
                return layoutType.getHeight();
            default:
                return 0;
        }
    }

    private void addHeader(ViewGroup toLayout) {
        // The header takes the full width and the fixed HEADER_HEIGHT, so for A09 the column is
        // 110 + 180 + the footer's dp height, each scaled by density.
        final LinearLayout mediaHolder = new NativeTemplateHeader(getContext(), nativeAd,
                                                style);
        LinearLayout.LayoutParams fillWidth = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEADER_HEIGHT);
        mediaHolder.setLayoutParams(fillWidth);
        toLayout.addView(mediaHolder);
    }

    /**
     * wrappedView must be non-null. It gets a centred 180 dp slot inside a wrapper of the same
     * height with the style's background, and is then recorded for interaction.
     */
    private void addMedia(ViewGroup toLayout, RelativeLayout wrappedView) {
        RelativeLayout imageWrapper = new RelativeLayout(getContext());
        LinearLayout.LayoutParams imageWrapperLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (180 * DeviceDisplay.density));

        imageWrapper.setLayoutParams(imageWrapperLayoutParams);
        DeviceDisplay.setBackgroundColor(imageWrapper, style.getBackgroundColor());

        // add to wrapping
        imageWrapper.addView(wrappedView);

        // center image
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (180 * DeviceDisplay.density));
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        wrappedView.setLayoutParams(imageLayoutParams);
        toLayout.addView(imageWrapper);
        viewsForInteraction.add(wrappedView);
    }

    private void addFooter(ViewGroup toLayout, NativeTemplateType layoutType, View actionView) {
        // getFooterHeight is used twice: unscaled here, where the footer caps its icon at 50, and
        // scaled by density below for the footer's own height.
        final NativeTemplateFooter footer = new NativeTemplateFooter(getContext(), nativeAd,
                                 style, actionView, adOptionsView,
                                 showsBody(layoutType),
                                 getFooterHeight(layoutType));
        final LinearLayout.LayoutParams footerLayoutParams = new LinearLayout
                .LayoutParams(LayoutParams.MATCH_PARENT,
                              (int) (getFooterHeight(layoutType) * DeviceDisplay.density));
        footer.setLayoutParams(footerLayoutParams);

        toLayout.addView(footer);

        // Icon comes before call-to-action, so the list order is media first when present, then
        // icon, then call-to-action.
        viewsForInteraction.add(footer.getIconView());
        viewsForInteraction.add(footer.getCallToActionView());
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Only A08 and A07 pass true to NativeTemplateFooter.
     */
    private static boolean showsBody(NativeTemplateType layoutType) {
        return layoutType == NativeTemplateType.A08 || layoutType == NativeTemplateType.A07;
    }

    @Override
    public ArrayList<View> getViewsForInteraction() {
        // Returns the field itself rather than a copy, so a caller's changes show up here.
        return viewsForInteraction;
    }

    @Override
    public final void unregisterView() {
        // Unregistering goes through the same InternalNativeAd that NativeAdLayoutImpl registered
        // this layout's interaction views with.
        this.nativeAd.unregisterView();
    }
}
