/*
 * Manages rewarded video playback through a RewardedVideoPlayer and a queue of PendingRewardedAd
 * entries. loadAd builds a new load request and player, replacing any current one, and reports
 * failures to a listener bound to the parent session. playNextAd takes the head of the queue,
 * adopts its player and plays it. The showing flag links load to show: playNextAd or callbacks
 * through setShowing set it, and showAd clears it. The static accessors let helper classes such as
 * the callbacks read and change private state.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RewardedVideoAdManager implements AdDestroyable {
    private static byte[] encodedStrings;
    private static final String TAG = RewardedVideoAdManager.class.getSimpleName();

    private final RewardedAdParams data;
    private final S2SRewardedVideoAdExtendedListener listener;
    /**
     * Used as a first-in, first-out queue: entries are removed from index 0.
     */
    private final List<PendingRewardedAd> pendingAds = new ArrayList();
    private RewardedVideoPlayer player;
    /**
     * Only incremented, by playNextAd, and compared with the configured maximum in queueAd.
     */
    private int playCount = 0;
    @Nullable
    private String rewardId;
    private boolean showing = false;

    public RewardedVideoAdManager(RewardedAdParams data, AdSession parentSession, String requestId) {
        this.data = data;
        this.listener = new RewardedVideoListenerAdapter(requestId, parentSession, this, data);
    }

    public final void setRewardData(RewardData rewardData) {
        this.data.rewardData = rewardData;
        // The player receives reward data only while it is ready to show; otherwise the data is
        // just stored for later use.
        if (this.showing) {
            this.player.setRewardData(rewardData);
        }
    }

    public final void queueAd(AdLoadRequest loadRequest) {
        // Example: with a configured maximum of 3 and three ads already played, further requests
        // are dropped without notice; each entry captures the rewardId current at queue time.
        if (this.playCount < ConfigUtils.getMaxPlayCount(this.data.context)) {
            PendingRewardedAd pendingRewardedAd = new PendingRewardedAd(this.rewardId, loadRequest, this.data, this.listener, this);
            this.pendingAds.add(pendingRewardedAd);
        }
    }

    private void createPlayer(@Nullable String payload, boolean preload, boolean showOnLoad) {
        // Replacing a player that is ready to show only logs a warning; the replacement still goes
        // ahead.
        if (this.showing && this.player != null) {
            Log.w(TAG, decode(0, 78, 96));
        }
        // The old player is torn down first, and showing is reset because the new player has not
        // loaded yet.
        destroyPlayer(false);
        this.showing = false;
        AdLoadRequest loadRequest = new AdLoadRequest(this.data.applicationContext, AdFormat.REWARDED_VIDEO, AdPlacementType.REWARDED_VIDEO, AdNetworkType.FACEBOOK, 1);
        loadRequest.setPreload(preload);
        loadRequest.setPlacementId(this.data.placementId);
        loadRequest.setExtraData(this.data.extraData);
        this.player = new RewardedVideoPlayer(this.data.context, loadRequest);
        // The callback is attached before load so it is in place when load results arrive.
        this.player.setCallback(new PlayerLoadCallback(this, showOnLoad, loadRequest));
        this.player.setConfig(this.data.playerConfig);
        this.player.load(payload);
    }

    private void destroyPlayer(boolean isDestroying) {
        if (this.player != null) {
            // The callback is swapped before destroy, so events raised during teardown go to the
            // destroy callback and not the load callback.
            this.player.setCallback(new PlayerDestroyCallback(this));
            this.player.destroy(isDestroying);
            this.player = null;
        }
    }

    public final long getDuration() {
        if (this.player != null) {
            return this.player.getDuration();
        }
        // -1 means no player is present.
        return -1;
    }

    public final void playNextAd() {
        if (this.pendingAds.isEmpty()) {
            return;
        }
        PendingRewardedAd pendingRewardedAd = this.pendingAds.remove(0);
        // A head entry that is not ready is dropped, not requeued, and playCount stays unchanged.
        if (pendingRewardedAd != null && pendingRewardedAd.isReady()) {
            this.showing = true;
            this.player = pendingRewardedAd.getPlayer();
            // showing is set first because showAd refuses to play otherwise; playback starts at
            // the request's position.
            showAd(pendingRewardedAd.getRequest().getPosition());
            this.playCount++;
        }
    }

    public final void loadAd(@Nullable String payload, boolean isPlaying, boolean showOnLoad) {
        try {
            createPlayer(payload, isPlaying, showOnLoad);
        } catch (Exception e) {
            Log.e(TAG, decode(78, 31, 68), e);
            SdkEventLogger.logEvent(this.data.context, decode(109, 3, 59), LogConstants.LOAD_ERROR, new EventLogException(e));
            this.listener.onError(this.data.getAd(), AdError.internalError(2004));
        }
    }

    // Without a player this reports true; otherwise the player decides.
    public final boolean isAdLoaded() {
        return this.player == null || this.player.isAdLoaded();
    }

    public final boolean isShowing() {
        return this.showing;
    }

    public final boolean showAd(int startPositionMs) {
        boolean result = false;
        // Calling show before a player is ready reports SHOW_CALLED_BEFORE_LOAD_ERROR and returns
        // false.
        if (!this.showing) {
            this.listener.onError(this.data.getAd(), AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
        } else if (this.player != null) {
            // The start position must be set before play for playback to begin there.
            this.player.playbackState.setStartPosition(startPositionMs);
            this.player.play();
            this.showing = false;
            result = true;
        } else {
            result = false;
            this.showing = false;
        }
        return result;
    }

    @Override
    public final void destroy() {
        // Passes true, unlike the false passed when createPlayer replaces a player.
        destroyPlayer(true);
    }

    // XOR-decodes a slice of the encoded string table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Every byte is XORed with key ^ 43.
            bytes[i] = (byte) (bytes[i] ^ (key ^ 43));
        }
        return new String(bytes);
    }

    static {
        // The table is filled when the class initializes, so it is ready before any log call
        // decodes from it.
        initEncodedStrings();
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{10, 37, 107, 42, 47, 107, 39, 36, 42, 47, 107, 34, 56, 107, 42, 39, 57, 46, 42, 47, 50, 107, 34, 37, 107, 59, 57, 36, 44, 57, 46, 56, 56, 101, 107, 18, 36, 62, 107, 56, 35, 36, 62, 39, 47, 107, 60, 42, 34, 63, 107, 45, 36, 57, 107, 42, 47, 7, 36, 42, 47, 46, 47, 99, 98, 107, 63, 36, 107, 41, 46, 107, 40, 42, 39, 39, 46, 47, 42, 29, 29, 0, 29, 79, 3, 0, 14, 11, 6, 1, 8, 79, 29, 10, 24, 14, 29, 11, 10, 11, 79, 25, 6, 11, 10, 0, 79, 14, 11, 113, 96, 121};
    }

    public static RewardedAdParams getData(RewardedVideoAdManager manager) {
        return manager.data;
    }

    public static String setRewardId(RewardedVideoAdManager manager, String rewardId) {
        // Affects only ads queued after this call, because queueAd captures the id when it creates
        // each entry.
        manager.rewardId = rewardId;
        return rewardId;
    }

    public static S2SRewardedVideoAdExtendedListener getListener(RewardedVideoAdManager manager) {
        return manager.listener;
    }

    public static RewardedVideoPlayer getPlayer(RewardedVideoAdManager manager) {
        return manager.player;
    }

    public static boolean setShowing(RewardedVideoAdManager manager, boolean showing) {
        manager.showing = showing;
        return showing;
    }

    public static void releasePlayer(RewardedVideoAdManager manager, boolean isDestroying) {
        manager.destroyPlayer(isDestroying);
    }
}
