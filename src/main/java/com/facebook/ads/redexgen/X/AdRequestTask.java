package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;

import android.util.Base64;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.core.BaseTask;

import java.util.Arrays;
import java.util.Map;

// Builds the parameters of an AdRequestSettings request and starts the request through HttpClients
public final class AdRequestTask extends BaseTask {

    /**
     * Declared without an initializer, so only initEncodedStrings sets it, from the static block.
     */
    private static byte[] encodedStrings;

    public final AdLoader loader;
    public final AdRequestSettings request;
    /**
     * Whether the fetcher, when set, is given the HTTPS parameters.
     */
    public final boolean proxied;

    public AdRequestTask(
            AdLoader loader, AdRequestSettings request, boolean proxied) {
        this.loader = loader;
        this.request = request;
        this.proxied = proxied;
    }

    @Override
    public final void runTask() {
        // Both are given the loader's context before either path below runs.
        DeviceStatusCollector.updateAvailableStorage(AdLoader.getContext(loader));
        AdvertisingIdHolder.refresh(AdLoader.getContext(loader));
        // In this branch no network request is made. The response is the bid's payload, with a
        // request time of 0. An AdErrorException from checkPayload is reported, but the payload is still loaded.
        if (this.request.getBid().loadsFromPayload()) {
            try {
                this.request.getBid().checkPayload(AdvertisingIdHolder.getInstance().getAdvertisingId());
            } catch (AdErrorException e) {
                AdLoader.accessPostError(loader, InternalAdError.fromException(e));
            }
            AdLoader.accessScheduleLoad(loader, this.request.getBid().getPayload(), 0);
            return;
        }
        // The extras from RequestExtras go into buildParams, whose own keys take precedence over them.
        final Map<String, String> params = this.request.buildParams(RequestExtras.getInstance().load(AdLoader.getContext(loader), true).getDeviceParams());

        // Later steps read the parameters back through getHttpsParams, not through params.
        AdLoader.setHttpsParams(loader, params);
        // The provider is only asked when proxied is true and a provider is set.
        if (this.proxied) {
            if (AdLoader.getFetcher() != null) {
                // Runs before the package entry below is put into the same stored parameters.
                AdLoader.getFetcher().provideHttpsParams(loader, AdLoader.getHttpsParams(loader));
            }
        }
        try {
            // The value is Base64 (NO_WRAP) of the package name, a one-character separator and the
            // installer package name. A null installer becomes "null" in the concatenation. Any
            // exception is ignored so the request still goes out.
            AdLoader.getHttpsParams(loader)
                    .put(
                            decode(1, 12, 25),
                            new String(
                                    Base64.encode((AdLoader.getContext(loader).getPackageName() +
                                                    decode(0, 1, 33) +
                                                    AdLoader.getContext(loader)
                                                            .getPackageManager()
                                                            .getInstallerPackageName(AdLoader
                                                                    .getContext(loader)
                                                                    .getPackageName())
                                            )
                                                    .getBytes(),
                                            Base64.NO_WRAP)));
        } catch (Exception ignored) {
        }
        try {
            // True for three AdTemplate values or when there is no template.
            boolean shouldCheckSystemHttpAgent =
                    this.request.getTemplate() == AdTemplate.A04
                            || this.request.getTemplate() == AdTemplate.A06
                            || this.request.getTemplate() == AdTemplate.A05
                            || this.request.getTemplate() == null;
            // The one-shot path stores no pending task; only the else branch stores one on the
            // loader.
            if (SdkConfigFlags.isOneShotClientEnabled(AdLoader.getContext(loader))) {
                HttpClients.newClient(
                        shouldCheckSystemHttpAgent,
                        AdLoader.getContext(loader))
                        .post(
                                AdLoader.getAdsUrl(loader),
                                new FormBodyBuilder().addAll(AdLoader.getHttpsParams(loader)).build(),
                                AdLoader.accessCreateTimeoutAction(loader, WallClock.now()));
            } else {
                // Stored on the loader first because getPendingTask reads it back on the next line; AdRequestCallback clears
                // it again with setPendingTask(null).
                AdLoader.setPendingTask(loader, HttpClients.newCancellableClient(AdLoader.getContext(loader), shouldCheckSystemHttpAgent));
                AdLoader.getPendingTask(loader)
                        .post(
                                AdLoader.getAdsUrl(loader),
                                AdLoader.getPendingTask(loader)
                                        .newFormBody()
                                        .addAll(AdLoader.getHttpsParams(loader)),
                                AdLoader.accessCreateDelayedLoad(loader, WallClock.now()));
            }

        } catch (Exception e) {
            // Any failure to start the request is reported as AD_REQUEST_FAILED with the
            // exception's message.
            AdErrorType adErrorType = AdErrorType.AD_REQUEST_FAILED;
            InternalAdError adError =
                    InternalAdError.create(adErrorType, e.getMessage());
            AdLoader.accessPostError(loader, adError);
        }
    }


    // Decodes the string stored at encodedStrings[start, start + length)
    private static String decode(int start, int length, int
            key) {
        // Each byte is XORed with key and then 0x4c.
        byte[] decodedBytes = Arrays.copyOfRange(encodedStrings, start,
                start + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            // For example, key 25 gives one mask of 0x19 ^ 0x4C = 0x55.
            decodedBytes[index] = (byte) ((decodedBytes[index]
                    ^ key) ^ 0x4c);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedStrings() {
        // decode reads index 0 as the one-byte separator and indices 1 to 12 as the parameter key.
        encodedStrings = new byte[]{77, 24, 10, 23, 20, 27, 27, 16, 7, 10,
                30, 16, 12};
    }

    static {
        // Runs at class load, so decode works before runTask first calls it.
        initEncodedStrings();
    }
}
