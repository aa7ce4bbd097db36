/*
 * Supplies Room with one fixed update that marks every EventLog row as confirmed, reused through
 * acquire and release.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class ConfirmAllStatement extends SharedSQLiteStatement {
  public ConfirmAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE EventLog SET confirm = 1";
    return _query;
  }
}
