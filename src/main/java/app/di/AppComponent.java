package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.dsm.api.DsManagerApi;
import app.dsm.api.SdkConfig;
import app.billing.ApiHolder;
import app.billing.BillingRepository;
import app.billing.ConnectionRepository;
import app.billing.EthernetRepository;
import app.billing.LoginHistoryRepository;
import app.billing.LoginViewModel;
import app.billing.LogsRepository;
import app.billing.PackagesRepository;
import app.billing.StorageRepository;
import app.billing.SystemRepository;
import app.billing.TasksRepository;
import app.billing.UtilizationPoller;
import app.db.LoginServerDao;
import app.billing.util.CredentialStore;
import app.billing.connect.StoreViewModelFactory;
import app.dashboard.DashboardViewModelFactory;
import app.login.LoginViewModelFactory;
import login.server.LoginAddServerViewModelFactory;
import login.user.LoginAddUserViewModelFactory;
import app.logs.LogsViewModelFactory;
import app.dashboard2.NetworkViewModelFactory;
import app.packages.PackagesViewModelFactory;
import app.storage.StorageViewModelFactory;
import app.billing.store.DetailViewModelFactory;
import app.billing.store.ListViewModelFactory;
import app.screens.system.SystemStateViewModelFactory;
import app.task.list.TaskViewModelFactory;
import app.dashboard.user.UsersViewModelFactory;
import app.utilization.UtilizationViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import sk.ixbevel.dsmanager.abs.DsApplication;
import sk.ixbevel.dsmanager.screens.MainActivity;
import sk.ixbevel.dsmanager.screens.dashboard.DashboardFragment;
import sk.ixbevel.dsmanager.screens.dashboard_settings.DashboardSettingsFragment;
import sk.ixbevel.dsmanager.screens.login.DrawerFragment;
import sk.ixbevel.dsmanager.screens.login.LoginServersFragment;
import sk.ixbevel.dsmanager.screens.login.add.server.LoginAddServerFragment;
import sk.ixbevel.dsmanager.screens.login.add.user.LoginAddUserFragment;
import sk.ixbevel.dsmanager.screens.login.verification.LoginVerificationFragment;
import sk.ixbevel.dsmanager.screens.logs.LogsFragment;
import sk.ixbevel.dsmanager.screens.network.NetworkFragment;
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment;
import sk.ixbevel.dsmanager.screens.storage.StorageFragment;
import sk.ixbevel.dsmanager.screens.store.StoreDetailFragment;
import sk.ixbevel.dsmanager.screens.store.StoreListFragment;
import sk.ixbevel.dsmanager.screens.system.SystemFragment;
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment;
import sk.ixbevel.dsmanager.screens.users.UsersFragment;

/**
 * Root object graph. It holds one injector provider per screen class and one provider per shared
 * dependency. Each screen injector copies values out of these fields into the public fields of the
 * screen it is given.
 */
public final class AppComponent implements AndroidInjector<DsApplication> {
  /**
   * Field initializers run before the constructor body, so these providers receive this while
   * every dependency field below is still null. Anything that reads those fields during
   * construction would see null.
   */
  public Provider<Object> mainActivityInjector = new ViewModelFactoryF(this);

  public Provider<Object> loginServersInjector = new ViewModelFactoryG(this);

  public Provider<Object> drawerInjector = new ViewModelFactoryH(this);

  public Provider<Object> loginAddServerInjector = new ViewModelFactoryI(this);

  public Provider<Object> loginAddUserInjector = new ViewModelFactoryJ(this);

  public Provider<Object> loginVerificationInjector = new ViewModelFactoryK(this);

  public Provider<Object> dashboardInjector = new ViewModelFactoryL(this);

  public Provider<Object> dashboardSettingsInjector = new ViewModelFactoryM(this);

  public Provider<Object> systemInjector = new ViewModelFactoryN(this);

  public Provider<Object> networkInjector = new ViewModelFactoryO(this);

  public Provider<Object> storageInjector = new ViewModelFactoryP(this);

  public Provider<Object> packagesInjector = new ViewModelFactoryQ(this);

  public Provider<Object> usersInjector = new ViewModelFactoryR(this);

  public Provider<Object> logsInjector = new ViewModelFactoryS(this);

  public Provider<Object> tasksInjector = new ViewModelFactoryT(this);

  public Provider<Object> storeListInjector = new ViewModelFactoryU(this);

  public Provider<Object> storeDetailInjector = new ViewModelFactoryV(this);

