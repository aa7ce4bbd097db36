/*
 * Keeps the latest notification as a table row whose DTO is stored as JSON text. Inserts serialize
 * it with the Gson from the database's Converters. The observing flow reads a row back and
 * deserializes it on every change to LatestNotification. Converters is fetched lazily from the
 * database and cached, so both paths share one instance.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;

import com.cyranex.gcouponplay.domain.LatestNotificationDto;
import com.cyranex.gcouponplay.entity.LatestNotification;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LatestNotificationDaoImpl implements LatestNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LatestNotification> __insertionAdapterOfLatestNotification;

  private Converters __converters;

  public LatestNotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLatestNotification = new EntityInsertionAdapter<LatestNotification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LatestNotification` (`id`,`latestNotificationDto`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LatestNotification value) {
        // The id is bound as a long, and with INSERT OR REPLACE a row that conflicts on a unique
        // key replaces the stored one.
        statement.bindLong(1, value.getId());
        final String _tmp;
        // The DTO is turned into JSON text by the shared converters' Gson before it is bound.
        _tmp = getConverters().gson.toJson(value.getLatestNotificationDto());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertLatestNotification(final LatestNotification notification,
      final Continuation<? super Unit> $completion) {
    // Even this single insert runs in a transaction on Room's transaction executor and is
    // committed only if insert returns normally.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLatestNotification.insert(notification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<LatestNotificationDto> observeLatestNotification() {
    // limit 1 means at most one row is read; with no ORDER BY, the query does not fix which row
    // that is if the table holds several.
    final String _sql = "SELECT latestNotificationDto FROM LatestNotification limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LatestNotification"}, new Callable<LatestNotificationDto>() {
      @Override
      public LatestNotificationDto call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final LatestNotificationDto _result;
          // An empty table emits null, and a NULL column is passed to Gson as null, which yields
          // null too.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = getConverters().gson.fromJson(_tmp, LatestNotificationDto.class);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as the flow's callable, so each re-run reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The method is synchronized so that concurrent first calls from the insert path and the flow
  // fetch and assign the converter only once.
  private synchronized Converters getConverters() {
    if (__converters == null) {
      __converters = __db.getTypeConverter(Converters.class);
    }
    return __converters;
  }
}
