/*
 * Writes Store entities, each holding a game id, an installer and a package name, and replaces an
 * existing row when a unique key conflicts.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.entity.Store;

final class StoreInserter extends EntityInsertionAdapter<Store> {
  StoreInserter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Store` (`gameId`,`installer`,`packageNm`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Store value) {
    // Positions 1 to 3 match the column list in createQuery, and any null field becomes SQL NULL.
    if (value.getGameId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getGameId());
    }
    if (value.getInstaller() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getInstaller());
    }
    if (value.getPackageNm() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getPackageNm());
    }
  }
}
