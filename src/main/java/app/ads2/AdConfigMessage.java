/*
 * Defines a message that holds a key, value, label, count, enabled flag and timestamp, with one
 * default instance registered with GeneratedMessage when the class loads. dynamicMethod dispatches
 * on an operation code to return the initialization byte, schema info, a new message, a builder or
 * the default instance, and newBuilder gets its builder from the default instance.
 */
package app.ads2;

public final class AdConfigMessage extends GeneratedMessage implements MessageView {

    public AdConfigMessage() {
        this.key = "";
        this.value = "";
        this.label = "";
    }

    @Override
    public final Object dynamicMethod(int i, Object object) {
        // Codes are offset by one: an i of 1 gives the byte, 3 the schema, 4 a new message, 5 a
        // builder and 6 the default instance, while 2 and any other code return null.
        switch (i - 1) {
            case 0:
                return (byte) 0x1;
            case 2: {
                Object[] objectInfoFields = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        CountVerifier.INSTANCE,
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
                return new AdConfigMessage();
            }
            case 4: {
                return new AdConfigBuilder(null);
            }
        }
        return null;
    }

    private static final AdConfigMessage DEFAULT_INSTANCE;
    /**
     * The static setters set presence bits here: 1 for key, 2 for timestamp and 4 for enabled.
     */
    private int bitField;
    private int count;
    private boolean enabled;
    private String key;
    private String label;
    private long timestamp;
    private String value;

    static {
        AdConfigMessage defaultInstance = new AdConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(AdConfigMessage.class, defaultInstance);
    }

    // Each setter also marks its field as present in bitField.
    public static void setTimestamp(AdConfigMessage message, long timestamp) {
        message.bitField |= 2;
        message.timestamp = timestamp;
    }

    public static void setEnabled(AdConfigMessage message, boolean enabled) {
        message.bitField |= 4;
        message.enabled = enabled;
    }

    public static AdConfigBuilder newBuilder() {
        return (AdConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKey(AdConfigMessage message, String key) {
        message.bitField |= 1;
        message.key = key;
    }

}
