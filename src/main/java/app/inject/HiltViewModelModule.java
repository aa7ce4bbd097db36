package app.inject;

import com.cyranex.gcouponplay.MainActivity;
import com.google.common.collect.ImmutableSet;

import providers.AppProviders;

import java.util.Set;

/**
 * Activity-level component. It injects MainActivity and lists the view model class names it can
 * create.
 */
public final class HiltViewModelModule extends ActivityInjectorBase {
    public final SingletonComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // This is the only field injected into MainActivity here.
        mainActivity.firebaseRemoteConfig = AppProviders.provideRemoteConfig();
    }

    public HiltViewModelModule(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonCImpl = singletonComponent;
        this.activityRetainedCImpl = activityRetainedComponentImpl;
    }

    @Override
    public final qf.a_2.b_2 a() {
        // Each call builds a new ActivityRetainedComponentImpl2 that shares this component's
        // singleton and retained parents.
        return new qf.a_2.b_2(b(), new ActivityRetainedComponentImpl2(this.singletonCImpl, this.activityRetainedCImpl));
    }

    // Class names of the view models this component can create
    @Override
    public final Set<String> b() {
        int i = ImmutableSet.H;
        // The 12 equals the number of names in the array, so change both together when a view
        // model is added or removed.
        return ImmutableSet.u(12, new Object[]{"com.cyranex.gcouponplay.viewmodel.AddedGameViewModel", "com.cyranex.gcouponplay.viewmodel.CouponViewModel", "com.cyranex.gcouponplay.viewmodel.EventLogViewModel", "com.cyranex.gcouponplay.viewmodel.GameMagazineViewModel", "com.cyranex.gcouponplay.viewmodel.GameSearchViewModel", "com.cyranex.gcouponplay.viewmodel.HomeViewModel", "com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel", "com.cyranex.gcouponplay.viewmodel.PreRegistrationViewModel", "com.cyranex.gcouponplay.viewmodel.ProfileViewModel", "com.cyranex.gcouponplay.viewmodel.RecommendViewModel", "com.cyranex.gcouponplay.viewmodel.SplashViewModel", "com.cyranex.gcouponplay.viewmodel.StatisticsViewModel"});
    }

    @Override
    public final void d() {
    }

    @Override
    public final pf.d_2 e() {
        return new ActivityRetainedComponentImpl2(this.singletonCImpl, this.activityRetainedCImpl);
    }
}
