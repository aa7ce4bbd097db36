package sql;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.List;

import timber.log.Timber;

/**
 * Room query callback of the app database (set by the DI with its own executor): logs every
 * statement with its bound arguments.
 */
public final class QueryLogger implements RoomDatabase.QueryCallback {
  public static final QueryLogger INSTANCE = new QueryLogger();

  private QueryLogger() {
  }

  @Override
  public void onQuery(@NonNull String sqlQuery, @NonNull List<?> bindArgs) {
    Timber.d("SQL: %s args: %s", sqlQuery, bindArgs);
  }
}
