/*
 * Sends a request built from the stored URL and method over HttpsURLConnection and reads the reply
 * into an HttpResponse, while buildQuery separately joins a map into a query string. execute sets
 * two fixed request headers, connects, chooses which stream becomes the body by status code, and
 * disconnects in finally whenever a connection was opened. Failures are logged through ErrorLogger
 * and turned into a return value rather than thrown.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runs one HTTPS request and wraps the status and bodies in an HttpResponse. A request that gets
 * no answer becomes status 400.
 */
@SuppressLint({"BadImport-BadHttpsURLConnection"})
public final class HttpRequest {
    private static byte[] encodedStrings;
    private static final String TAG;
    private String url;
    private String method;

    // Decodes a masked string from the shared byte table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 80);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{32, 49, 49, 45, 40, 34, 32, 53, 40, 46, 47, 110, 43, 50, 46, 47, 122, 34, 41, 32, 51, 50, 36, 53, 124, 20, 21, 7, 108, 121, 18, 78, 108, 108, 106, 127, 123, 34, 76, 103, 110, 125, 124, 106, 123, 22, 111, 67, 66, 88, 73, 66, 88, 1, 120, 85, 92, 73, 28, 29, 15, 100, 113};
    }

    static {
        initStrings();
        TAG = HttpRequest.class.getSimpleName();
    }

    public HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    // Reads the stream to its end in 16 KB chunks and returns all bytes as one String in the
    // platform default charset; the stream is not closed here. A null stream gives a zero-length
    // decode, which is the empty string.
    private static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return decode(45, 0, 105);
        }
        byte[] buffer = new byte[16384];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            } else {
                byteArrayOutputStream.flush();
                return new String(byteArrayOutputStream.toByteArray());
            }
        }
    }

    @SuppressLint({"CatchGeneralException"})
    public static String buildQuery(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                if (sb.length() > 0) {
                    sb.append(decode(30, 1, 100));
                }
                sb.append(next.getKey());
                String value = next.getValue();
                if (value != null) {
                    String separator = decode(45, 1, 123);
                    sb.append(separator);
                    // URLEncoder.encode throws UnsupportedEncodingException for an unknown charset
                    // name; the catch below then logs it and returns the partial string.
                    sb.append(URLEncoder.encode(value, decode(58, 5, 25)));
                }
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t);
        }
        return sb.toString();
    }

    @SuppressLint({"CatchGeneralException"})
    public final HttpResponse execute() {
        HttpsURLConnection httpsURLConnection = null;
        try {
            try {
                httpsURLConnection = (HttpsURLConnection) new URL(this.url).openConnection();
                httpsURLConnection.setRequestMethod(this.method);
                httpsURLConnection.setRequestProperty(decode(46, 12, 124), decode(0, 30, 17));
                httpsURLConnection.setRequestProperty(decode(31, 14, 95), decode(58, 5, 25));
                // No request body is written, so output stays off; input on lets the reply be
                // read.
                httpsURLConnection.setDoOutput(false);
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.connect();
                // getInputStream throws for 4xx and 5xx statuses, so those keep their status and
                // read their body from the error stream.
                int statusCode = httpsURLConnection.getResponseCode();
                // Below 400 the body comes from the input stream and the error stream is read as
                // well, which for a success is usually null and so reads as an empty string.
                // Example: 200 gives the reply text and an empty error body; 404 gives an empty
                // body and the error text.
                return new HttpResponse(statusCode, statusCode >= 400 ? decode(45, 0, 105) : readStream(httpsURLConnection.getInputStream()), readStream(httpsURLConnection.getErrorStream()));
            } catch (Throwable t) {
                ErrorLogger.logError(t);
                // Any throw, such as a bad URL, a failed cast or an I/O error, is reported as
                // status 400 with an empty body and the exception message, possibly null, as the
                // error body.
                return new HttpResponse(400, decode(45, 0, 105), t.getMessage());
            }
        } finally {
            // Null when new URL or openConnection threw before the assignment, so there is nothing
            // to disconnect.
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}
