/*
 * Three shared named states; toString gives the name, and since equals is not overridden, a new
 * instance never equals a constant.
 */
package app.security;

/** Lifecycle states. */
public final class LifecycleState {
  public LifecycleState(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }

  public final String name;

  public static final LifecycleState ENABLED = new LifecycleState("ENABLED");
  public static final LifecycleState DISABLED = new LifecycleState("DISABLED");
  public static final LifecycleState DESTROYED = new LifecycleState("DESTROYED");
}
