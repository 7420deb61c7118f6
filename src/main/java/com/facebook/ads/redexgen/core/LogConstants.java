/*
 * Numeric event type codes passed as eventType to SdkEventLogger, grouped by their thousands and
 * hundreds digits. The logger uses the number itself for sampling keys, quota counts and a few
 * special cases, so two fields with the same value act as one type. The fields are public, static
 * and not final, so any code can reassign one, and the logger reads whatever value is current at
 * call time.
 */
package com.facebook.ads.redexgen.core;

public final class LogConstants {
    /**
     * Holds only static fields; the private constructor blocks instances.
     */
    private LogConstants() { }
    public static int code0 = 0;
    public static int code1001 = 1001;
    public static int code1002= 1002;
    public static int code1003= 1003;
    public static int code1004= 1004;
    public static int code1005= 1005;
    public static int code1006= 1006;
    public static int code1007= 1007;
    public static int code1008= 1008;
    public static int code1009= 1009;
    public static int code1010= 1010;
    public static int code1011= 1011;
    public static int code1012= 1012;
    public static int code1013= 1013;
    public static int code1014= 1014;
    public static int code1015= 1015;
    public static int code1016= 1016;
    public static int code1017= 1017;
    public static int code1018= 1018;
    public static int code1019= 1019;
    public static int code1101= 1101;
    public static int code1102= 1102;
    public static int code1103= 1103;
    /**
     * SdkEventLogger pairs code1111 with one event name to select a limit of 200 in getEventLimit
     * and the typed-event sampling branch in shouldLogEvent.
     */
    public static int code1111= 1111;
    public static int code1201= 1201;
    public static int code1202= 1202;
    public static int code1203= 1203;
    public static int code1204= 1204;
    public static int code1205= 1205;
    public static int code1206= 1206;
    public static int code1301= 1301;
    public static int code1302= 1302;
    public static int code1303= 1303;
    public static int code1304= 1304;
    public static int code1306= 1306;
    public static int code1307= 1307;
    public static int code1308= 1308;
    public static int code1309= 1309;
    public static int code1310= 1310;
    public static int code1311= 1311;
    public static int code1312= 1312;

    public static int code1313= 1313;
    public static int code1314= 1314;
    public static int code1315= 1315;
    public static int code1316= 1316;
    public static int code1317= 1317;
    public static int code1318= 1318;
    public static int code1319= 1319;
    /**
     * code1320a and code1320b share 1320, so checkQuota keeps a single count for both and
     * shouldLogEvent builds the same per-event sampling key for them.
     */
    public static int code1320a = 1320;
    public static int code1320b = 1320;
    public static int code1321 = 1321;

    /**
     * Declared out of numeric order; its value still sits in the 13xx group between code1304 and
     * code1306.
     */
    public static int code1305 =1305;


    public static int code1401 = 1401;

    public static int code1501 = 1501;
    public static int code1502= 1502;
    public static int code1601= 1601;

    public static int code1602= 1602;
    public static int code1701= 1701;
    public static int code1801= 1801;
    public static int code1802= 1802;
    public static int code1803= 1803;
    public static int code1804= 1804;
    public static int code1805= 1805;
    public static int code1901= 1901;
    public static int code1902= 1902;
    public static int code2001= 2001;
    public static int code2002= 2002;
    public static int code2003= 2003;
    public static int code2004= 2004;
    public static int code2101= 2101;
    public static int code2102= 2102;
    public static int code2103= 2103;
    public static int code2104= 2104;
    public static int code2110= 2110;
    public static int code2111= 2111;
    public static int code2112= 2112;
    public static int code2113= 2113;
    public static int code2119= 2119;
    public static int code2120= 2120;
    public static int code2121 = 2121;
    /**
     * Deprecation only warns at compile time; the field still holds 2201 and can still be passed
     * as an event type.
     */
    @Deprecated
    public static int code2201= 2201;
    @Deprecated
    public static int code2202= 2202;
    public static int code2203= 2203;
    public static int code2204= 2204;
    public static int code2205= 2205;
    /**
     * SdkEventLogger.logEvent leaves out main-thread error reports for code2204 when running in a
     * remote process.
     */
    public static int code2206 = 2206;
    public static int code2207 = 2207;
    @Deprecated
    public static int code2208 = 2208;
    @Deprecated
    public static int code2209 = 2209;
    public static int code2303 = 2303;
    public static int code2304 = 2304;
    public static int code2305 = 2305;
    public static int code2306 = 2306;
    public static int code2307 = 2307;
    public static int code2308 = 2308;
    public static int code2401 = 2401;
    /**
     * SdkEventLogger reports a rate-limit hit under code2402, with the limited type and its count
     * in the message.
     */
    public static int code2402 = 2402;
    public static int code2403 = 2403;
    /**
     * SdkEventLogger queues a single code2404 marker event when the pending list used before
     * initialization fills up.
     */
    public static int code2404 = 2404;
    public static int code2501 = 2501;
    public static int code2601 = 2601;
    public static int code2701 = 2701;
    public static int code2702 = 2702;
    public static int code2801 = 2801;
    public static int code2901 = 2901;
    public static int code3001 = 3001;
    public static int code3101 = 3101;
    public static int code3102 = 3102;
    public static int code3103 = 3103;
    public static int code3104 = 3104;

    /**
     * Named codes whose numbers the callers do not show. Each has its own value, so checkQuota
     * keeps their counts apart.
     */
    public static int UNEXPECTED_ERROR = 3501;
    public static int IMAGE_ERROR = 3502;
    public static int LOAD_ERROR = 3503;
    public static int touchHandlingError = 3504;
    public static int EMPTY_AD_BUNDLE = 3505;
    public static int MISSING_DEVICE_INFO = 3506;
    public static int USER_AGENT_ERROR = 3507;
    public static int SERVICE_BIND_ERROR = 3508;
    public static int MESSENGER_SEND_ERROR = 3509;
}
