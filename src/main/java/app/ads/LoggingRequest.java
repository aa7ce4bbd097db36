/*
 * A request built with method 0 that mirrors its traffic into a NetworkLogger. The URL is logged
 * at construction. deliverResponse logs status, headers, an error marker and the body, then hands
 * the raw NetworkResponse to the listener. parseNetworkResponse wraps the NetworkResponse itself
 * as the result, so deliverResponse receives it unchanged.
 */
package app.ads;

import java.util.Map;

import app.ads2.CacheEntry;
import app.ads2.HttpHeaderParser;
import app.ads2.LoggerAction;
import app.ads2.NetworkLogger;
import app.ads2.NetworkResponse;
import app.ads2.PayloadAction;
import app.ads2.Request;
import app.ads2.Response2;
import app.ads2.ResponseListener;

public final class LoggingRequest extends Request {

  public final ResponseListener listener;
  public final NetworkLogger logger;

  public LoggingRequest(String url, ResponseListener listener) {
    // The same listener is wrapped in a TaskAdapter of kind 0 as the error listener, whose
    // onErrorResponse forwards to the listener's onError.
    super(0, url, new TaskAdapter(listener, 0));
    this.listener = listener;
    NetworkLogger networkLogger = new NetworkLogger();
    this.logger = networkLogger;
    this.logger.logRequest(url, null, null);
  }

  @Override
  public final void deliverResponse(Object result) {
    NetworkResponse response = (NetworkResponse) result;
    Map headers = response.headers;
    int statusCode = response.statusCode;
    NetworkLogger networkLogger = this.logger;

    if (NetworkLogger.isEnabled()) {
      networkLogger.log("onNetworkResponse", new app.netlog.ResponseInfoAction(statusCode, headers));
      // Status 204 logs only onNetworkResponse, while 304 or 500 also log onNetworkRequestError.
      if (statusCode < 200 || statusCode >= 300) {
        networkLogger.log("onNetworkRequestError", new LoggerAction((String) null, 0));
      }
    }

    byte[] data = response.data;

    // The body is logged only when logging is enabled and the body is non-null; the listener is
    // called either way.
    if (NetworkLogger.isEnabled() && data != null) {
      networkLogger = this.logger;
      networkLogger.log("onNetworkResponseBody", new PayloadAction(data, 4));
    }

    this.listener.onResponse(response);
  }

  @Override
  public final Response2 parseNetworkResponse(NetworkResponse response) {
    CacheEntry entry = HttpHeaderParser.parseCacheHeaders(response);
    return new Response2(response, entry);
  }
}
