/*
 * Reward listener that logs the reward, then runs two actions in a fixed order. The RewardItem
 * passed in is not read.
 */
package ads;

import adsdk.OnUserEarnedRewardListener;

import functions.Action;

import logging.Logs;

import rewarded.RewardItem;

public final class DualRewardListener implements OnUserEarnedRewardListener {
    public final Action firstCallback;
    public final Action secondCallback;

    public DualRewardListener(Action action, Action action2) {
        this.firstCallback = action;
        this.secondCallback = action2;
    }

    @Override
    public final void onUserEarnedReward(RewardItem p0) {
        Action action = this.firstCallback;
        Action action2 = this.secondCallback;
        Logs.logger.log("User earned the reward.");
        // Runs before the second action; if this one throws, the second action does not run.
        action.invoke();
        action2.invoke();
    }
}
