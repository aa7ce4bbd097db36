/*
 * Callback interface notified on activation, deactivation and recomposition.
 */
package runtime.support;

public interface Dispatcher {
    void onActivate();

    void onDeactivate();

    void onRecompose();
}
