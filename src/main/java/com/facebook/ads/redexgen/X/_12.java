package com.facebook.ads.redexgen.X;

/**
 * One load from the disk cache: how the file becomes a result, whether only files this cache has
 * already loaded count (isLoadedOnly), and whether a missing file may be downloaded
 * (isDownloadAllowed).
 */
public final class _12<T> {
    private final _0r<T> A00;
    private boolean A01;
    private boolean A02 = true;

    public _12(_0r<T> converter) {
        this.A00 = converter;
    }

    public final _0r<T> A00() {
        return this.A00;
    }

    public final void A01(boolean loadedOnly) {
        this.A01 = loadedOnly;
    }

    public final void A02(boolean downloadAllowed) {
        this.A02 = downloadAllowed;
    }

    public final boolean A03() {
        return this.A01;
    }

    public final boolean A04() {
        return this.A02;
    }
}
