/*
 * Hilt's service component, which also injects the push-message service through
 * MessagingServiceInjector.
 */
package app.inject;

import messaging.MessagingServiceInjector;

public abstract class ServiceComponentBase implements MessagingServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
