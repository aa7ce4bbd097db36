package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.entity.GameAccount;

import j4.i_2;

/**
 * Deletes by id alone. A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
 */
public class GameAccountDeleteAdapter extends i_2 {
  public GameAccountDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM `GameAccount` WHERE `id` = ?";
  }

  @Override
  public final void d(final SupportSQLiteStatement statement, final Object o) {
    final GameAccount entity = (GameAccount) o;
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
  }
}
