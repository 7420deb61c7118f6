/*
 * Gives a template's root view, its interaction views and unregistering.
 */
package com.facebook.ads.redexgen.X;

import android.view.View;

import java.util.ArrayList;

public interface NativeTemplateView {

    View getView();

    ArrayList<View> getViewsForInteraction();

    void unregisterView();
}
