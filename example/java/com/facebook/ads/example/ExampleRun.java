package com.facebook.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.redexgen.X.JS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example app under Robolectric and prints what it shows. Not a test: run it with
 * mvn -B -ntp -q test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws InterruptedException {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        awaitLines(activity, 1);
        activity.show("init flag: " + JS.A01().get());
        // A second call from the app is answered at once, without a second start.
        AudienceNetworkAds.initialize(activity, result ->
                activity.show("repeat init: " + (result.isSuccess() ? "success" : "failed")));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.print(activity.getStatus());
    }

    // The SDK starts on a background thread and answers on the main thread, so the main looper is
    // run until the activity shows the expected number of lines (at most 10 s).
    static void awaitLines(ExampleActivity activity, int lines) throws InterruptedException {
        for (int i = 0; i < 1000 && activity.getStatus().toString().split("\n", -1).length <= lines; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
