/*
 * Read-only holder that gives access to a single value of type T.
 */
package runtime.support;

public interface ReadableState<T> {

	T getValue();
}
