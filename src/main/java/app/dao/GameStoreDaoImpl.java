/*
 * Data access for games and the stores they can be installed from. It covers batch inserts into
 * GameApp and Store, a wipe of GameApp, two observable joins that group stores under their game,
 * and single-row lookups by game id and by package name. Writes run inside a transaction on Room's
 * coroutine executor, and reads map cursor columns by fixed position. The observable queries
 * re-run whenever Room reports a change to any table they name and keep their statement for the
 * life of the flow, while one-shot reads release theirs after a single use.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.domain.SupportGame;
import com.cyranex.gcouponplay.entity.GameApp;
import com.cyranex.gcouponplay.entity.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameStoreDaoImpl implements GameStoreDao {
  private final RoomDatabase __db;

  // Statement helpers are built once per DAO, so the compiled INSERT and DELETE statements are
  // reused across calls.
  private final GameAppInserter __insertionAdapterOfGameApp;

  private final StoreInserter __insertionAdapterOfStore;

  private final GameAppDeleter __preparedStmtOfDeleteAll;

  // Every helper is tied to the RoomDatabase passed in here, so all statements and queries of this
  // DAO run against that one database.
  public GameStoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameApp = new GameAppInserter(__db);
    this.__insertionAdapterOfStore = new StoreInserter(__db);
    this.__preparedStmtOfDeleteAll = new GameAppDeleter(__db);
  }

  @Override
  public Object insertGames(final List<GameApp> games,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable on its transaction executor rather than the plain
    // query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole list is written in one transaction: if any row fails, endTransaction runs
        // without setTransactionSuccessful having been called and rolls back every row of this
        // call.
        __db.beginTransaction();
        try {
          // insert(list) runs the INSERT OR REPLACE once for each element, so a game that
          // conflicts on a unique key overwrites the stored row.
          __insertionAdapterOfGameApp.insert(games);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertStores(final List<Store> stores,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Uses the same all-or-nothing transaction pattern as insertGames, applied to Store rows.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStore.insert(stores);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired before the transaction and handed back in the finally
        // block, so it returns to the helper even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The statement itself names only the GameApp table.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Map<GameApp, List<Store>>> observeAllGamesWithStores() {
    // This is an inner join, so a game with no Store row does not appear, and a game with several
    // stores yields one row per store, all sorted by gameName.
    String _query = "\n"
        + "    SELECT a.gameId, a.gameName, a.couponCnt, b.installer, b.packageNm FROM GameApp a\n"
        + "    JOIN Store b ON a.gameId = b.gameId\n"
        + "    ORDER BY a.gameName\n"
        + "    ";
    // The statement takes no arguments and is kept for the whole flow rather than released after
    // each run, because Room executes it again on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 0);
    // The table list drives re-emission: an insert, update or delete on GameApp or Store makes
    // Room run call() again and emit a fresh map.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"GameApp","Store"}, new Callable<Map<GameApp, List<Store>>>() {
      @Override
      public Map<GameApp, List<Store>> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGameId = 0;
          final int _cursorIndexOfGameName = 1;
          final int _cursorIndexOfCouponCnt = 2;
          final int _cursorIndexOfInstaller = 3;
          final int _cursorIndexOfPackageNm = 4;
          // LinkedHashMap keeps keys in first-seen order, so iterating the map follows the query's
          // gameName order.
          final Map<GameApp, List<Store>> _result = new LinkedHashMap<GameApp, List<Store>>();
          while (_cursor.moveToNext()) {
            final GameApp _key;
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
            // A new GameApp is built for every row, and rows for the same game merge under one key
            // only if GameApp's equals and hashCode treat these rebuilt instances as equal;
            // otherwise each row gets its own entry.
            _key = new GameApp(_tmpGameId,_tmpGameName,_tmpCouponCnt);
            List<Store> _listStore;
            // The first row for a game creates its list and later rows for an equal key append to
            // it: rows (g1, store A) and (g1, store B) give {g1=[A, B]}.
            if (_result.containsKey(_key)) {
              _listStore = _result.get(_key);
            } else {
              _listStore = new ArrayList<Store>();
              _result.put(_key, _listStore);
            }
            // A Store is added unless gameId, installer and packageNm are all NULL; when it is
            // skipped, the game still keeps its key with an empty list.
            if (!(_cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfInstaller) && _cursor.isNull(_cursorIndexOfPackageNm))) {
              final Store _item_1;
              // The Store's gameId is read from column 0, which is a.gameId, and the join
              // condition makes it equal to b.gameId.
              final String _tmpGameId_1;
              if (_cursor.isNull(_cursorIndexOfGameId)) {
                _tmpGameId_1 = null;
              } else {
                _tmpGameId_1 = _cursor.getString(_cursorIndexOfGameId);
              }
              final String _tmpInstaller;
              if (_cursor.isNull(_cursorIndexOfInstaller)) {
                _tmpInstaller = null;
              } else {
                _tmpInstaller = _cursor.getString(_cursorIndexOfInstaller);
              }
              final String _tmpPackageNm;
              if (_cursor.isNull(_cursorIndexOfPackageNm)) {
                _tmpPackageNm = null;
              } else {
                _tmpPackageNm = _cursor.getString(_cursorIndexOfPackageNm);
              }
              _item_1 = new Store(_tmpGameId_1,_tmpInstaller,_tmpPackageNm);
              _listStore.add(_item_1);
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing here rather than after each call keeps the statement usable for repeated re-runs
      // until the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Map<GameApp, List<Store>>> observeGamesWithStores() {
    // Same join and grouping as observeAllGamesWithStores, minus any game whose id appears in
    // CustomGame; because the subquery reads CustomGame, that table is also in the observed table
    // list below.
    String _query = "\n"
        + "    SELECT a.gameId, a.gameName, a.couponCnt, b.installer, b.packageNm FROM GameApp a\n"
        + "    JOIN Store b ON a.gameId = b.gameId\n"
        + "    WHERE a.gameId NOT IN (SELECT gameId FROM CustomGame)\n"
        + "    ORDER BY a.gameName\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 0);
    // Without CustomGame in this list, adding or removing a CustomGame row would not trigger a new
    // emission even though it changes the result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"GameApp","Store","CustomGame"}, new Callable<Map<GameApp, List<Store>>>() {
      @Override
      public Map<GameApp, List<Store>> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGameId = 0;
          final int _cursorIndexOfGameName = 1;
          final int _cursorIndexOfCouponCnt = 2;
          final int _cursorIndexOfInstaller = 3;
          final int _cursorIndexOfPackageNm = 4;
          final Map<GameApp, List<Store>> _result = new LinkedHashMap<GameApp, List<Store>>();
          while (_cursor.moveToNext()) {
            final GameApp _key;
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
            _key = new GameApp(_tmpGameId,_tmpGameName,_tmpCouponCnt);
            List<Store> _listStore;
            if (_result.containsKey(_key)) {
              _listStore = _result.get(_key);
            } else {
              _listStore = new ArrayList<Store>();
              _result.put(_key, _listStore);
            }
            // Each row goes through the same key lookup and all-NULL check as in the unfiltered
            // flow above.
            if (!(_cursor.isNull(_cursorIndexOfGameId) && _cursor.isNull(_cursorIndexOfInstaller) && _cursor.isNull(_cursorIndexOfPackageNm))) {
              final Store _item_1;
              final String _tmpGameId_1;
              if (_cursor.isNull(_cursorIndexOfGameId)) {
                _tmpGameId_1 = null;
              } else {
                _tmpGameId_1 = _cursor.getString(_cursorIndexOfGameId);
              }
              final String _tmpInstaller;
              if (_cursor.isNull(_cursorIndexOfInstaller)) {
                _tmpInstaller = null;
              } else {
                _tmpInstaller = _cursor.getString(_cursorIndexOfInstaller);
              }
              final String _tmpPackageNm;
              if (_cursor.isNull(_cursorIndexOfPackageNm)) {
                _tmpPackageNm = null;
              } else {
                _tmpPackageNm = _cursor.getString(_cursorIndexOfPackageNm);
              }
              _item_1 = new Store(_tmpGameId_1,_tmpInstaller,_tmpPackageNm);
              _listStore.add(_item_1);
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getGameById(final String gameId, final Continuation<? super GameApp> continuation) {
    final String _sql = "\n"
        + "    SELECT a.gameId, a.gameName, a.couponCnt FROM GameApp a\n"
        + "    WHERE a.gameId = ?\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, gameId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs as a plain read outside a transaction, and the cancellation signal lets Room stop the
    // query if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GameApp>() {
      @Override
      public GameApp call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGameId = 0;
          final int _cursorIndexOfGameName = 1;
          final int _cursorIndexOfCouponCnt = 2;
          final GameApp _result;
          // Only the first row is read; when no row matches, the result is null and the
          // continuation receives null.
          if (_cursor.moveToFirst()) {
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
            _result = new GameApp(_tmpGameId,_tmpGameName,_tmpCouponCnt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSupportGame(final String packageNm,
      final Continuation<? super SupportGame> continuation) {
    // The constant 1 AS installed fills the installed flag, so any SupportGame returned has
    // installed set to true.
    final String _sql = "\n"
        + "    SELECT a.gameId, a.gameName, a.couponCnt, b.installer, b.packageNm, 1 as installed\n"
        + "    FROM GameApp a\n"
        + "    JOIN Store b ON a.gameId = b.gameId\n"
        + "    WHERE b.packageNm = ?\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package binds NULL, and since b.packageNm = NULL is never true in SQL, that lookup
    // finds no row and returns null.
    if (packageNm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageNm);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SupportGame>() {
      @Override
      public SupportGame call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGameId = 0;
          final int _cursorIndexOfGameName = 1;
          final int _cursorIndexOfCouponCnt = 2;
          final int _cursorIndexOfInstaller = 3;
          final int _cursorIndexOfPackageNm = 4;
          final int _cursorIndexOfInstalled = 5;
          final SupportGame _result;
          // SupportGame is filled through setters, one per column, and when several stores share
          // the package name only the first joined row is used.
          if (_cursor.moveToFirst()) {
            _result = new SupportGame();
            final String _tmpGameId;
            if (_cursor.isNull(_cursorIndexOfGameId)) {
              _tmpGameId = null;
            } else {
              _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            }
            _result.setGameId(_tmpGameId);
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            _result.setGameName(_tmpGameName);
            final String _tmpCouponCnt;
            if (_cursor.isNull(_cursorIndexOfCouponCnt)) {
              _tmpCouponCnt = null;
            } else {
              _tmpCouponCnt = _cursor.getString(_cursorIndexOfCouponCnt);
            }
            _result.setCouponCnt(_tmpCouponCnt);
            final String _tmpInstaller;
            if (_cursor.isNull(_cursorIndexOfInstaller)) {
              _tmpInstaller = null;
            } else {
              _tmpInstaller = _cursor.getString(_cursorIndexOfInstaller);
            }
            _result.setInstaller(_tmpInstaller);
            final String _tmpPackageNm;
            if (_cursor.isNull(_cursorIndexOfPackageNm)) {
              _tmpPackageNm = null;
            } else {
              _tmpPackageNm = _cursor.getString(_cursorIndexOfPackageNm);
            }
            _result.setPackageNm(_tmpPackageNm);
            final boolean _tmpInstalled;
            final int _tmp;
            // The flag column is read as an integer, and any non-zero value maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfInstalled);
            _tmpInstalled = _tmp != 0;
            _result.setInstalled(_tmpInstalled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
