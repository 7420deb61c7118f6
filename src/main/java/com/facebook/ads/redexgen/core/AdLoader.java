/*
 * Runs the ad load cycle: load calls loadInternal, which may answer from the static
 * AdRequestFetcher, post a NETWORK_ERROR when the connection state is ConnectionState.A07, reuse a
 * fresh cached body through scheduleLoad, or hand the request to an AdRequestTask on the shared
 * pool. Response bodies come back through accessFetchPlacement, where fetchPlacement parses them,
 * applies placement side effects and routes the status to handleSuccess or postError. Helper
 * tasks, some of them running on the pool, read and write the request, pending client and HTTPS
 * parameters through the static accessors. onSuccess and onLoadError notify the listener and then
 * cancel the pending client.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.util.process.ProcessUtils;
import com.facebook.ads.redexgen.X.AdResponseObserver;
import com.facebook.ads.redexgen.X.DeviceStatusCollector;
import com.facebook.ads.redexgen.X.PrefetchPipeline;
import com.facebook.ads.redexgen.X.PlacementLoadReporter;
import com.facebook.ads.redexgen.X.SdkConfigFlags;
import com.facebook.ads.redexgen.X.InternalAdError;
import com.facebook.ads.redexgen.X.PlacementResponseCache;
import com.facebook.ads.redexgen.X.AdRequestSettings;
import com.facebook.ads.redexgen.X.AdRequestTask;
import com.facebook.ads.redexgen.X.ResponseParseTask;
import com.facebook.ads.redexgen.X.HttpPostCallback;
import com.facebook.ads.redexgen.X.AdPostCallback;
import com.facebook.ads.redexgen.X.HttpRequestCallback;
import com.facebook.ads.redexgen.X.AdRequestCallback;
import com.facebook.ads.redexgen.X.LoadSuccessTask;
import com.facebook.ads.redexgen.X.LoadErrorTask;
import com.facebook.ads.redexgen.X.AdServerUrls;
import com.facebook.ads.redexgen.X.UrlConnectionPostClient;
import com.facebook.ads.redexgen.X.MemoryUsage;
import com.facebook.ads.redexgen.X.ConnectionState;
import com.facebook.ads.redexgen.X.ConnectionStateReader;
import com.facebook.ads.redexgen.X.MainThreadExecutor;
import com.facebook.ads.redexgen.X.WebViewDataDirectory;
import com.facebook.ads.redexgen.X.HttpClients;
import com.facebook.ads.redexgen.X.CookieFlusher;
import com.facebook.ads.redexgen.X.AdLoaderListener;
import com.facebook.ads.redexgen.X.LastPlacementStore;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Drives one ad request per call to load. Starting a load cancels the previous pending task, and
 * listener results go through LoadSuccessTask and LoadErrorTask runnables passed to MainThreadExecutor.post.
 */
public final class AdLoader {
  /**
   * Table that decodeString slices; the static block fills it through initEncodedBytes before
   * anything else, because decodeString on a null table would throw.
   */
  private static byte[] encodedBytes;
  private static final PriorityThreadFactory threadFactory;
  private static final Executor executor;
  /**
   * Static, so one fetcher serves every loader; loadInternal consults it only for non-proxied
   * loads and skips it while it is null.
   */
  @Nullable private static AdRequestFetcher adFetcher;
  private final AdResponseParser parser;
  private final String adsUrl;
  private final Context context;
  /**
   * Passed as the last argument to parseAdResponse; may stay null, since setPlacementId accepts
   * null.
   */
  private @Nullable String placementId;
  private AdLoaderListener listener;
  /**
   * Set in loadInternal only after the connection check; fetchPlacement passes it to
   * PlacementResponseCache, and helpers read it through getRequest.
   */
  private AdRequestSettings request;
  /**
   * Client of the in-flight request, installed by helpers via setPendingTask and torn down by
   * cancelPendingTask.
   */
  private UrlConnectionPostClient pendingTask;
  /**
   * Written only through setHttpsParams and read by helpers via getHttpsParams and by
   * fetchPlacement.
   */
  private Map<String, String> httpsParams;
  
  static {
    initEncodedBytes();
    threadFactory = new PriorityThreadFactory();
    // One cached pool for all loaders: scheduleLoad and the AdRequestTask task run on it, and it is also
    // handed to CookieFlusher.flushCookies.
    executor = Executors.newCachedThreadPool(threadFactory);
  }

