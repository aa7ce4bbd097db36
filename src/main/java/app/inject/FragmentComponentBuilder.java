/*
 * Holds the singleton component and declares nothing beyond its constructor.
 */
package app.inject;

public final class FragmentComponentBuilder implements pf.b_2 {
    public final SingletonComponent singletonCImpl;

    public FragmentComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonCImpl = singletonComponent;
    }
}
