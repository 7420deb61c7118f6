package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.facebook.ads.redexgen.core.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PrefetchTest {
    @Test
    public void prefetchSingletonLoadsItsConfigFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdServerStandIn server = new AdServerStandIn();
        AdSettings.setAdServerUrl(server.url());
        app.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit()
                .putBoolean("k0_a1f", true).putBoolean("k0_a1p", true).putBoolean("k0_a1g", true).commit();
        Je.A07(app);
        _0l store = Je.A02().A08().getConfigStore(_0k.PREFETCH);
        long end = System.currentTimeMillis() + 10000;
        while (!store.A40() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.stop();
        assertTrue(store.A40());
        assertEquals(1, server.requestCount());
    }
}
