/*
 * Lite message with a header, a payload, a repeated list and two ints. It follows the same
 * numbered dynamicMethod protocol as ProtoConfig, but has its own schema and returns a
 * SharedBuilder with code 3 as its builder.
 */
package app.ads2;

public final class ProtoMessage extends LiteMessage implements MessageView {
    // Field names are resolved reflectively through the schema info and must stay unchanged.
    private DetailHeader zze;
    private MessageList zzf;
    private DetailPayload zzh;
    private int zzg;
    private int zzd;

    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // Op 1 gives the initialized byte, 3 the schema, 4 a new message, 5 a builder and 6 the
        // default; any other op returns null.
        switch (op - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] init = { "", "", "", DetailItem.class, "", ValueVerifier.INSTANCE, "" };
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", init);
            }
            case 3:
                return new ProtoMessage();
            case 4:
                return new SharedBuilder((com.google.android.gms.internal.ads.h0_2) null, 3);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    {
        // This instance initializer gives every new message, the default one included, an empty
        // list instead of null.
        this.zzf = MessageArrayList.EMPTY;
    }
}
