package app.inject;

import com.cyranex.gcouponplay.MainActivity;

/**
 * Fills a MainActivity's injected fields. ActivityComponentImpl implements it.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
