/*
 * Declares writing a NotificationSetting entity as a coroutine call and observing its stored
 * NotificationSettingDto through a flow tied to that table.
 */
package app.dao;

import com.cyranex.gcouponplay.domain.NotificationSettingDto;
import com.cyranex.gcouponplay.entity.NotificationSetting;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface NotificationSettingDao {
  Object insertNotificationSetting(NotificationSetting notificationSetting,
      Continuation<? super Unit> $completion);

  Flow<NotificationSettingDto> observeNotificationSetting();
}
