/*
 * Builds a Bundle from a JSON description of which shared-preference values to copy. jsonToBundle
 * reads an array of objects with "bk" (bundle key), "sk" (preference location) and "type". It
 * looks each value up and copies it only when its stored Java type matches the requested kind.
 * loadPreferenceBundle first registers a change listener on the default preferences, then
 * delegates to jsonToBundle.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads2.AdUtil;
import app.ads2.CharSeparator;

public final class PreferenceBundles {

  /**
   * Empty or unparsable JSON yields Bundle.EMPTY, and parse errors are logged, not thrown. Entries
   * with an empty key, an unknown type or no stored value are skipped, so the result may be empty.
   */
  public static Bundle jsonToBundle(final Context context, final String json) {
    JSONArray array = null;
    if (!TextUtils.isEmpty((CharSequence) json)) {
      try {
        array = new JSONArray(json);
      } catch (JSONException e) {
        AdUtil.logError("JSON parsing error", e);
      }
    }

    if (array == null) {
      return Bundle.EMPTY;
    } else {
      Bundle bundle = new Bundle();

      for (int i = 0; i < array.length(); ++i) {
        JSONObject entry = array.optJSONObject(i);
        String bundleKey = entry.optString("bk");
        String preferenceKey = entry.optString("sk");
        // A missing "type" defaults to -1, which falls into the unsupported case.
        int type = entry.optInt("type", -1);

        // 1 = string, 2 = number, 3 = boolean, 0 = unsupported.
        int valueType;
        // JSON type 0 maps to string, 1 to number and 2 to boolean. For example,
        // {"bk":"a","sk":"x","type":2} becomes valueType 3 and copies only a Boolean.
        switch (type) {
          case 0:
            valueType = 1;
            break;
          case 1:
            valueType = 2;
            break;
          case 2:
            valueType = 3;
            break;
          default:
            valueType = 0;
        }

        if (!TextUtils.isEmpty((CharSequence) bundleKey) && !TextUtils.isEmpty((CharSequence) preferenceKey) && valueType != 0) {
          // "sk" is either "key" in the default preferences or "file/key".
          List path = com.google.android.gms.internal.ads.f_2.b(new CharSeparator('/')).d(preferenceKey);
          Object value;
          // A path with more than two segments, such as "a/b/c", finds no value, and the entry is
          // skipped.
          if (path.size() <= 2 && !path.isEmpty()) {
            SharedPreferences preferences;
            String key;
            if (path.size() == 1) {
              preferences = PreferenceManager.getDefaultSharedPreferences(context);
              key = (String) path.get(0);
            } else {
              preferences = context.getSharedPreferences((String) path.get(0), 0);
              key = (String) path.get(1);
            }

            // getAll returns the raw stored object, so a type mismatch is filtered by the
            // instanceof checks below instead of failing in a typed getter.
            value = preferences.getAll().get(key);
          } else {
            value = null;
          }

          if (value != null) {
            // valueType - 1 gives 0 for string, 1 for number and otherwise boolean. A number
            // accepts Integer, Long or Float, and each is stored with its own type.
            switch (valueType - 1) {
              case 0:
                if (value instanceof String) {
                  bundle.putString(bundleKey, (String) value);
                }
                break;
              case 1:
                if (value instanceof Integer) {
                  bundle.putInt(bundleKey, (Integer) value);
                } else if (value instanceof Long) {
                  bundle.putLong(bundleKey, (Long) value);
                } else if (value instanceof Float) {
                  bundle.putFloat(bundleKey, (Float) value);
                }
                break;
              default:
                if (value instanceof Boolean) {
                  bundle.putBoolean(bundleKey, (Boolean) value);
                }
            }
          }
        }
      }

      return bundle;
    }
  }

  /**
   * An empty string returns Bundle.EMPTY without registering the listener. Otherwise the listener
   * is registered on the default preferences on every call, and the bundle is built from the same
   * string.
   */
  public static Bundle loadPreferenceBundle(Context context, String jsonArr, SharedPreferences.OnSharedPreferenceChangeListener listener) {
    if (TextUtils.isEmpty(jsonArr)) {
      return Bundle.EMPTY;
    }
    PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
    return jsonToBundle(context, jsonArr);
  }
}
