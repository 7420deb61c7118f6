/*
 * Registers a one-second video with ShadowMediaPlayer and gives a NativeAd loaded data that points
 * at it. It checks that a MediaViewVideoRenderer built with 0 prepares that video in its VideoView
 * after one main-looper pass, and that building one with 2 throws.
 */
package com.facebook.ads.redexgen.X;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.facebook.ads.MediaViewVideoRenderer;
import com.facebook.ads.NativeAd;
import com.facebook.ads.redexgen.core.PlayerState;
import com.facebook.ads.redexgen.core.VideoView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoRendererTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNativeAdsVideoIsPreparedInTheRendererAndAnUnknownNotifyTypeThrows() throws Exception {
        Uri video = Uri.parse("file:///native.mp4");
        // ShadowMediaPlayer needs media info for a source before it can prepare it; here that is a
        // 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.context, video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        NativeAd ad = new NativeAd(this.context, "pid");
        InternalNativeAd.fromApi(ad.getInternalNativeAd()).adapter = new LoadedAd(new AdItem("id", "label",
                new JSONObject().put(InternalNativeAd.KEY_VIDEO, video.toString()), null));
        MediaViewVideoRenderer renderer = new MediaViewVideoRenderer(this.context, 0);
        renderer.setNativeAd(ad);
        // Preparation is delivered through the main looper, so the state reads PREPARED only after
        // this idle.
        shadowOf(getMainLooper()).idle();
        assertEquals(PlayerState.PREPARED, ((VideoView) renderer.getChildAt(0)).getState());
        assertThrows(IllegalArgumentException.class,
                () -> new MediaViewVideoRenderer(this.context, 2));
    }
}
