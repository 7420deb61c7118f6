/*
 * Renders native templates without a server and inspects the view tree, using column to reach the
 * LinearLayout that holds a template's rows. The tests check a banner template's size and
 * footer-only layout, and the view given for a null ad. They also cover the rows and interaction
 * views of NativeAdView templates, and NativeComponentTag.tagView.
 */
package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Assumes the rendered view's first child is a group whose first child is the column; any
     * other nesting makes the casts fail.
     */
    private static LinearLayout column(View rendered) {
        return (LinearLayout) ((ViewGroup) ((ViewGroup) rendered).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void nativeBannerRendersAtItsTypesHeightAndAThrowGivesTheErrorView() {
        NativeBannerAd ad = new NativeBannerAd(this.context, "pid");
        View view = NativeBannerAdView.render(this.context, ad, NativeBannerAdView.Type.HEIGHT_100);
        assertTrue(view instanceof NativeAdLayout);
        // The banner fills its parent's width and takes its height from HEIGHT_100, giving 100.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(100, view.getLayoutParams().height);
        // A footer-only template.
        assertEquals(1, column(view).getChildCount());
        assertTrue(column(view).getChildAt(0) instanceof NativeTemplateFooter);

        // A null ad gives a view that is neither a NativeAdLayout nor visible.
        View error = NativeBannerAdView.render(this.context, null, NativeBannerAdView.Type.HEIGHT_50);
        assertFalse(error instanceof NativeAdLayout);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void templateLaysOutMediaIconAndCallToActionAndListsThemForInteraction()
            throws Exception {
        NativeAd ad = new NativeAd(this.context, "pid");
        InternalNativeAd internal = InternalNativeAd.fromApi(ad.getInternalNativeAd());
        // Gives the ad loaded data directly, with a call-to-action text and an advertiser name, so
        // no load is needed.
        internal.adapter = new LoadedAd(new AdItem("id", "label",
                new JSONObject().put(InternalNativeAd.KEY_CALL_TO_ACTION, "Install").put(InternalNativeAd.KEY_ADVERTISER_NAME, "Shop"), null));

        View view = NativeAdView.render(this.context, ad, NativeAdView.Type.HEIGHT_400);
        LinearLayout column = column(view);
        // For HEIGHT_400 the column holds a header, a middle row and a footer; only the first and
        // last are type-checked here.
        assertEquals(3, column.getChildCount());
        assertTrue(column.getChildAt(0) instanceof NativeTemplateHeader);
        assertTrue(column.getChildAt(2) instanceof NativeTemplateFooter);
        List<View> views = ((NativeTemplateLayout) ((ViewGroup) view).getChildAt(0)).getViewsForInteraction();
        // Interaction views come in a fixed order: the media view, the footer's icon view, then
        // the call-to-action button showing the data's text.
        assertEquals(3, views.size());
        assertTrue(views.get(0) instanceof MediaView);
        assertSame(((NativeTemplateFooter) column.getChildAt(2)).getIconView(), views.get(1));
        assertEquals("Install", ((Button) views.get(2)).getText().toString());

        // Without a strip for 300: the media wrapper, then the footer.
        assertEquals(2, column(NativeAdView.render(this.context, ad,
                NativeAdView.Type.HEIGHT_300)).getChildCount());
    }

    @Test
    public void tagViewTagsAndIgnoresANullTag() {
        View view = new View(this.context);
        // A null tag leaves the view untagged.
        NativeAdBase.NativeComponentTag.tagView(view, null);
        assertNull(view.getTag());
        NativeAdBase.NativeComponentTag.tagView(view, NativeAdBase.NativeComponentTag.AD_ICON);
        assertSame(NativeAdBase.NativeComponentTag.AD_ICON, view.getTag());
    }
}
