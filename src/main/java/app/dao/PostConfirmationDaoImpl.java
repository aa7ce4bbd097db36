/*
 * Records post confirmations and observes whether a given post has one in the "home" category.
 * Inserts go through PostConfirmationInserter inside a transaction. The existence check binds its
 * two arguments here and hands the statement to PostConfirmationExistsQuery, which Room runs again
 * whenever PostConfirmation changes.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.cyranex.gcouponplay.entity.PostConfirmation;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostConfirmationDaoImpl implements PostConfirmationDao {
  // Left package-private so that PostConfirmationExistsQuery can run its query through the owner's database.
  final RoomDatabase __db;

  private final PostConfirmationInserter __insertionAdapterOfPostConfirmation;

  public PostConfirmationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostConfirmation = new PostConfirmationInserter(__db);
  }

  @Override
  public Object insertPostConfirmation(final PostConfirmation postConfirmation,
      final Continuation<? super Unit> continuation) {
    // Runs on Room's transaction executor, and the row is committed only if insert returns without
    // throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostConfirmation.insert(postConfirmation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Boolean> observePostConfirmationExists(final long postId) {
    final String _sql = "SELECT EXISTS(SELECT postId FROM PostConfirmation WHERE postId = ? AND category = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    _argIndex = 2;
    // The category is fixed to "home", so confirmations inserted under any other category never
    // make this flow report true.
    _statement.bindString(_argIndex, "home");
    // The callable keeps the owner so it can reach the database, and it holds the bound statement
    // for every re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"PostConfirmation"},new PostConfirmationExistsQuery(this, _statement));
  }
}
