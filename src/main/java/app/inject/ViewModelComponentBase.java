/*
 * Hilt's view-model component, also the entry point through which HiltViewModelFactory gets its
 * factories.
 */
package app.inject;

public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
