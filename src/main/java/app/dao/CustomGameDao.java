package app.dao;

import com.cyranex.gcouponplay.entity.CustomGame;
import com.cyranex.gcouponplay.entity.GameApp;
import com.cyranex.gcouponplay.entity.Store;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The user's favourite (custom) games: the CustomGame table, plus the joined reads of
 * CustomGameJoinDao.
 */
public interface CustomGameDao extends CustomGameJoinDao {
  /**
   * Emits each custom game mapped to its Store rows, ordered by game name.
   */
  Flow<Map<GameApp, List<Store>>> observeCustomGames();

  Object insertGames(List<CustomGame> games, Continuation<? super Unit> $completion);

  Object deleteAllGames(Continuation<? super Unit> $completion);

  Object delete(CustomGame game, Continuation<? super Unit> $completion);
}
