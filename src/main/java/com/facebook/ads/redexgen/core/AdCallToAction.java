package com.facebook.ads.redexgen.core;

import java.io.Serializable;

/**
 * The call to action of an ad: the text of its button.
 */
public final class AdCallToAction implements Serializable {
    /**
     * Fixed at 1; changing it breaks reading instances that were serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    private final String text;

    public AdCallToAction(String text) {
        this.text = text;
    }
}
