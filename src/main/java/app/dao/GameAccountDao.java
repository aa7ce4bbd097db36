/*
 * Declares suspending insert and delete of single GameAccount rows, and a Flow listing the
 * accounts stored for one game id.
 */
package app.dao;

import com.cyranex.gcouponplay.entity.GameAccount;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface GameAccountDao {
  Object insert(GameAccount account, Continuation<? super Unit> $completion);

  Object delete(GameAccount account, Continuation<? super Unit> $completion);

  Flow<List<GameAccount>> getAccountsByGameId(String gameId);
}
