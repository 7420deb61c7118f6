/*
 * Exercises the AdChoices badge inside an AdOptionsView built for a NativeAd whose adapter carries
 * a choices link URL. Touches go straight to the badge: the first should only widen it, the second
 * should start an activity for the link, and after 3000 ms of main-looper time it must return to
 * its starting width. A detached view is never drawn, so the helpers step each animation to its
 * end and re-measure the badge before getWidth is read.
 */
package com.facebook.ads.redexgen.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.redexgen.X.AdItem;
import com.facebook.ads.redexgen.X.InternalNativeAd;
import com.facebook.ads.redexgen.X.LoadedAd;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdChoicesViewTest {
    // Nothing draws a detached view, so the test plays the animation's first and last frames
    // itself and lays the badge out again.
    private static void finishAnimation(View view) {
        Animation animation = view.getAnimation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        // Calling getTransformation at now fixes the animation's start time, so now plus the
        // duration lands exactly on its end.
        animation.getTransformation(now, new Transformation());
        animation.getTransformation(now + animation.getDuration(), new Transformation());
        layOut(view);
    }

    private static void layOut(View view) {
        // UNSPECIFIED specs let the badge take its own preferred size, and that size changes as it
        // expands.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void touchDown(View view) {
        // Only an ACTION_DOWN at (1, 1) is sent, with no ACTION_UP after it, so the badge must
        // react on touch down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void adsBadgeFirstTouchExpandsSecondOpensItsLinkThenItCollapses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NativeAd ad = new NativeAd(app, "pid");
        // The adapter is assigned directly, so the ad appears loaded with a choices link and no ad
        // request is made.
        InternalNativeAd.fromApi(ad.getInternalNativeAd()).adapter = new LoadedAd(new AdItem("id", "label",
                new JSONObject().put(InternalNativeAd.KEY_AD_CHOICES_LINK_URL, "https://example.com/choices"), null));
        AdOptionsView options = new AdOptionsView(app, ad, null);
        // The badge is the first child of the container, which is itself the first child of the
        // options view.
        AdChoicesView badge = (AdChoicesView) ((AdChoicesContainerView) options.getChildAt(0)).getChildAt(0);
        layOut(badge);
        int width = badge.getWidth();
        // 22 is the collapsed width that the final check compares against.
        assertEquals(22, width);
        touchDown(badge);
        assertTrue(AdChoicesView.isExpanded(badge));
        // The first touch only expands the badge and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        finishAnimation(badge);
        assertTrue(badge.getWidth() > width);
        touchDown(badge);
        assertEquals(Uri.parse("https://example.com/choices"), shadowOf(app).getNextStartedActivity().getData());
        // Time is advanced in two steps, 2900 ms and then 100 ms, and the final animation is
        // played out only after both. Only then must the badge be collapsed again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(badge.getAnimation() instanceof ExpandAnimation);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        finishAnimation(badge);
        assertFalse(AdChoicesView.isExpanded(badge));
        assertEquals(width, badge.getWidth());
    }
}
