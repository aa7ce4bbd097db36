/*
 * Empty generic class: P exists only at the type level, and instances carry no state.
 */
package runtime.support;

public final class TypeTag<P> {}
