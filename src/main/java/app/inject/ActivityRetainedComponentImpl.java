package app.inject;

public final class ActivityRetainedComponentImpl extends FragmentInjectorBase {
    public final SingletonComponent singletonCImpl;
    /**
     * Alias of this, handed to every ActivityComponentBuilder created by b().
     */
    public final ActivityRetainedComponentImpl componentImpl = this;
    public rh.a_2 supplier;

    public ActivityRetainedComponentImpl(SingletonComponent singletonComponent) {
        this.singletonCImpl = singletonComponent;
        // The raw supplier returns a new d_2 on every get(). The wrapping by tf.a_2.a decides what
        // a() hands back.
        this.supplier = tf.a_2.a(new ActivityRetainedSupplier<>());
    }

    @Override
    public final nf.a_2 a() {
        return (nf.a_2) this.supplier.get();
    }

    @Override
    public final pf.a_2 b() {
        return new ActivityComponentBuilder(singletonCImpl, this.componentImpl);
    }

    public static final class ActivityRetainedSupplier<T> implements rh.a_2<T> {
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
