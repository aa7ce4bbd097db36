package data

import com.cyranex.gcouponplay.domain.NotificationSettingDto
import com.cyranex.gcouponplay.entity.NotificationSetting
import com.cyranex.gcouponplay.room.AppDatabase
import kotlinx.coroutines.flow.Flow

/**
 * The profile's notification settings in Room (the DI's UserDao, ProfileViewModel's ProfileRepository).
 */
class UserDao(private val database: AppDatabase) {

    /** Emits null while no setting was saved. */
    fun notificationSettingFlow(): Flow<NotificationSettingDto?> =
        database.notificationSettingDao().observeNotificationSetting()

    suspend fun saveNotificationSetting(notificationSetting: NotificationSetting) =
        database.notificationSettingDao().insertNotificationSetting(notificationSetting)
}
