/*
 * Builds service components from the singleton component alone; service() ignores its argument and
 * returns this, so the built ServiceComponentImpl holds no reference to the service.
 */
package app.inject;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final SingletonComponent singletonCImpl;

    public ServiceComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonCImpl = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder service(android.app.Service service) {
        return this;
    }

    @Override
    public ServiceComponentImpl build() {
        return new ServiceComponentImpl(singletonCImpl);
    }
}
