package app.inject;

/**
 * Groups the activity component's injector and entry-point interfaces and declares nothing of its
 * own.
 */
public abstract class ActivityInjectorBase implements MainActivityInjector, ActivityComponentEntryPoint, qf.a_2.a_3, qf.d_2, sf.a_2 {
}
