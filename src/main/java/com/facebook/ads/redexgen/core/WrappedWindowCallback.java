/*
 * Sits between a window and its original Window.Callback. Every callback method forwards to the
 * wrapped instance with the same arguments and returns its result. dispatchTouchEvent first hands
 * the MotionEvent to a listener held in a static field, so every wrapper in the process reports to
 * whichever listener was installed last. Setting that field to null turns reporting off for all
 * wrappers without removing them. The wrapped callback receives each touch after the listener has
 * run.
 */
package com.facebook.ads.redexgen.core;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import javax.annotation.Nullable;

/**
 * Wraps an activity's window callback: each touch goes to the one TouchListener set on the class,
 * then everything goes on to the wrapped callback.
 */
public final class WrappedWindowCallback implements Window.Callback {
    /**
     * Volatile, so a listener set on one thread is seen by the thread dispatching touches without
     * any locking; null means no listener.
     */
    @Nullable
    private static volatile TouchListener touchListener;
    /**
     * Every override delegates here with no null check, so a null callback makes each forwarded
     * call throw NullPointerException.
     */
    private final Window.Callback wrapped;
    private final Activity activity;

    public WrappedWindowCallback(Window.Callback wrapped, Activity activity) {
        this.wrapped = wrapped;
        this.activity = activity;
    }

    /** One slot for all wrappers; the last installer's listener wins. */
    public static void setTouchListener(TouchListener listener) {
        // Accepts null, which stops touch reporting for every wrapper at once.
        touchListener = listener;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The field is read into a local once, so the null check and the call see the same
        // listener even if another thread replaces or clears the field in between.
        TouchListener listener = touchListener;
        if (listener != null) {
            listener.onTouch(motionEvent);
        }
        // The wrapped callback's answer is returned unchanged, so wrapping does not alter whether
        // the touch counts as consumed.
        return this.wrapped.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key, trackball and generic motion events pass straight through without reaching the
        // listener; only dispatchTouchEvent is observed.
        return this.wrapped.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return this.wrapped.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return this.wrapped.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    @Nullable
    public final View onCreatePanelView(int featureId) {
        // The panel, menu, window and action-mode callbacks are plain delegation, and nullable
        // results are returned exactly as the wrapped callback gives them.
        return this.wrapped.onCreatePanelView(featureId);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.wrapped.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onPreparePanel(int featureId, @Nullable View view, Menu menu) {
        return this.wrapped.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        return this.wrapped.onMenuOpened(featureId, menu);
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        return this.wrapped.onMenuItemSelected(featureId, menuItem);
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        this.wrapped.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public final void onContentChanged() {
        this.wrapped.onContentChanged();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        this.wrapped.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onAttachedToWindow() {
        this.wrapped.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.wrapped.onDetachedFromWindow();
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        this.wrapped.onPanelClosed(featureId, menu);
    }

    @Override
    public final boolean onSearchRequested() {
        return this.wrapped.onSearchRequested();
    }

    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        // Both overloads of onSearchRequested, and likewise of onWindowStartingActionMode, are
        // forwarded, so the wrapped callback sees whichever one the window calls.
        return this.wrapped.onSearchRequested(searchEvent);
    }

    @Override
    @Nullable
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.wrapped.onWindowStartingActionMode(callback);
    }

    @Override
    @Nullable
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return this.wrapped.onWindowStartingActionMode(callback, type);
    }

    @Override
    public final void onActionModeStarted(ActionMode actionMode) {
        this.wrapped.onActionModeStarted(actionMode);
    }

    @Override
    public final void onActionModeFinished(ActionMode actionMode) {
        this.wrapped.onActionModeFinished(actionMode);
    }
}
