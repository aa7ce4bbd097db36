package app.security;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

/** Holds the message factory used for protocol-buffer messages. */
public final class ProtoRegistry {
  /** Construct a new instance with a default message factory. */
  public ProtoRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // ProtoMessageFactory is asked first; the loaded or fallback factory fills the second slot
    // that CompositeMessageFactory requires.
    this.messageFactory =
        new CompositeMessageFactory(
            ProtoMessageFactory.INSTANCE,
            loadDescriptorMessageFactory());
    // Reading the field makes sure ProtoInternal is initialized.
    Charset charset = ProtoInternal.CHARSET;
  }

  /** Loads the descriptor-based message factory, or returns the default one if it can't be loaded. */
  private static MessageFactory loadDescriptorMessageFactory()
      throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // Any Exception, including a failed cast of the result, falls back to DEFAULT_FACTORY, so the
    // declared checked exceptions never escape from here.
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
      Method method = clazz.getDeclaredMethod("getInstance");
      return (MessageFactory) method.invoke(null);
    } catch (Exception e) {
      // Not available; fall back to the default factory.
    }

    return DEFAULT_FACTORY;
  }

  public final CompositeMessageFactory messageFactory;

  public static final DescriptorFactory DEFAULT_FACTORY = new DescriptorFactory();
}
