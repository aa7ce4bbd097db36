package messaging;

import com.cyranex.gcouponplay.service.FirebaseMessagingService;

/**
 * Implemented by the service component to inject the push-message service.
 */
public interface MessagingServiceInjector {
    void injectService(FirebaseMessagingService firebaseMessagingService);
}
