package app.inject;

/**
 * The activity component's entry point for SchemeActivity, which has no injected fields.
 */
public interface SchemeActivityInjector {
    void injectSchemeActivity();
}
