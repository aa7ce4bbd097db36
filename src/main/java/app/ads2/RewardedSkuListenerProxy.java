/*
 * Binds a remote IBinder to the rewarded ad SKU listener interface descriptor through BaseProxy.
 */
package app.ads2;

import android.os.IBinder;

public final class RewardedSkuListenerProxy extends BaseProxy {
    public RewardedSkuListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener");
    }

}
