/*
 * Declares the single injection method for the App object, which AppComponentBase implements.
 */
package app.inject;

import com.cyranex.gcouponplay.App;

public interface AppInjector {
    void injectApp(App app);
}
