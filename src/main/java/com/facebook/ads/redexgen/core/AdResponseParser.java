/*
 * Turns an ad server response body into an AdResponse through the single instance from
 * getInstance. parseAdResponse reads a status string and picks a branch by comparing it with two
 * decoded literals: the case-0 branch builds an AdSuccessResponse whose AdQueue comes from the
 * first element of an array and gains one AdItem per tracker, while the case-1 branch builds an
 * AdErrorResponse. Malformed JSON and missing required fields on the case-0 path surface to the
 * caller as JSONException, whereas the case-1 path recovers by reading only the error fields.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.redexgen.X.AdItem;
import com.facebook.ads.redexgen.X.ConversionTrackers;
import com.facebook.ads.redexgen.X.AdResponseStatus;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseParser {
  private static byte[] encodedBytes;
  private static AdResponseParser instance;
  
  static {
    initEncodedBytes();
    instance = new AdResponseParser();
  }
  
  private AdResponseParser()  {}

  /**
   * Reads only element 0 of the array; getJSONArray and getJSONObject throw when the array, its
   * first element or the config object is missing, while the id fields use optString and do not
   * throw.
   */
  private AdSuccessResponse parseFilledPlacement(Context context, JSONObject object, long timestamp, @Nullable String placementId) throws JSONException {
    JSONArray array = object.getJSONArray(decodeString(118, 10, 13));
    JSONObject placement = array.getJSONObject(0);
    JSONObject config = placement.getJSONObject(decodeString(0, 10, 52));
    PlacementConfig adConfig = PlacementConfig.fromJson(config);
    String requestId = placement.optString(decodeString(61, 14, 88));
    String responsePlacementId = placement.optString(decodeString(26, 19, 37));
    AdQueue placementResponse = new AdQueue(adConfig, responsePlacementId, requestId);
    // The tracker key is the same table slice as the case-0 status literal; the has check guards
    // it, so a placement without it yields an AdQueue with no items.
    if (placement.has(decodeString(115, 3, 97))) {
      JSONArray trackers = placement.getJSONArray(decodeString(115, 3, 97));
      for (int i = 0; i < trackers.length(); i++) {
        JSONObject tracker = trackers.getJSONObject(i);
        // Each tracker goes to ConversionTrackers.handleTrackers before it is added, so when a later tracker throws, the
        // earlier ones have already been passed on.
        ConversionTrackers.handleTrackers(context, tracker, timestamp, placementId);
        String eventType = tracker.optString(decodeString(49, 7, 53));
        String eventUrl = tracker.optString(decodeString(82, 15, 84));
        JSONObject eventData = tracker.optJSONObject(decodeString(22, 4, 87));
        JSONArray fallbackUrls = tracker.optJSONArray(decodeString(14, 8, 39));
        AdItem trackingConfig = new AdItem(eventType, eventUrl, eventData, fallbackUrls);
        placementResponse.addItem(trackingConfig);
      }
    }

    // Read from the top-level object, not from the placement.
    String trackingUrl =
      object.optString(decodeString(97, 18, 122));
    return new AdSuccessResponse(placementResponse, trackingUrl);
  }

  /**
   * Message and code come from whichever object is passed; a missing code reads as 0, and the
   * result never carries a placement.
   */
  private AdErrorResponse parseErrorObject(JSONObject errorObject) {
    String errorMessage = errorObject.optString(decodeString(75, 7, 108), decodeString(75, 0, 120));
    int errorCode = errorObject.optInt(decodeString(45, 4, 73), 0);

    return new AdErrorResponse(errorMessage, errorCode, null);
  }

  /**
   * Tries to rebuild the placement the way the success path does; any JSONException inside the
   * try, such as a missing array or config, falls back to parseErrorObject on the same top-level
   * object, so message and code are read from the top level either way.
   */
  private AdErrorResponse parseResponseObject(JSONObject object) {

    try {
      JSONArray placements = object.getJSONArray(decodeString(118, 10, 13));
      JSONObject placement = placements.getJSONObject(0);
      JSONObject config = placement.getJSONObject(decodeString(0, 10, 52));
      PlacementConfig adConfig = PlacementConfig.fromJson(config);
      String requestId = placement.optString(decodeString(61, 14, 88));
      String placementId = placement.optString(decodeString(26, 19, 37));
      String message = object.optString(decodeString(75, 7, 108), decodeString(75, 0, 120));
      int code = object.optInt(decodeString(45, 4, 73), 0);
      AdQueue queue = new AdQueue(adConfig, placementId, requestId);
      return new AdErrorResponse(message, code, queue);
    } catch (JSONException e) {
      return parseErrorObject(object);
    }
  }

  /**
   * Returns the instance built once in the static block, so every caller shares one parser.
   */
  public synchronized static AdResponseParser getInstance() {
    return instance;
  }

  public final AdResponse parseAdResponse(Context context, String responseBody, long timestamp, @Nullable String placementId)
      throws JSONException {
    // A null or empty body is not parsed; it yields AdResponseStatus.A04 with no placement.
    if (TextUtils.isEmpty(responseBody)) {
      return new AdResponse(AdResponseStatus.A04);
    }
    // A body that is not a JSON object throws JSONException out of this method; AdLoader turns
    // that into a PARSER_FAILURE error.
    JSONObject response = new JSONObject(responseBody);
    String responseStatus = response.optString(decodeString(10, 4, 97));
    int match = -1;
    // Matches by hashCode first and confirms with equals, because different strings can share a
    // hash; with no equal literal, match stays -1.
    switch (responseStatus.hashCode()) {
      case 96784904:
        if (responseStatus.equals(decodeString(56, 5, 92))) {
          match = 1;
        }
        break;
      case 96432:
        if (responseStatus.equals(decodeString(115, 3, 97))) {
          match = 0;
        }
        break;
      default:
    }

    switch (match) {
      case 0:
        return parseFilledPlacement(context, response, timestamp, placementId);
      case 1:
        return parseResponseObject(response);
      default:
        // Unknown or missing status: a nested object under the case-1 key is still read as an
        // error; otherwise the result is AdResponseStatus.A04.
        JSONObject placement = response.optJSONObject(decodeString(56, 5, 92));
        if (placement != null) {
          return parseErrorObject(placement);
        }
        return new AdResponse(AdResponseStatus.A04);
    }
  }

  // Decodes a slice of the obfuscated string table.
  private static String decodeString(int start, int len, int mask) {
    // Same scheme as AdLoader's decoder, but subtracts mask + 125 and reads this class's own
    // table.
    byte[] decoded = Arrays.copyOfRange(encodedBytes, start, start + len);
    int j = 0;
    while (j < decoded.length) {
      decoded[j] = (byte) (((decoded[j]) - mask - 125));
      j++;
    }
    return new String(decoded);
  }

  private static void initEncodedBytes() {
    encodedBytes = new byte[]{21, 22, 23, 26, 31, 26, 37, 26, 32, 31, 82, 87, 78, 67, 24, 22, 5, 7, 15, 9, 22, 23, 56, 53, 72, 53, 3, 6, 1, 20, 7, 18, 17, 20, 22, 11, 16, 9, 1, 5, 17, 16, 8, 11, 9, 41, 53, 42, 43, 19, 22, 19, 34, 38, 23, 36, 62, 75, 75, 72, 75, 59, 58, 54, 73, 74, 71, 58, 52, 56, 68, 67, 59, 62, 60, 86, 78, 92, 92, 74, 80, 78, 53, 50, 69, 50, 48, 62, 64, 53, 54, 61, 48, 69, 74, 65, 54, 88, 101, 86, 109, 88, 99, 96, 91, 88, 107, 96, 102, 101, 86, 108, 108, 96, 91, 63, 66, 81, -6, -10, -21, -19, -17, -9, -17, -8, -2, -3};
  }

 }
