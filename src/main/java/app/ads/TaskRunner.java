/*
 * A Runnable with three jobs chosen by kind; each constructor stores its arguments in primary,
 * secondary and tertiary. Kind 0 loads ad settings from the "admob" preferences file and the
 * default preferences into a SharedAdSettings under its lock, then notifies it. Kind 1 dispatches
 * a media load event for a window and period. Kind 2 sets or clears a conditional measurement
 * property. Which field holds which argument differs by kind, so run casts must match the
 * constructors.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.NetworkSecurityPolicy;
import android.util.Pair;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

import app.measurement.MeasurementBinder;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads2.AdSettingsData;
import app.ads2.AdUtil;
import app.ads2.EventCollector;
import app.ads2.EventDispatchAction;
import app.ads2.EventTime;
import app.ads2.MediaEventDispatcher;
import app.ads2.MediaLoadData;
import app.ads2.MediaPeriodId;
import app.ads2.PlaybackEventCollector;

public final class TaskRunner implements Runnable {

    /**
     * 0 loads ad settings, 1 sends a media load event, and 2 or any other value handles the
     * conditional property.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public TaskRunner(final SharedAdSettings settings, final Context context) {
      this.kind = 0;
      this.secondary = settings;
      this.tertiary = context;
      // For kind 0, primary is the string "admob", the same file name that run opens.
      this.primary = "admob";
    }

    public TaskRunner(final MediaEventDispatcher dispatcher, final Pair pair, final MediaLoadData loadData) {
      this.kind = 1;
      this.secondary = dispatcher;
      this.tertiary = pair;
      this.primary = loadData;
    }

    public TaskRunner(final MeasurementBinder binder, final zzac property, final zzq app) {
      this.kind = 2;
      this.primary = binder;
      this.secondary = property;
      this.tertiary = app;
    }

    @Override
    public final void run() {
      switch (this.kind) {
        case 0: {
          SharedAdSettings settings = (SharedAdSettings) this.secondary;
          Context context = (Context) this.tertiary;
          // The file and editor are obtained before taking the lock, so only the field loads run
          // under it.
          SharedPreferences preferences = context.getSharedPreferences("admob", 0);
          SharedPreferences.Editor editor = preferences.edit();
          // Every field is read with its current value as default, so a key absent from the file
          // leaves the field unchanged; with no "version_code", versionCode keeps its prior value.
          synchronized (settings.lock) {
            settings.preferences = preferences;
            settings.editor = editor;
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
            settings.useHttps = settings.preferences.getBoolean("use_https", settings.useHttps);
            settings.contentUrlOptedOut = settings.preferences.getBoolean("content_url_opted_out", settings.contentUrlOptedOut);
            settings.contentUrlHashes = settings.preferences.getString("content_url_hashes", settings.contentUrlHashes);
            settings.gadIdless = settings.preferences.getBoolean("gad_idless", settings.gadIdless);
            settings.contentVerticalOptedOut = settings.preferences.getBoolean("content_vertical_opted_out", settings.contentVerticalOptedOut);
            settings.contentVerticalHashes = settings.preferences.getString("content_vertical_hashes", settings.contentVerticalHashes);
            settings.versionCode = settings.preferences.getInt("version_code", settings.versionCode);
            // The settings JSON and its update time are read separately and recombined into a new
            // AdSettingsData.
            String appSettingsJson = settings.preferences.getString("app_settings_json", settings.appSettings.json);
            long appSettingsUpdateMs = settings.preferences.getLong("app_settings_last_update_ms", settings.appSettings.lastUpdateMs);
            settings.appSettings = new AdSettingsData(appSettingsJson, appSettingsUpdateMs);
            settings.appLastBackgroundTimeMs = settings.preferences.getLong("app_last_background_time_ms", settings.appLastBackgroundTimeMs);
            settings.requestInSessionCount = settings.preferences.getInt("request_in_session_count", settings.requestInSessionCount);
            settings.firstAdRequestTimeMs = settings.preferences.getLong("first_ad_req_time_ms", settings.firstAdRequestTimeMs);
            settings.neverPoolSlots = settings.preferences.getStringSet("never_pool_slots", settings.neverPoolSlots);
            settings.displayCutout = settings.preferences.getString("display_cutout", settings.displayCutout);
            settings.appMeasurementNpa = settings.preferences.getInt("app_measurement_npa", settings.appMeasurementNpa);
            settings.sdAppMeasureNpa = settings.preferences.getInt("sd_app_measure_npa", settings.sdAppMeasureNpa);
            settings.sdAppMeasureNpaTimestamp = settings.preferences.getLong("sd_app_measure_npa_ts", settings.sdAppMeasureNpaTimestamp);
            settings.inspectorInfo = settings.preferences.getString("inspector_info", settings.inspectorInfo);
            settings.linkedDevice = settings.preferences.getBoolean("linked_device", settings.linkedDevice);
            settings.linkedAdUnit = settings.preferences.getString("linked_ad_unit", settings.linkedAdUnit);
            // A consent tool stores the IAB consent strings in the app's default preferences, not
            // in the "admob" file.
            SharedPreferences consentPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            settings.gdprApplies = consentPreferences.getString("IABTCF_gdprApplies", settings.gdprApplies);
            settings.purposeConsents = consentPreferences.getString("IABTCF_PurposeConsents", settings.purposeConsents);
            settings.tcString = consentPreferences.getString("IABTCF_TCString", settings.tcString);
            // Cookie consent is read from the "admob" file again, not from the default
            // preferences.
            settings.consentForCookies = settings.preferences.getInt("gad_has_consent_for_cookies", settings.consentForCookies);

            // A missing native settings entry defaults to "{}", an empty object. Invalid JSON is
            // logged and leaves the previous object in place.
            try {
              settings.nativeAdvancedSettings = new JSONObject(settings.preferences.getString("native_advanced_settings", "{}"));
            } catch (JSONException e) {
              AdUtil.logWarning("Could not convert native advanced settings to json object", e);
            }

            // Runs while still holding the lock, after every field has been loaded.
            settings.onSettingsLoaded();
            return;
          }
        }
        case 1: {
          EventCollector collector = ((MediaEventDispatcher) this.secondary).owner.collector;
          Pair pair = (Pair) this.tertiary;
          // The pair carries the window index first and the media period id second.
          int windowIndex = (Integer) pair.first;
          MediaPeriodId periodId = (MediaPeriodId) pair.second;
          MediaLoadData loadData = (MediaLoadData) this.primary;
          PlaybackEventCollector playbackCollector = (PlaybackEventCollector) collector;
          EventTime eventTime = playbackCollector.createEventTime(windowIndex, periodId);
          // The same event time is attached to the action and passed to sendEvent, so both agree.
          EventDispatchAction action = new EventDispatchAction(eventTime, loadData, 11);
          playbackCollector.sendEvent(eventTime, 1004, action);
          return;
        }
        // prepare runs on the service before either branch, so it precedes both setting and
        // clearing.
        default:
          ((MeasurementBinder) this.primary).service.prepare();
          // A null from H.h0() clears the property for the given app; any other value sets it.
          if (((zzac) this.secondary).H.h0()
                  == null) {
            ((MeasurementBinder) this.primary)
                    .service
                    .clearConditionalProperty((zzac) this.secondary, (zzq) this.tertiary);
          } else {
            ((MeasurementBinder) this.primary)
                    .service
                    .setConditionalProperty((zzac) this.secondary, (zzq) this.tertiary);
          }

          return;
      }
    }
}
