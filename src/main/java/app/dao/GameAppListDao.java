/*
 * Declares a coroutine lookup of the GameApp rows whose ids appear in a list.
 */
package app.dao;

import com.cyranex.gcouponplay.entity.GameApp;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GameAppListDao {
  Object findGameAppsByIds(List<String> gameIds, Continuation<? super List<GameApp>> $completion);
}
