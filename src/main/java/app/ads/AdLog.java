/*
 * Writes verbose log lines under the "Ads" tag when isLoggable allows it. Messages over 4000
 * characters are split by the shared splitter's strategy, and each chunk is written as its own log
 * entry.
 */
package app.ads;

import android.util.Log;

import java.util.Iterator;

import app.ads2.AdUtil;
import app.ads2.LogFlags;
import app.ads2.SplitStrategy;

public final class AdLog extends AdUtil {

  /**
   * A null message, or one of up to 4000 characters, goes straight to Log.v. A 4001-character
   * message goes through the splitter, and every chunk after the first is tagged "Ads-cont".
   */
  public static void logVerbose(final String message) {
    if (isLoggable()) {
      if (message != null && message.length() > 4000) {
        // Long messages are written in chunks; the first keeps the "Ads" tag.
        com.google.android.gms.internal.ads.f_2 splitter = AdUtil.splitter;
        Iterator iterator = ((SplitStrategy) splitter.H).split(splitter, message);
        boolean first = true;
        while (iterator.hasNext()) {
          String chunk = (String) iterator.next();
          if (first) {
            Log.v("Ads", chunk);
          } else {
            Log.v("Ads-cont", chunk);
          }
          first = false;
        }
      } else {
        Log.v("Ads", message);
      }
    }
  }

  public static void logVerboseError(final String message, final Throwable error) {
    if (isLoggable()) {
      Log.v("Ads", message, error);
    }
  }

  /**
   * Level 2 is checked first, so the VERBOSE flag is read only when that level is enabled.
   */
  public static boolean isLoggable() {
    boolean enabled;
    if (AdUtil.isLogLevelEnabled(2)) {
      enabled = ((Boolean) LogFlags.VERBOSE.get()).booleanValue();
    } else {
      enabled = false;
    }

    return enabled;
  }
}
