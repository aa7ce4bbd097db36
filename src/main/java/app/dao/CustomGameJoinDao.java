/*
 * Declares two reads over games and stores: a blocking list of custom games and a suspending
 * lookup of stores by game id.
 */
package app.dao;

import com.cyranex.gcouponplay.domain.CustomGameDto;
import com.cyranex.gcouponplay.domain.StoreDto;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CustomGameJoinDao {
  List<CustomGameDto> getCustomGames();

  Object getStoresByGameId(String gameId, Continuation<? super List<StoreDto>> $completion);
}
