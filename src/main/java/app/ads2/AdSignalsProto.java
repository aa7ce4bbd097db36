/*
 * Holds a message with an integer mode, a header and an extra. Each is set through a static setter
 * that also ORs a presence bit into zzd: 1 for the mode, 2 for the header and 4 for the extra. The
 * static block builds the shared default instance and registers it with ProtoMessage, and
 * newBuilder and getDefaultInstance both depend on it. dispatchMethod answers numbered requests
 * from the base class with the schema, fresh instances, builders or that default.
 */
package app.ads2;

import java.util.Objects;

public final class AdSignalsProto extends ProtoMessage implements MessageView {

    // Field names are resolved reflectively through the message schema.
    private int zzd;
    private int zze;
    private SignalsHeader zzf;
    private SignalsExtra zzg;

    public static void setExtra(AdSignalsProto request, SignalsExtra adInfo ) {
        // Null is refused before the field or its presence bit is written, so bit 4 is set only
        // when an extra is present.
        Objects.requireNonNull(adInfo);
        request.zzg = adInfo;
        request.zzd |= 4;
    }

    public static void setModeActive(AdSignalsProto request ) {
        request.zze = 1;
        request.zzd |= 1;
    }

    public static AdSignalsBuilder newBuilder() {
        return (AdSignalsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setHeader(AdSignalsProto request, SignalsHeader headerParam ) {
        Objects.requireNonNull(headerParam);
        request.zzf = headerParam;
        request.zzd |= 2;
    }

    public static AdSignalsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(
      int method, Object arg1) {
        // Requests are numbered from 1, so method 3 lands on case 2 and returns the schema, and
        // any number outside 1 to 6 returns null.
        switch (method - 1) {
          case 0:
            return (byte) 1;
          case 1:
            return null;
          case 2:
            Object[] objects = new Object[] {
              "",
              "",
              ModeVerifier.INSTANCE,
              "",
              "",
            };
            return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
          case 3:
            return new AdSignalsProto();
          case 4:
            return new AdSignalsBuilder(null);
          case 5:
            return DEFAULT_INSTANCE;
          default:
            return null;
        }
      }

      static {
        AdSignalsProto defaultInstance = new AdSignalsProto();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefault(AdSignalsProto.class, defaultInstance);
      }

      private static final AdSignalsProto DEFAULT_INSTANCE;
}
