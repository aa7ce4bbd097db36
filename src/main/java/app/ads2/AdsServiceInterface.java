/*
 * Declares an IInterface contract for loading and showing ads of several formats, collecting
 * signals and reporting version information. Each load method takes two strings, a zzl request
 * parcel, an ObjectWrapper, a format-specific callback and an AdapterCallback. Banner loads add a
 * zzq size, and the options variant of native loading adds a zzbfc. Each show method takes only an
 * ObjectWrapper and returns a boolean.
 */
package app.ads2;

import android.os.Bundle;
import android.os.IInterface;

import app.client.ClientController;
import app.dynamic.ObjectWrapper;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzbfc;
import com.google.android.gms.internal.ads.zzbrj;

public interface AdsServiceInterface extends IInterface {
    public boolean showInterstitialAd(ObjectWrapper wrapper);

    public void loadAppOpenAd(String request, String extras, zzl requestParcel, ObjectWrapper wrapper, AppOpenCallback callback, AdapterCallback adapter);

    public void loadNativeAd(String request, String extras, zzl requestParcel, ObjectWrapper wrapper, NativeCallback callback, AdapterCallback adapter);

    /**
     * loadAlternateBannerAd below has exactly this parameter list, including the trailing zzq
     * size.
     */
    public void loadBannerAd(String request, String extras, zzl requestParcel, ObjectWrapper wrapper, BannerCallback callback, AdapterCallback adapter, zzq adSize);

    public void loadNativeAdWithOptions(String request, String extras, zzl requestParcel, ObjectWrapper wrapper, NativeCallback callback, AdapterCallback adapter, zzbfc options);

    public void setParameter(String value);

    public void loadInterstitialAd(String request, String extras, zzl requestParcel, ObjectWrapper wrapper, InterstitialCallback callback, AdapterCallback adapter);

    public void loadRewardedAd(String request, String extras, zzl requestParcel, ObjectWrapper wrapper, RewardedCallback callback, AdapterCallback adapter);

    public boolean showRewardedAd(ObjectWrapper wrapper);

    public ClientController getController();

    /**
     * getSdkVersionInfo also returns zzbrj, so callers pick between the two only by method name.
     */
    public zzbrj getVersionInfo();

    /**
     * Unlike the load methods, this takes a format string and two Bundles instead of request
     * strings and a zzl parcel, and reports through a SignalsCallback rather than an
     * AdapterCallback.
     */
    public void collectSignals(ObjectWrapper wrapper, String format, Bundle serverParameters, Bundle extras, zzq adSize, SignalsCallback callback);

    public zzbrj getSdkVersionInfo();

    public void loadAlternateBannerAd(String request, String extras, zzl requestParcel, ObjectWrapper wrapper, BannerCallback callback, AdapterCallback adapter, zzq adSize);

    public boolean showAppOpenAd(ObjectWrapper wrapper);

    public void loadRewardedInterstitialAd(String request, String extras, zzl requestParcel, ObjectWrapper wrapper, RewardedCallback callback, AdapterCallback adapter);
}
