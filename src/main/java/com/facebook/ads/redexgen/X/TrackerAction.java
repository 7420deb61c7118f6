package com.facebook.ads.redexgen.X;

/**
 * Actions that ActionReporter reports; getActionName is the name that the ad response lists for a tracker.
 */
public enum TrackerAction {
    /**
     * The only action; its name is matched against the tracker names listed in an ad response.
     */
    A0D("ad_response");

    /**
     * Set once per constant when the enum loads; never changes afterwards.
     */
    private final String actionName;

    TrackerAction(String name) {
        this.actionName = name;
    }

    public final String getActionName() {
        return this.actionName;
    }
}
