/*
 * Wires the app's object graph with Dagger and Hilt. A builder turns modules into an
 * application-wide component, and that component hands out builders for activity-retained,
 * activity, view-model and service components; each child keeps references to its parents.
 * Long-lived objects are created lazily by index-switched providers wrapped in DoubleCheck, so
 * each exists once per application component. These include the network client, both databases,
 * the DAOs, the download controller and the DataStore. Repositories are built fresh on every
 * request around those shared objects. View models come from a per-view-model component whose
 * providers return a new instance on each call and read the shared pieces back from the
 * application component.
 */
package top.calmetra.cycapp;

import android.app.Activity;
import android.app.Service;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;
import androidx.media3.datasource.cache.Cache;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.datastore.DataStoreModule;

import di.CacheModule;
import di.ChildCommentPagingSourceFactory;
import di.CollectPagingSourceFactory;
import di.CommentPagingSourceFactory;
import di.SearchPagingSourceFactory;
import di.VideoPagingSourceFactory;

import app.dispatch.MainDispatcherModule;

import app.download.di.DownloadDaoFactory;
import app.download.di.DownloadDatabaseFactory;
import app.download.di.DownloadModule;
import app.download.di.DownloadTaskDaoFactory;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import org.cybergarage.upnp.ControlPoint;

import elmeren.ProgressModule;

import top.calmetra.cycapp.dlna.EasyDlna;
import top.calmetra.cycapp.download.DownloadService;
import top.calmetra.cycapp.download.DownloadServiceInjections;
import top.calmetra.cycapp.download.DownloadDaoProvider;
import top.calmetra.cycapp.download.VideoDownloadBus;
import top.calmetra.cycapp.download.VideoDownloadCase;
import top.calmetra.cycapp.download.VideoDownloadController;
import top.calmetra.cycapp.download.VideoDownloadControllerProvider;
import top.calmetra.cycapp.download.VideoDownloadDispatcher;
import top.calmetra.cycapp.download.VideoDownloadModule;
import top.calmetra.cycapp.scene.download.dao.DownloadDatabase;
import top.calmetra.cycapp.scene.download.dao.DownloadItemDao;
import top.calmetra.cycapp.scene.download.dao.DownloadRecordDao;
import top.calmetra.cycapp.startup.CycStartup;
import top.calmetra.cycapp.startup.StartupTask;
import top.calmetra.cycapp.startup.UserStartupInitializer;
import top.calmetra.cycapp.startup.WatchHistorySyncStartupInitializer;
import top.calmetra.cycapp.ui.collect.CollectVM;
import top.calmetra.cycapp.ui.collect.CollectViewModelKeys;
import top.calmetra.cycapp.ui.collect.CollectViewModelNames;
import top.calmetra.cycapp.ui.collect.CollectFlags;
import top.calmetra.cycapp.ui.common.page.ChildCommentPagingSource;
import top.calmetra.cycapp.ui.common.page.CollectPagingSource;
import top.calmetra.cycapp.ui.common.page.CommentPagingSource;
import top.calmetra.cycapp.ui.common.page.SearchPagingSource;
import top.calmetra.cycapp.ui.common.page.VideoPagingSource;
import top.calmetra.cycapp.ui.discover.DiscoverVM;
import top.calmetra.cycapp.ui.discover.DiscoverViewModelKeys;
import top.calmetra.cycapp.ui.discover.DiscoverViewModelNames;
import top.calmetra.cycapp.ui.discover.DiscoverFlags;
import top.calmetra.cycapp.ui.download.DownloadActivity;
import top.calmetra.cycapp.ui.download.DownloadRunVM;
import top.calmetra.cycapp.ui.download.DownloadRunViewModelKeys;
import top.calmetra.cycapp.ui.download.DownloadRunViewModelNames;
import top.calmetra.cycapp.ui.download.DownloadPageFlags;
import top.calmetra.cycapp.ui.download.DownloadVM;
import top.calmetra.cycapp.ui.download.DownloadViewModelKeys;
import top.calmetra.cycapp.ui.download.DownloadViewModelNames;
import top.calmetra.cycapp.ui.download.DownloadFlags;
import top.calmetra.cycapp.ui.email.EmailVM;
import top.calmetra.cycapp.ui.email.EmailVmNameHolder;
import top.calmetra.cycapp.ui.email.EmailVmNameLookup;
import top.calmetra.cycapp.ui.email.EmailFeatureCheck;
import top.calmetra.cycapp.ui.history.HistoryVM;
import top.calmetra.cycapp.ui.history.HistoryVmNameHolder;
import top.calmetra.cycapp.ui.history.HistoryVmNameLookup;
import top.calmetra.cycapp.ui.history.HistoryFeatureCheck;
import top.calmetra.cycapp.ui.home.HomeViewModel;
import top.calmetra.cycapp.ui.home.HomeVmNameHolder;
import top.calmetra.cycapp.ui.home.HomeVmNameLookup;
import top.calmetra.cycapp.ui.home.HomeFeatureCheck;
import top.calmetra.cycapp.ui.login.LoginVm;
import top.calmetra.cycapp.ui.login.LoginVmNameHolder;
import top.calmetra.cycapp.ui.login.LoginVmNameLookup;
import top.calmetra.cycapp.ui.login.LoginFeatureCheck;
import top.calmetra.cycapp.ui.me.MeVM;
import top.calmetra.cycapp.ui.me.MeVmNameHolder;
import top.calmetra.cycapp.ui.me.MeVmNameLookup;
import top.calmetra.cycapp.ui.me.MeFeatureCheck;
import top.calmetra.cycapp.ui.notice.NoticeVM;
import top.calmetra.cycapp.ui.notice.NoticeVmNameHolder;
import top.calmetra.cycapp.ui.notice.NoticeVmNameLookup;
import top.calmetra.cycapp.ui.notice.NoticeFeatureCheck;
import top.calmetra.cycapp.ui.player.CastVM;
import top.calmetra.cycapp.ui.player.CastVmNameHolder;
import top.calmetra.cycapp.ui.player.CastVmNameLookup;
import top.calmetra.cycapp.ui.player.LocalPlayerScreenVM;
import top.calmetra.cycapp.ui.player.LocalPlayerScreenVmNameHolder;
import top.calmetra.cycapp.ui.player.LocalPlayerScreenVmNameLookup;
import top.calmetra.cycapp.ui.player.LocalPlayerFeatureCheck;
import top.calmetra.cycapp.ui.player.PlayerScreenVM;
import top.calmetra.cycapp.ui.player.PlayerScreenVmNameHolder;
import top.calmetra.cycapp.ui.player.PlayerScreenVmNameLookup;
import top.calmetra.cycapp.ui.player.PlayerFeatureCheck;
import top.calmetra.cycapp.ui.player.dao.PlayStateDao;
import top.calmetra.cycapp.ui.player.dao.ProgressDatabase;
import top.calmetra.cycapp.ui.prefer_video.PreferVideoVM;
import top.calmetra.cycapp.ui.prefer_video.PreferVideoVmNameHolder;
import top.calmetra.cycapp.ui.prefer_video.PreferVideoVmNameLookup;
import top.calmetra.cycapp.ui.prefer_video.PreferVideoFeatureCheck;
import top.calmetra.cycapp.ui.profile.ProfileVM;
import top.calmetra.cycapp.ui.profile.ProfileVmNameHolder;
import top.calmetra.cycapp.ui.profile.ProfileVmNameLookup;
import top.calmetra.cycapp.ui.profile.ProfileFeatureCheck;
import top.calmetra.cycapp.ui.rank.RankVM;
import top.calmetra.cycapp.ui.rank.RankVmNameHolder;
import top.calmetra.cycapp.ui.rank.RankVmNameLookup;
import top.calmetra.cycapp.ui.rank.RankFeatureCheck;
import top.calmetra.cycapp.ui.register.RegisterVm;
import top.calmetra.cycapp.ui.register.RegisterVmNameHolder;
import top.calmetra.cycapp.ui.register.RegisterVmNameHolderAlt;
import top.calmetra.cycapp.ui.register.RegisterFeatureFlag;
import top.calmetra.cycapp.ui.reset_pass.ResetPasswordVM;
import top.calmetra.cycapp.ui.reset_pass.ResetPassVmNameHolder;
import top.calmetra.cycapp.ui.reset_pass.ResetPassVmNameHolderAlt;
import top.calmetra.cycapp.ui.reset_pass.ResetPassFeatureFlag;
import top.calmetra.cycapp.ui.retrieve_password.RetrievePasswordVM;
import top.calmetra.cycapp.ui.retrieve_password.RetrievePasswordVmNameHolder;
import top.calmetra.cycapp.ui.retrieve_password.RetrievePasswordVmNameHolderAlt;
import top.calmetra.cycapp.ui.retrieve_password.RetrievePasswordFeatureFlag;
import top.calmetra.cycapp.ui.search.SearchVM;
import top.calmetra.cycapp.ui.search.SearchVmNameHolder;
import top.calmetra.cycapp.ui.search.SearchVmNameHolderAlt;
import top.calmetra.cycapp.ui.search.SearchFeatureFlag;
import top.calmetra.cycapp.ui.setting.SettingVM;
import top.calmetra.cycapp.ui.setting.SettingVmNameHolder;
import top.calmetra.cycapp.ui.setting.SettingVmNameHolderAlt;
import top.calmetra.cycapp.ui.setting.SettingFeatureFlag;
import top.calmetra.cycapp.ui.splash.SplashViewModel;
import top.calmetra.cycapp.ui.splash.SplashVmNameHolder;
import top.calmetra.cycapp.ui.splash.SplashVmNameHolderAlt;
import top.calmetra.cycapp.ui.sponsor.SponsorVM;
import top.calmetra.cycapp.ui.sponsor.SponsorVmNameHolder;
import top.calmetra.cycapp.ui.sponsor.SponsorVmNameHolderAlt;
import top.calmetra.cycapp.ui.sponsor.SponsorFeatureFlag;
import top.calmetra.cycapp.ui.webview.WebVM;
import top.calmetra.cycapp.ui.webview.WebVmNameHolder;
import top.calmetra.cycapp.ui.webview.WebVmNameHolderAlt;
import top.calmetra.cycapp.ui.webview.WebFeatureFlag;
import top.calmetra.cycapp.ui.weekly.WeeklyVM;
import top.calmetra.cycapp.ui.weekly.WeeklyVmNameHolder;
import top.calmetra.cycapp.ui.weekly.WeeklyVmNameHolderAlt;
import top.calmetra.cycapp.ui.weekly.WeeklyFeatureFlag;
import top.calmetra.data.repository.network.NetworkAppRepository;
import top.calmetra.data.repository.network.NetworkIndexRepository;
import top.calmetra.data.repository.network.NetworkRankRepository;
import top.calmetra.data.repository.network.NetworkUserRepository;
import top.calmetra.data.repository.network.NetworkVideoRepository;
import top.calmetra.data.repository.offline.OfflineAppDataRepository;
import top.calmetra.data.repository.offline.OfflineDanmakuDataRepository;
import top.calmetra.data.repository.offline.OfflinePlayerDataRepository;
import top.calmetra.data.repository.offline.OfflineUserDataRepository;
import top.calmetra.model.SortType;
import top.calmetra.model.VideoQuery;
import top.calmetra.network.net.CycNetwork;
import top.calmetra.network.okhttp.OkhttpAppNetwork;
import top.calmetra.network.okhttp.OkhttpIndexNetwork;
import top.calmetra.network.okhttp.OkhttpRankNetwork;
import top.calmetra.network.okhttp.OkhttpUserNetwork;
import top.calmetra.network.okhttp.OkhttpVideoNetwork;

