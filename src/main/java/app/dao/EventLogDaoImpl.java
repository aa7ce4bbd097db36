/*
 * Implements the EventLog DAO on Room, with inserts, confirm updates and page reads run through
 * CoroutinesRoom as suspending calls and three queries exposed as Flows that rerun when the
 * EventLog table changes. The insert adapter, the shared confirm-all statement and the converters
 * are built once per DAO and reused across calls. Tags are stored as their enum names through
 * toDbValue and read back with fromDbValue, and registDate is stored as a Long timestamp through
 * Converters. Paged reads hand the row mapping to EventLogPageCallable, which reaches back into
 * this object for the database and converters.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;

import androidx.room.util.StringUtil;

import com.cyranex.gcouponplay.domain.EventLogDto;
import com.cyranex.gcouponplay.domain.NotificationTag;
import com.cyranex.gcouponplay.entity.EventLog;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class EventLogDaoImpl implements EventLogDao {
  /**
   * Shared with EventLogPageCallable, which queries through it.
   */
  public final RoomDatabase database;

  /**
   * Writes one EventLog per insert() using INSERT OR REPLACE, converting tag and registDate on the
   * way.
   */
  public final EventLogInsertAdapter insertAdapter;

  /**
   * EventLogPageCallable also reads this through dao.converters to turn registDate timestamps
   * into LocalDateTime.
   */
  public final Converters converters = new Converters();

  /**
   * Pooled UPDATE that confirms every row; acquire() and release() must pair around each use.
   */
  public final ConfirmAllStatement confirmAllStatement;

  public EventLogDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EventLogInsertAdapter(database);
    this.confirmAllStatement = new ConfirmAllStatement(database);
  }

  @Override
  public Object insertEvent(final EventLog event, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction() sits in finally, so it runs whether the insert succeeds or throws.
        // setTransactionSuccessful() is reached only when insert() returns normally.
        database.beginTransaction();
        try {
          insertAdapter.insert(event);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object confirmEvents(final String gameId, final List<? extends NotificationTag> tags,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built per call because the IN list needs one placeholder per tag, so two tags
        // give "tag in (?,?)".
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE EventLog SET confirm = 1 WHERE gameId = ").append("?").append(" AND tag in (");
        StringUtil.appendPlaceholders(_stringBuilder, tags.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // gameId takes placeholder 1 and the tags fill 2 onward in list order, so for [NOTICE,
        // LAUNCHING] they bind at 2 and 3.
        int _argIndex = 1;
        if (gameId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, gameId);
        }
        _argIndex = 2;
        for (NotificationTag _item : tags) {
          // Tags are stored by enum name, so they are bound the same way; an unlisted tag makes
          // toDbValue throw before the update runs.
          final String _tmp = toDbValue(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // Only rows of this game whose tag is listed flip to confirm = 1; endTransaction() in
        // finally rolls back if the update throws.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object confirmAllEvents(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released after endTransaction(),
        // so it returns to the pool on both success and failure.
        final SupportSQLiteStatement _stmt = confirmAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          confirmAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getEventsPage(final int offset, final Continuation<? super List<EventLogDto>> $completion) {
    // Page size is fixed at 10 and offset is a page number. The placeholders bind 10, offset and
    // 10, so offset 2 gives LIMIT 10 OFFSET 20 and returns rows 21 to 30, newest first.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT id, tag, content, link, registDate, '' AS humanDate  FROM EventLog ORDER BY registDate DESC LIMIT ? OFFSET ? * ?", 3);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, 10L);
    _argIndex = 2;
    _sql.bindLong(_argIndex, offset);
    _argIndex = 3;
    _sql.bindLong(_argIndex, 10L);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // EventLogPageCallable closes the cursor and releases this query when it finishes.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new EventLogPageCallable(this, _sql), $completion);
  }

  @Override
  public Flow<Boolean> observeHasEvents() {
    // EXISTS yields 1 while at least one row is still unconfirmed, so the flow emits true until
    // every row has confirm = 1.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT id FROM EventLog WHERE confirm = 0)", 0);
    final String[] _tables = {"EventLog"};
    // Listing EventLog makes Room rerun the callable and emit again whenever that table changes.
    return CoroutinesRoom.createFlow(database, false, _tables, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = database.query(_sql);
        try {
          final Boolean _result;
          // A missing row or a NULL value gives a null Boolean rather than false.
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

      // The same query serves every rerun, so it goes back to the pool only when the callable is
      // finalized.
      @Override
      public final void finalize() {
        _sql.release();
      }
    });
  }

  @Override
  public Flow<List<EventLogDto>> observeEvents() {
    // Only the ten newest rows by registDate are emitted; older rows are reachable through
    // getEventsPage.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT id, tag, content, link, registDate, '' AS humanDate  FROM EventLog ORDER BY registDate DESC LIMIT 10", 0);
    final String[] _tables = {"EventLog"};
    return CoroutinesRoom.createFlow(database, false, _tables, new Callable<List<EventLogDto>>() {
      @Override
      public List<EventLogDto> call() throws Exception {
        final Cursor _cursor = database.query(_sql);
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
            // The tag is read without a NULL check, because fromDbValue returns null for null; it
            // throws on any name it does not list.
            _tmpTag = fromDbValue(_cursor.getString(1));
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
            // A NULL registDate reaches the converter as a null Long.
            _tmpRegistDate = converters.fromTimestamp(_tmp);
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
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _sql.release();
      }
    });
  }

  @Override
  public Flow<Boolean> hasEventFor(final NotificationTag tag, final String gameId,
      final String coupon) {
    // The flow emits true once a row with this exact tag, gameId and coupon exists, for example
    // after insertEvent stores one.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT id FROM EventLog WHERE tag = ? AND gameId = ? AND coupon = ?)", 3);
    int _argIndex = 1;
    // A null argument binds NULL, and = NULL never matches in SQL, so such a call always emits
    // false.
    if (tag == null) {
      _sql.bindNull(_argIndex);
    } else {
      final String _tmp = toDbValue(tag);
      if (_tmp == null) {
        _sql.bindNull(_argIndex);
      } else {
        _sql.bindString(_argIndex, _tmp);
      }
    }
    _argIndex = 2;
    if (gameId == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindString(_argIndex, gameId);
    }
    _argIndex = 3;
    if (coupon == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindString(_argIndex, coupon);
    }
    final String[] _tables = {"EventLog"};
    return CoroutinesRoom.createFlow(database, false, _tables, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = database.query(_sql);
        try {
          final Boolean _result;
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
      public final void finalize() {
        _sql.release();
      }
    });
  }

  /**
   * Static so that EventLogPageCallable can call it without a DAO. Names must match the enum
   * constants exactly, so a stored "notice" throws IllegalArgumentException.
   */
  public static NotificationTag fromDbValue(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case "COUPON_NEW":
        return NotificationTag.COUPON_NEW;
        case "COUPON_EXPIRES":
        return NotificationTag.COUPON_EXPIRES;
        case "NOTICE":
        return NotificationTag.NOTICE;
        case "PRE_REGISTRATION":
        return NotificationTag.PRE_REGISTRATION;
        case "LAUNCHING":
        return NotificationTag.LAUNCHING;
        case "RECOMMEND":
        return NotificationTag.RECOMMEND;
        case "AFFILIATION":
        return NotificationTag.AFFILIATION;
        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Inverse of fromDbValue: each listed constant maps to its own name, which is the text stored in
   * the tag column.
   */
  public final String toDbValue(final NotificationTag tag) {
    if (tag == null) {
      return null;
    }
    switch (tag) {
      case COUPON_NEW:
        return "COUPON_NEW";
      case COUPON_EXPIRES:
        return "COUPON_EXPIRES";
      case NOTICE:
        return "NOTICE";
      case PRE_REGISTRATION:
        return "PRE_REGISTRATION";
      case LAUNCHING:
        return "LAUNCHING";
      case RECOMMEND:
        return "RECOMMEND";
      case AFFILIATION:
        return "AFFILIATION";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + tag);
    }
  }

  /**
   * Binds an EventLog to the eight placeholders of createQuery() in the order id, tag, gameId, coupon,
   * content, link, registDate, confirm.
   */
  public final class EventLogInsertAdapter extends EntityInsertionAdapter<EventLog> {
    public EventLogInsertAdapter(final RoomDatabase database) {
      super(database);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final EventLog entity) {
      // Placeholder numbers follow the column list in createQuery(), and a null id binds NULL.
      if (entity.id == null) {
        statement.bindNull(1);
      } else {
        statement.bindLong(1, entity.id);
      }
      if (entity.tag == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, toDbValue(entity.tag));
      }
      if (entity.gameId == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, entity.gameId);
      }
      if (entity.coupon == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, entity.coupon);
      }
      if (entity.content == null) {
        statement.bindNull(5);
      } else {
        statement.bindString(5, entity.content);
      }
      if (entity.link == null) {
        statement.bindNull(6);
      } else {
        statement.bindString(6, entity.link);
      }
      // registDate goes through the same Converters as the read path, so fromTimestamp turns the
      // stored Long back into a LocalDateTime.
      final Long _tmp = converters.toTimestamp(entity.registDate);
      if (_tmp == null) {
        statement.bindNull(7);
      } else {
        statement.bindLong(7, _tmp);
      }
      // confirm is stored as 1 or 0, which matches the confirm = 1 and confirm = 0 tests in the
      // queries above.
      statement.bindLong(8, entity.confirm ? 1 : 0);
    }

    @Override
    public final String createQuery() {
      // OR REPLACE makes an insert whose id already exists overwrite that row instead of failing.
      return "INSERT OR REPLACE INTO `EventLog` (`id`,`tag`,`gameId`,`coupon`,`content`,`link`,`registDate`,`confirm`) VALUES (?,?,?,?,?,?,?,?)";
    }
  }
}
