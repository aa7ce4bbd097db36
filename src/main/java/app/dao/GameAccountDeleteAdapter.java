/*
 * Builds Room's shared delete statement for GameAccount, matching rows on id only.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.entity.GameAccount;

public class GameAccountDeleteAdapter extends EntityDeletionOrUpdateAdapter<GameAccount> {
  public GameAccountDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `GameAccount` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final GameAccount entity) {
    // A null id binds NULL, and `id` = NULL matches no row, so the delete removes nothing.
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
  }
}
