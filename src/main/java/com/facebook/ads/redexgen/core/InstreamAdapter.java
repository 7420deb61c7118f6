/*
 * Drives one instream video ad from load to end. load starts an AdLoader with this object as its
 * listener. onLoadSuccess takes the placement's next item, parses it into an AdDataBundle and
 * builds a VideoView from the first entry's video URL, which it hands to the listener before
 * reporting the load. show starts that view and polls its state every 250 ms on the main looper
 * through endCheck until playback completes, then reports the close. destroy stops the polling,
 * cancels the pending load and drops the view, so show returns false afterwards.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.AdSettings;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.X.AdItem;
import com.facebook.ads.redexgen.X.InternalAdError;
import com.facebook.ads.redexgen.X.AdTemplate;
import com.facebook.ads.redexgen.X.AdBid;
import com.facebook.ads.redexgen.X.AdRequestSettings;
import com.facebook.ads.redexgen.X.AdLoaderListener;

/**
 * One instream video ad: loads it through AdLoader, hands its VideoView to the listener, plays it
 * on show and reports its end.
 */
public final class InstreamAdapter implements AdLoaderListener {
    /**
     * Polling period of endCheck in ms; at 250, a finished video is noticed within roughly a
     * quarter second.
     */
    private static final int TICK_MS = 250;
    private final Context context;
    private final String placementId;
    private final InstreamVideoAdAdapterListener listener;
    /**
     * Bound to the main looper, so endCheck always runs on the UI thread, whichever thread calls
     * show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private AdLoader loader;
    @Nullable
    private VideoView videoView;

    public InstreamAdapter(Context context, String placementId, InstreamVideoAdAdapterListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The bid may be null and goes into the request wrapped in an AdBid; the test-mode and
     * mixed-audience flags are read from AdSettings on each call.
     */
    public final void load(@Nullable String bid) {
        this.loader = new AdLoader(this.context);
        this.loader.setListener(this);
        this.loader.load(new AdRequestSettings(this.context, this.placementId, null, AdTemplate.A07, null, 0,
                AdSettings.isTestMode(this.context), AdSettings.isMixedAudience(),
                new AdBid(this.context, bid), null, null));
    }

    /**
     * False when no ad is loaded.
     */
    public final boolean show() {
        if (this.videoView == null) {
            return false;
        }
        // Playback starts as if the user had pressed play, and the listener hears onAdStarted
        // right after.
        this.videoView.performAction(ActionState.USER_STARTED);
        this.listener.onAdStarted(this);
        this.handler.postDelayed(this.endCheck, TICK_MS);
        return true;
    }

    public final void destroy() {
        // Removes any pending endCheck first so that no check fires after destroy; endCheck also
        // returns early once videoView is null.
        this.handler.removeCallbacks(this.endCheck);
        if (this.loader != null) {
            this.loader.cancelPendingTask();
        }
        if (this.videoView != null) {
            this.videoView.stop();
            this.videoView = null;
        }
    }

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            if (InstreamAdapter.this.videoView == null) {
                return;
            }
            // Completion reports the close and stops polling. Any other state reschedules the
            // check, so polling continues until the video completes or destroy runs.
            if (InstreamAdapter.this.videoView.getState() == PlayerState.PLAYBACK_COMPLETED) {
                InstreamAdapter.this.listener.onAdClosed(InstreamAdapter.this);
            } else {
                InstreamAdapter.this.handler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    public final void onLoadSuccess(AdSuccessResponse response) {
        AdItem item = response.getPlacement().nextItem();
        AdDataBundle ad = item == null ? null : AdDataBundle.fromJson(item.getData(), this.context);
        // A missing item, a missing bundle or an empty entry list all leave videoUrl null, and the
        // load then ends in UNKNOWN_RESPONSE below.
        String videoUrl = ad == null || ad.getEntries().isEmpty() ? null : ad.getEntries().get(0).getImage().getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            this.listener.onAdError(this, InternalAdError.toAdError(InternalAdError.create(AdErrorType.UNKNOWN_RESPONSE, null)));
            return;
        }
        // The view gets controls and its URI here but stays idle until show; onAdViewReady comes
        // before onAdLoaded, so the listener already has the view when it hears of the load.
        this.videoView = new VideoView(this.context);
        this.videoView.addControls();
        this.videoView.setVideoURI(Uri.parse(videoUrl));
        this.listener.onAdViewReady(this, this.videoView);
        this.listener.onAdLoaded(this);
    }

    @Override
    public final void onLoadError(InternalAdError error) {
        // Loader errors are converted to the public AdError type before they reach the listener.
        this.listener.onAdError(this, InternalAdError.toAdError(error));
    }
}
