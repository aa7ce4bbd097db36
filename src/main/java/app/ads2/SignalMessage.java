/*
 * Defines a message with a token, signal, timestamp, config and presence bits, and registers one
 * shared default instance with GeneratedMessage when the class loads. dynamicMethod maps operation
 * codes to the initialization byte, schema info, a new instance, a generic builder or the default
 * instance.
 */
package app.ads2;

public final class SignalMessage extends GeneratedMessage implements MessageView {

    public SignalMessage() {
        this.token = "";
        this.signal = "";
    }

    @Override
    public final Object dynamicMethod(int i, Object object) {
        // Codes are offset by one here too. A code of 2, or any code not listed, falls through to
        // null, and the builder is created with 0x5 as its second argument.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objectInfoFields = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                String info = "";
                return new MessageInfo(DEFAULT_INSTANCE, info, objectInfoFields);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new SignalMessage();
            }
            case 4: {
                return new GenericBuilder(null, 0x5);
            }
        }
        return null;
    }

    private static final SignalMessage DEFAULT_INSTANCE;
    private int bitField;
    private SignalConfig config;
    private String signal;
    private long timestamp;
    private String token;

    static {
        SignalMessage defaultInstance = new SignalMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(SignalMessage.class, defaultInstance);
    }

    public static SignalMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
