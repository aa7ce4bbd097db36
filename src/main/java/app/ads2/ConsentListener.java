/*
 * Handles a status result for one key: on success it puts TRUE for the key into the ads object's D
 * map and then calls u with values read from t. The SYNC_STATUS_RESULT flag chooses between an
 * unsynchronized path and a synchronized one that also checks t.
 */
package app.ads2;

public final class ConsentListener implements StatusListener {
    public final String key;
    public final com.google.android.gms.internal.ads.v_2 adsInterface;

    public ConsentListener(com.google.android.gms.internal.ads.v_2 adsInterface, String key) {
        this.adsInterface = adsInterface;
        this.key = key;
    }

    @Override
    public final void onResult(StatusResult result) {
        FlagKey flag = Flags.SYNC_STATUS_RESULT;
        // With the flag off, the update runs without locking and without checking t for null.
        if (!(Boolean) client.ClientConfig.INSTANCE.flagStore.get(flag)) {
            if (result.succeeded) {
                com.google.android.gms.internal.ads.v_2 ads = adsInterface;
                String id = key;
                ads.D.put(id, Boolean.TRUE);
                com.google.android.gms.internal.ads.v_2 ads2 = adsInterface;
                ads2.u(ads2.t.e(), adsInterface.t.n(), adsInterface.t.o(), true);
            }
            return;
        }
        // With the flag on, updates are serialized on this listener instance.
        synchronized (this) {
            if (result.succeeded) {
                com.google.android.gms.internal.ads.v_2 ads = adsInterface;
                // Returning before the put means a null t also leaves D unchanged.
                if (ads.t == null) return;
                ads.D.put(key, Boolean.TRUE);
                com.google.android.gms.internal.ads.v_2 ads2 = adsInterface;
                ads2.u(ads2.t.e(), adsInterface.t.n(), adsInterface.t.o(), true);
            }
        }
    }
}
