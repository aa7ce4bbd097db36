/*
 * Builds the app's view models on request. getHiltViewModelMap pairs each view model class name
 * with a ViewModelSwitchingProvider; asking a provider for its value runs the case for its id,
 * which fetches shared repositories from SingletonComponent and, for three view models, passes
 * this component's SavedStateHandle. No provider here caches, so each get() makes a new view model
 * while the repositories behind it stay app-wide singletons.
 */
package app.inject;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cyranex.gcouponplay.viewmodel.AddedGameViewModel;
import com.cyranex.gcouponplay.viewmodel.CouponViewModel;
import com.cyranex.gcouponplay.viewmodel.EventLogViewModel;
import com.cyranex.gcouponplay.viewmodel.GameMagazineViewModel;
import com.cyranex.gcouponplay.viewmodel.GameSearchViewModel;
import com.cyranex.gcouponplay.viewmodel.HomeViewModel;
import com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel;
import com.cyranex.gcouponplay.viewmodel.PreRegistrationViewModel;
import com.cyranex.gcouponplay.viewmodel.ProfileViewModel;
import com.cyranex.gcouponplay.viewmodel.RecommendViewModel;
import com.cyranex.gcouponplay.viewmodel.SplashViewModel;
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import analytics.AnalyticsProvider;
import auth.AuthProvider;
import providers.AppProviders;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * Set once at construction; the coupon, game magazine and pre-registration detail view models
     * all receive this same handle.
     */
    public final SavedStateHandle savedStateHandle;
    public ViewModelSwitchingProvider addedGameViewModelProvider;
    public ViewModelSwitchingProvider couponViewModelProvider;
    public ViewModelSwitchingProvider eventLogViewModelProvider;
    public ViewModelSwitchingProvider gameMagazineViewModelProvider;
    public ViewModelSwitchingProvider gameSearchViewModelProvider;
    public ViewModelSwitchingProvider homeViewModelProvider;
    public ViewModelSwitchingProvider preRegistrationDetailViewModelProvider;
    public ViewModelSwitchingProvider preRegistrationViewModelProvider;
    public ViewModelSwitchingProvider profileViewModelProvider;
    public ViewModelSwitchingProvider recommendViewModelProvider;
    public ViewModelSwitchingProvider splashViewModelProvider;
    public ViewModelSwitchingProvider statisticsViewModelProvider;

    public ViewModelComponentImpl(
            SingletonComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Each id must equal its case in ViewModelSwitchingProvider.get(): a wrong id hands back
        // the wrong view model class, failing with ClassCastException where it is used, and an id
        // above 11 throws AssertionError on first request.
        addedGameViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 0);
        couponViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 1);
        eventLogViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 2);
        gameMagazineViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 3);
        gameSearchViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 4);
        homeViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 5);
        preRegistrationDetailViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 6);
        preRegistrationViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 7);
        profileViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 8);
        recommendViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 9);
        splashViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 10);
        statisticsViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, this, 11);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // LazyClassKeyMap matches a requested Class against these strings by name, so each key
        // must equal the view model's fully qualified class name or it is not found. A new map is
        // built per call; the expected size of 12 only presizes the builder, and build() throws on
        // a duplicate key. A new view model needs a field, a constructor line, a case and an entry
        // here.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(12)
                .put("com.cyranex.gcouponplay.viewmodel.AddedGameViewModel", ((Provider) addedGameViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.CouponViewModel", ((Provider) couponViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.EventLogViewModel", ((Provider) eventLogViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.GameMagazineViewModel", ((Provider) gameMagazineViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.GameSearchViewModel", ((Provider) gameSearchViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.HomeViewModel", ((Provider) homeViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel", ((Provider) preRegistrationDetailViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.PreRegistrationViewModel", ((Provider) preRegistrationViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.ProfileViewModel", ((Provider) profileViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.RecommendViewModel", ((Provider) recommendViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.SplashViewModel", ((Provider) splashViewModelProvider))
                .put("com.cyranex.gcouponplay.viewmodel.StatisticsViewModel", ((Provider) statisticsViewModelProvider))
                .build());
    }

    // No view model here takes assisted arguments.
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    /**
     * No caching wrapper here, so each get() returns a new instance; keeping one per screen is
     * left to the ViewModelStore that asked.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
        public final SingletonComponent singletonCImpl;
        public final ViewModelComponentImpl viewModelComponentImpl;
        /**
         * Fixed at construction; valid values are 0 to 11.
         */
        public final int id;

        public ViewModelSwitchingProvider(
                SingletonComponent singletonComponent,
                ViewModelComponentImpl viewModelComponentImpl,
                int id) {
            this.singletonCImpl = singletonComponent;
            this.viewModelComponentImpl = viewModelComponentImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // singletonCImpl supplies the Application and the DoubleCheck repository providers,
            // which return the same instance each time; viewModelComponentImpl supplies only the
            // SavedStateHandle.
            switch (id) {
                case 0:
                    // com.cyranex.gcouponplay.viewmodel.AddedGameViewModel
                    return (T) new AddedGameViewModel(singletonCImpl.gameLocalizationRepositoryProvider.get());

                // The Application comes from applicationModule, remote config and coupon
                // repositories from their cached providers (building CouponRepository and its
                // database on first use), analytics from AnalyticsProvider and the handle from
                // this component.
                case 1:
                    // com.cyranex.gcouponplay.viewmodel.CouponViewModel
                    return (T) new CouponViewModel(AppProviders.provideApplication(singletonCImpl.applicationModule), singletonCImpl.remoteConfigRepositoryProvider.get(), singletonCImpl.couponRepositoryProvider.get(), AnalyticsProvider.provideAnalytics(), viewModelComponentImpl.savedStateHandle);

                case 2:
                    // com.cyranex.gcouponplay.viewmodel.EventLogViewModel
                    return (T) new EventLogViewModel(singletonCImpl.eventLogRepositoryProvider.get());

                case 3:
                    // com.cyranex.gcouponplay.viewmodel.GameMagazineViewModel
                    return (T) new GameMagazineViewModel(AppProviders.provideApplication(singletonCImpl.applicationModule), singletonCImpl.gameMagazineRepositoryProvider.get(), AnalyticsProvider.provideAnalytics(), viewModelComponentImpl.savedStateHandle);

                // GameSearchViewModel and HomeViewModel receive the same MainRepository, since
                // both read the one DoubleCheck provider.
                case 4:
                    // com.cyranex.gcouponplay.viewmodel.GameSearchViewModel
                    return (T) new GameSearchViewModel(AppProviders.provideApplication(singletonCImpl.applicationModule), singletonCImpl.gameSearchRepositoryProvider.get(), singletonCImpl.mainRepositoryProvider.get(), AnalyticsProvider.provideAnalytics());

                case 5:
                    // com.cyranex.gcouponplay.viewmodel.HomeViewModel
                    return (T) new HomeViewModel(AppProviders.provideApplication(singletonCImpl.applicationModule), singletonCImpl.mainRepositoryProvider.get(), AnalyticsProvider.provideAnalytics(), singletonCImpl.remoteConfigRepositoryProvider.get());

                // Shares PreRegistrationUseCase with ProfileViewModel; first use also builds
                // UserRepository, which the use case wraps.
                case 6:
                    // com.cyranex.gcouponplay.viewmodel.PreRegistrationDetailViewModel
                    return (T) new PreRegistrationDetailViewModel(AppProviders.provideApplication(singletonCImpl.applicationModule), singletonCImpl.preRegistrationDetailRepositoryProvider.get(), singletonCImpl.preRegistrationUseCaseProvider.get(), AnalyticsProvider.provideAnalytics(), viewModelComponentImpl.savedStateHandle);

                case 7:
                    // com.cyranex.gcouponplay.viewmodel.PreRegistrationViewModel
                    return (T) new PreRegistrationViewModel(AppProviders.provideApplication(singletonCImpl.applicationModule), singletonCImpl.preRegistrationRepositoryProvider.get(), AnalyticsProvider.provideAnalytics());

                // UserRepository arrives directly and inside the shared use case, and both are the
                // same instance.
                case 8:
                    // com.cyranex.gcouponplay.viewmodel.ProfileViewModel
                    return (T) new ProfileViewModel(AppProviders.provideApplication(singletonCImpl.applicationModule), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.userDaoProvider.get(), singletonCImpl.preRegistrationUseCaseProvider.get(), AuthProvider.getAuth());

                case 9:
                    // com.cyranex.gcouponplay.viewmodel.RecommendViewModel
                    return (T) new RecommendViewModel(singletonCImpl.recommendRepositoryProvider.get(), AnalyticsProvider.provideAnalytics());

                // No dependencies, so building it touches neither the singletons nor the saved
                // state.
                case 10:
                    // com.cyranex.gcouponplay.viewmodel.SplashViewModel
                    return (T) new SplashViewModel();

                case 11:
                    // com.cyranex.gcouponplay.viewmodel.StatisticsViewModel
                    return (T) new StatisticsViewModel(AppProviders.provideApplication(singletonCImpl.applicationModule), singletonCImpl.statisticsRepositoryProvider.get(), AnalyticsProvider.provideAnalytics());

                default:
                    // Reached only for an id outside 0 to 11.
                    throw new AssertionError(id);
            }
        }
    }
}
