/*
 * Declares a holder subclass that adds no members of its own.
 */
package app.security;

public final class EmptyHolder extends MessageHolderBase {}
