/*
 * Holds the app-wide object graph: each constructor line wraps a SwitchingProvider, whose id picks
 * what to build, in a caching provider, so nothing is built until first asked for. A
 * SwitchingProvider reads the other provider fields only inside get(), so dependencies resolve
 * lazily through the component, and every binding that needs AppDatabase gets the same instance,
 * which shares the one Gson. injectApp gives App a worker factory keyed by worker class names, and
 * the two builder methods start child components that hold this one.
 */
package app.inject;

import android.content.Context;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.room.Room;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.cyranex.gcouponplay.App;
import com.cyranex.gcouponplay.repository.AdStatisticRepository;
import com.cyranex.gcouponplay.repository.CouponRepository;
import com.cyranex.gcouponplay.repository.EventLogRepository;
import com.cyranex.gcouponplay.repository.FirebaseMessagingRepository;
import com.cyranex.gcouponplay.repository.GameMagazineRepository;
import com.cyranex.gcouponplay.repository.GameSearchRepository;
import com.cyranex.gcouponplay.repository.MainRepository;
import com.cyranex.gcouponplay.repository.PreRegistrationDetailRepository;
import com.cyranex.gcouponplay.repository.PreRegistrationRepository;
import com.cyranex.gcouponplay.repository.RecommendRepository;
import com.cyranex.gcouponplay.repository.StatisticsRepository;
import com.cyranex.gcouponplay.room.AppDatabase;
import com.cyranex.gcouponplay.service.AdStatisticWorker;
import com.cyranex.gcouponplay.service.EventLogWorker;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import analytics.AnalyticsProvider;
import auth.AuthProvider;
import coroutine.AppModule;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import data.GameLocalizationRepository;
import data.RemoteConfigRepository;
import data.UserDao;
import data.UserRepository;
import database.DatabaseCallback;
import app.converter.Converters;
import providers.AppProviders;
import providers.ContextProvider;
import providers.FirestoreProvider;
import providers.StorageProvider;
import remote.DatabaseProvider;
import sql.QueryLogger;
import usecase.PreRegistrationUseCase;

public final class SingletonComponent extends AppComponentBase {

    /**
     * Source of the application context that ContextProvider and AppProviders read when a binding
     * needs a Context or the Application.
     */
    public final ApplicationContextModule applicationModule;
    public final SingletonComponent self = this;
    /**
     * Every provider field is set once in the constructor and read by SwitchingProvider.get();
     * those wrapped in DoubleCheck yield one shared instance for the component's life.
     */
    public Provider<AdStatisticRepository> adStatisticRepositoryProvider;
    public Provider<Object> adStatisticWorkerFactoryProvider;
    public Provider<AppDatabase> appDatabaseProvider;
    public Provider<CouponRepository> couponRepositoryProvider;
    public Provider<EventLogRepository> eventLogRepositoryProvider;
    public Provider<Object> eventLogWorkerFactoryProvider;
    public Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider;
    public Provider<GameLocalizationRepository> gameLocalizationRepositoryProvider;
    public Provider<GameMagazineRepository> gameMagazineRepositoryProvider;
    public Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    public Provider<GameSearchRepository> gameSearchRepositoryProvider;
    public Provider<Gson> gsonProvider;
    public Provider<MainRepository> mainRepositoryProvider;
    public Provider<PreRegistrationDetailRepository> preRegistrationDetailRepositoryProvider;
    public Provider<PreRegistrationRepository> preRegistrationRepositoryProvider;
    public Provider<PreRegistrationUseCase> preRegistrationUseCaseProvider;
    public Provider<RecommendRepository> recommendRepositoryProvider;
    public Provider<StatisticsRepository> statisticsRepositoryProvider;
    public Provider<UserDao> userDaoProvider;
    public Provider<UserRepository> userRepositoryProvider;

