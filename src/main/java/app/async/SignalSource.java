/*
 * An abstract pair of accessors: a signals future and its m81 config.
 */
package app.async;

import app.ads2.m81;

public abstract class SignalSource {
    public abstract xa.a_2 getSignalsFuture();
    public abstract m81 getSignalConfig();
}
