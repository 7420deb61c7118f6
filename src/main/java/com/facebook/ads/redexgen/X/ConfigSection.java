package com.facebook.ads.redexgen.X;

/**
 * The configs that the SDK keeps in ConfigSectionStoreImpl stores; hasSecondaryConfig tells whether one comes with a secondary
 * config.
 */
public enum ConfigSection {
    /**
     * PREFETCH has no secondary config, so its store rejects one in update.
     */
    PREFETCH(false);

    private final boolean hasSecondary;

    ConfigSection(boolean hasSecondary) {
        this.hasSecondary = hasSecondary;
    }

    public final boolean hasSecondaryConfig() {
        return this.hasSecondary;
    }
}