  /**
   * Assigned only in the constructor. Each holds the wrapped provider, and the screen injectors
   * call get() on these fields rather than on the raw providers.
   */
  public Provider<DsManagerApi> dsManagerApi;

  public Provider<SdkConfig> sdkConfig;

  public Provider<FirebaseAnalytics> analytics;

  public Provider<LoginServerDao> loginServerDao;

  public Provider<CredentialStore> credentialStore;

  public Provider<UtilizationPoller> utilizationPoller;

  public Provider<LoginViewModel> loginViewModel;

  public Provider<BillingRepository> billingRepository;

  public Provider<LoginHistoryRepository> loginHistoryRepository;

  public Provider<SystemRepository> systemRepository;

  public Provider<StorageRepository> storageRepository;

  public Provider<ConnectionRepository> connectionRepository;

  public Provider<PackagesRepository> packagesRepository;

  public Provider<LogsRepository> logsRepository;

  public Provider<TasksRepository> tasksRepository;

  public Provider<ApiHolder> apiHolder;

  public Provider<EthernetRepository> ethernetRepository;

  /**
   * The assignment order is required. Later providers take already-assigned fields as constructor
   * arguments, so moving a step above the one it depends on passes null instead. Example:
   * UtilizationPollerProvider takes this.dsManagerApi, so dsManagerApi must be set first.
   */
  public AppComponent(final AppContainer appContainerParam, final AppModule appModuleParam) {

    Provider dsManagerApiProvider = new DsManagerApiProvider(appModuleParam);
    // DoubleCheck.provider wraps a provider only if it is not already one, so never twice.
    this.dsManagerApi = DoubleCheck.provider(dsManagerApiProvider);
    Provider sdkConfigProvider = new CookieClientProvider(appModuleParam);
    this.sdkConfig = DoubleCheck.provider(sdkConfigProvider);
    Provider analyticsProvider = new AnalyticsProvider(appContainerParam);
    this.analytics = DoubleCheck.provider(analyticsProvider);
    Provider loginServerDaoProvider = new DatabaseProvider(appContainerParam);
    this.loginServerDao = DoubleCheck.provider(loginServerDaoProvider);
    Provider credentialStoreProvider = new PreferencesProvider(appContainerParam);
    this.credentialStore = DoubleCheck.provider(credentialStoreProvider);
    // This takes the wrapped dsManagerApi field, not the raw dsManagerApiProvider, so every
    // consumer goes through the same wrapper.
    Provider utilizationPollerProvider =
        new UtilizationPollerProvider(appModuleParam, this.dsManagerApi);
    this.utilizationPoller = DoubleCheck.provider(utilizationPollerProvider);
    // This takes six fields assigned above. All of them must be set before this line, or
    // ControllerFactory stores null and fails later when its get() is called.
    Provider loginViewModelProvider =
        new ControllerFactory(appModuleParam, this.dsManagerApi,
            this.sdkConfig, this.analytics, this.loginServerDao, this.credentialStore,
            this.utilizationPoller);
    this.loginViewModel = DoubleCheck.provider(loginViewModelProvider);
    // Built from the container, not the module.
    Provider billingRepositoryProvider = new DaoProvider(appContainerParam);
    this.billingRepository = DoubleCheck.provider(billingRepositoryProvider);
    // This takes the wrapped loginServerDao, so it must stay after that assignment.
    Provider loginHistoryRepositoryProvider =
        new DataSourceFactory(appModuleParam, this.loginServerDao);
    this.loginHistoryRepository = DoubleCheck.provider(loginHistoryRepositoryProvider);
    // This and the repositories below all share the one wrapped dsManagerApi.
    Provider systemRepositoryProvider =
        new SystemRepositoryProvider(appModuleParam, this.dsManagerApi);
    this.systemRepository = DoubleCheck.provider(systemRepositoryProvider);
    Provider storageRepositoryProvider =
        new StorageRepositoryProvider(appModuleParam, this.dsManagerApi);
    this.storageRepository = DoubleCheck.provider(storageRepositoryProvider);
    Provider connectionRepositoryProvider =
        new ConnectionRepositoryProvider(appModuleParam, this.dsManagerApi);
    this.connectionRepository = DoubleCheck.provider(connectionRepositoryProvider);
    Provider packagesRepositoryProvider =
        new PackagesRepositoryProvider(appModuleParam, this.dsManagerApi);
    this.packagesRepository = DoubleCheck.provider(packagesRepositoryProvider);
    Provider logsRepositoryProvider =
        new LogsRepositoryProvider(appModuleParam, this.dsManagerApi);
    this.logsRepository = DoubleCheck.provider(logsRepositoryProvider);
    Provider tasksRepositoryProvider =
        new TasksRepositoryProvider(appModuleParam, this.dsManagerApi);
    this.tasksRepository = DoubleCheck.provider(tasksRepositoryProvider);
    Provider apiHolderProvider =
        new ApiHolderProvider(appModuleParam, this.dsManagerApi);
    this.apiHolder = DoubleCheck.provider(apiHolderProvider);
    Provider ethernetRepositoryProvider =
        new EthernetRepositoryProvider(appModuleParam, this.dsManagerApi);
    this.ethernetRepository = DoubleCheck.provider(ethernetRepositoryProvider);

  }

