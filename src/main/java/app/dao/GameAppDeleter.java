/*
 * Shared, reusable statement that removes every row from the GameApp table when it is executed.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class GameAppDeleter extends SharedSQLiteStatement {
  GameAppDeleter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM GameApp";
  }
}
