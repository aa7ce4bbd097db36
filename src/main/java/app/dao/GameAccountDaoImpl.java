/*
 * Room implementation of GameAccountDao. insert and delete run as suspending calls, each wrapping
 * its adapter in a transaction on Room's transaction executor. getAccountsByGameId returns a Flow
 * that requeries whenever the GameAccount table changes. The two adapters are created once with
 * the DAO and reuse their compiled statements.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.cyranex.gcouponplay.entity.GameAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class GameAccountDaoImpl implements GameAccountDao {
  public final RoomDatabase database;

  /**
   * Inserts with OR REPLACE, so an account whose id already exists overwrites that row.
   */
  public final GameAccountInsertAdapter insertAdapter;

  /**
   * Deletes by id alone; the other fields of the passed account are not consulted.
   */
  public final GameAccountDeleteAdapter deleteAdapter;

  public GameAccountDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new GameAccountInsertAdapter(database);
    this.deleteAdapter = new GameAccountDeleteAdapter(database);
  }

  @Override
  public Object delete(final GameAccount account, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction() is in finally, so it runs even when handle() throws.
        database.beginTransaction();
        try {
          // handle() deletes the row whose id equals account.id; if none matches, nothing changes
          // and the transaction still commits.
          deleteAdapter.handle(account);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<GameAccount>> getAccountsByGameId(final String gameId) {
    // The query is bound once and reused by every rerun of the flow.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM GameAccount WHERE gameId = ?", 1);
    int _argIndex = 1;
    _sql.bindString(_argIndex, gameId);
    final String[] _tables = {"GameAccount"};
    // The false flag keeps reads outside a transaction, and listing GameAccount makes Room emit a
    // fresh list after each insert or delete on that table.
    return CoroutinesRoom.createFlow(database, false, _tables, new Callable<List<GameAccount>>() {
      @Override
      public List<GameAccount> call() throws Exception {
        final Cursor _cursor = database.query(_sql);
        try {
          // SELECT * gives no fixed column order, so indexes are looked up by name; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
          final List<GameAccount> _result = new ArrayList<GameAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GameAccount _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpSub;
            if (_cursor.isNull(_cursorIndexOfSub)) {
              _tmpSub = null;
            } else {
              _tmpSub = _cursor.getString(_cursorIndexOfSub);
            }
            // NULL columns map to null constructor arguments.
            _item = new GameAccount(_tmpId,_tmpGameId,_tmpAccount,_tmpSub);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query to Room's pool once the flow's callable is garbage-collected.
      @Override
      public final void finalize() {
        _sql.release();
      }
    });
  }

  @Override
  public Object insert(final GameAccount account, final Continuation<? super Unit> $completion) {
    // A failing insert skips setTransactionSuccessful(), so the finally block rolls the write
    // back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction() is in finally, so it runs even when insert() throws.
        database.beginTransaction();
        try {
          insertAdapter.insert(account);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
