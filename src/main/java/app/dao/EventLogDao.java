package app.dao;

import com.cyranex.gcouponplay.domain.EventLogDto;
import com.cyranex.gcouponplay.domain.NotificationTag;
import com.cyranex.gcouponplay.entity.EventLog;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The notification history. Writes and the page read complete once through a Continuation; the
 * observe methods and hasEventFor return Flows that re-run on every EventLog change.
 */
public interface EventLogDao {
  Object insertEvent(EventLog event, Continuation<? super Unit> $completion);

  /**
   * Sets confirm = 1 on the rows of one game whose tag is in tags.
   */
  Object confirmEvents(String gameId, List<? extends NotificationTag> tags, Continuation<? super Unit> $completion);

  Object confirmAllEvents(Continuation<? super Unit> $completion);

  /**
   * Page number offset (0 first) of 10 rows, newest first.
   */
  Object getEventsPage(int offset, Continuation<? super List<EventLogDto>> $completion);

  /**
   * Emits whether any row is still unconfirmed.
   */
  Flow<Boolean> observeHasEvents();

  /**
   * Emits the 10 newest rows.
   */
  Flow<List<EventLogDto>> observeEvents();

  Flow<Boolean> hasEventFor(NotificationTag tag, String gameId, String coupon);
}
