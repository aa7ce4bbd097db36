/*
 * Takes the result of a mediation ad load and passes it to a remote ad listener; on success it
 * first stores the loaded ad in the adapter wrapper.
 */
package app.ads2;

import android.os.RemoteException;
import errors.LoadError;
import mediation.AdLoadCallback;
import mediation.MediationAd;

public final class MediationLoadListener implements AdLoadCallback {
  public final MediationAdapterWrapper adapter;
  public final RemoteAdListener listener;

  public MediationLoadListener(MediationAdapterWrapper adapterWrapper, RemoteAdListener adListener) {
    adapter = adapterWrapper;
    listener = adListener;
  }

  @Override
  public final void onFailure(LoadError error) {
    try {
      AdUtil.log(adapter.mediationAdapter.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + error.code + ". ErrorMessage = " + error.message + ". ErrorDomain = " + error.domain);
      // Reports the failure through three listener callbacks, from detailed error to bare code; a
      // RemoteException skips whichever calls remain.
      listener.onAdFailedToLoadWithError(error.toDetails());
      listener.onAdFailedToLoadWithMessage(error.code, error.message);
      listener.onAdFailedToLoad(error.code);
    } catch (RemoteException e2) {
      AdUtil.logError("", e2);
    }
  }

  @Override
  public final Object onSuccess(Object obj) {
    MediationAd loadedAd = (MediationAd) obj;
    try {
      adapter.loadedAd = loadedAd;
      listener.onAdLoaded();
    } catch (RemoteException e2) {
      AdUtil.logError("", e2);
    }
    // The forwarder is returned even if notifying the listener failed.
    return new AdEventForwarder(listener);
  }
}
