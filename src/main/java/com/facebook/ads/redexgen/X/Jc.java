package com.facebook.ads.redexgen.X;

import java.util.Map;

public interface Jc {
    Map<String, String> A3U();
}
