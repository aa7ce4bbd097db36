/*
 * Parcelable creator that rebuilds a zzbum from a boolean and a string list read out of a
 * field-tagged parcel.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzbum;

import java.util.ArrayList;

public final class SafeParcelCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.t(parcel);
        ArrayList<String> list = null;
        boolean flag = false;

        // Headers are read until the end position returned by t. The char cast keeps the low 16
        // bits as the field id: id 2 sets the flag, id 3 the list, and other ids go to s. A
        // missing field leaves false or null.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char type = (char) readInt;

            if (type != 2) {
                if (type != 3) {
                    SafeParcelReader.s(parcel, readInt);
                } else {
                    list = SafeParcelReader.g(parcel, readInt);
                }
            } else {
                flag = SafeParcelReader.k(parcel, readInt);
            }
        }

        SafeParcelReader.j(parcel, end);
        return new zzbum(flag, list);
    }

    /**
     * Only allocates the array; its slots start null.
     */
    public Object[] newArray(int size) {
        return new zzbum[size];
    }

}
