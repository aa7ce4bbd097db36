/*
 * Maintains the CustomGame table of game ids and reads those games joined with GameApp and Store.
 * The database field comes from CustomGameJoinDaoImpl, so these writes and getCustomGames share
 * one RoomDatabase. Each write (batch insert, single delete, delete all) runs in its own
 * transaction through CoroutinesRoom.execute. observeCustomGames returns a Flow that re-runs
 * whenever any of its three tables changes, and groups the joined rows into a map from each game
 * to its stores.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.entity.CustomGame;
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

/**
 * Room access for CustomGame rows; the joined reads come from CustomGameJoinDaoImpl.
 */
public final class CustomGameDaoImpl extends CustomGameJoinDaoImpl implements CustomGameDao {
  private final EntityInsertionAdapter<CustomGame> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<CustomGame> deleteAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public CustomGameDaoImpl(final RoomDatabase database) {
    super(database);
    this.insertAdapter = new EntityInsertionAdapter<CustomGame>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an id that is already present replace its row, so a batch with repeated
        // ids leaves one row per id.
        return "INSERT OR REPLACE INTO `CustomGame` (`gameId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomGame value) {
        statement.bindString(1, value.gameId);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CustomGame>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomGame` WHERE `gameId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomGame value) {
        statement.bindString(1, value.gameId);
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement across calls. deleteAllGames takes it
    // with acquire and hands it back with release.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM CustomGame";
      }
    };
  }

  @Override
  public Flow<Map<GameApp, List<Store>>> observeCustomGames() {
    // observeGamesWithStores of GameStoreDao with IN in place of NOT IN: only the custom games.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
        + "    SELECT a.gameId, a.gameName, a.couponCnt, b.installer, b.packageNm FROM GameApp a\n"
        + "    JOIN Store b ON a.gameId = b.gameId\n"
        + "    WHERE a.gameId IN (SELECT gameId FROM CustomGame)\n"
        + "    ORDER BY a.gameName\n"
        + "    ", 0);
    // CustomGame is in the table list, so adding or removing a custom game re-emits the map even
    // when GameApp and Store are unchanged.
    return CoroutinesRoom.createFlow(database, false, new String[]{"GameApp", "Store", "CustomGame"}, new Callable<Map<GameApp, List<Store>>>() {
      @Override
      public Map<GameApp, List<Store>> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          // Every selected column is NOT NULL; one row per store of a game.
          final Map<GameApp, List<Store>> _result = new LinkedHashMap<GameApp, List<Store>>();
          while (_cursor.moveToNext()) {
            // Grouping relies on GameApp's equals and hashCode. Rows whose keys compare equal
            // append to the same store list.
            final GameApp _key = new GameApp(_cursor.getString(0), _cursor.getString(1), _cursor.getString(2));
            List<Store> _stores = _result.get(_key);
            if (_stores == null) {
              _stores = new ArrayList<Store>();
              _result.put(_key, _stores);
            }
            // The Store's gameId comes from column 0, the GameApp id, which the join makes equal
            // to the Store's own gameId.
            _stores.add(new Store(_cursor.getString(0), _cursor.getString(3), _cursor.getString(4)));
          }
          // The LinkedHashMap keeps the ORDER BY gameName order when the map is iterated.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The Flow can re-run the statement many times, so it is released only when the callable
        // is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object insertGames(final List<CustomGame> games, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // The whole list goes in one transaction. If any row throws, the batch is rolled back
          // entirely.
          insertAdapter.insert(games);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllGames(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is taken before the transaction and returned in finally after
        // endTransaction, so it is given back even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // Only CustomGame rows are removed, and GameApp and Store stay. The games then show
          // again in GameStoreDaoImpl.observeGamesWithStores, whose NOT IN filter no longer
          // excludes them.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final CustomGame game, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // The match is on gameId alone. Deleting a game that is not in the table changes
          // nothing.
          deleteAdapter.handle(game);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