/**
 * Holds only the static builder factory and the nested component classes. Every nested class
 * except AppComponentBuilder is private, so builder() is the only way in from outside.
 */
public abstract class DaggerAppComponent {
    /**
     * Each call returns a new, empty builder. Two builders built separately give two independent
     * graphs, each with its own set of singletons.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the modules for one application component. Only the application context module has
     * a setter, and it must be given. The other six modules have no setters here, so build() fills
     * each of them with a new object.
     */
    public static final class AppComponentBuilder {
        /**
         * Required: build() throws if this is still null. The context from this module feeds the
         * download database, the DataStore, the progress database and the media cache.
         */
        private ApplicationContextModule applicationContextModule;

        private CacheModule cacheModule;

        private DataStoreModule dataStoreModule;

        /**
         * These module fields start null and are only ever set inside build(), because the builder
         * exposes no setter for them.
         */
        private UserDataFactory userDataModule;

        private DownloadModule downloadModule;

        private ProgressModule playerModule;

        private VideoDownloadModule downloadServiceModule;

        private AppComponentBuilder() {
        }

        /**
         * Checks for null before storing, so a null argument fails here with a
         * NullPointerException instead of later in build(). Returns the same builder for chaining.
         */
        public AppComponentBuilder setApplicationContextModule(ApplicationContextModule activityContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(activityContextModule);
            return this;
        }

