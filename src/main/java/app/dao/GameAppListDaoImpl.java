/*
 * Looks up GameApp rows by a list of ids. The SQL gets one placeholder per id, and the ids are
 * bound in list order. The query then runs on Room's coroutine executor, which resumes the
 * continuation with the mapped list. The pooled statement is acquired before the call and released
 * once the cursor has been read.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.cyranex.gcouponplay.entity.GameApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameAppListDaoImpl implements GameAppListDao {
  private final RoomDatabase __db;

  public GameAppListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object findGameAppsByIds(final List<String> gameIds,
      final Continuation<? super List<GameApp>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT a.gameId, a.gameName, a.couponCnt");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM GameApp a");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE a.gameId IN (");
    final int _inputSize = gameIds.size();
    // Appends one ? per id, comma separated: for ids ["a","b"] the clause becomes IN (?,?) and the
    // argument count is 2, while an empty list appends nothing and leaves IN ().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite arguments start at 1, so the first id goes to index 1; a null id is bound as NULL.
    int _argIndex = 1;
    for (String _item : gameIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The signal lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GameApp>>() {
      @Override
      public List<GameApp> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // These fixed indexes match the column order of the SELECT, so reordering the columns
          // there without changing these would swap fields.
          final int _cursorIndexOfGameId = 0;
          final int _cursorIndexOfGameName = 1;
          final int _cursorIndexOfCouponCnt = 2;
          final List<GameApp> _result = new ArrayList<GameApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GameApp _item_1;
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpCouponCnt;
            if (_cursor.isNull(_cursorIndexOfCouponCnt)) {
              _tmpCouponCnt = null;
            } else {
              _tmpCouponCnt = _cursor.getString(_cursorIndexOfCouponCnt);
            }
            _item_1 = new GameApp(_tmpGameId,_tmpGameName,_tmpCouponCnt);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement is returned to Room's pool even if mapping
          // throws, and the statement must not be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
