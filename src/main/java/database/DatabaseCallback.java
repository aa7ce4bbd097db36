package database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import timber.log.Timber;

/**
 * Room callback of the app database (added by the DI): logs when the database file is created and
 * each time it is opened.
 */
public class DatabaseCallback extends RoomDatabase.Callback {
  @Override
  public void onCreate(@NonNull SupportSQLiteDatabase db) {
    Timber.d("AppDatabase created: version %d", db.getVersion());
  }

  @Override
  public void onOpen(@NonNull SupportSQLiteDatabase db) {
    Timber.d("AppDatabase opened: version %d", db.getVersion());
  }
}
