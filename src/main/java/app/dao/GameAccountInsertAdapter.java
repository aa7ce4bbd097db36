package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.entity.GameAccount;

/**
 * Binds a GameAccount to the four placeholders of createQuery() in the order id, gameId, account, sub. The
 * index numbers in bind() must follow that list.
 */
public class GameAccountInsertAdapter extends EntityInsertionAdapter<GameAccount> {
  public GameAccountInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE: a row that conflicts with a stored one overwrites it instead of aborting.
    return "INSERT OR REPLACE INTO `GameAccount` (`id`,`gameId`,`account`,`sub`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final GameAccount entity) {
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
    if (entity.gameId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.gameId);
    }
    if (entity.account == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.account);
    }
    if (entity.sub == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.sub);
    }
  }
}
