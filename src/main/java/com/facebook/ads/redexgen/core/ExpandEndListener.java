/*
 * When an expand animation finishes, schedules an AutoCollapseTask for 3000 ms later; the start
 * and repeat callbacks are empty.
 */
package com.facebook.ads.redexgen.core;

import android.os.Handler;
import android.view.animation.Animation;

public final class ExpandEndListener implements Animation.AnimationListener {
    public final AdChoicesView adChoicesView;

    public ExpandEndListener(AdChoicesView adChoicesView) {
        this.adChoicesView = adChoicesView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // new Handler() binds to the looper of the thread running this callback, and each finished
        // expand posts its own task.
        new Handler().postDelayed(new AutoCollapseTask(this), 3000);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
