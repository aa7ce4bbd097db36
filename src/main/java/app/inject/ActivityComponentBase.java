/*
 * Abstract base that gathers the injector and Hilt entry-point interfaces an activity-level
 * component must implement; ActivityComponentImpl extends it.
 */
package app.inject;

public abstract class ActivityComponentBase implements MainActivityInjector, SchemeActivityInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
