/*
 * Runs as a task that writes one debug log entry and then delivers the stored init result to the
 * stored listener. Both the listener and the result are fixed at construction.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.AudienceNetworkAds;

import java.util.Arrays;

public final class InitCompleteTask extends BaseTask {
    public final AudienceNetworkAds.InitListener listener;
    public final AudienceNetworkAds.InitResult result;

    public InitCompleteTask(AudienceNetworkAds.InitListener listener, AudienceNetworkAds.InitResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void runTask() {
        DebugLogger.log(unpackString(35, 7, 104), unpackString(0, 27, 24), unpackString(27, 8, 30));
        // This runs on whichever thread executes the task. The listener is dereferenced without a
        // null check, so it must be non-null.
        this.listener.onInitialized(this.result);
    }
    private static byte[] packedBytes;
    static {
        packedBytes = new byte[]{-89, -104, -97, 116, -67, -62, -67, -56, -67, -75, -64, -67, -50, -75, -56, -67, -61, -62, 116, -73, -61, -63, -60, -64, -71, -56, -71, -117, -112, -112, -115, -116, -115, -68, -109, 22, 25, 18, -9, 5, 10, 9};
    }
    // Decodes an obfuscated string from packedBytes.
    private static String unpackString(int start, int length, int key){
        byte[] src = Arrays.copyOfRange(packedBytes, start, start + length);
        char raw;
        for(int i = 0; i < src.length; ++i) {
            raw = (char)src[i];
            // Each byte of the copied slice is shifted down by the key plus 60.
            raw = (char)(raw - key - 60);
            src[i] = (byte)raw;
        }
        return new String(src);}
}
