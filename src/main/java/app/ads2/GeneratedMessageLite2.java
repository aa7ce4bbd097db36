/*
 * Message contract for serialized size, zzgsr byte form and a fresh builder.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzgsr;

public interface GeneratedMessageLite2 extends MessageLiteOrBuilder {
    int getSerializedSize();

    zzgsr toByteString();

    BuilderLite newBuilderForType();

}
