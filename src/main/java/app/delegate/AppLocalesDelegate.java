/*
 * Keeps process-wide locale state that every delegate shares: requested and stored app locale
 * lists, a cached option flag with an applied marker, and a registry of live delegates. Locale
 * tasks go through a serial executor backed by a thread-per-task executor, so they run one at a
 * time, each on a fresh thread. Access to the delegate registry and to the locale fields is
 * guarded by two separate lock objects.
 */
package app.delegate;

import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;

import java.lang.ref.WeakReference;

public abstract class AppLocalesDelegate {

    public static AppLocalesStorage.SerialExecutor serialExecutor =
            new AppLocalesStorage.SerialExecutor(new AppLocalesStorage.ThreadPerTaskExecutor());

    public static int defaultMode = -100;

    public static x2.g_2 requestedAppLocales = null;

    public static x2.g_2 storedAppLocales = null;

    public static Boolean cachedOption = null;

    public static boolean optionApplied = false;

    /**
     * Holds weak references, so being listed here does not keep a delegate from being garbage
     * collected.
     */
    public static final o.c_2<WeakReference<AppLocalesDelegate>> activeDelegates = new o.c_2<>(0);

    public static final Object activeDelegatesLock = new Object();

    public static final Object appLocalesLock = new Object();

    public Context getContext() {
        return null;
    }

    public static final class LocaleManagerHelper {

        /**
         * obj must be a LocaleManager, which the platform provides from API 33; any other object
         * throws ClassCastException.
         */
        public static void setApplicationLocales2(Object obj, LocaleList LocaleList2) {

            ((LocaleManager) obj).setApplicationLocales(LocaleList2);
        }

        public static LocaleList getApplicationLocales2(Object obj) {

            return ((LocaleManager) obj).getApplicationLocales();
        }
    }

    public static final class LocaleListHelper {

        /**
         * Parses a comma-separated list of BCP 47 language tags into a LocaleList.
         */
        public static LocaleList forLanguageTags(String tags) {

            return LocaleList.forLanguageTags(tags);
        }
    }
}