  /**
   * Builds a new factory on every call from the current provider values. LoginServersFragment and
   * DrawerFragment both use it.
   */
  public static LoginViewModelFactory createLoginHelper(AppComponent component) {
    return new LoginViewModelFactory(component.loginHistoryRepository.get(),
        component.loginViewModel.get());
  }

  /**
   * Builds a new factory per call. The Dashboard, System and Network screens each get their own
   * instance, built from whatever utilizationPoller.get() returns.
   */
  public static UtilizationViewModelFactory createTaskHelper(AppComponent component) {
    return new UtilizationViewModelFactory(component.utilizationPoller.get());
  }

  @Override
  public void inject(DsApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, buildInjectorMap());
  }

  /**
   * Builds a new map on every call, with 17 entries matching the expected size passed to the map. Adding a
   * screen needs a new injector field and a put here, and the count should follow. Reusing a class
   * key would replace the earlier injector, because Map.put overwrites.
   */
  public final DispatchingAndroidInjector<Object> buildInjectorMap() {
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(17);
    map.put(MainActivity.class, mainActivityInjector);
    map.put(LoginServersFragment.class, loginServersInjector);
    map.put(DrawerFragment.class, drawerInjector);
    map.put(LoginAddServerFragment.class, loginAddServerInjector);
    map.put(LoginAddUserFragment.class, loginAddUserInjector);
    map.put(LoginVerificationFragment.class, loginVerificationInjector);
    map.put(DashboardFragment.class, dashboardInjector);
    map.put(DashboardSettingsFragment.class, dashboardSettingsInjector);
    map.put(SystemFragment.class, systemInjector);
    map.put(NetworkFragment.class, networkInjector);
    map.put(StorageFragment.class, storageInjector);
    map.put(PackagesFragment.class, packagesInjector);
    map.put(UsersFragment.class, usersInjector);
    map.put(LogsFragment.class, logsInjector);
    map.put(TasksFragment.class, tasksInjector);
    map.put(StoreListFragment.class, storeListInjector);
    map.put(StoreDetailFragment.class, storeDetailInjector);

    // The second argument carries no entries. Only the first map does.
    final Map noScopedInjectorTypes = Collections.emptyMap();
    // The caller receives an unmodifiable view, so it cannot add or remove screens from the map.
    return DispatchingAndroidInjector_Factory.newInstance(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map),
        noScopedInjectorTypes);
  }

  /**
   * Creates MainActivity injectors. A wrong instance type throws ClassCastException at the cast. A
   * null instance passes the cast, then throws NullPointerException before any injector is built.
   */
  public final class SubcomponentFactoryS implements AndroidInjector.Factory {
    public SubcomponentFactoryS(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      MainActivity typedInstance = (MainActivity) instance;
      Objects.requireNonNull(typedInstance);
      // The activity is passed in but not kept. The injector works only on the instance handed to
      // inject().
      return new MainActivityInjector(typedInstance);
    }
  }

  public final class MainActivityInjector implements AndroidInjector {
    public MainActivityInjector(MainActivity activity) {

    }

    /**
     * Writes every injected field of the activity. Each call rebuilds the map and the view model
     * factory.
     */
    @Override
    public void inject(Object instance) {
      MainActivity fields = (MainActivity) instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.bus = dsManagerApi.get();
      // A new factory is built per injection from the current login view model and billing
      // repository.
      fields.viewModelFactory = new StoreViewModelFactory(loginViewModel.get(),
          billingRepository.get());
    }
  }

  public final class SubcomponentFactoryW implements AndroidInjector.Factory {
    public SubcomponentFactoryW(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      // The same cast and null check as the MainActivity factory, so the same exceptions apply.
      LoginServersFragment typedInstance = (LoginServersFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LoginServersInjector(typedInstance);
    }
  }

  public final class LoginServersInjector implements AndroidInjector {
    public LoginServersInjector(LoginServersFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      LoginServersFragment fields = (LoginServersFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // This shares the login factory builder with DrawerFragment. Each call gives a separate
      // instance.
      fields.viewModelFactory = createLoginHelper(AppComponent.this);
    }
  }

  public final class SubcomponentFactoryU implements AndroidInjector.Factory {
    public SubcomponentFactoryU(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      // The same cast and null check as the other screen factories.
      DrawerFragment typedInstance = (DrawerFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new DrawerInjector(typedInstance);
    }
  }

  public final class DrawerInjector implements AndroidInjector {
    public DrawerInjector(DrawerFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      DrawerFragment fields = (DrawerFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // The same login factory as LoginServersFragment, built anew for this fragment.
      fields.viewModelFactory = createLoginHelper(AppComponent.this);
    }
  }

  public final class SubcomponentFactoryG0 implements AndroidInjector.Factory {
    public SubcomponentFactoryG0(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      LoginAddServerFragment typedInstance = (LoginAddServerFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LoginAddServerInjector(typedInstance);
    }
  }

  public final class LoginAddServerInjector implements AndroidInjector {
    public LoginAddServerInjector(LoginAddServerFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      LoginAddServerFragment fields = (LoginAddServerFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // Only the login view model is needed here.
      fields.viewModelFactory = new LoginAddServerViewModelFactory(loginViewModel.get());
    }
  }

  public final class SubcomponentFactoryO implements AndroidInjector.Factory {
    public SubcomponentFactoryO(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      LoginAddUserFragment typedInstance = (LoginAddUserFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LoginAddUserInjector(typedInstance);
    }
  }

  public final class LoginAddUserInjector implements AndroidInjector {
    public LoginAddUserInjector(LoginAddUserFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      LoginAddUserFragment fields = (LoginAddUserFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // Only the login view model is needed here.
      fields.viewModelFactory = new LoginAddUserViewModelFactory(loginViewModel.get());
    }
  }

  public final class SubcomponentFactoryE0 implements AndroidInjector.Factory {
    public SubcomponentFactoryE0(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      LoginVerificationFragment typedInstance = (LoginVerificationFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LoginVerificationInjector(typedInstance);
    }
  }

  public final class LoginVerificationInjector implements AndroidInjector {
    public LoginVerificationInjector(LoginVerificationFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      LoginVerificationFragment fields = (LoginVerificationFragment) instance;
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      // This screen receives only the map and analytics, with no view model factory.
      fields.analytics = analytics.get();
    }
  }

  public final class SubcomponentFactoryA0 implements AndroidInjector.Factory {
    public SubcomponentFactoryA0(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      DashboardFragment typedInstance = (DashboardFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new DashboardInjector(typedInstance);
    }
  }

  public final class DashboardInjector implements AndroidInjector {
    public DashboardInjector(DashboardFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      DashboardFragment fields = (DashboardFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // Eight dependencies are passed in constructor order. Any reordering must match the
      // parameters of DashboardViewModelFactory.
      fields.dashboardViewModelFactory = new DashboardViewModelFactory(loginViewModel.get(),
          systemRepository.get(), storageRepository.get(), connectionRepository.get(),
          packagesRepository.get(), logsRepository.get(), tasksRepository.get(),
          apiHolder.get());
      // This is the same per-call factory the System and Network screens receive.
      fields.utilizationViewModelFactory = createTaskHelper(AppComponent.this);
      // The billing repository is assigned directly, with no factory around it.
      fields.productManager = billingRepository.get();
    }
  }

  public final class SubcomponentFactoryY implements AndroidInjector.Factory {
    public SubcomponentFactoryY(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      DashboardSettingsFragment typedInstance = (DashboardSettingsFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new DashboardSettingsInjector(typedInstance);
    }
  }

  public final class DashboardSettingsInjector implements AndroidInjector {
    public DashboardSettingsInjector(DashboardSettingsFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      DashboardSettingsFragment fields = (DashboardSettingsFragment) instance;
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      // This screen receives only the map and analytics.
      fields.analytics = analytics.get();
    }
  }

  public final class SubcomponentFactoryQ implements AndroidInjector.Factory {
    public SubcomponentFactoryQ(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      SystemFragment typedInstance = (SystemFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new SystemInjector(typedInstance);
    }
  }

  public final class SystemInjector implements AndroidInjector {
    public SystemInjector(SystemFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      SystemFragment fields = (SystemFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      fields.systemViewModelFactory = new SystemStateViewModelFactory(systemRepository.get());
      // Stored under healthViewModelFactory, though it is the same utilization factory the
      // Dashboard screen gets.
      fields.healthViewModelFactory = createTaskHelper(AppComponent.this);
    }
  }

  public final class SubcomponentFactoryK implements AndroidInjector.Factory {
    public SubcomponentFactoryK(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      NetworkFragment typedInstance = (NetworkFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new NetworkInjector(typedInstance);
    }
  }

  public final class NetworkInjector implements AndroidInjector {
    public NetworkInjector(NetworkFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      NetworkFragment fields = (NetworkFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // The network factory reads the ethernet repository, not the connection repository.
      fields.viewModelFactory = new NetworkViewModelFactory(ethernetRepository.get());
      fields.chartViewModelFactory = createTaskHelper(AppComponent.this);
    }
  }

  public final class SubcomponentFactoryE implements AndroidInjector.Factory {
    public SubcomponentFactoryE(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      StorageFragment typedInstance = (StorageFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new StorageInjector(typedInstance);
    }
  }

  public final class StorageInjector implements AndroidInjector {
    public StorageInjector(StorageFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      StorageFragment fields = (StorageFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      fields.viewModelFactory = new StorageViewModelFactory(storageRepository.get());
    }
  }

  public final class SubcomponentFactoryG implements AndroidInjector.Factory {
    public SubcomponentFactoryG(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      PackagesFragment typedInstance = (PackagesFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new PackagesInjector(typedInstance);
    }
  }

  public final class PackagesInjector implements AndroidInjector {
    public PackagesInjector(PackagesFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      PackagesFragment fields = (PackagesFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      fields.viewModelFactory = new PackagesViewModelFactory(packagesRepository.get());
    }
  }

  public final class SubcomponentFactoryI implements AndroidInjector.Factory {
    public SubcomponentFactoryI(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      UsersFragment typedInstance = (UsersFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new UsersInjector(typedInstance);
    }
  }

  public final class UsersInjector implements AndroidInjector {
    public UsersInjector(UsersFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      UsersFragment fields = (UsersFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // The users factory is built from the connection repository.
      fields.viewModelFactory = new UsersViewModelFactory(connectionRepository.get());
    }
  }

  public final class SubcomponentFactoryM implements AndroidInjector.Factory {
    public SubcomponentFactoryM(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      LogsFragment typedInstance = (LogsFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LogsInjector(typedInstance);
    }
  }

  public final class LogsInjector implements AndroidInjector {
    public LogsInjector(LogsFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      LogsFragment fields = (LogsFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      fields.viewModelFactory = new LogsViewModelFactory(logsRepository.get());
    }
  }

  public final class SubcomponentFactoryA implements AndroidInjector.Factory {
    public SubcomponentFactoryA(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      TasksFragment typedInstance = (TasksFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new TasksInjector(typedInstance);
    }
  }

  public final class TasksInjector implements AndroidInjector {
    public TasksInjector(TasksFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      TasksFragment fields = (TasksFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      fields.viewModelFactory = new TaskViewModelFactory(tasksRepository.get());
    }
  }

  public final class SubcomponentFactoryC implements AndroidInjector.Factory {
    public SubcomponentFactoryC(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      StoreListFragment typedInstance = (StoreListFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new StoreListInjector(typedInstance);
    }
  }

  public final class StoreListInjector implements AndroidInjector {
    public StoreListInjector(StoreListFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      StoreListFragment fields = (StoreListFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // The list and detail store screens each get their own factory over the same billing
      // provider.
      fields.viewModelFactory = new ListViewModelFactory(billingRepository.get());
    }
  }

  public final class SubcomponentFactoryC0 implements AndroidInjector.Factory {
    public SubcomponentFactoryC0(Object unused) {

    }

    @Override
    public AndroidInjector create(Object instance) {
      StoreDetailFragment typedInstance = (StoreDetailFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new StoreDetailInjector(typedInstance);
    }
  }

  public final class StoreDetailInjector implements AndroidInjector {
    public StoreDetailInjector(StoreDetailFragment fragment) {

    }

    @Override
    public void inject(Object instance) {
      StoreDetailFragment fields = (StoreDetailFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // pendingArgs receives a DetailViewModelFactory.
      fields.pendingArgs = new DetailViewModelFactory(billingRepository.get());
    }
  }
}
