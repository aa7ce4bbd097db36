/*
 * Activity-level component that fills MainActivity's remote config field and gives Hilt the view
 * model keys plus a factory for view model components. Keys start as names from
 * viewModelClassNames(), getViewModelKeys() turns them into a map, and that map goes with a new
 * ViewModelComponentBuilderImpl into the internal factory. Every view model builder it creates
 * shares the singleton and retained parents received in the constructor.
 */
package app.inject;

import com.cyranex.gcouponplay.MainActivity;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import providers.AppProviders;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final SingletonComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // The config comes from AppProviders rather than from either parent component, so neither
        // parent takes part in this injection.
        mainActivity.firebaseRemoteConfig = AppProviders.provideRemoteConfig();
    }

    public ActivityComponentImpl(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonCImpl = singletonComponent;
        this.activityRetainedCImpl = activityRetainedComponentImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new ViewModelComponentBuilderImpl that shares this component's
        // singleton and retained parents.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonCImpl, this.activityRetainedCImpl));
    }

    // The same names as Hilt's lazily resolved class keys
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Each name maps to true, so a view model whose name is absent from viewModelClassNames()
        // gets no key here.
        Map<String, Boolean> keys = new HashMap<>();
        for (String name : viewModelClassNames()) {
            keys.put(name, true);
        }
        return LazyClassKeyMap.of(keys);
    }

    // Class names of the view models this component can create
    public final Set<String> viewModelClassNames() {
        // There are twelve names, and a new immutable set is built on every call. Adding a view
        // model means adding its fully qualified name to this array.
        return ImmutableSet.copyOf(new String[]{"com.cyranex.gcouponplay.viewmodel.AddedGameViewModel", "com.cyranex.gcouponplay.viewmodel.CouponViewModel", "com.cyranex.gcouponplay.viewmodel.EventLogViewModel", "com.cyranex.gcouponplay.viewmodel.GameMagazineViewModel", "com.cyranex.gcouponplay.viewmodel.GameSearchViewModel", "com.cyranex.gcouponplay.viewmodel.HomeViewModel", "com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel", "com.cyranex.gcouponplay.viewmodel.PreRegistrationViewModel", "com.cyranex.gcouponplay.viewmodel.ProfileViewModel", "com.cyranex.gcouponplay.viewmodel.RecommendViewModel", "com.cyranex.gcouponplay.viewmodel.SplashViewModel", "com.cyranex.gcouponplay.viewmodel.StatisticsViewModel"});
    }

    @Override
    public final void injectSchemeActivity() {
    }

    @Override
    public final ViewModelComponentBuilderImpl getViewModelComponentBuilder() {
        // Returns a fresh builder on each call, with the same parents the factory method above
        // uses.
        return new ViewModelComponentBuilderImpl(this.singletonCImpl, this.activityRetainedCImpl);
    }
}
