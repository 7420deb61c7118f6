/*
 * Single callback that receives integer progress updates.
 */
package com.facebook.ads.redexgen.core;

public interface ProgressListener {
    void onProgress(int progress);
}
