package app.inject;

import messaging.MessagingServiceInjector;

/**
 * Groups the messaging service injector interfaces and declares nothing of its own.
 */
public abstract class ServiceInjectorBase implements MessagingServiceInjector, sf.a_2 {
}
