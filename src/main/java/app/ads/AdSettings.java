/*
 * Declares a persisted ad settings store: getter/setter pairs for content opt-outs, version code,
 * in-session request count, cookie consent, millisecond timestamps and arbitrary string keys. It
 * also covers whole-app settings data, JSON export and reset. setSdAppMeasureNpa and
 * setLinkedDevice have no matching getter in this contract.
 */
package app.ads;

import org.json.JSONObject;

import app.ads2.AdSettingsData;

public interface AdSettings {
  boolean isContentUrlOptedOut();

  boolean isContentVerticalOptedOut();

  int getVersionCode();

  int getRequestInSessionCount();

  int getConsentForCookies();

  long getAppLastBackgroundTimeMs();

  long getFirstAdRequestTimeMs();

  AdSettingsData getAppSettings();

  String getString(final String key);

  void setVersionCode(final int versionCode);

  long getSdAppMeasureNpaTimestamp();

  void setRequestInSessionCount(final int count);

  void setConsentForCookies(final int consent);

  void setContentUrlOptedOut(final boolean optedOut);

  void setAppLastBackgroundTimeMs(final long timeMs);

  void setContentVerticalOptedOut(final boolean optedOut);

  void putString(final String key, final String value);

  void setFirstAdRequestTimeMs(final long timeMs);

  JSONObject toJson();

  void setSdAppMeasureNpaTimestamp(final long timestamp);

  void setSdAppMeasureNpa(final int npa);

  void setLinkedDevice(final boolean linked);

  void updateAppSettings(final String key, final String value, final boolean flag);

  void reset();
}