  /**
   * Keeps the application context rather than the passed one, so the loader does not hold onto a
   * shorter-lived component; the parser singleton and ads URL are fixed at construction.
   */
  public AdLoader(Context context) {
    this.context = context.getApplicationContext();
    this.parser = AdResponseParser.getInstance();
    this.adsUrl = AdServerUrls.getAdsUrl();
  }

  // Static accessors used by the helper tasks that run on behalf of a loader.
  public static Context getContext(AdLoader loader) {
    return loader.context;
  }

  public static AdRequestSettings getRequest(AdLoader loader) {
    return loader.request;
  }

  public static AdRequestFetcher getFetcher() {
    return adFetcher;
  }

  public static AdResponseParser getParser(AdLoader loader) {
    return loader.parser;
  }

  public static UrlConnectionPostClient getPendingTask(AdLoader loader) {
    return loader.pendingTask;
  }

  /**
   * Returns the task it stores so a caller can assign and use it in one expression; passing null
   * clears the slot without cancelling the old client.
   */
  public static UrlConnectionPostClient setPendingTask(AdLoader loader, UrlConnectionPostClient task) {
    loader.pendingTask = task;
    return task;
  }

  public static String getPlacementId(AdLoader loader) {
    return loader.placementId;
  }

  public static String getAdsUrl(AdLoader loader) {
    return loader.adsUrl;
  }

  public static Map getHttpsParams(AdLoader loader) {
    return loader.httpsParams;
  }

  public static Map setHttpsParams(AdLoader loader, Map params) {
    loader.httpsParams = params;
    return params;
  }

  /**
   * Pairs this loader with a delay in an AdRequestCallback; accessCreateDelayedLoad exposes it to
   * other classes in the package.
   */
  private HttpRequestCallback createDelayedLoad(long delay) {
    return new AdRequestCallback(this, delay);
  }

  public static HttpRequestCallback accessCreateDelayedLoad(AdLoader loader, long delay) {
    return loader.createDelayedLoad(delay);
  }

  /**
   * Same pattern as createDelayedLoad, but the delay goes into an AdPostCallback.
   */
  private HttpPostCallback createTimeoutAction(long delay) {
    return new AdPostCallback(this, delay);
  }

  public static HttpPostCallback accessCreateTimeoutAction(AdLoader loader, long delay) {
    return loader.createTimeoutAction(delay);
  }

  /**
   * Logs only when a context is present and HttpClients.isInitialized passes for it.
   */
  private void logOfflineEvent() {
    if (context == null) {
      return;
    }
    if (!HttpClients.isInitialized(context)) {
      return;
    }
    EventLogException exception = new EventLogException(decodeString(38, 5, 127));
    exception.setSeverity(1);
    SdkEventLogger.logEvent(context, decodeString(116, 7, 82), LogConstants.code2207, exception);
  }

  /**
   * Writes two debug lines under the same tag; the second formats code and message with Locale.US
   * so the digits do not change with the device locale.
   */
  private void logErrorResponse(int errorCode, String errorMessage) {
    DebugLogger.log(decodeString(106, 10, 14), decodeString(69, 16, 2), decodeString(0, 7, 71));
    DebugLogger.log(decodeString(106, 10, 14), String.format(Locale.US,
        decodeString(43, 26, 10), errorCode, errorMessage));
  }

  /**
   * Notifies the listener when one is set, then cancels the pending client, so a missing listener
   * still releases the connection.
   */
  private void onSuccess(AdSuccessResponse response) {
    if (listener != null) {
      listener.onLoadSuccess(response);
    }
    cancelPendingTask();
  }

  /**
   * Same order as onSuccess: listener first, cleanup after.
   */
  private void onLoadError(InternalAdError error) {
    if (listener != null) {
      listener.onLoadError(error);
    }
    cancelPendingTask();
  }

  /**
   * Every error raised in this class goes through here, posting a LoadErrorTask instead of calling
   * onLoadError directly.
   */
  private void postError(InternalAdError error) {
    MainThreadExecutor.post(new LoadErrorTask(this, error));
  }

  public static void accessPostError(AdLoader loader, InternalAdError error) {
    loader.postError(error);
  }

  public static void accessOnLoadError(AdLoader loader, InternalAdError error) {
    loader.onLoadError(error);
  }

  public static void accessOnSuccess(AdLoader loader, AdSuccessResponse response) {
    loader.onSuccess(response);
  }

  public static void accessScheduleLoad(AdLoader loader, String id, long timeout) {
    loader.scheduleLoad(id, timeout);
  }

  public static void accessFetchPlacement(AdLoader loader, String response, long timestamp) {
    loader.fetchPlacement(response, timestamp);
  }

