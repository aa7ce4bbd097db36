package app.security;

/** A message factory that delegates to one of the actual ones in a short list. */
public final class CompositeMessageFactory implements MessageFactory {

  public CompositeMessageFactory(MessageFactory... factories) {
    this.factories = factories;
  }

  /**
   * Needs at least two factories, else the loop throws ArrayIndexOutOfBoundsException; entries
   * past the second are never asked.
   */
  @Override
  public boolean supports(Class<?> messageType) {
    // Only the first two factories are consulted.
    for (int i = 0; i < 2; i++) {
      if (factories[i].supports(messageType)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public MessageInfo factoryFor(Class<?> messageType) {
    // The earlier factory wins, matching the order supports() checks.
    for (int i = 0; i < 2; i++) {
      MessageFactory factory = factories[i];
      if (factory.supports(messageType)) {
        return factory.factoryFor(messageType);
      }
    }

    throw new UnsupportedOperationException(
        "No factory is available for message type: ".concat(messageType.getName()));
  }

  public final MessageFactory[] factories;
}
