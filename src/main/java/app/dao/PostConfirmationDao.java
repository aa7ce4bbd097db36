/*
 * Declares a flow reporting whether a post has a stored confirmation, and a coroutine insert of
 * one confirmation.
 */
package app.dao;

import com.cyranex.gcouponplay.entity.PostConfirmation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PostConfirmationDao {
  Flow<Boolean> observePostConfirmationExists(long postId);

  Object insertPostConfirmation(PostConfirmation postConfirmation,
      Continuation<? super Unit> $completion);
}