  /**
   * The success is posted first; the config reload then runs on the calling thread, and only when
   * SdkConfigFlags.shouldReloadConfigOnLoad holds and PrefetchPipeline has a config loader.
   */
  private void handleSuccess(AdSuccessResponse response) {
    MainThreadExecutor.post(new LoadSuccessTask(this, response));
    if (SdkConfigFlags.shouldReloadConfigOnLoad(context)) {
      PerformanceConfigLoader configLoader = PrefetchPipeline.getInstance().getConfigLoader();
      if (configLoader != null) {
        configLoader.load();
      }
    }
  }

  /**
   * Parsing, side effects and the status switch share one try, so a parse failure or an exception
   * from any later step, even after a good parse, becomes a single PARSER_FAILURE error carrying
   * the exception message.
   */
  private void fetchPlacement(String response, long timestamp) {
    try {
      AdResponseParser adResponseParser = parser;
      Context context = this.context;
      AdResponse adResponse = adResponseParser.parseAdResponse(context, response, timestamp, this.placementId);
      AdQueue adQueue = adResponse.getPlacement();
      // Called with the raw body for every successfully parsed response, before the status is
      // checked.
      AdResponseObserver.onAdResponse(context, response);
      if (adQueue != null) {
        // Runs for any response carrying an AdQueue, which includes error responses built by
        // parseResponseObject, not only successes.
        SdkConfigFlags.getPlacement(context).setPlacementId(adQueue.getPlacementId());
        DynamicLoaderFactory.makeLoader(context).getInitApi().maybeAttachCrashListener(context);
        // Only in the remote process; SdkConfigFlags.A0t selects between WebViewDataDirectory.setPerProcessSuffix and WebViewDataDirectory.setSharedSuffix.
        if (ProcessUtils.sRemoteProcess) {
          if (SdkConfigFlags.A0t(context)) {
            WebViewDataDirectory.setPerProcessSuffix(context);
          } else {
            WebViewDataDirectory.setSharedSuffix(context);
          }
        }
        LastPlacementStore.saveLastPlacement(context, adQueue.getRequestId());
        PlacementResponseCache.setCacheDuration(adQueue.getConfig().getCacheDurationMillis(), request);
        CookieFlusher.flushCookies(context, executor, adQueue);
        EventLogException exception = new EventLogException(decodeString(31, 7, 31) + MemoryUsage.describe());
        exception.setQuota(1);
        exception.setDebugOnly(false);
        SdkEventLogger.logEventOnce(context, decodeString(24, 7, 44), LogConstants.code2004, exception);
      }
      switch (adResponse.getStatus()) {
        case A02: {
          // A02 is the status AdSuccessResponse fixes, so this cast matches what
          // parseFilledPlacement returns.
          AdSuccessResponse adSuccessResponse = (AdSuccessResponse) adResponse;
          if (adQueue != null) {
            if (adQueue.getConfig().isEnabled()) {
              // The raw body is cached only when the placement config is enabled; a success
              // without an AdQueue skips both caching and reporting.
              PlacementResponseCache.cacheBody(response, request);
            }
            // The token comes only from httpsParams, which stays null until setHttpsParams is
            // called. PlacementLoadReporter starts only when both the token and the tracking URL are non-empty.
            String bearerToken;
            if (httpsParams != null) {
              bearerToken = httpsParams.get(decodeString(7, 17, 83));
            } else {
              bearerToken = null;
            }
            if (!TextUtils.isEmpty(adResponse.getTrackingUrl()) && !TextUtils.isEmpty(bearerToken)) {
              new PlacementLoadReporter(context, bearerToken, adResponse.getTrackingUrl()).send();
            }
          }
          handleSuccess(adSuccessResponse);
          break;
        }
        case A03: {
          AdErrorResponse errorResponse = (AdErrorResponse) adResponse;
          String errorMessage = errorResponse.getErrorMessage();
          // Maps the numeric code to an AdErrorType, passing ERROR_MESSAGE as the second argument
          // of the lookup.
          AdErrorType adErrorType = AdErrorType.adErrorTypeFromCode(errorResponse.getErrorCode(), AdErrorType.ERROR_MESSAGE);
          logErrorResponse(errorResponse.getErrorCode(), errorMessage);
          // A null message falls back to the raw response body as the error text.
          postError(InternalAdError.create(adErrorType, errorMessage == null
              ? response
              : errorMessage));
          break;
        }
        default:
          // Any status other than A02 or A03, including the AdResponseStatus.A04 returned for an empty body.
          postError(InternalAdError.create(AdErrorType.UNKNOWN_RESPONSE, response));
          break;
      }
    } catch (Exception e) {
      postError(InternalAdError.create(AdErrorType.PARSER_FAILURE, e.getMessage()));
    }
  }

