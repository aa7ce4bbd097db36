/*
 * A request that sends a given body and headers, decodes the response to a String and delivers the
 * text to a callback after logging it. parseNetworkResponse runs first and yields the text plus a
 * cache entry. deliverResponse then reads the callback under lock and calls it outside the lock.
 */
package app.ads;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import app.ads2.CacheEntry;
import app.ads2.ErrorListener;
import app.ads2.HttpHeaderParser;
import app.ads2.NetworkLogger;
import app.ads2.NetworkResponse;
import app.ads2.Request;
import app.ads2.Response2;
import app.ads2.ResponseListener;

public final class StringRequest extends Request {

  /**
   * Guards the read of callback in deliverResponse; the listener itself runs after the lock is
   * released.
   */
  public final Object lock = new Object();
  public final ResponseCallback callback;
  public final byte[] body;
  public final Map headers;

  public final NetworkLogger logger;

  public StringRequest(
      final int method,
      final String url,
      final ResponseCallback callback,
      final ErrorListener errorListener,
      final byte[] body,
      final Map headers,
      final NetworkLogger logger) {
    super(method, url, errorListener);
    this.body = body;
    this.headers = (headers);
    this.logger = (logger);
    this.callback = callback;
  }

  @Override
  public final Response2 parseNetworkResponse(final NetworkResponse response) {
    String parsed;
    try {
      byte[] data = response.data;
      Map responseHeaders = response.headers;
      // Used when there are no headers, no Content-Type or no charset parameter.
      String charset = "ISO-8859-1";
      if (responseHeaders != null) {
        String contentType = (String) responseHeaders.get("Content-Type");
        if (contentType != null) {
          // Only the parameters after the media type are scanned. "text/html; charset=UTF-8"
          // yields " charset=UTF-8", which trims and splits into charset and UTF-8. The name match
          // is case-sensitive, and the first charset wins.
          String[] params = contentType.split(";", 0);

          for (int i = 1; i < params.length; ++i) {
            String[] pair = params[i].trim().split("=", 0);
            if (pair.length == 2 && pair[0].equals("charset")) {
              charset = pair[1];
              break;
            }
          }
        }
      }

      // An unknown charset name makes this constructor throw UnsupportedEncodingException, which
      // the catch below handles.
      parsed = new String(data, charset);
    } catch (UnsupportedEncodingException e) {
      // Unknown charset: fall back to the platform default.
      byte[] data = response.data;
      parsed = new String(data);
    }

    CacheEntry entry = HttpHeaderParser.parseCacheHeaders(response);
    return new Response2(parsed, entry);
  }

  @Override
  public final byte[] getBody() {
    byte[] data = this.body;
    return data == null ? null : data;
  }

  @Override
  public final Map getHeaders() {
    // A null header map becomes an empty map, so callers receive a map even when none was given.
    Map map = this.headers;
    Object result = map;
    if (map == null) {
      result = Collections.emptyMap();
    }

    return (Map) result;
  }

  @Override
  public final void deliverResponse(final Object response) {
    String text = (String) response;
    this.logger.logResponse(text);
    ResponseListener listener;
    synchronized (this.lock) {
      listener = this.callback;
    }

    listener.onResponse(text);
  }
}
