/*
 * Declares storing a LatestNotification entity as a coroutine call and observing its stored
 * LatestNotificationDto as a flow that follows the table.
 */
package app.dao;

import com.cyranex.gcouponplay.domain.LatestNotificationDto;
import com.cyranex.gcouponplay.entity.LatestNotification;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface LatestNotificationDao {
  Object insertLatestNotification(LatestNotification notification, Continuation<? super Unit> $completion);

  Flow<LatestNotificationDto> observeLatestNotification();
}
