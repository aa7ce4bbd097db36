/*
 * Declares a source that returns a raw Map of values.
 */
package app.ads2;

import java.util.Map;

public interface MapProvider {
    Map getValues();
}
