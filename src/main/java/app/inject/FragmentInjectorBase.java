package app.inject;

/**
 * Groups the retained component's interfaces and declares nothing of its own.
 */
public abstract class FragmentInjectorBase implements of.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, sf.a_2 {
}
