package app.inject;

/**
 * Groups the application component's interfaces and declares nothing of its own.
 */
public abstract class AppComponentBase implements AppInjector, dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.f_2.a_2, sf.a_2 {
}
