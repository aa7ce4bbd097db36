package app.inject;

/**
 * Holds only the singleton component and keeps no service reference.
 */
public final class ServiceComponentBuilder implements pf.c_2 {
    public final SingletonComponent singletonCImpl;

    public ServiceComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonCImpl = singletonComponent;
    }
}
