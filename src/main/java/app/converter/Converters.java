package app.converter;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * The database's one type converter. The DAOs of LatestNotification and NotificationSetting write
 * and read their DTO columns as JSON with {@link #gson} (the app's shared Gson, handed over by the
 * DI); LocalDateTime columns (Ad.earnedRewardDate, CouponAction.registDate, EventLog.registDate)
 * hold epoch milliseconds in the system zone, the unit of AdStatisticRepository's query window.
 */
@ProvidedTypeConverter
public class Converters {
  public final Gson gson;

  public Converters() {
    this(new Gson());
  }

  public Converters(Gson gson) {
    this.gson = gson;
  }

  @TypeConverter
  public LocalDateTime fromTimestamp(Long value) {
    return value == null ? null
        : LocalDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneId.systemDefault());
  }

  @TypeConverter
  public Long toTimestamp(LocalDateTime date) {
    return date == null ? null : date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
  }
}
