/*
 * onCreate reads the placement ID and the cached AdDataBundle from the Intent, builds the content
 * view from the bundle's first entry, and places the close button over it. Displayed and
 * impression broadcasts go out as soon as the layout is set. Completion happens either at once,
 * when there is no video, or through polling of the VideoView every 250 ms on the main looper.
 * onAdCompleted does its work a single time, guarded by completed, and the reward POST runs on a
 * separate thread whose status code picks the reward broadcast. onDestroy stops the polling and
 * the video, then broadcasts dismissal and destruction.
 */
package com.facebook.ads.redexgen.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.redexgen.X.AdImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a cached full-screen ad: its video in a VideoView with the controls, or else its image or
 * its title, with a close button; closing a rewarded video before its end asks first. Its events
 * go out as local broadcasts for the ad's AdBroadcastReceiver. When the ad has reward data, the
 * end of the ad (of its video, or its display when it has none) is reported to the ad server's
 * reward endpoint.
 */
public final class InterstitialAdActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra key for the placement ID; InterstitialAdapter.show sets it and onCreate reads
     * it back.
     */
    public static final String PLACEMENT_ID = "placementId";
    private static final int TICK_MS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    @Nullable
    private AdDataBundle bundle;
    @Nullable
    private VideoView videoView;
    private Button closeButton;
    /**
     * Set by the first run of onAdCompleted; it keeps the completion and reward work to a single
     * run and lets the close button skip the confirmation.
     */
    private boolean completed;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.placementId = getIntent().getStringExtra(PLACEMENT_ID);
        // May be null, in which case the branches below fall through to the title view with empty
        // text.
        this.bundle = AdCacheManager.fromIntent(getIntent());
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        AdImage image = this.bundle == null || this.bundle.getEntries().isEmpty() ? null
                : this.bundle.getEntries().get(0).getImage();
        View content;
        if (image != null && !TextUtils.isEmpty(image.getVideoUrl())) {
            // A locally cached copy of the video is preferred; when resolveLocalUrl returns null,
            // the remote URL is streamed instead.
            String cached = new ResourceDownloader(this).resolveLocalUrl(image.getVideoUrl());
            this.videoView = new VideoView(this);
            this.videoView.addControls();
            this.videoView.setAutoPlayEnabled(true);
            this.videoView.setVideoURI(Uri.parse(cached != null ? cached : image.getVideoUrl()));
            content = this.videoView;
        } else if (image != null && !TextUtils.isEmpty(image.getUrl())) {
            AdImageView picture = new AdImageView(this);
            // The load callback does nothing, so nothing here waits for the image.
            picture.setImage(image.getUrl(), loaded -> { });
            content = picture;
        } else {
            TextView title = new TextView(this);
            title.setTextColor(Color.WHITE);
            title.setGravity(Gravity.CENTER);
            title.setText(this.bundle == null ? "" : this.bundle.getTitle());
            content = title;
        }
        // A tap on the content, as opposed to a tap on the close button, is broadcast as a click
        // by onClick.
        content.setOnClickListener(this);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        this.closeButton = new Button(this);
        this.closeButton.setText("Close");
        this.closeButton.setOnClickListener(this);
        // Added after the content, so it draws on top of it, in the top end corner.
        root.addView(this.closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        AdBroadcastReceiver.sendDisplayed(this, this.placementId);
        AdBroadcastReceiver.sendImpression(this, this.placementId);
        // With no video there is nothing to wait for, so the completion broadcast and any reward
        // call happen right at display.
        if (this.videoView == null) {
            onAdCompleted();
        } else {
            this.handler.postDelayed(this.completionCheck, TICK_MS);
        }
    }

    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            // Polling stops on completion or once the Activity is finishing, and onDestroy removes
            // any check that is still pending.
            if (InterstitialAdActivity.this.videoView.getState() == PlayerState.PLAYBACK_COMPLETED) {
                onAdCompleted();
            } else if (!isFinishing()) {
                InterstitialAdActivity.this.handler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    public final void onClick(View view) {
        // Branch order matters: the close button on a completed or unrewarded ad falls through to
        // a plain finish, and any other view counts as a click.
        if (view == this.closeButton && !this.completed && this.bundle.getRewardData() != null) {
            // Leaving a rewarded video before its end forgoes the reward: the user is asked first.
            DialogHelper.showConfirmDialog((dialog, which) -> finish(), (dialog, which) -> { }, this);
        } else if (view == this.closeButton) {
            finish();
        } else {
            AdBroadcastReceiver.sendClicked(this, this.placementId);
        }
    }

    private void onAdCompleted() {
        // Runs at most once per Activity, so the completion broadcast and the reward POST are
        // never repeated.
        if (this.completed) {
            return;
        }
        this.completed = true;
        AdBroadcastReceiver.sendVideoCompleted(this, this.placementId);
        if (this.bundle != null && this.bundle.getRewardData() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("placement_id", this.placementId);
            // The key comes from AdWebViewResponse.decrypt and carries the bundle's request ID.
            params.put(AdWebViewResponse.decrypt(54, 10, 55), this.bundle.getRequestId());
            params.put("user_id", this.bundle.getUserIdentifier());
            final HttpRequest request = new HttpRequest(
                    AdSettings.getAdServerUrl() + "/reward?" + HttpRequest.buildQuery(params), "POST");
            // Kept as locals so that the worker thread uses the application context and a fixed
            // placement ID instead of the Activity's fields.
            final Context appContext = getApplicationContext();
            final String placement = this.placementId;
            // The request runs off the main thread. Only a status of exactly 200 counts as
            // success; any other status, such as 204, is broadcast as a failure.
            new Thread(() -> AdBroadcastReceiver.sendRewardServerResult(appContext, placement,
                    request.execute().getStatusCode() == 200)).start();
        }
    }

    @Override
    protected final void onDestroy() {
        // Removes any pending completionCheck so that it cannot poll a stopped video after
        // destruction.
        this.handler.removeCallbacks(this.completionCheck);
        if (this.videoView != null) {
            this.videoView.stop();
        }
        // Dismissal and destruction are broadcast on every destroy, whatever ended the Activity.
        AdBroadcastReceiver.sendDismissed(this, this.placementId);
        AdBroadcastReceiver.sendActivityDestroyed(this, this.placementId);
        super.onDestroy();
    }
}
