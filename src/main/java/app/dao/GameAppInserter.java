/*
 * Writes GameApp entities into the GameApp table by binding each entity's three string fields as
 * parameters; a row that conflicts on a unique key replaces the existing one.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.entity.GameApp;

final class GameAppInserter extends EntityInsertionAdapter<GameApp> {
  GameAppInserter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `GameApp` (`gameId`,`gameName`,`couponCnt`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, GameApp value) {
    // Parameter positions 1 to 3 follow the column order in createQuery, and a null field is bound
    // as SQL NULL.
    if (value.getGameId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getGameId());
    }
    if (value.getGameName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getGameName());
    }
    if (value.getCouponCnt() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getCouponCnt());
    }
  }
}
