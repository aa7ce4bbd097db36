package com.cyranex.gcouponplay;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's Google Play services, which AdvertisingIdClient asks for the
 * advertising ID and which Robolectric's device lacks. It answers as a device whose user has opted
 * out of ad personalisation: the all-zero ID, tracking limited. Registered in robolectric.properties.
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {
    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info("00000000-0000-0000-0000-000000000000", true);
    }
}
