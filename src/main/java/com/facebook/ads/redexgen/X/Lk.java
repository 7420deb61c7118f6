package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;

import android.util.Base64;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.core.BaseTask;

import java.util.Arrays;
import java.util.Map;

// Builds the parameters of an Lj request and starts the request through Oo
public final class Lk extends BaseTask {

    private static byte[] A03;

    public final AdLoader A01;
    public final Lj A00;
    public final boolean A02;

    public Lk(
            AdLoader loader, Lj request, boolean proxied) {
        this.A01 = loader;
        this.A00 = request;
        this.A02 = proxied;
    }

    @Override
    public final void runTask() {
        // Both are given the loader's context before either path below runs.
        DeviceStatusCollector.updateAvailableStorage(AdLoader.getContext(A01));
        AdvertisingIdHolder.refresh(AdLoader.getContext(A01));
        // In this branch no network request is made. The response is the bid's payload, with a
        // request time of 0. An LQ from checkPayload is reported, but the payload is still loaded.
        if (this.A00.A06().A09()) {
            try {
                this.A00.A06().A07(AdvertisingIdHolder.getInstance().getAdvertisingId());
            } catch (LQ e) {
                AdLoader.accessPostError(A01, LP.A03(e));
            }
            AdLoader.accessScheduleLoad(A01, this.A00.A06().A06(), 0);
            return;
        }
        // The extras from RequestExtras go into buildParams, whose own keys take precedence over them.
        final Map<String, String> params = this.A00.A09(RequestExtras.getInstance().load(AdLoader.getContext(A01), true).getDeviceParams());

        AdLoader.setHttpsParams(A01, params);
        // The provider is only asked when proxied is true and a provider is set.
        if (this.A02) {
            if (AdLoader.getFetcher() != null) {
                AdLoader.getFetcher().provideHttpsParams(A01, AdLoader.getHttpsParams(A01));
            }
        }
        try {
            // The value is Base64 (NO_WRAP) of the package name, a one-character separator and the
            // installer package name. A null installer becomes "null" in the concatenation. Any
            // exception is ignored so the request still goes out.
            AdLoader.getHttpsParams(A01)
                    .put(
                            A00(1, 12, 25),
                            new String(
                                    Base64.encode((AdLoader.getContext(A01).getPackageName() +
                                                    A00(0, 1, 33) +
                                                    AdLoader.getContext(A01)
                                                            .getPackageManager()
                                                            .getInstallerPackageName(AdLoader
                                                                    .getContext(A01)
                                                                    .getPackageName())
                                            )
                                                    .getBytes(),
                                            Base64.NO_WRAP)));
        } catch (Exception ignored) {
        }
        try {
            // True for three LV values or when there is no template.
            boolean shouldCheckSystemHttpAgent =
                    this.A00.A05() == LV.A04
                            || this.A00.A05() == LV.A06
                            || this.A00.A05() == LV.A05
                            || this.A00.A05() == null;
            if (SdkConfigFlags.isOneShotClientEnabled(AdLoader.getContext(A01))) {
                Oo.A06(
                        shouldCheckSystemHttpAgent,
                        AdLoader.getContext(A01))
                        .A6Y(
                                AdLoader.getUserAgent(A01),
                                new _3U().A05(AdLoader.getHttpsParams(A01)).A07(),
                                AdLoader.accessCreateTimeoutAction(A01, ON.A00()));
            } else {
                // Stored on the loader first because getPendingTask reads it back on the next line; Lp clears
                // it again with setPendingTask(null).
                AdLoader.setPendingTask(A01, Oo.A02(AdLoader.getContext(A01), shouldCheckSystemHttpAgent));
                AdLoader.getPendingTask(A01)
                        .A0R(
                                AdLoader.getUserAgent(A01),
                                AdLoader.getPendingTask(A01)
                                        .A0M()
                                        .A05(AdLoader.getHttpsParams(A01)),
                                AdLoader.accessCreateDelayedLoad(A01, ON.A00()));
            }

        } catch (Exception e) {
            // Any failure to start the request is reported as AD_REQUEST_FAILED with the
            // exception's message.
            AdErrorType adErrorType = AdErrorType.AD_REQUEST_FAILED;
            LP adError =
                    LP.A02(adErrorType, e.getMessage());
            AdLoader.accessPostError(A01, adError);
        }
    }


    // Decodes the string stored at encodedStrings[start, start + length)
    private static String A00(int start, int length, int
            key) {
        // Each byte is XORed with key and then 0x4c.
        byte[] decodedBytes = Arrays.copyOfRange(A03, start,
                start + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index]
                    ^ key) ^ 0x4c);
        }
        return new String(decodedBytes);
    }

    private static void A01() {
        A03 = new byte[]{77, 24, 10, 23, 20, 27, 27, 16, 7, 10,
                30, 16, 12};
    }

    static {
        A01();
    }
}