        /**
         * Fills unset modules with defaults, checks the context module, and hands all seven
         * modules to a new AppComponentImpl. Calling build() twice on one builder reuses the same
         * module objects but yields two components with separate singleton caches. For example,
         * each component would create its own CycNetwork.
         */
        public MainActivityBase build() {
            // The cache module is defaulted before the requirement check. If the check below
            // throws, this default stays on the builder and is reused by a later build() call.
            if (this.cacheModule == null) {
                this.cacheModule = new CacheModule();
            }
            // Throws IllegalStateException naming ApplicationContextModule when
            // setApplicationContextModule was never called.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            if (this.dataStoreModule == null) {
                this.dataStoreModule = new DataStoreModule();
            }
            if (this.userDataModule == null) {
                this.userDataModule = new UserDataFactory();
            }
            if (this.downloadModule == null) {
                this.downloadModule = new DownloadModule();
            }
            if (this.playerModule == null) {
                this.playerModule = new ProgressModule();
            }
            if (this.downloadServiceModule == null) {
                this.downloadServiceModule = new VideoDownloadModule();
            }
            // The constructor argument order differs from the field order above. Each module is
            // passed by position, so swapping two of them would not compile only where their types
            // differ.
            return new AppComponentImpl(this.cacheModule, this.applicationContextModule, this.dataStoreModule, this.userDataModule, this.downloadModule, this.playerModule, this.downloadServiceModule);
        }
    }

    /**
     * Builds one activity-retained component. The parent application component is fixed at
     * construction, so every retained component built from it reaches the same singletons.
     */
    private static final class ActivityRetainedComponentBuilder implements top.calmetra.cycapp.ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;

        /**
         * The parent component that the new retained component will share providers with.
         */
        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // A null holder is rejected at once with a NullPointerException.
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        /**
         * savedStateHandleHolder(...) must be called first, or build() throws
         * IllegalStateException. Each successful build returns a new
         * ActivityRetainedComponentImpl.
         */
        @Override
        public AppModuleBase build() {
            Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
        }
    }

    /**
     * Builds one service component bound to a Service and to the shared application component.
     */
    private static final class ServiceComponentBuilder implements top.calmetra.cycapp.ServiceComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        /**
         * Stays null until service(...) is called; build() refuses to proceed while it is null.
         */
        private Service service;

        private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // Rejects null immediately with a NullPointerException.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        /**
         * Throws IllegalStateException if service(...) was not called. Otherwise it returns a new
         * ServiceComponentImpl on every build.
         */
        @Override
        public AppServiceBase build() {
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            return new ServiceComponentImpl(appComponentImpl, service);
        }
    }

    /**
     * Application-wide component. It holds the module objects, one memoized provider per
     * long-lived binding, and helper methods that create repositories. Child components receive
     * this instance and read its provider fields directly. That is how every screen and the
     * download service end up sharing one download controller and one CycNetwork.
     */
    private static final class AppComponentImpl extends MainActivityBase {
        /**
         * Module objects are kept so that SwitchingProvider can call their instance provider
         * methods when a binding is first requested.
         */
        private final VideoDownloadModule downloadServiceModule;

        private final DownloadModule downloadModule;

        private final DataStoreModule dataStoreModule;

        private final UserDataFactory userDataModule;

        private final ApplicationContextModule applicationContextModule;

        private final CacheModule cacheModule;

        private final ProgressModule playerModule;

        /**
         * Self reference handed to each SwitchingProvider, so a provider can read the other
         * provider fields and helpers of this same instance.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Provider fields are raw types, so every use casts the result. The cast only holds if the
         * index given in initialize() matches the expected type. For example, cycNetworkProvider
         * uses index 0, which returns a CycNetwork; pointing it at index 11 would make the cast in
         * okhttpUserNetwork() throw ClassCastException on first use.
         */
        private Provider cycNetworkProvider;

        private Provider cycStartupProvider;

        private Provider downloadDatabaseProvider;

        private Provider downloadRecordDaoProvider;

        private Provider videoDownloadControllerProvider;

        private Provider downloadItemDaoProvider;

        private Provider videoDownloadBusProvider;

        private Provider easyDlnaProvider;

        private Provider controlPointProvider;

        private Provider userStartupInitializerProvider;

        private Provider watchHistorySyncInitializerProvider;

        private Provider dataStoreProvider;

        private Provider playerDaoProvider;

        private Provider progressDatabaseProvider;

        private Provider userDataProvider;

        private Provider cacheProvider;

        /**
         * Stores the modules before initialize() runs, because SwitchingProvider reads them
         * through this instance whenever a binding is first requested.
         */
        private AppComponentImpl(CacheModule cacheModule, ApplicationContextModule activityContextModule, DataStoreModule dataStoreModule, UserDataFactory userDataModule, DownloadModule downloadModule, ProgressModule playerModule, VideoDownloadModule downloadServiceModule) {
            this.downloadServiceModule = downloadServiceModule;
            this.applicationContextModule = activityContextModule;
            this.downloadModule = downloadModule;
            this.cacheModule = cacheModule;
            this.dataStoreModule = dataStoreModule;
            this.playerModule = playerModule;
            this.userDataModule = userDataModule;

            // Runs last in the constructor, so every provider field is assigned before the
            // component escapes to a caller.
            initialize(cacheModule, activityContextModule, dataStoreModule, userDataModule, downloadModule, playerModule, downloadServiceModule);
        }

        /**
         * Builds a new wrapper on each call. Only the CycNetwork inside comes from the memoized
         * provider, so all network wrappers share one client.
         */
        private OkhttpUserNetwork okhttpUserNetwork() {
            return new OkhttpUserNetwork((CycNetwork) cycNetworkProvider.get());
        }

        /**
         * Builds a new repository on each call over the shared DataStore. Two calls give two
         * repository objects that read and write the same store.
         */
        private OfflineUserDataRepository offlineUserDataRepository() {
            // provideMainDispatcher() is a static call made again for every repository built here.
            // The dispatcher is not held in a provider field of this component.
            return new OfflineUserDataRepository(MainDispatcherModule.provideMainDispatcher(), (DataStore) dataStoreProvider.get());
        }

        /**
         * Like the user repository, this is a new object per call, backed by the one DataStore.
         */
        private OfflinePlayerDataRepository offlinePlayerDataRepository() {
            return new OfflinePlayerDataRepository(MainDispatcherModule.provideMainDispatcher(), (DataStore) dataStoreProvider.get());
        }

        /**
         * Also builds a fresh OkhttpVideoNetwork. A NetworkVideoRepository therefore never shares
         * its network wrapper with another repository, only the CycNetwork beneath it.
         */
        private NetworkVideoRepository networkVideoRepository() {
            return new NetworkVideoRepository(MainDispatcherModule.provideMainDispatcher(), okhttpVideoNetwork());
        }

        private OkhttpVideoNetwork okhttpVideoNetwork() {
            return new OkhttpVideoNetwork((CycNetwork) cycNetworkProvider.get());
        }

        /**
         * Index, rank and app network wrappers follow the same pattern: a new wrapper per call
         * around the single CycNetwork.
         */
        private OkhttpIndexNetwork okhttpIndexNetwork() {
            return new OkhttpIndexNetwork((CycNetwork) cycNetworkProvider.get());
        }

        private NetworkIndexRepository networkIndexRepository() {
            return new NetworkIndexRepository(MainDispatcherModule.provideMainDispatcher(), okhttpIndexNetwork());
        }

        private OkhttpRankNetwork okhttpRankNetwork() {
            return new OkhttpRankNetwork((CycNetwork) cycNetworkProvider.get());
        }

        private NetworkRankRepository networkRankRepository() {
            return new NetworkRankRepository(MainDispatcherModule.provideMainDispatcher(), okhttpRankNetwork());
        }

        /**
         * Danmaku and app data repositories are also new per call and use the same DataStore as
         * the user and player repositories.
         */
        private OfflineDanmakuDataRepository offlineDanmakuDataRepository() {
            return new OfflineDanmakuDataRepository(MainDispatcherModule.provideMainDispatcher(), (DataStore) dataStoreProvider.get());
        }

        private OkhttpAppNetwork okhttpAppNetwork() {
            return new OkhttpAppNetwork((CycNetwork) cycNetworkProvider.get());
        }

        private NetworkAppRepository networkAppRepository() {
            return new NetworkAppRepository(MainDispatcherModule.provideMainDispatcher(), okhttpAppNetwork());
        }

        private OfflineAppDataRepository offlineAppDataRepository() {
            return new OfflineAppDataRepository(MainDispatcherModule.provideMainDispatcher(), (DataStore) dataStoreProvider.get());
        }

        /**
         * Creates three new objects per call: this repository, an OkhttpUserNetwork, and an
         * OfflineUserDataRepository of its own.
         */
        private NetworkUserRepository networkUserRepository() {
            return new NetworkUserRepository(MainDispatcherModule.provideMainDispatcher(), okhttpUserNetwork(), offlineUserDataRepository());
        }

        /**
         * Passes both user repositories to CacheModule, which returns a Function0. In one call,
         * offlineUserDataRepository() runs once directly and once inside networkUserRepository().
         * That makes two offline repository objects, both over the one DataStore.
         */
        private Function0 userRepositoryFunction() {
            return cacheModule.provideUserRepositoryFunction(offlineUserDataRepository(), networkUserRepository());
        }

        /**
         * Assigns every provider field without creating any object, because DoubleCheck defers the
         * SwitchingProvider until get(). The order of assignment therefore does not matter. All
         * sixteen fields must be set before any get() call, and the constructor ensures this by
         * calling this method last.
         */
        private void initialize(final CacheModule cacheModule, final ApplicationContextModule activityContextModule, final DataStoreModule dataStoreModule, final UserDataFactory userDataModule, final DownloadModule downloadModule, final ProgressModule playerModule, final VideoDownloadModule downloadServiceModule) {
            // DoubleCheck memoizes the first result with locking. Each binding here is created at
            // most once per AppComponentImpl, even when it is requested from several threads.
            this.cycNetworkProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 0));
            this.userStartupInitializerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 2));
            this.watchHistorySyncInitializerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 3));
            // CycStartup (index 1) depends on indices 2 and 3 through startupInitializers().
            // Because creation is lazy, it can be assigned after or before them.
            this.cycStartupProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 1));
            // The two DAO providers (indices 5 and 7) both read downloadDatabaseProvider, so they
            // share one DownloadDatabase.
            this.downloadDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 6));
            this.downloadRecordDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 5));
            this.downloadItemDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 7));
            this.videoDownloadBusProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 8));
            // On first use the controller (index 4) pulls providers 5, 7, 8 and 0. This creates
            // the database, both DAOs, the bus and the network client if none exist yet.
            this.videoDownloadControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 4));
            this.controlPointProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 10));
            // EasyDlna (index 9) wraps the ControlPoint from provider 10, so the first EasyDlna
            // request creates both objects.
            this.easyDlnaProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 9));
            this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 11));
            this.progressDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 13));
            // PlayStateDao (index 12) comes from the ProgressDatabase of provider 13, so both are
            // created together on first request.
            this.playerDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 12));
            // UserData (index 14) is created once, from its own pair of user repositories.
            // Repositories built later by the helpers are different objects.
            this.userDataProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 14));
            // The media Cache (index 15) is built from the application context and then shared by
            // both player view models.
            this.cacheProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 15));
        }

        /**
         * Each call returns a new service builder tied to this component.
         */
        @Override
        public top.calmetra.cycapp.ServiceComponentBuilder serviceComponentBuilder() {
            return new DaggerAppComponent.ServiceComponentBuilder(appComponentImpl);
        }

        /**
         * Sets CycNetwork and CycStartup on the application. The first call creates both
         * singletons, and later calls reuse them.
         */
        @Override
        public void inject(MainApplication mainApplication) {
            injectMainApplication(mainApplication);
        }

        @Override
        public top.calmetra.cycapp.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new retained builder per call. Every retained component it makes points back to
            // this same application component.
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        /**
         * Order only affects what gets created. Fetching CycStartup triggers
         * startupInitializers(), which creates both startup tasks before CycStartup is built.
         */
        private MainApplication injectMainApplication(MainApplication instance) {
            MainApplicationInjections.injectCycNetwork(instance, (CycNetwork) cycNetworkProvider.get());
            MainApplicationInjections.injectCycStartup(instance, (CycStartup) cycStartupProvider.get());
            return instance;
        }

        /**
         * Guava's ImmutableSet keeps insertion order, so the user initializer is iterated before
         * the watch-history one. Two equal tasks would collapse into a single entry.
         */
        private Set startupInitializers() {
            return ImmutableSet.of((StartupTask) userStartupInitializerProvider.get(), (StartupTask) watchHistorySyncInitializerProvider.get());
        }

        /** Creates the singleton binding selected by {@code providerId}. */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            /**
             * Fixed at construction and used to pick the branch in get(). initialize() assigns
             * only the values 0 to 15.
             */
            private final int providerId;

            private SwitchingProvider(AppComponentImpl appComponentImpl, int providerId) {
                this.appComponentImpl = appComponentImpl;
                this.providerId = providerId;
            }

            /**
             * Builds a new object on each call; caching comes from the DoubleCheck wrapper, not
             * from this class. Dependencies are read through appComponentImpl's providers at call
             * time, so they too are created on demand.
             */
            @Override
            public T get() {
                switch (providerId) {
                    case 0: // top.calmetra.network.net.CycNetwork
                        // No constructor arguments, so the client is independent of the context
                        // module.
                        return (T) new CycNetwork();

                    case 1: // top.calmetra.cycapp.startup.CycStartup
                        // Calls back into the component for the initializer set, which fetches
                        // providers 2 and 3.
                        return (T) new CycStartup(appComponentImpl.startupInitializers());

                    case 2: // top.calmetra.cycapp.startup.UserStartupInitializer
                        return (T) new UserStartupInitializer();

                    case 3: // top.calmetra.cycapp.startup.WatchHistorySyncStartupInitializer
                        return (T) new WatchHistorySyncStartupInitializer();

                    case 4: // top.calmetra.cycapp.download.VideoDownloadController
                        // The controller gets the application context, the shared DAOs, bus and
                        // network client, and a NetworkVideoRepository made just for it.
                        return (T) VideoDownloadControllerProvider.provideVideoDownloadController(appComponentImpl.downloadServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (DownloadRecordDao) appComponentImpl.downloadRecordDaoProvider.get(), (DownloadItemDao) appComponentImpl.downloadItemDaoProvider.get(), appComponentImpl.networkVideoRepository(), (VideoDownloadBus) appComponentImpl.videoDownloadBusProvider.get(), (CycNetwork) appComponentImpl.cycNetworkProvider.get());

                    case 5: // top.calmetra.cycapp.scene.download.dao.DownloadRecordDao
                        // Reads the shared database from provider 6. The item DAO in branch 7 does
                        // the same, so both DAOs work on one database.
                        return (T) DownloadDaoFactory.provideDownloadRecordDao(appComponentImpl.downloadModule, (DownloadDatabase) appComponentImpl.downloadDatabaseProvider.get());

                    case 6: // top.calmetra.cycapp.scene.download.dao.DownloadDatabase
                        // Context-based database. Its DoubleCheck wrapper calls this branch once,
                        // and both DAO bindings reuse the result.
                        return (T) DownloadDatabaseFactory.provideDatabase(appComponentImpl.downloadModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 7: // top.calmetra.cycapp.scene.download.dao.DownloadItemDao
                        return (T) DownloadTaskDaoFactory.provideDownloadItemDao(appComponentImpl.downloadModule, (DownloadDatabase) appComponentImpl.downloadDatabaseProvider.get());

                    case 8: // top.calmetra.cycapp.download.VideoDownloadBus
                        // The bus made here is the singleton shared by the controller and the view
                        // models of the download screens.
                        return (T) DownloadDaoProvider.provideDao(appComponentImpl.downloadServiceModule);

                    case 9: // top.calmetra.cycapp.dlna.EasyDlna
                        // Requests ControlPoint from provider 10 first, so one ControlPoint backs
                        // the single EasyDlna.
                        return (T) appComponentImpl.cacheModule.provideEasyDlna((ControlPoint) appComponentImpl.controlPointProvider.get());

                    case 10: // org.cybergarage.upnp.ControlPoint
                        return (T) appComponentImpl.cacheModule.provideControlPoint();

                    case 11: // androidx.datastore.core.DataStore
                        // One DataStore for the whole component. Every offline repository helper
                        // wraps it.
                        return (T) appComponentImpl.dataStoreModule.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 12: // top.calmetra.cycapp.ui.player.dao.PlayStateDao
                        // Requests the progress database from provider 13 first, so the DAO and
                        // database are created in that order.
                        return (T) appComponentImpl.playerModule.provideProgressDao((ProgressDatabase) appComponentImpl.progressDatabaseProvider.get());

                    case 13: // top.calmetra.cycapp.ui.player.dao.ProgressDatabase
                        return (T) appComponentImpl.playerModule.provideProgressDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 14: // top.calmetra.cycapp.UserData
                        // Creates two new user repositories for the single UserData. They are not
                        // the same objects that later view models receive.
                        return (T) appComponentImpl.userDataModule.createUserData(appComponentImpl.offlineUserDataRepository(), appComponentImpl.networkUserRepository());

                    case 15: // androidx.media3.datasource.cache.Cache
                        // The cache is built from the application context and is shared by both
                        // player view models through provider 15.
                        return (T) appComponentImpl.cacheModule.provideCache(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    // Reachable only with an index outside 0 to 15, which initialize() never
                    // assigns. The AssertionError carries the bad index.
                    default:
                        throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Builds an activity component under a given retained component, so activities in one retained
     * scope share the same parent objects.
     */
    private static final class ActivityComponentBuilder implements top.calmetra.cycapp.ActivityComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // Rejects a null activity immediately with a NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public AppEntryPointBase build() {
            // Throws IllegalStateException if activity(...) was not called.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Collects the SavedStateHandle and ViewModelLifecycle for one view-model component; both are
     * required.
     */
    private static final class ViewModelComponentBuilder implements top.calmetra.cycapp.ViewModelComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Each setter rejects null at once; the requirement checks in build() catch setters
            // that were never called.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Both checks must pass or IllegalStateException is thrown. Each build yields a new
         * ViewModelComponentImpl with its own SavedStateHandle.
         */
        @Override
        public AppViewModelFactoryBase build() {
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Component that holds one ActivityRetainedLifecycle and passes itself to the activity
     * components it builds.
     */
    private static final class ActivityRetainedComponentImpl extends AppModuleBase {
        private final AppComponentImpl appComponentImpl;

        /**
         * Self reference passed to child builders and to the switching provider.
         */
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        private Provider activityRetainedLifecycleProvider;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponentImpl = appComponentImpl;

            initialize(savedStateHandleHolder);
        }

        /**
         * Sets up only the lifecycle binding, which the DoubleCheck wrapper creates lazily.
         */
        private void initialize(final SavedStateHandleHolder savedStateHandleHolder) {
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public top.calmetra.cycapp.ActivityComponentBuilder activityComponentBuilder() {
            // Each call gives a new activity builder, but all of them share this retained
            // component and its lifecycle.
            return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * Returns the same lifecycle object on every call for this retained component; it is
         * created on the first call.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        /** Creates the activity-retained binding selected by {@code providerId}. */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            /**
             * initialize() assigns only index 0; any other value reaches the AssertionError.
             */
            private final int providerId;

            private SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int providerId) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.providerId = providerId;
            }

            @Override
            public T get() {
                switch (providerId) {
                    case 0: // lifecycles.ActivityRetainedLifecycle
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Per-view-model component holding the SavedStateHandle and one provider per view model and
     * per paging source factory. View-model providers are not wrapped, so each get() builds a new
     * view model. The five factory providers use SingleCheck, so view models made by this
     * component share one factory of each kind.
     */
    private static final class ViewModelComponentImpl extends AppViewModelFactoryBase {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl = this;

        /**
         * Shared by every view model this component creates; the switching branches read it
         * directly.
         */
        private final SavedStateHandle savedStateHandle;

        private Provider appViewModelProvider;

        private Provider castVmProvider;

        private Provider collectVmProvider;

        private Provider collectPagingSourceFactoryProvider;

        private Provider discoverVmProvider;

        private Provider downloadRunVmProvider;

        private Provider downloadVmProvider;

        private Provider emailVmProvider;

        private Provider historyVmProvider;

        private Provider homeViewModelProvider;

        private Provider videoPagingSourceFactoryProvider;

        private Provider localPlayerScreenVmProvider;

        private Provider loginVmProvider;

        private Provider meVmProvider;

        private Provider noticeVmProvider;

        private Provider commentPagingSourceFactoryProvider;

        private Provider childCommentPagingSourceFactoryProvider;

        private Provider playerScreenVmProvider;

        private Provider preferVideoVmProvider;

        private Provider profileVmProvider;

        private Provider rankVmProvider;

        private Provider registerVmProvider;

        private Provider resetPasswordVmProvider;

        private Provider retrievePasswordVmProvider;

        private Provider searchPagingSourceFactoryProvider;

        private Provider searchVmProvider;

        private Provider settingVmProvider;

        private Provider splashViewModelProvider;

        private Provider sponsorVmProvider;

        private Provider webVmProvider;

        private Provider weeklyVmProvider;

        /**
         * Sets the parent references and the handle before the two init halves, because providers
         * read them through viewModelComponentImpl at get() time. The ViewModelLifecycle is passed
         * along but not stored.
         */
        private ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.savedStateHandle = savedStateHandleParam;
            initializeFirstHalf(savedStateHandleParam, viewModelLifecycleParam);
            initializeSecondHalf(savedStateHandleParam, viewModelLifecycleParam);
        }

        /**
         * Builds a new map on each call. The providers inside are the fields set in the
         * constructor, so repeated calls hand out the same provider objects.
         */
        @Override
        public Map getHiltViewModelMap() {
            // Keys are class-name strings. The names here must match those in
            // ActivityComponentImpl.getViewModelKeys(), or a view model is either unresolvable or not
            // recognized. There are 26 entries, one per view model, matching the expected size.
            // The paging source factories are not keyed here.
            return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(26).put(AppViewModelKeys.APP_VIEW_MODEL_CLASS, appViewModelProvider).put(CastVmNameHolder.vmClassName, castVmProvider).put(CollectViewModelKeys.COLLECT_VM_CLASS, collectVmProvider).put(DiscoverViewModelKeys.DISCOVER_VM_CLASS, discoverVmProvider).put(DownloadRunViewModelKeys.DOWNLOAD_RUN_VM_CLASS, downloadRunVmProvider).put(DownloadViewModelKeys.DOWNLOAD_VM_CLASS, downloadVmProvider).put(EmailVmNameHolder.vmClassName, emailVmProvider).put(HistoryVmNameHolder.vmClassName, historyVmProvider).put(HomeVmNameHolder.vmClassName, homeViewModelProvider).put(LocalPlayerScreenVmNameHolder.vmClassName, localPlayerScreenVmProvider).put(LoginVmNameHolder.vmClassName, loginVmProvider).put(MeVmNameHolder.vmClassName, meVmProvider).put(NoticeVmNameHolder.vmClassName, noticeVmProvider).put(PlayerScreenVmNameHolder.vmClassName, playerScreenVmProvider).put(PreferVideoVmNameHolder.vmClassName, preferVideoVmProvider).put(ProfileVmNameHolder.vmClassName, profileVmProvider).put(RankVmNameHolder.vmClassName, rankVmProvider).put(RegisterVmNameHolder.vmClassName, registerVmProvider).put(ResetPassVmNameHolder.vmClassName, resetPasswordVmProvider).put(RetrievePasswordVmNameHolder.vmClassName, retrievePasswordVmProvider).put(SearchVmNameHolder.vmClassName, searchVmProvider).put(SettingVmNameHolder.vmClassName, settingVmProvider).put(SplashVmNameHolder.vmClassName, splashViewModelProvider).put(SponsorVmNameHolder.vmClassName, sponsorVmProvider).put(WebVmNameHolder.vmClassName, webVmProvider).put(WeeklyVmNameHolder.vmClassName, weeklyVmProvider).build());
        }

        /**
         * No view model here takes assisted arguments, so this map is empty.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Makes a new case and, through createVideoDownloadDispatcher(), a new dispatcher; only
         * the controller and DAOs inside are shared singletons. A view model that also asks for
         * its own dispatcher, as PlayerScreenVM does, therefore holds two dispatcher objects.
         */
        public VideoDownloadCase createVideoDownloadCase() {
            return new VideoDownloadCase((VideoDownloadController) appComponentImpl.videoDownloadControllerProvider.get(), createVideoDownloadDispatcher());
        }

        /**
         * A new dispatcher per call over the shared controller and both DAOs. Fetching the DAOs
         * may create the download database on first use.
         */
        public VideoDownloadDispatcher createVideoDownloadDispatcher() {
            return new VideoDownloadDispatcher((VideoDownloadController) appComponentImpl.videoDownloadControllerProvider.get(), (DownloadRecordDao) appComponentImpl.downloadRecordDaoProvider.get(), (DownloadItemDao) appComponentImpl.downloadItemDaoProvider.get());
        }

        /**
         * Each provider's index must match its switch branch, and the numbering does not follow
         * field order. For example, collectPagingSourceFactoryProvider uses 3 while
         * collectVmProvider uses 2.
         */
        private void initializeFirstHalf(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
            this.appViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            this.castVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            // SingleCheck memoizes the factory for this component without the locking DoubleCheck
            // uses. CollectVM at index 2 reads it through this field.
            this.collectPagingSourceFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3));
            this.collectVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            this.discoverVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            this.downloadRunVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            this.downloadVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            this.emailVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            this.historyVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            // HomeViewModel at index 9 reads this cached video factory. The comment factories
            // below serve PlayerScreenVM, and the search factory serves SearchVM.
            this.videoPagingSourceFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10));
            this.homeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            this.localPlayerScreenVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            this.loginVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            this.meVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            this.noticeVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            this.commentPagingSourceFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16));
            this.childCommentPagingSourceFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17));
            this.playerScreenVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            this.preferVideoVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            this.profileVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            this.rankVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            this.registerVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            this.resetPasswordVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            this.retrievePasswordVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            this.searchPagingSourceFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25));
        }

        /**
         * Finishes the assignments. Both halves must run before any provider is used, and the
         * constructor ensures they do.
         */
        private void initializeSecondHalf(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
            this.searchVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
            this.settingVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            this.splashViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            this.sponsorVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            this.webVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            this.weeklyVmProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
        }

        /** Creates the view model or paging source factory selected by {@code providerId}. */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ViewModelComponentImpl viewModelComponentImpl;

            private final int providerId;

            private SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelComponentImpl viewModelComponentImpl, int providerId) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.providerId = providerId;
            }

            /**
             * Each branch creates a new object; the factory branches are cached only by their
             * SingleCheck wrappers. Repositories come from the application helpers, so every view
             * model gets its own repository objects over the shared network client and DataStore.
             */
            @Override
            public T get() {
                switch (providerId) {
                    case 0: // top.calmetra.cycapp.AppViewModel
                        return (T) new AppViewModel();

                    case 1: // top.calmetra.cycapp.ui.player.CastVM
                        // CastVM receives the application's single EasyDlna, so the DLNA objects
                        // outlive this view model.
                        return (T) new CastVM(viewModelComponentImpl.savedStateHandle, (EasyDlna) appComponentImpl.easyDlnaProvider.get());

                    case 2: // top.calmetra.cycapp.ui.collect.CollectVM
                        return (T) new CollectVM(viewModelComponentImpl.savedStateHandle, (CollectPagingSourceFactory) viewModelComponentImpl.collectPagingSourceFactoryProvider.get());

                    case 3: // di.CollectPagingSourceFactory
                        // Anonymous factory. Each create(uid) builds a paging source for that uid
                        // with a fresh pair of user repositories.
                        return (T) new CollectPagingSourceFactory() {
                            @Override
                            public CollectPagingSource create(int uid) {
                                return new CollectPagingSource(appComponentImpl.offlineUserDataRepository(), appComponentImpl.networkUserRepository(), uid);
                            }
                        };

                    case 4: // top.calmetra.cycapp.ui.discover.DiscoverVM
                        // DiscoverVM gets only the handle and a new app repository.
                        return (T) new DiscoverVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkAppRepository());

                    case 5: // top.calmetra.cycapp.ui.download.DownloadRunVM
                        // Also passes the application context. The VideoDownloadCase is made new
                        // for this view model.
                        return (T) new DownloadRunVM(viewModelComponentImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (VideoDownloadBus) appComponentImpl.videoDownloadBusProvider.get(), viewModelComponentImpl.createVideoDownloadCase());

                    case 6: // top.calmetra.cycapp.ui.download.DownloadVM
                        // DownloadVM shares the bus and PlayStateDao singletons but gets its own
                        // case and dispatcher.
                        return (T) new DownloadVM(viewModelComponentImpl.savedStateHandle, (VideoDownloadBus) appComponentImpl.videoDownloadBusProvider.get(), viewModelComponentImpl.createVideoDownloadCase(), (PlayStateDao) appComponentImpl.playerDaoProvider.get());

                    case 7: // top.calmetra.cycapp.ui.email.EmailVM
                        // EmailVM uses the shared UserData alongside two new user repositories.
                        return (T) new EmailVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkUserRepository(), appComponentImpl.offlineUserDataRepository(), (UserData) appComponentImpl.userDataProvider.get());

                    case 8: // top.calmetra.cycapp.ui.history.HistoryVM
                        // Building HistoryVM creates four OfflineUserDataRepository and two
                        // NetworkUserRepository objects. Two of the offline ones and one network
                        // one come from userRepositoryFunction(). All of them sit over the one
                        // DataStore and CycNetwork.
                        return (T) new HistoryVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.userRepositoryFunction(), appComponentImpl.offlineUserDataRepository(), appComponentImpl.networkUserRepository());

                    case 9: // top.calmetra.cycapp.ui.home.HomeViewModel
                        // HomeViewModel takes four network repositories, the shared UserData, and
                        // this component's cached VideoPagingSourceFactory.
                        return (T) new HomeViewModel(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkAppRepository(), appComponentImpl.networkIndexRepository(), appComponentImpl.networkRankRepository(), appComponentImpl.networkVideoRepository(), (UserData) appComponentImpl.userDataProvider.get(), (VideoPagingSourceFactory) viewModelComponentImpl.videoPagingSourceFactoryProvider.get());

                    case 10: // di.VideoPagingSourceFactory
                        // Each create(videoQuery) builds a paging source with its own
                        // NetworkVideoRepository.
                        return (T) new VideoPagingSourceFactory() {
                            @Override
                            public VideoPagingSource create(VideoQuery videoQuery) {
                                return new VideoPagingSource(appComponentImpl.networkVideoRepository(), videoQuery);
                            }
                        };

                    case 11: // top.calmetra.cycapp.ui.player.LocalPlayerScreenVM
                        // Gets the shared DAOs, CycNetwork and media Cache from the application
                        // component, plus a new VideoDownloadCase.
                        return (T) new LocalPlayerScreenVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.offlinePlayerDataRepository(), appComponentImpl.offlineDanmakuDataRepository(), viewModelComponentImpl.createVideoDownloadCase(), (DownloadItemDao) appComponentImpl.downloadItemDaoProvider.get(), (DownloadRecordDao) appComponentImpl.downloadRecordDaoProvider.get(), (PlayStateDao) appComponentImpl.playerDaoProvider.get(), (CycNetwork) appComponentImpl.cycNetworkProvider.get(), (Cache) appComponentImpl.cacheProvider.get());

                    case 12: // top.calmetra.cycapp.ui.login.LoginVm
                        // LoginVm shares UserData with the other account screens, so a login is
                        // visible to them through that object.
                        return (T) new LoginVm(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkUserRepository(), (UserData) appComponentImpl.userDataProvider.get());

                    case 13: // top.calmetra.cycapp.ui.me.MeVM
                        // MeVM combines user and app repositories, both network and offline, with
                        // the shared UserData.
                        return (T) new MeVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkUserRepository(), appComponentImpl.offlineUserDataRepository(), appComponentImpl.offlineAppDataRepository(), appComponentImpl.networkAppRepository(), (UserData) appComponentImpl.userDataProvider.get());

                    case 14: // top.calmetra.cycapp.ui.notice.NoticeVM
                        return (T) new NoticeVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkIndexRepository());

                    case 15: // top.calmetra.cycapp.ui.player.PlayerScreenVM
                        // Takes sixteen arguments. The VideoDownloadCase and the separate
                        // dispatcher are two distinct new objects, while the comment factories
                        // come from this component's SingleCheck caches.
                        return (T) new PlayerScreenVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkAppRepository(), appComponentImpl.networkVideoRepository(), appComponentImpl.offlinePlayerDataRepository(), appComponentImpl.networkUserRepository(), appComponentImpl.offlineUserDataRepository(), viewModelComponentImpl.createVideoDownloadCase(), (UserData) appComponentImpl.userDataProvider.get(), appComponentImpl.offlineAppDataRepository(), appComponentImpl.offlineDanmakuDataRepository(), (CommentPagingSourceFactory) viewModelComponentImpl.commentPagingSourceFactoryProvider.get(), (ChildCommentPagingSourceFactory) viewModelComponentImpl.childCommentPagingSourceFactoryProvider.get(), viewModelComponentImpl.createVideoDownloadDispatcher(), (PlayStateDao) appComponentImpl.playerDaoProvider.get(), (CycNetwork) appComponentImpl.cycNetworkProvider.get(), (Cache) appComponentImpl.cacheProvider.get());

                    case 16: // di.CommentPagingSourceFactory
                        return (T) new CommentPagingSourceFactory() {
                            @Override
                            public CommentPagingSource create(int cid, int rpid, SortType sortType, boolean page) {
                                // Forwards all four create arguments unchanged, along with a new
                                // NetworkVideoRepository.
                                return new CommentPagingSource(appComponentImpl.networkVideoRepository(), cid, rpid, sortType, page);
                            }
                        };

                    case 17: // di.ChildCommentPagingSourceFactory
                        return (T) new ChildCommentPagingSourceFactory() {
                            @Override
                            public ChildCommentPagingSource create(int cid, int rpid, SortType sortType, boolean page) {
                                // Same forwarding as the top-level comment factory, but it builds
                                // a ChildCommentPagingSource.
                                return new ChildCommentPagingSource(appComponentImpl.networkVideoRepository(), cid, rpid, sortType, page);
                            }
                        };

                    case 18: // top.calmetra.cycapp.ui.prefer_video.PreferVideoVM
                        return (T) new PreferVideoVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkIndexRepository());

                    case 19: // top.calmetra.cycapp.ui.profile.ProfileVM
                        // ProfileVM, ResetPasswordVM and SettingVM all read the shared UserData
                        // along with new repositories.
                        return (T) new ProfileVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkUserRepository(), appComponentImpl.offlineUserDataRepository(), (UserData) appComponentImpl.userDataProvider.get());

                    case 20: // top.calmetra.cycapp.ui.rank.RankVM
                        return (T) new RankVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkRankRepository());

                    case 21: // top.calmetra.cycapp.ui.register.RegisterVm
                        return (T) new RegisterVm(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkUserRepository());

                    case 22: // top.calmetra.cycapp.ui.reset_pass.ResetPasswordVM
                        return (T) new ResetPasswordVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkUserRepository(), appComponentImpl.offlineUserDataRepository(), (UserData) appComponentImpl.userDataProvider.get());

                    case 23: // top.calmetra.cycapp.ui.retrieve_password.RetrievePasswordVM
                        // RetrievePasswordVM and RegisterVm need only the network user repository,
                        // with no shared UserData.
                        return (T) new RetrievePasswordVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkUserRepository());

                    case 24: // top.calmetra.cycapp.ui.search.SearchVM
                        // SearchVM reads this component's cached SearchPagingSourceFactory from
                        // index 25.
                        return (T) new SearchVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkVideoRepository(), appComponentImpl.offlineAppDataRepository(), appComponentImpl.networkAppRepository(), (UserData) appComponentImpl.userDataProvider.get(), (SearchPagingSourceFactory) viewModelComponentImpl.searchPagingSourceFactoryProvider.get());

                    case 25: // di.SearchPagingSourceFactory
                        return (T) new SearchPagingSourceFactory() {
                            @Override
                            public SearchPagingSource create(String key, int page) {
                                // Each create(key, page) passes the query key and page through
                                // with a fresh NetworkVideoRepository.
                                return new SearchPagingSource(appComponentImpl.networkVideoRepository(), key, page);
                            }
                        };

                    case 26: // top.calmetra.cycapp.ui.setting.SettingVM
                        return (T) new SettingVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.offlineUserDataRepository(), appComponentImpl.networkAppRepository(), (UserData) appComponentImpl.userDataProvider.get());

                    case 27: // top.calmetra.cycapp.ui.splash.SplashViewModel
                        // No dependencies. This view model and AppViewModel at index 0 are the
                        // only ones that do not receive the SavedStateHandle.
                        return (T) new SplashViewModel();

                    case 28: // top.calmetra.cycapp.ui.sponsor.SponsorVM
                        return (T) new SponsorVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkUserRepository(), appComponentImpl.offlineUserDataRepository(), (UserData) appComponentImpl.userDataProvider.get(), appComponentImpl.networkAppRepository());

                    case 29: // top.calmetra.cycapp.ui.webview.WebVM
                        // WebVM gets only the SavedStateHandle.
                        return (T) new WebVM(viewModelComponentImpl.savedStateHandle);

                    case 30: // top.calmetra.cycapp.ui.weekly.WeeklyVM
                        return (T) new WeeklyVM(viewModelComponentImpl.savedStateHandle, appComponentImpl.networkVideoRepository());

                    // Reached only with an index outside 0 to 30.
                    default:
                        throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Per-activity component. It builds view-model component builders, injects MainActivity, and
     * supplies Hilt's view-model factory with the key map.
     */
    private static final class ActivityComponentImpl extends AppEntryPointBase {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl = this;

        /**
         * The Activity argument is not stored; only the parent components are kept.
         */
        private ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Each call gives a fresh builder tied to this activity's retained component, so the
         * activity's view models share that retained parent.
         */
        @Override
        public top.calmetra.cycapp.ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            // Each injected MainActivity gets a new dispatcher. The controller and DAOs inside it
            // are shared.
            instance.videoDownloadDispatcher = createVideoDownloadDispatcher();
            return instance;
        }

        /**
         * Values come from the flag methods at the moment of the call; the Cast and Splash entries
         * are fixed to true.
         */
        @Override
        public Map getViewModelKeys() {
            // The names must be the same set as the keys in ViewModelComponentImpl.getHiltViewModelMap();
            // the map is rebuilt on every call. There are 26 entries, matching the expected size.
            return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(26).put(AppViewModelNames.APP_VIEW_MODEL_NAME, AppFlags.isSupported()).put(CastVmNameLookup.vmClassName, true).put(CollectViewModelNames.COLLECT_VM_NAME, CollectFlags.isEnabled()).put(DiscoverViewModelNames.DISCOVER_VM_NAME, DiscoverFlags.isEnabled()).put(DownloadRunViewModelNames.DOWNLOAD_RUN_VM_NAME, DownloadPageFlags.isEnabled()).put(DownloadViewModelNames.DOWNLOAD_VM_NAME, DownloadFlags.isEnabled()).put(EmailVmNameLookup.vmClassName, EmailFeatureCheck.isFeatureEnabled()).put(HistoryVmNameLookup.vmClassName, HistoryFeatureCheck.isFeatureEnabled()).put(HomeVmNameLookup.vmClassName, HomeFeatureCheck.isFeatureEnabled()).put(LocalPlayerScreenVmNameLookup.vmClassName, LocalPlayerFeatureCheck.isFeatureEnabled()).put(LoginVmNameLookup.vmClassName, LoginFeatureCheck.isFeatureEnabled()).put(MeVmNameLookup.vmClassName, MeFeatureCheck.isFeatureEnabled()).put(NoticeVmNameLookup.vmClassName, NoticeFeatureCheck.isFeatureEnabled()).put(PlayerScreenVmNameLookup.vmClassName, PlayerFeatureCheck.isFeatureEnabled()).put(PreferVideoVmNameLookup.vmClassName, PreferVideoFeatureCheck.isFeatureEnabled()).put(ProfileVmNameLookup.vmClassName, ProfileFeatureCheck.isFeatureEnabled()).put(RankVmNameLookup.vmClassName, RankFeatureCheck.isFeatureEnabled()).put(RegisterVmNameHolderAlt.vmClassName, RegisterFeatureFlag.isEnabled()).put(ResetPassVmNameHolderAlt.vmClassName, ResetPassFeatureFlag.isEnabled()).put(RetrievePasswordVmNameHolderAlt.vmClassName, RetrievePasswordFeatureFlag.isEnabled()).put(SearchVmNameHolderAlt.vmClassName, SearchFeatureFlag.isEnabled()).put(SettingVmNameHolderAlt.vmClassName, SettingFeatureFlag.isEnabled()).put(SplashVmNameHolderAlt.vmClassName, true).put(SponsorVmNameHolderAlt.vmClassName, SponsorFeatureFlag.isEnabled()).put(WebVmNameHolderAlt.vmClassName, WebFeatureFlag.isEnabled()).put(WeeklyVmNameHolderAlt.vmClassName, WeeklyFeatureFlag.isEnabled()).build());
        }

        /**
         * Built the same way as in ViewModelComponentImpl: a new dispatcher on each call over the
         * shared controller and DAOs.
         */
        public VideoDownloadDispatcher createVideoDownloadDispatcher() {
            return new VideoDownloadDispatcher((VideoDownloadController) appComponentImpl.videoDownloadControllerProvider.get(), (DownloadRecordDao) appComponentImpl.downloadRecordDaoProvider.get(), (DownloadItemDao) appComponentImpl.downloadItemDaoProvider.get());
        }


        /**
         * Delegates to injectMainActivity, which assigns a new dispatcher to the
         * videoDownloadDispatcher field.
         */
        @Override
        public void inject(MainActivity instance) {
            injectMainActivity(instance);
        }

        /**
         * Leaves the DownloadActivity unchanged; nothing is set on it here.
         */
        @Override
        public void inject(DownloadActivity instance) {
        }

        /**
         * Passes the key map, computed now, and an unbuilt ViewModelComponentBuilder. Hilt's
         * factory later supplies the SavedStateHandle and ViewModelLifecycle and builds a
         * view-model component when it creates a view model.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }
    }

    /**
     * Per-service component. Its only task in this code is injecting DownloadService.
     */
    private static final class ServiceComponentImpl extends AppServiceBase {
        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl = this;

        /**
         * The Service argument is not stored; only the application component is kept.
         */
        private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the application's single VideoDownloadController on the service. The download view
         * models reach the same object through VideoDownloadCase, so the service and the screens
         * act on one controller.
         */
        private DownloadService injectDownloadService(DownloadService instance) {
            DownloadServiceInjections.injectVideoDownloadController(instance, (VideoDownloadController) appComponentImpl.videoDownloadControllerProvider.get());
            return instance;
        }

        /**
         * The controller is created on the first request for it anywhere in the application
         * component, not once per service.
         */
        @Override
        public void inject(DownloadService downloaderService) {
            injectDownloadService(downloaderService);
        }
    }
}
