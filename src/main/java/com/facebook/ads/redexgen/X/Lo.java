package com.facebook.ads.redexgen.X;

// Callback for the result of a request
public abstract class Lo {
    // Handle a success
    public abstract void A03(Mb response);

    // Handle a failure
    public void A04(Exception e) {
        // By default a failure is only printed; subclasses override this to report it.
        e.printStackTrace();
    }
}
