/*
 * Single-method supplier whose get() returns an untyped Object.
 */
package app.ads2;

public interface ValueSupplier {
    Object get();

}