  /**
   * Hands the id and timeout to a ResponseParseTask on the shared pool instead of parsing on the
   * caller's thread.
   */
  private void scheduleLoad(String id, long timeout) {
    executor.execute(new ResponseParseTask(this, id, timeout));
  }

  /**
   * Cancels and then disconnects before dropping the reference; the null check makes repeat calls,
   * such as the one after each listener callback, do nothing.
   */
  public final void cancelPendingTask() {
    if (pendingTask != null) {
      pendingTask.cancel(1);
      pendingTask.disconnect(1);
      pendingTask = null;
    }
  }

  /**
   * Order: cancel the old task, try the fetcher, check offline state, then either use the PlacementResponseCache path
   * or start an AdRequestTask task. request is stored only after the offline check passes.
   */
  private void loadInternal(AdRequestSettings request, boolean isProxied) {
    cancelPendingTask();
    // Proxied loads skip the fetcher. A null FetchResult, or one with neither field set, falls
    // through to the network path; when both fields are set the response wins.
    if (!isProxied && adFetcher != null) {
      FetchResult fetchResult = adFetcher.fetch(this, request);
      if (fetchResult != null) {
        if (fetchResult.response != null) {
          handleSuccess(fetchResult.response);
          return;
        }
        if (fetchResult.error != null) {
          postError(fetchResult.error);
          return;
        }
      }
    }
    if (ConnectionStateReader.getConnectionState(context) == ConnectionState.A07) {
      logOfflineEvent();
      postError(new InternalAdError(AdErrorType.NETWORK_ERROR, decodeString(85, 21, 48)));
      return;
    }
    this.request = request;
    DeviceStatusCollector.startTracking(context);
    // When PlacementResponseCache.isCacheFresh holds, no AdRequestTask task runs: a non-null id from PlacementResponseCache.getCachedBody is loaded with timeout 0, and
    // a null id is reported as LOAD_TOO_FREQUENTLY.
    if (PlacementResponseCache.isCacheFresh(request)) {
      String enabledId = PlacementResponseCache.getCachedBody(request);
      if (enabledId != null) {
        scheduleLoad(enabledId, 0L);
      } else {
        postError(InternalAdError.create(AdErrorType.LOAD_TOO_FREQUENTLY, null));
      }
      return;
    }
    executor.execute(new AdRequestTask(this, request, isProxied));
  }

  /**
   * Public entry point; always non-proxied, so the static fetcher gets the first chance to answer.
   */
  public final void load(AdRequestSettings request) {
    loadInternal(request, false);
  }

  /**
   * A null listener is allowed; onSuccess and onLoadError then only cancel the pending client.
   */
  public final void setListener(AdLoaderListener listener) {
    this.listener = listener;
  }

  public final void setPlacementId(@Nullable String placementId) {
    this.placementId = placementId;
  }

  // Decodes a slice of the obfuscated string table.
  private static String decodeString(int start, int len, int mask) {
    // Copies the slice from start to start + len; copyOfRange pads with zeros when that runs past
    // the table's end and throws when start itself does.
    byte[] decoded = Arrays.copyOfRange(encodedBytes, start, start + len);
    int j = 0;
    while (j < decoded.length) {
      // Subtracts mask + 53 from each byte and wraps to the byte range; for example a stored 100
      // with mask 7 becomes 40.
      decoded[j] = (byte) (((decoded[j]) - mask - 53));
      j++;
    }
    // Builds the string with the platform default charset.
    return new String(decoded);
  }

  private static void initEncodedBytes() {
    encodedBytes = new byte[]{-33, -31, -79, -83, -35, -79, -80, -53, -44, -47, -51, -42, -36, -25, -38, -51, -39, -35, -51, -37, -36, -25, -47, -52, -56, -58, -49, -58, -45, -54, -60, -99, -57, 116, -90, -94, -114, 116, -11, 6, 4, 0, 2, -115, -82, 95, -123, -88, -85, -85, 95, -92, -79, -79, -82, -79, 95, -94, -82, -93, -92, 95, -102, 100, -78, -100, 95, 100, -78, -123, -122, 87, 125, -128, -125, -125, 87, -87, -100, -102, -100, -96, -83, -100, -101, -77, -44, -123, -45, -54, -39, -36, -44, -41, -48, -123, -56, -44, -45, -45, -54, -56, -39, -50, -44, -45, -79, -78, -119, -84, -81, -81, -117, -78, -78, -82, -11, -20, -5, -2, -10, -7, -14};
  }

 }
