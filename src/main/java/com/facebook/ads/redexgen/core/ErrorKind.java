package com.facebook.ads.redexgen.core;

/**
 * Why a signal could not be read. The id is the code ErrorInfo writes; THROWABLE errors write the
 * exception's class-name hash instead.
 */
public enum ErrorKind {
    /**
     * Ids are written out as codes, so renumbering changes the emitted data.
     */
    THROWABLE(0),
    NULL_VALUE(1),
    NULL_POINTER(2),
    SECURITY(3),
    UNSUPPORTED(4),
    API_LEVEL_TOO_LOW(5),
    API_NOT_SUPPORTED(6),
    SERVICE_UNAVAILABLE(7);

    private final int id;

    ErrorKind(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
