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
public final class Kg extends FrameLayout implements Kf {

    /**
     * Computed once at class load: 110 times DeviceDisplay.density.
     */
    private final static int A04 = (int) (110 * DeviceDisplay.density);

    private final AdOptionsView A01;
    private final LH A03;
    private final L7 A02;

    private ArrayList<View> A00;

    public Kg(Context context,
              L7 nativeAdBase,
              AdOptionsView optionsView,
              @Nullable MediaView mediaView,
              View actionView,
              LI layoutType,
              LH styleConfig) {
        super(context);
        this.A03 = styleConfig;
        this.A02 = nativeAdBase;
        this.A01 = optionsView;

        A00 = new ArrayList<>();

        final LinearLayout toLayout = new LinearLayout(context);
        toLayout.setOrientation(LinearLayout.VERTICAL);

        // Fallthrough is deliberate. A09 gets the addHeader strip plus media, A08 gets media only, and
        // other types get neither. A08 and A09 need a non-null mediaView.
        switch (layoutType) {
            case A09:
                A01(toLayout);
            case A08:
                A02(toLayout, mediaView);
            default:
                break;
        }

        // Every layout type gets the footer, and it is added last.
        A03(toLayout, layoutType, actionView);

        addView(toLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                                           LayoutParams.MATCH_PARENT));
    }

    /**
     * Footer height before scaling: getHeight() minus the 180 taken by media. For getHeight() = 300, A08 gives
     * 120 and A09 gives (300 - 180) / 2 = 60. Unknown types give 0.
     */
    private static int A00(LI layoutType) {
        switch (layoutType) {
            case A09:
                return (layoutType.A03() - 180) / 2;
            case A08:
                return layoutType.A03() - 180;
            case A0A:
            case A06:
            case A07:
                return layoutType.A03();
            default:
                return 0;
        }
    }

    private void A01(ViewGroup toLayout) {
        final LinearLayout mediaHolder = new Sl(getContext(), A02,
                                                A03);
        LinearLayout.LayoutParams fillWidth = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, A04);
        mediaHolder.setLayoutParams(fillWidth);
        toLayout.addView(mediaHolder);
    }

    /**
     * wrappedView must have no parent yet; RelativeLayout.addView throws otherwise.
     */
    private void A02(ViewGroup toLayout, RelativeLayout wrappedView) {
        RelativeLayout imageWrapper = new RelativeLayout(getContext());
        LinearLayout.LayoutParams imageWrapperLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (180 * DeviceDisplay.density));

        imageWrapper.setLayoutParams(imageWrapperLayoutParams);
        DeviceDisplay.setBackgroundColor(imageWrapper, A03.A00());

        // add to wrapping
        imageWrapper.addView(wrappedView);

        // center image
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (180 * DeviceDisplay.density));
        // Centers the media inside its wrapper, which is also 180 scaled units tall.
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        wrappedView.setLayoutParams(imageLayoutParams);
        toLayout.addView(imageWrapper);
        A00.add(wrappedView);
    }

    private void A03(ViewGroup toLayout, LI layoutType, View actionView) {
        final Sf footer = new Sf(getContext(), A02,
                                 A03, actionView, A01,
                                 A04(layoutType),
                                 A00(layoutType));
        final LinearLayout.LayoutParams footerLayoutParams = new LinearLayout
                .LayoutParams(LayoutParams.MATCH_PARENT,
                              (int) (A00(layoutType) * DeviceDisplay.density));
        footer.setLayoutParams(footerLayoutParams);

        toLayout.addView(footer);

        // Interaction views are ordered: media if present, then icon, then call-to-action.
        A00.add(footer.getIconView());
        A00.add(footer.getCallToActionView());
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Only A08 and A07 pass true to Sf.
     */
    private static boolean A04(LI layoutType) {
        return layoutType == LI.A08 || layoutType == LI.A07;
    }

    @Override
    public ArrayList<View> getViewsForInteraction() {
        return A00;
    }

    @Override
    public final void unregisterView() {
        this.A02.unregisterView();
    }
}
