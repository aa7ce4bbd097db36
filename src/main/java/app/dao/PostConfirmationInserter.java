/*
 * Inserts a PostConfirmation row of post id and category, replacing any row it conflicts with on a
 * unique key.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyranex.gcouponplay.entity.PostConfirmation;

final class PostConfirmationInserter extends EntityInsertionAdapter<PostConfirmation> {
  PostConfirmationInserter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `PostConfirmation` (`postId`,`category`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, PostConfirmation value) {
    statement.bindLong(1, value.getPostId());
    // A null category is stored as NULL, which the "home" existence check never matches.
    if (value.getCategory() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getCategory());
    }
  }
}
