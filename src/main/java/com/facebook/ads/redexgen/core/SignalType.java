package com.facebook.ads.redexgen.core;

/**
 * Kind of value a SignalResult holds.
 */
public enum SignalType {
    BOOLEAN,
    BUNDLE,
    ELEMENT,
    ERROR,
    FLOAT,
    INTEGER,
    LIST,
    LONG,
    MAP,
    RECORD,
    STRING,
    STREAM_FILE_INFO
}
