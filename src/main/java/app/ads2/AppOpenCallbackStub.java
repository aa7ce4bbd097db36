/*
 * Receives binder transactions for an app-open full-screen content callback and forwards each
 * transaction code to the handler held by AppOpenContentCallback, which the stub casts itself to.
 * Codes 1 to 4 call different handler methods, code 5 is accepted with no action, and any other
 * code is refused.
 */
package app.ads2;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AppOpenCallbackStub extends BinderStub implements AppOpenCallback {
    
    @Override
    public final boolean dispatchTransact(int i , Parcel parcel , Parcel parcel2 ) {
        switch (i) {
            case 1:
                // The cast means only AppOpenContentCallback subclasses can take these
                // transactions. A null handler drops the call, but the reply is still written
                // without an exception.
                androidx.activity.result.b_2 handler = ((AppOpenContentCallback) this).callback;
                if (handler != null) handler.k0(); 
                break;
            case 2:
                androidx.activity.result.b_2 handler2 = ((AppOpenContentCallback) this).callback;
                if (handler2 != null) handler2.f0(); 
                break;
            case 3:
                // The error parcelable is read and the parcel finished before the handler check,
                // so the data is consumed even when no handler is set.
                zze adError = (zze) ParcelHelper.readParcelable(parcel, zze.CREATOR);
                ParcelHelper.finishRead(parcel);
                androidx.activity.result.b_2 handler3 = ((AppOpenContentCallback) this).callback;
                if (handler3 != null) handler3.h0(adError.h0()); 
                break;
            case 4:
                androidx.activity.result.b_2 handler4 = ((AppOpenContentCallback) this).callback;
                if (handler4 != null) handler4.i0(); 
                break;
            case 5:
                break;
            default:
                // Unknown codes return false without writing any reply.
                return false;
        }
        parcel2.writeNoException();
        return true;
    }

    public AppOpenCallbackStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
    }

}
