/*
 * A TransportCallback implementation that declares no members or state of its own.
 */
package app.transport;

public final class EmptyCallback implements TransportCallback {
}
