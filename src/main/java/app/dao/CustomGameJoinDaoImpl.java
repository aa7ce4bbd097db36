/*
 * Runs two join queries over GameApp and Store through Room and maps each cursor row, column by
 * position, into a DTO. getCustomGames() blocks the calling thread. getStoresByGameId() is
 * suspending: it binds its argument up front and hands the cursor work to CoroutinesRoom, which
 * runs it off the caller and completes the continuation with the list.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.cyranex.gcouponplay.domain.CustomGameDto;
import com.cyranex.gcouponplay.domain.StoreDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public class CustomGameJoinDaoImpl implements CustomGameJoinDao {
  public final RoomDatabase database;

  public CustomGameJoinDaoImpl(final RoomDatabase database) {
    this.database = database;
  }

  @Override
  public List<CustomGameDto> getCustomGames() {
    // The inner join yields one row per matching Store, so a custom game with three stores appears
    // three times and a game with no store does not appear.
    final String _sql = "\n    SELECT a.gameId, a.gameName\n    FROM GameApp a\n    INNER JOIN Store b ON a.gameId = b.gameId\n    WHERE a.gameId IN (SELECT gameId FROM CustomGame)\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking read is called while a suspending transaction is active on
    // this thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // Columns are read by index 0 and 1, so the SELECT order gameId, gameName must stay as
      // written; NULL columns become null fields.
      final List<CustomGameDto> _result = new ArrayList<CustomGameDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomGameDto _item;
        final String _tmpGameId;
        if (_cursor.isNull(0)) {
          _tmpGameId = null;
        } else {
          _tmpGameId = _cursor.getString(0);
        }
        final String _tmpGameName;
        if (_cursor.isNull(1)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(1);
        }
        _item = new CustomGameDto(_tmpGameId,_tmpGameName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getStoresByGameId(final String gameId,
      final Continuation<? super List<StoreDto>> $completion) {
    final String _sql = "\n    SELECT installer, packageNm, gameName\n    FROM Store\n    INNER JOIN GameApp ON GameApp.gameId = Store.gameId\n    WHERE Store.gameId = ?\n    \n  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gameId binds NULL, and Store.gameId = NULL is never true in SQL, so the result is
    // then an empty list.
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs the query outside a transaction, and the cancellation signal lets a
    // cancelled coroutine abort the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<StoreDto>>() {
      @Override
      public List<StoreDto> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final List<StoreDto> _result = new ArrayList<StoreDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoreDto _item;
            final String _tmpInstaller;
            if (_cursor.isNull(0)) {
              _tmpInstaller = null;
            } else {
              _tmpInstaller = _cursor.getString(0);
            }
            final String _tmpPackageNm;
            if (_cursor.isNull(1)) {
              _tmpPackageNm = null;
            } else {
              _tmpPackageNm = _cursor.getString(1);
            }
            final String _tmpGameName;
            if (_cursor.isNull(2)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(2);
            }
            _item = new StoreDto(_tmpInstaller,_tmpPackageNm,_tmpGameName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // _statement.release() runs in finally, even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
