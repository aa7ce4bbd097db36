/*
 * Stores, per game, the coupon codes the user acted on. The constructor builds the insert and
 * delete adapters once. Each write then runs in its own transaction through
 * CoroutinesRoom.execute, and getCouponActions is a one-shot query returning every row of a game.
 * A row is identified by the pair (gameId, coupon), which is the pair the delete statement
 * matches.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;

import com.cyranex.gcouponplay.entity.CouponAction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for CouponAction rows. registDate is stored through Converters as epoch
 * milliseconds.
 */
public final class CouponActionDaoImpl implements CouponActionDao {
  private final RoomDatabase database;

  /**
   * Only the timestamp conversions of this instance are used.
   */
  private final Converters converters = new Converters();

  private final EntityInsertionAdapter<CouponAction> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<CouponAction> deleteAdapter;

  public CouponActionDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Acting on the same code again replaces the row and its registDate.
    this.insertAdapter = new EntityInsertionAdapter<CouponAction>(database) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 3 in bind below.
        return "INSERT OR REPLACE INTO `CouponAction` (`gameId`,`coupon`,`registDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CouponAction value) {
        statement.bindString(1, value.gameId);
        statement.bindString(2, value.coupon);
        // registDate is stored as epoch milliseconds in the system zone, and getCouponActions
        // turns it back with fromTimestamp.
        statement.bindLong(3, converters.toTimestamp(value.registDate));
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CouponAction>(database) {
      @Override
      public String createQuery() {
        // Both key columns must match. The same coupon saved under another gameId is left
        // untouched.
        return "DELETE FROM `CouponAction` WHERE `gameId` = ? AND `coupon` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CouponAction value) {
        statement.bindString(1, value.gameId);
        statement.bindString(2, value.coupon);
      }
    };
  }

  @Override
  public Object getCouponActions(final String gameId,
      final Continuation<? super List<CouponAction>> $completion) {
    // There is no ORDER BY, so the query does not fix the order of the returned list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CouponAction WHERE gameId = ?", 1);
    _statement.bindString(1, gameId);
    return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<CouponAction>>() {
      @Override
      public List<CouponAction> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _gameId = _cursor.getColumnIndexOrThrow("gameId");
          final int _coupon = _cursor.getColumnIndexOrThrow("coupon");
          final int _registDate = _cursor.getColumnIndexOrThrow("registDate");
          // If no row matches, the result is an empty list rather than null.
          final List<CouponAction> _result = new ArrayList<CouponAction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new CouponAction(_cursor.getString(_gameId), _cursor.getString(_coupon),
                converters.fromTimestamp(_cursor.getLong(_registDate))));
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement both happen in finally, so they
          // run even when row mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCouponAction(final CouponAction couponAction,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable as a write. A failing insert skips setTransactionSuccessful,
    // so endTransaction discards it.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertAdapter.insert(couponAction);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCouponAction(final CouponAction couponAction,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // handle binds only gameId and coupon. If no row matches, nothing is deleted and no
          // error is raised.
          deleteAdapter.handle(couponAction);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
