package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.entity.GameAccount;

import j4.i_2;

/**
 * Binds a GameAccount to the four placeholders of b() in the order id, gameId, account, sub. The
 * index numbers in d() must follow that list.
 */
public class GameAccountInsertAdapter extends i_2 {
  public GameAccountInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR REPLACE: a row that conflicts with a stored one overwrites it instead of aborting.
    return "INSERT OR REPLACE INTO `GameAccount` (`id`,`gameId`,`account`,`sub`) VALUES (?,?,?,?)";
  }

  @Override
  public final void d(final SupportSQLiteStatement statement, final Object o) {
    final GameAccount entity = (GameAccount) o;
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
