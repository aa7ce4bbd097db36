/*
 * Builder seeded with ConfigMessage's default instance; the Marker constructor ignores its
 * argument.
 */
package app.ads2;

public final class DefaultMessage extends GeneratedBuilder implements MessageLiteOrBuilder {
    public DefaultMessage()
    {
        super(ConfigMessage.getDefaultInstance());
    }

    public DefaultMessage(Marker marker)
    {
        super(ConfigMessage.getDefaultInstance());
    }
}
