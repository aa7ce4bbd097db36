/*
 * Keeps Ad rows in Room and reads them back. insertAd writes through insertAdapter inside one
 * transaction. getAd and getAdByType each build a "newest row" statement and pass it to newestAd,
 * which wraps it in a Flow that re-runs on table changes. getAdsEarnedBetween runs its query once.
 * Both read paths map rows through readAds, and the caller that owns each statement releases it.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;

import com.cyranex.gcouponplay.entity.Ad;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access for Ad rows. earnedRewardDate is stored through Converters as epoch milliseconds.
 */
public final class AdDaoImpl implements AdDao {
  private final RoomDatabase database;

  /**
   * Only the LocalDateTime to epoch-millisecond conversions are called on this instance.
   */
  private final Converters converters = new Converters();

  private final EntityInsertionAdapter<Ad> insertAdapter;

  public AdDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Ad>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an Ad whose id already exists overwrite that row instead of failing.
        // The column order here fixes the bind indexes 1 to 4 used in bind.
        return "INSERT OR REPLACE INTO `Ad` (`id`,`gameId`,`earnedRewardDate`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Ad value) {
        // A null id lets AUTOINCREMENT pick the next one.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.id);
        }
        statement.bindString(2, value.gameId);
        statement.bindLong(3, converters.toTimestamp(value.earnedRewardDate));
        statement.bindString(4, value.type);
      }
    };
  }

  @Override
  public Flow<Ad> getAd(final String gameId, final List<String> types) {
    final StringBuilder _sql = new StringBuilder("SELECT * FROM Ad WHERE gameId = ? AND type IN (");
    // appendPlaceholders writes one comma-separated "?" per type. Example: types ["a","b"] give
    // "IN (?,?)", which with gameId makes 3 arguments.
    StringUtil.appendPlaceholders(_sql, types.size());
    _sql.append(") ORDER BY earnedRewardDate DESC LIMIT 1");
    // The argument count must equal the placeholders: index 1 is gameId and indexes 2 onward are
    // the types.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), 1 + types.size());
    _statement.bindString(1, gameId);
    // Type arguments start at 2 because index 1 already holds gameId, and they are bound in list
    // order.
    int _argIndex = 2;
    for (String _type : types) {
      _statement.bindString(_argIndex++, _type);
    }
    // DESC with LIMIT 1 leaves at most the latest row, which newestAd takes as the first list
    // element.
    return newestAd(_statement);
  }

  @Override
  public Flow<Ad> getAdByType(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Ad WHERE type = ? ORDER BY earnedRewardDate DESC LIMIT 1", 1);
    _statement.bindString(1, type);
    return newestAd(_statement);
  }

  @Override
  public Object insertAd(final Ad ad, final Continuation<? super Unit> $completion) {
    // Passing true runs the callable as a write. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the row back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertAdapter.insert(ad);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAdsEarnedBetween(final long startMillis, final long endMillis,
      final Continuation<? super List<Ad>> $completion) {
    // The window is half-open. A row exactly at endMillis is left out, so windows [0,1000) and
    // [1000,2000) never count the same row twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Ad WHERE earnedRewardDate >= ? AND earnedRewardDate < ? ORDER BY earnedRewardDate", 2);
    _statement.bindLong(1, startMillis);
    _statement.bindLong(2, endMillis);
    // This query runs once, so its statement is released in finally straight after the read,
    // unlike the Flow statements.
    return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<Ad>>() {
      @Override
      public List<Ad> call() {
        try {
          return readAds(_statement);
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  // The Flow re-runs the statement on every Ad change, so it is released only when the callable
  // is finalized. Emits null when no row matches.
  private Flow<Ad> newestAd(final RoomSQLiteQuery _statement) {
    // Only invalidations of the Ad table make the Flow re-run the query.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Ad"}, new Callable<Ad>() {
      @Override
      public Ad call() {
        final List<Ad> _ads = readAds(_statement);
        return _ads.isEmpty() ? null : _ads.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<Ad> readAds(final RoomSQLiteQuery _statement) {
    // readAds does not release the statement; the caller owns it. The cursor is always closed in
    // finally.
    final Cursor _cursor = database.query(_statement);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter here.
      final int _id = _cursor.getColumnIndexOrThrow("id");
      final int _gameId = _cursor.getColumnIndexOrThrow("gameId");
      final int _earnedRewardDate = _cursor.getColumnIndexOrThrow("earnedRewardDate");
      final int _type = _cursor.getColumnIndexOrThrow("type");
      final List<Ad> _result = new ArrayList<Ad>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL id stays null. The stored millis are turned back into a LocalDateTime in the
        // system zone.
        _result.add(new Ad(_cursor.isNull(_id) ? null : _cursor.getLong(_id), _cursor.getString(_gameId),
            converters.fromTimestamp(_cursor.getLong(_earnedRewardDate)), _cursor.getString(_type)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
