/*
 * Reward listener that logs the reward and runs one action. The RewardItem argument is ignored.
 */
package ads;

import adsdk.OnUserEarnedRewardListener;

import functions.Action;

import logging.Logs;

import rewarded.RewardItem;

public final class SingleRewardListener implements OnUserEarnedRewardListener {
    public final Action callback;

    public SingleRewardListener(Action action) {
        this.callback = action;
    }

    @Override
    public final void onUserEarnedReward(RewardItem p0) {
        Action action = this.callback;
        Logs.logger.log("User earned the reward.");
        // Runs the action only after the log line has been written.
        action.invoke();
    }
}
