package app.dao;

import com.cyranex.gcouponplay.entity.CouponAction;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The coupon codes the user has acted on (copied or entered), keyed by game and code.
 */
public interface CouponActionDao {
  Object getCouponActions(String gameId, Continuation<? super List<CouponAction>> $completion);

  Object insertCouponAction(CouponAction couponAction, Continuation<? super Unit> $completion);

  /**
   * Deletes by key (gameId, coupon); registDate is ignored.
   */
  Object deleteCouponAction(CouponAction couponAction, Continuation<? super Unit> $completion);
}
