/*
 * Stores the toString form of the default Locale, such as en_US, under the locale key in the
 * factory when run.
 */
package com.facebook.ads.redexgen.core;

import java.util.Locale;

/**
 * Stores the default locale.
 */
public final class LocaleInfoCollector implements ThrowingRunnable {
    public final CollectorFactory factory;

    public LocaleInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() throws Throwable {
        this.factory.putValue("locale", Locale.getDefault().toString());
    }
}
