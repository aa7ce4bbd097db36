/*
 * Empty abstract builder base, generic over a g2_2 message type and itself.
 */
package app.ads2;

public abstract class AbstractMessageBuilder<MessageType extends com.google.android.gms.internal.ads.g2_2<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements BuilderLite {
}
