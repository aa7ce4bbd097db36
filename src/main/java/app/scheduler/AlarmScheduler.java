/*
 * Sets one exact wake-up alarm per work spec id. scheduleAlarm looks up the alarm id already
 * stored for the work spec. If there is one, it cancels the alarm and re-arms it under that id.
 * Otherwise it draws a fresh id from a counter kept in the preference table, records the pair and
 * arms the alarm. cancelAlarm and setExactAlarm build their PendingIntent from the same intent
 * call and request code, which is what lets a cancel find an alarm that an earlier set created.
 */
package app.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;

import dao.PreferenceDao;
import dao.PreferenceDaoImpl;
import dao.SystemIdInfoDaoImpl;

import logging.Logger;

import utils.IdGenerator;

import work.WorkManagerImpl;

public final class AlarmScheduler {
    /**
     * Log tag for this class; in the code shown, only cancelAlarm writes to it.
     */
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void scheduleAlarm(Context context,
                                     WorkManagerImpl workManager,
                                     String workSpecId,
                                     long triggerAt) {
        // Check that id is in the database Also check that there is no duplication of alarms. We
        // only want one alarm set for a WorkSpec at any time.
        WorkDatabase workDatabase = workManager.workDatabase;
        SystemIdInfoDaoImpl systemIdInfoDao = (SystemIdInfoDaoImpl) workDatabase.t();
        SystemIdInfo info = systemIdInfoDao.getSystemIdInfo(workSpecId);
        // With a stored row, info.b is reused as the request code, so the re-armed alarm replaces
        // the old one instead of adding a second.
        if (info != null) {
            // There is already an alarm set
            cancelAlarm(context, workSpecId, info.b);
            setExactAlarm(context, workSpecId, info.b, triggerAt);
        } else {
            // Nothing else to do here, other than to setup a new one.
            int id;
            // The class lock keeps two threads in this process from reading the same counter value
            // and handing out one id twice.
            synchronized (IdGenerator.class) {
                workDatabase.c();
                try {
                    // A missing counter starts at 0. For example, a stored 5 gives id 5 and writes
                    // back 6, while a stored Integer.MAX_VALUE gives that id and writes back 0.
                    Long storedId = ((PreferenceDaoImpl) workDatabase.s()).getLongValue("next_alarm_manager_id");
                    int wrappedId = 0;
                    if (storedId != null) {
                        id = storedId.intValue();
                    } else {
                        id = 0;
                    }
                    // the stored id wraps back to 0 after Integer.MAX_VALUE
                    int nextId = id != Integer.MAX_VALUE ? id + 1 : wrappedId;
                    PreferenceDao preferenceDao = workDatabase.s();
                    Preference preference = new Preference("next_alarm_manager_id", nextId);
                    ((PreferenceDaoImpl) preferenceDao).insertPreference(preference);
                    workDatabase.p();
                } finally {
                    // Placed in finally so this call runs even when the read or the insert throws.
                    workDatabase.l();
                }
            }
            // The new pair is stored before arming, so the next call for this work spec takes the
            // existing-row branch.
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, id));
            setExactAlarm(context, workSpecId, id, triggerAt);
        }
    }

    public static void cancelAlarm(Context context,
                                   String workSpecId,
                                   int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getService return null instead of creating an intent, so nothing is
        // cancelled unless an alarm was set with this id and an equal intent.
        PendingIntent alarmIntent = PendingIntent.getService(
                context,
                id,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        if (alarmIntent != null && alarmManager != null) {
            Logger.get().log(
                    TAG,
                    "Cancelling existing alarm with (workSpecId, systemId) " + String.format(
                            "(%s, %s)",
                            workSpecId,
                            id));
            alarmManager.cancel(alarmIntent);
        }
    }

    public static void setExactAlarm(Context context,
                              String workSpecId,
                              int id,
                              long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a PendingIntent matching this id and intent and refreshes its
        // extras instead of creating a second one.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                id,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // RTC_WAKEUP treats triggerAt as wall-clock milliseconds since the epoch and wakes the
        // device when the alarm fires.
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
