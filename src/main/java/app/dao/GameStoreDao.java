/*
 * Declares the game and store queries: two Flows that map each GameApp to its Store list,
 * suspending lookups of a supported game by package name and of a game by id, and suspending bulk
 * inserts and a full delete.
 */
package app.dao;

import com.cyranex.gcouponplay.domain.SupportGame;
import com.cyranex.gcouponplay.entity.GameApp;
import com.cyranex.gcouponplay.entity.Store;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface GameStoreDao {
  Flow<Map<GameApp, List<Store>>> observeAllGamesWithStores();

  Flow<Map<GameApp, List<Store>>> observeGamesWithStores();

  Object getSupportGame(String packageNm, Continuation<? super SupportGame> $completion);

  Object getGameById(String gameId, Continuation<? super GameApp> $completion);

  Object insertStores(List<Store> stores, Continuation<? super Unit> $completion);

  Object insertGames(List<GameApp> games, Continuation<? super Unit> $completion);

  Object deleteAll(Continuation<? super Unit> $completion);
}
