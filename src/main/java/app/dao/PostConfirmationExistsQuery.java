/*
 * Runs the bound EXISTS query through its owner DAO's database and turns the 0 or 1 result into a
 * Boolean, serving as a flow callable that can run many times.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

final class PostConfirmationExistsQuery implements Callable<Boolean> {
  private final RoomSQLiteQuery query;

  private final PostConfirmationDaoImpl owner;

  PostConfirmationExistsQuery(PostConfirmationDaoImpl owner, RoomSQLiteQuery query) {
    this.query = query;
    this.owner = owner;
  }

  @Override
  public Boolean call() throws Exception {
    final Cursor _cursor = owner.__db.query(query);
    try {
      final Boolean _result;
      // An EXISTS select yields one row holding 0 or 1, so the null paths cover only a missing row
      // or a NULL value.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected void finalize() {
    query.release();
  }
}
