/*
 * Abstract base for the application component, combining App injection with entry points for
 * building activity-retained and service components.
 */
package app.inject;

public abstract class AppComponentBase implements AppInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
