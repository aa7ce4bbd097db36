/*
 * Lite protobuf-style message for an ad configuration: several sub-messages, an ad format code,
 * two repeated lists and an int that defaults to 1000, with zzd holding presence bits that the
 * static setters set. dynamicMethod answers the runtime's numbered requests with the initialized
 * flag, the schema info, a new instance, a builder or the shared default instance.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzayf;

public final class ProtoConfig extends LiteMessage implements MessageView {
    // Field names are resolved reflectively through the schema info and must stay unchanged.
    private NestedConfig zzh;
    private int zze;
    private int zzd;
    private PrimaryConfig zzg;
    private SecondaryConfig zzj;
    private TrackingConfig zzm;
    private OptionsConfig zzk;
    private ProtoMessage zzn;
    private ExtrasConfig zzl;
    private int zzf = 1000;
    private MessageList zzi = MessageArrayList.EMPTY;
    /**
     * zzo starts as the same empty list as zzi, because zzi's initializer has already run when
     * this one does.
     */
    private MessageList zzo = zzi;

    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // Ops are one-based: 1 returns the initialized byte, 3 the schema, 4 a new message, 5 a
        // builder and 6 the default instance; 2 and any other value return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] init = {
                    "", "", FormatVerifier.INSTANCE, "", ValueVerifier.INSTANCE, "", "", "", ConfigItem.class, 
                    "", "", "", "", "", "", ConfigEntry.class
                };
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", init);
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoConfig getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final NestedConfig getNestedConfig() {
        NestedConfig inst = zzh;
        // Never returns null, since an unset nested config falls back to NestedConfig's default
        // instance.
        return inst == null ? NestedConfig.getDefaultInstance() : inst;
    }

    static {
        LiteMessage.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public static void setNestedConfig(ProtoConfig config, NestedConfig value) {
        config.zzh = value;
        // Presence bit 8 marks the nested config as set; setAdFormat uses bit 1.
        config.zzd |= 8;
    }

    public static void setAdFormat(ProtoConfig config, zzayf format) {
        // Stores the enum's numeric code from a(), not the enum itself.
        config.zze = format.a();
        config.zzd |= 1;
    }
}
