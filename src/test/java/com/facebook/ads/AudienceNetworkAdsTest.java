/*
 * Checks that AudienceNetworkAds.initialize gives the listener one successful InitResult on the
 * main looper and leaves SdkInitializer marked as started and initialized. It also checks that a
 * second call is answered after a single pass of the main looper.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.redexgen.X.SdkInitializer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudienceNetworkAdsTest {
    @Test
    public void initializeReachesTheListenerOnTheMainThreadAndARepeatIsAnsweredAtOnce()
            throws InterruptedException {
        List<AudienceNetworkAds.InitResult> results = new CopyOnWriteArrayList<>();
        AudienceNetworkAds.InitListener listener = result -> {
            // Fails the test if a result arrives on any looper other than the main one.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            results.add(result);
        };

        AudienceNetworkAds.initialize(RuntimeEnvironment.getApplication(), listener);
        // Polls up to 1000 times, about ten seconds in all, running queued main-looper tasks on
        // each pass because the result is posted there; the loop ends as soon as one result is in.
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        assertTrue(SdkInitializer.getInitializedFlag().get());
        assertTrue(SdkInitializer.isInitStarted());

        // The repeat runs no setup: one pass of the main looper delivers its answer.
        AudienceNetworkAds.initialize(RuntimeEnvironment.getApplication(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertTrue(results.get(1).isSuccess());
    }
}
