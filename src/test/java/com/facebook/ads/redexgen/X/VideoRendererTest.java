package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.facebook.ads.MediaViewVideoRenderer;
import com.facebook.ads.redexgen.core.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRendererTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static float volume(MediaViewVideoRenderer renderer) {
        return ((VideoView) renderer.getChildAt(0)).getVolume();
    }

    @Test
    public void notifyTypeSetsTheVolumeAndAnUnknownTypeThrows() {
        assertEquals(0f, volume(new MediaViewVideoRenderer(this.context, 0)), 0f);
        assertEquals(1f, volume(new MediaViewVideoRenderer(this.context, 1)), 0f);
        assertThrows(IllegalArgumentException.class,
                () -> new MediaViewVideoRenderer(this.context, 2));
    }

    @Test
    public void aRendererBoundWithoutAnAdDoesNotThrow() {
        MediaViewVideoRenderer renderer = new MediaViewVideoRenderer(this.context, 0);
        Kt kt = new Kt();
        kt.initialize(this.context, renderer, new _9Z(renderer), 0);
        Kt.A0G(kt, null, null);
        assertFalse(Kt.A0N(kt));
    }
}
