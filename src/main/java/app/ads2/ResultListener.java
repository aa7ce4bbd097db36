/*
 * Declares callbacks for a failed load with its error and for a loaded result.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzbvg;

public interface ResultListener {
    void onAdFailed(AdLoadError errorData ); 
    void onAdLoaded(zzbvg info ); 
}
