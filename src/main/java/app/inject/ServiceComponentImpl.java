/*
 * Service component that injects FirebaseMessagingService, taking its repository from the
 * singleton component's provider on each injectService call.
 */
package app.inject;

import com.cyranex.gcouponplay.service.FirebaseMessagingService;

public final class ServiceComponentImpl extends ServiceComponentBase {
    public final SingletonComponent singletonCImpl;

    @Override
    public final void injectService(FirebaseMessagingService firebaseMessagingService) {
        firebaseMessagingService.repository = this.singletonCImpl.firebaseMessagingRepositoryProvider.get();
    }

    public ServiceComponentImpl(SingletonComponent singletonComponent) {
        this.singletonCImpl = singletonComponent;
    }
}
