package app.dao;

import com.cyranex.gcouponplay.entity.Ad;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Earned ad rewards and shown ads; type is a FirebaseAnalyticsEvent event name.
 */
public interface AdDao {
  /**
   * Emits the newest row of one game whose type is in types, or null.
   */
  Flow<Ad> getAd(String gameId, List<String> types);

  /**
   * Emits the newest row of the type over all games, or null.
   */
  Flow<Ad> getAdByType(String type);

  Object insertAd(Ad ad, Continuation<? super Unit> $completion);

  /**
   * Rows with startMillis <= earnedRewardDate < endMillis (epoch milliseconds), oldest first.
   */
  Object getAdsEarnedBetween(long startMillis, long endMillis, Continuation<? super List<Ad>> $completion);
}
