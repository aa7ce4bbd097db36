/*
 * Declares logging of a numeric code with a long value, optionally with a message.
 */
package app.ads2;

public interface EventLogger {

    void logLong(int code, long value);
    void logWithMessage(int code, long value , String message);
}