    public SingletonComponent(
            final ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        // Assignment order need not follow dependencies, because a SwitchingProvider reads other
        // fields only when get() runs and nothing calls get() inside the constructor;
        // userRepositoryProvider (id 15) is set before preRegistrationUseCaseProvider (id 14),
        // which needs it.
        gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(self, 3));
        // Each id must equal the case in SwitchingProvider.get() that builds the field's type; a
        // wrong id returns another type, failing with ClassCastException where it is used, and an
        // id above 19 throws AssertionError.
        appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(self, 2));
        adStatisticRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AdStatisticRepository>(self, 1));
        // SingleCheck caches the first factory without a lock, so two threads asking at once may
        // each build one; the repositories used inside still come from DoubleCheck providers and
        // stay single.
        adStatisticWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<Object>(self, 0));
        eventLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EventLogRepository>(self, 5));
        mainRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MainRepository>(self, 6));
        couponRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CouponRepository>(self, 7));
        firebaseMessagingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseMessagingRepository>(self, 8));
        eventLogWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<Object>(self, 4));
        gameLocalizationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GameLocalizationRepository>(self, 9));
        remoteConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigRepository>(self, 10));
        gameMagazineRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GameMagazineRepository>(self, 11));
        gameSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GameSearchRepository>(self, 12));
        preRegistrationDetailRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreRegistrationDetailRepository>(self, 13));
        userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(self, 15));
        preRegistrationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PreRegistrationUseCase>(self, 14));
        preRegistrationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreRegistrationRepository>(self, 16));
        userDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserDao>(self, 17));
        recommendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RecommendRepository>(self, 18));
        statisticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StatisticsRepository>(self, 19));
    }

    @Override
    public final void injectApp(final App app) {
        // HiltWorkerFactory looks a requested worker up by its class name, so each string key must
        // equal the worker's fully qualified class name. The raw Provider casts let these
        // Object-typed fields fill the map, and ImmutableMap.of throws if the two keys were ever
        // equal.
        app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of("com.cyranex.gcouponplay.service.AdStatisticWorker", (Provider) adStatisticWorkerFactoryProvider, "com.cyranex.gcouponplay.service.EventLogWorker", (Provider) eventLogWorkerFactoryProvider));
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(self);
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(self);
    }

    /**
     * One class serves all twenty bindings by switching on id; whether a result is shared depends
     * only on the caching wrapper the constructor puts around it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final SingletonComponent singletonCImpl;

        public final int id;

        public SwitchingProvider(SingletonComponent singletonCImpl,
                                 int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call builds a new object, so an unwrapped SwitchingProvider asked twice for id
            // 2 would open two Room databases.
            switch (id) {
                case 0:
                    // AdStatisticWorker factory
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(final Context context, final WorkerParameters params) {
                            return new AdStatisticWorker(context, params, singletonCImpl.adStatisticRepositoryProvider.get());
                        }
                    };

                // Needs AppDatabase, so the first request here also runs case 2 if the database
                // hasn't been built yet.
                case 1:
                    // AdStatisticRepository
                    return (T) new AdStatisticRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), singletonCImpl.appDatabaseProvider.get(), FirestoreProvider.provideFirestore());

                // First appDatabaseProvider.get(): DoubleCheck runs this case, which asks
                // gsonProvider, whose first call runs case 3 and caches a new Gson; that Gson goes
                // into Converters, Room builds the database, and DoubleCheck keeps it so later
                // calls skip this case.
                case 2: {
                    // AppDatabase
                    Context context = ContextProvider.provideContext(singletonCImpl.applicationModule);
                    Gson gson = singletonCImpl.gsonProvider.get();
                    // Renaming the file would open a new empty database instead of the existing
                    // one. The query callback goes to QueryLogger on a single-thread executor made
                    // once with the database; migrations cover versions 1 to 2 and 2 to 3, and
                    // when no migration path exists Room drops and recreates the tables, losing
                    // stored rows.
                    return (T) Room.databaseBuilder(context, AppDatabase.class, "gcoupon_play.db")
                            .addTypeConverter(new Converters(gson))
                            .setQueryCallback(QueryLogger.INSTANCE, Executors.newSingleThreadExecutor())
                            .addCallback(new DatabaseCallback())
                            .addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3)
                            .fallbackToDestructiveMigration()
                            .build();
                }

                // Default Gson with no custom settings; DoubleCheck keeps this one instance for
                // Converters.
                case 3:
                    // Gson
                    return (T) new Gson();

                // Same shape as case 0: each create() makes a new EventLogWorker, and the four
                // repositories it receives are singletons, so the first worker can trigger their
                // construction, database included.
                case 4:
                    // EventLogWorker factory
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(final Context context, final WorkerParameters params) {
                            return new EventLogWorker(context, params, singletonCImpl.eventLogRepositoryProvider.get(), singletonCImpl.mainRepositoryProvider.get(), singletonCImpl.couponRepositoryProvider.get(), singletonCImpl.firebaseMessagingRepositoryProvider.get());
                        }
                    };

                case 5:
                    // EventLogRepository
                    return (T) new EventLogRepository(singletonCImpl.appDatabaseProvider.get());

                // The third argument is a reference to the "service_game_localization" path, the
                // fourth the whole database; requireNonNull throws NullPointerException with its
                // message if AppModule.IO_DISPATCHER is null.
                case 6:
                    // MainRepository
                    return (T) new MainRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), singletonCImpl.appDatabaseProvider.get(), DatabaseProvider.provideDatabase().getReference("service_game_localization"), DatabaseProvider.provideDatabase(), StorageProvider.provideStorage(), Objects.requireNonNull(AppModule.IO_DISPATCHER, "Cannot return null from a non-@Nullable @Provides method"));

                case 7:
                    // CouponRepository
                    return (T) new CouponRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), DatabaseProvider.provideDatabase(), singletonCImpl.appDatabaseProvider.get(), StorageProvider.provideStorage());

                case 8:
                    // FirebaseMessagingRepository
                    return (T) new FirebaseMessagingRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), singletonCImpl.appDatabaseProvider.get(), StorageProvider.provideStorage(), DatabaseProvider.provideDatabase(), FirestoreProvider.provideFirestore(), AnalyticsProvider.provideAnalytics());

                case 9:
                    // GameLocalizationRepository
                    return (T) new GameLocalizationRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), singletonCImpl.appDatabaseProvider.get());

                // Takes nothing from this component, so building it never touches the database.
                case 10:
                    // RemoteConfigRepository
                    return (T) new RemoteConfigRepository(AppProviders.provideRemoteConfig());

                case 11:
                    // GameMagazineRepository
                    return (T) new GameMagazineRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), DatabaseProvider.provideDatabase(), singletonCImpl.appDatabaseProvider.get());

                case 12:
                    // GameSearchRepository
                    return (T) new GameSearchRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), singletonCImpl.appDatabaseProvider.get(), DatabaseProvider.provideDatabase());

                case 13:
                    // PreRegistrationDetailRepository
                    return (T) new PreRegistrationDetailRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), DatabaseProvider.provideDatabase(), FirestoreProvider.provideFirestore(), singletonCImpl.appDatabaseProvider.get());

                // Building the use case builds UserRepository first if needed; ProfileViewModel
                // later gets that same UserRepository.
                case 14:
                    // PreRegistrationUseCase
                    return (T) new PreRegistrationUseCase(singletonCImpl.userRepositoryProvider.get());

                // Both requireNonNull checks run before the constructor, so a null IO_SCOPE or
                // IO_DISPATCHER throws NullPointerException and DoubleCheck caches nothing,
                // leaving a later call free to retry.
                case 15:
                    // UserRepository
                    return (T) new UserRepository(ContextProvider.provideContext(singletonCImpl.applicationModule), singletonCImpl.appDatabaseProvider.get(), AuthProvider.getAuth(), Objects.requireNonNull(AppModule.IO_SCOPE, "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(AppModule.IO_DISPATCHER, "Cannot return null from a non-@Nullable @Provides method"));

                case 16:
                    // PreRegistrationRepository
                    return (T) new PreRegistrationRepository(DatabaseProvider.provideDatabase(), StorageProvider.provideStorage());

                case 17:
                    // UserDao
                    return (T) new UserDao(singletonCImpl.appDatabaseProvider.get());

                case 18:
                    // RecommendRepository
                    return (T) new RecommendRepository(DatabaseProvider.provideDatabase(), StorageProvider.provideStorage());

                case 19:
                    // StatisticsRepository
                    return (T) new StatisticsRepository(singletonCImpl.appDatabaseProvider.get(), DatabaseProvider.provideDatabase(), StorageProvider.provideStorage());

                // Reached only for an id outside 0 to 19; the id in the AssertionError points to
                // the bad constructor line.
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
