/*
 * Turns the rows of one prepared EventLog page query into EventLogDto objects. It runs the query
 * on the owning DAO's database and decodes columns with that DAO's converters and tag mapping. The
 * query is released when call() ends, so an instance serves one call only.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.cyranex.gcouponplay.domain.EventLogDto;
import com.cyranex.gcouponplay.domain.NotificationTag;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class EventLogPageCallable implements Callable<List<EventLogDto>> {
  public final EventLogDaoImpl dao;

  /**
   * Bound by the caller before construction; this callable owns it from then on.
   */
  public final RoomSQLiteQuery query;

  @Override
  public List<EventLogDto> call() {
    // Columns are read by position, so they follow the SELECT order id, tag, content, link,
    // registDate, humanDate.
    final Cursor _cursor = dao.database.query(query);
    try {
      final List<EventLogDto> _result = new ArrayList<EventLogDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventLogDto _item;
        final Long _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        final NotificationTag _tmpTag;
        // A tag name outside the enum makes fromDbValue throw, which aborts the whole page.
        _tmpTag = EventLogDaoImpl.fromDbValue(_cursor.getString(1));
        final String _tmpContent;
        if (_cursor.isNull(2)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(2);
        }
        final String _tmpLink;
        if (_cursor.isNull(3)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(3);
        }
        final Long _tmp;
        if (_cursor.isNull(4)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(4);
        }
        final LocalDateTime _tmpRegistDate;
        // Timestamps are decoded with the same Converters instance that the DAO uses for
        // observeEvents.
        _tmpRegistDate = dao.converters.fromTimestamp(_tmp);
        final String _tmpHumanDate;
        if (_cursor.isNull(5)) {
          _tmpHumanDate = null;
        } else {
          _tmpHumanDate = _cursor.getString(5);
        }
        _item = new EventLogDto(_tmpId, _tmpTag, _tmpContent, _tmpLink, _tmpRegistDate, _tmpHumanDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // query.release() follows the cursor close in finally, so it runs even when mapping throws.
      _cursor.close();
      query.release();
    }
  }

  public EventLogPageCallable(final EventLogDaoImpl dao,
      final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
}
