package com.facebook.ads.redexgen.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.ads.AdError;
import com.facebook.ads.redexgen.X.TrackerEventType;

import java.util.Arrays;

public final class AdBroadcastReceiver extends BroadcastReceiver {
    private Context context;
    private String placementId;
    private InterstitialAdapter adEvents;
    private InterstitialAdapterListener listener;

    static {
        initEncodedStrings();
    }

    public AdBroadcastReceiver(Context context, String placementId, InterstitialAdapter adEvents, InterstitialAdapterListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.adEvents = adEvents;
    }

    public final void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decrypt(291, 48, 25) + this.placementId);
        intentFilter.addAction(decrypt(84, 40, 5) + this.placementId);
        intentFilter.addAction(decrypt(543, 40, 63) + this.placementId);
        intentFilter.addAction(decrypt(214, 38, 10) + this.placementId);
        intentFilter.addAction(decrypt(738, 36, 38) + this.placementId);
        intentFilter.addAction(decrypt(35, 49, 39) + this.placementId);
        intentFilter.addAction(decrypt(460, 37, 17) + this.placementId);
        intentFilter.addAction(decrypt(686, 52, 106) + this.placementId);
        intentFilter.addAction(decrypt(634, 52, 87) + this.placementId);
        intentFilter.addAction(decrypt(497, 46, 60) + this.placementId);
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this, intentFilter);
    }

    public final void unregister() {
        try {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action carries the placement id as a suffix; only the prefix is matched
        String action = intent.getAction().split(decrypt(774, 1, 19))[0];
        if (this.listener == null || action == null) {
            return;
        }
        if (decrypt(375, 37, 105).equals(action)) {
            this.adEvents.sendTrackers(TrackerEventType.CLICK);
            this.listener.onInterstitialAdClicked(this.adEvents, null, true);
        } else if (decrypt(124, 39, 89).equals(action)) {
            this.listener.onInterstitialAdDismissed(this.adEvents);
        } else if (decrypt(252, 39, 45).equals(action)) {
            this.listener.onInterstitialAdDisplayed(this.adEvents);
        } else if (decrypt(775, 47, 77).equals(action)) {
            this.adEvents.sendTrackers(TrackerEventType.IMPRESSION);
            this.listener.onInterstitialLoggingImpression(this.adEvents);
        } else if (decrypt(0, 35, 16).equals(action)) {
            this.listener.onInterstitialError(this.adEvents, AdError.INTERNAL_ERROR);
        } else if (decrypt(412, 48, 1).equals(action)) {
            this.listener.onInterstitialActivityDestroyed();
        } else if (decrypt(339, 36, 47).equals(action)) {
            this.listener.onVideoCompleted();
        } else if (decrypt(583, 51, 84).equals(action)) {
            this.listener.onRewardServerSucceeded();
        } else if (decrypt(163, 51, 21).equals(action)) {
            this.listener.onRewardServerFailed();
        }
    }

    /**
     * The ad's Activity sends its events through these; onReceive reads them back.
     */
    public static void sendClicked(Context context, String placementId) {
        send(context, decrypt(375, 37, 105), placementId);
    }

    public static void sendDismissed(Context context, String placementId) {
        send(context, decrypt(124, 39, 89), placementId);
    }

    public static void sendDisplayed(Context context, String placementId) {
        send(context, decrypt(252, 39, 45), placementId);
    }

    public static void sendImpression(Context context, String placementId) {
        send(context, decrypt(775, 47, 77), placementId);
    }

    public static void sendActivityDestroyed(Context context, String placementId) {
        send(context, decrypt(412, 48, 1), placementId);
    }

    public static void sendVideoCompleted(Context context, String placementId) {
        send(context, decrypt(339, 36, 47), placementId);
    }

    public static void sendRewardServerResult(Context context, String placementId, boolean succeeded) {
        send(context, succeeded ? decrypt(583, 51, 84) : decrypt(163, 51, 21), placementId);
    }

    private static void send(Context context, String event, String placementId) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(event + decrypt(774, 1, 19) + placementId));
    }

    // Decodes a slice of the obfuscated string table.
    private static String decrypt(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (true) {
            switch (i < bytes.length ? '\u0003' : '\u0004') {
                case 3:
                    bytes[i] = (byte) (bytes[i] ^ key ^ 28);
                    i++;
                    break;
                case 4: {
                    return new String(bytes);
                }
            }
        }
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{111, 99, 97, 34, 106, 109, 111, 105, 110, 99, 99, 103, 34, 109, 104, 127, 34, 101, 98, 120, 105, 126, 127, 120, 101, 120, 101, 109, 96, 34, 105, 126, 126, 99, 126, 88, 84, 86, 21, 93, 90, 88, 94, 89, 84, 84, 80, 21, 90, 95, 72, 21, 82, 85, 79, 94, 73, 72, 79, 82, 79, 82, 90, 87, 21, 90, 88, 79, 82, 77, 82, 79, 66, 100, 95, 94, 72, 79, 73, 84, 66, 94, 95, 1, 122, 118, 116, 55, 127, 120, 122, 124, 123, 118, 118, 114, 55, 120, 125, 106, 55, 112, 119, 109, 124, 107, 106, 109, 112, 109, 112, 120, 117, 55, 125, 112, 106, 105, 117, 120, 96, 124, 125, 35, 38, 42, 40, 107, 35, 36, 38, 32, 39, 42, 42, 46, 107, 36, 33, 54, 107, 44, 43, 49, 32, 55, 54, 49, 44, 49, 44, 36, 41, 107, 33, 44, 54, 40, 44, 54, 54, 32, 33, 106, 102, 100, 39, 111, 104, 106, 108, 107, 102, 102, 98, 39, 104, 109, 122, 39, 96, 103, 125, 108, 123, 122, 125, 96, 125, 96, 104, 101, 39, 123, 108, 126, 104, 123, 109, 86, 122, 108, 123, 127, 108, 123, 86, 111, 104, 96, 101, 124, 123, 108, 117, 121, 123, 56, 112, 119, 117, 115, 116, 121, 121, 125, 56, 119, 114, 101, 56, 127, 120, 98, 115, 100, 101, 98, 127, 98, 127, 119, 122, 56, 117, 122, 127, 117, 125, 115, 114, 44, 82, 94, 92, 31, 87, 80, 82, 84, 83, 94, 94, 90, 31, 80, 85, 66, 31, 88, 95, 69, 84, 67, 66, 69, 88, 69, 88, 80, 93, 31, 85, 88, 66, 65, 93, 80, 72, 84, 85, 102, 106, 104, 43, 99, 100, 102, 96, 103, 106, 106, 110, 43, 100, 97, 118, 43, 108, 107, 113, 96, 119, 118, 113, 108, 113, 108, 100, 105, 43, 108, 104, 117, 119, 96, 118, 118, 108, 106, 107, 43, 105, 106, 98, 98, 96, 97, 63, 80, 92, 94, 29, 85, 82, 80, 86, 81, 92, 92, 88, 29, 82, 87, 64, 29, 90, 93, 71, 86, 65, 64, 71, 90, 71, 90, 82, 95, 29, 65, 86, 68, 82, 65, 87, 22, 26, 24, 91, 19, 20, 22, 16, 23, 26, 26, 30, 91, 20, 17, 6, 91, 28, 27, 1, 16, 7, 6, 1, 28, 1, 28, 20, 25, 91, 22, 25, 28, 22, 30, 16, 17, 126, 114, 112, 51, 123, 124, 126, 120, 127, 114, 114, 118, 51, 124, 121, 110, 51, 116, 115, 105, 120, 111, 110, 105, 116, 105, 116, 124, 113, 51, 124, 126, 105, 116, 107, 116, 105, 100, 66, 121, 120, 110, 105, 111, 114, 100, 120, 121, 110, 98, 96, 35, 107, 108, 110, 104, 111, 98, 98, 102, 35, 108, 105, 126, 35, 100, 99, 121, 104, 127, 126, 121, 100, 121, 100, 108, 97, 35, 127, 104, 122, 108, 127, 105, 55, 67, 79, 77, 14, 70, 65, 67, 69, 66, 79, 79, 75, 14, 65, 68, 83, 14, 73, 78, 84, 69, 82, 83, 84, 73, 84, 73, 65, 76, 14, 70, 73, 78, 73, 83, 72, 127, 65, 67, 84, 73, 86, 73, 84, 89, 26, 64, 76, 78, 13, 69, 66, 64, 70, 65, 76, 76, 72, 13, 66, 71, 80, 13, 74, 77, 87, 70, 81, 80, 87, 74, 87, 74, 66, 79, 13, 71, 74, 80, 78, 74, 80, 80, 70, 71, 25, 43, 39, 37, 102, 46, 41, 43, 45, 42, 39, 39, 35, 102, 41, 44, 59, 102, 33, 38, 60, 45, 58, 59, 60, 33, 60, 33, 41, 36, 102, 58, 45, 63, 41, 58, 44, 23, 59, 45, 58, 62, 45, 58, 23, 59, 61, 43, 43, 45, 59, 59, 40, 36, 38, 101, 45, 42, 40, 46, 41, 36, 36, 32, 101, 42, 47, 56, 101, 34, 37, 63, 46, 57, 56, 63, 34, 63, 34, 42, 39, 101, 57, 46, 60, 42, 57, 47, 20, 56, 46, 57, 61, 46, 57, 20, 45, 42, 34, 39, 62, 57, 46, 113, 21, 25, 27, 88, 16, 23, 21, 19, 20, 25, 25, 29, 88, 23, 18, 5, 88, 31, 24, 2, 19, 4, 5, 2, 31, 2, 31, 23, 26, 88, 4, 19, 1, 23, 4, 18, 41, 5, 19, 4, 0, 19, 4, 41, 5, 3, 21, 21, 19, 5, 5, 76, 89, 85, 87, 20, 92, 91, 89, 95, 88, 85, 85, 81, 20, 91, 94, 73, 20, 83, 84, 78, 95, 72, 73, 78, 83, 78, 83, 91, 86, 20, 95, 72, 72, 85, 72, 0, 53, 50, 62, 60, 127, 55, 48, 50, 52, 51, 62, 62, 58, 127, 48, 53, 34, 127, 56, 63, 37, 52, 35, 34, 37, 56, 37, 56, 48, 61, 127, 56, 60, 33, 35, 52, 34, 34, 56, 62, 63, 127, 61, 62, 54, 54, 52, 53};
    }

    private static byte[] encodedStrings;
}
