/*
 * Wires MainActivity, sixteen fragments and the application to their dependencies through
 * dagger.android. The constructor builds one l.a.a per dependency, each ending up as an i.b.a, in
 * an order where every provider's inputs are already assigned. a(Object) and every inner injector
 * give their target a DispatchingAndroidInjector from buildInjectorMap(), which keys the seventeen
 * screen classes to the first seventeen fields. Each inner injector then sets the target's fields
 * from the providers' get() results, most of them building a new view model factory per injection.
 * Each paired factory class casts and null-checks the target before making its injector.
 */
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

import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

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

public final class AppComponent implements i.a.a {
  /**
   * These seventeen fields are set by field initializers, which run before the constructor body,
   * and each receives this component. buildInjectorMap() uses them as the values for the screen
   * classes.
   */
  public l.a.a<Object> mainActivityInjector = new MainActivityInjectorFactoryProvider(this);

  public l.a.a<Object> loginServersInjector = new ViewModelFactoryG(this);

  public l.a.a<Object> drawerInjector = new ViewModelFactoryH(this);

  public l.a.a<Object> loginAddServerInjector = new ViewModelFactoryI(this);

  public l.a.a<Object> loginAddUserInjector = new ViewModelFactoryJ(this);

  public l.a.a<Object> loginVerificationInjector = new ViewModelFactoryK(this);

  public l.a.a<Object> dashboardInjector = new ViewModelFactoryL(this);

  public l.a.a<Object> dashboardSettingsInjector = new ViewModelFactoryM(this);

  public l.a.a<Object> systemInjector = new ViewModelFactoryN(this);

  public l.a.a<Object> networkInjector = new ViewModelFactoryO(this);

  public l.a.a<Object> storageInjector = new ViewModelFactoryP(this);

  public l.a.a<Object> packagesInjector = new ViewModelFactoryQ(this);

  public l.a.a<Object> usersInjector = new ViewModelFactoryR(this);

  public l.a.a<Object> logsInjector = new ViewModelFactoryS(this);

  public l.a.a<Object> tasksInjector = new ViewModelFactoryT(this);

  public l.a.a<Object> storeListInjector = new ViewModelFactoryU(this);

  public l.a.a<Object> storeDetailInjector = new ViewModelFactoryV(this);

  /**
   * From here on, fields stay null until the constructor assigns them. Each one ends up holding
   * either a new i.b.a wrapping the provider or the provider itself when it already is an i.b.a.
   */
  public l.a.a<DsManagerApi> dsManagerApi;

  public l.a.a<SdkConfig> sdkConfig;

  public l.a.a<FirebaseAnalytics> analytics;

  public l.a.a<LoginServerDao> loginServerDao;

  public l.a.a<CredentialStore> credentialStore;

  public l.a.a<UtilizationPoller> utilizationPoller;

  public l.a.a<LoginViewModel> loginViewModel;

  public l.a.a<BillingRepository> billingRepository;

  public l.a.a<LoginHistoryRepository> loginHistoryRepository;

  public l.a.a<SystemRepository> systemRepository;

  public l.a.a<StorageRepository> storageRepository;

  public l.a.a<ConnectionRepository> connectionRepository;

  public l.a.a<PackagesRepository> packagesRepository;

  public l.a.a<LogsRepository> logsRepository;

  public l.a.a<TasksRepository> tasksRepository;

  public l.a.a<ApiHolder> apiHolder;

  public l.a.a<EthernetRepository> ethernetRepository;

  /**
   * The constructor itself calls no get(). It only creates and stores providers, passing fields
   * assigned earlier into the providers made later.
   */
  public AppComponent(final AppContainer appContainerParam, final AppModule appModuleParam,
      MainActivityInjectorFactoryProvider unused) {

    // dsManagerApi comes first because ten later providers receive this.dsManagerApi as an input.
    l.a.a dsManagerApiProvider = new ServiceFactoryG0(appModuleParam);
    Object uninitialized = i.b.a.c;
    // The instanceof test stops a provider that already is an i.b.a from being wrapped a second
    // time. Every assignment below repeats this pattern.
    this.dsManagerApi = !(dsManagerApiProvider instanceof i.b.a)
        ? new i.b.a(dsManagerApiProvider) : dsManagerApiProvider;
    // sdkConfig is built from the module and must exist before ControllerFactory below, which
    // takes it.
    l.a.a sdkConfigProvider = new CookieClientProvider(appModuleParam);
    this.sdkConfig = !(sdkConfigProvider instanceof i.b.a)
        ? new i.b.a(sdkConfigProvider) : sdkConfigProvider;
    // analytics, loginServerDao and credentialStore are built from appContainerParam, not the
    // module. All three feed ControllerFactory, and loginServerDao also feeds DataSourceFactory.
    l.a.a analyticsProvider = new AnalyticsProvider(appContainerParam);
    this.analytics = !(analyticsProvider instanceof i.b.a)
        ? new i.b.a(analyticsProvider) : analyticsProvider;
    l.a.a loginServerDaoProvider = new DatabaseProvider(appContainerParam);
    this.loginServerDao = !(loginServerDaoProvider instanceof i.b.a)
        ? new i.b.a(loginServerDaoProvider) : loginServerDaoProvider;
    l.a.a credentialStoreProvider = new PreferencesProvider(appContainerParam);
    this.credentialStore = !(credentialStoreProvider instanceof i.b.a)
        ? new i.b.a(credentialStoreProvider) : credentialStoreProvider;
    // utilizationPoller must be assigned before ControllerFactory is created, because the
    // constructor passes the field's current value. If it were moved below, ControllerFactory
    // would hold null.
    l.a.a utilizationPollerProvider =
        new ServiceFactoryK0(appModuleParam, this.dsManagerApi);
    this.utilizationPoller = !(utilizationPollerProvider instanceof i.b.a)
        ? new i.b.a(utilizationPollerProvider) : utilizationPollerProvider;
    // All six provider fields passed here are assigned above. ControllerFactory keeps the
    // references and calls their get() only inside its own get().
    l.a.a loginViewModelProvider =
        new ControllerFactory(appModuleParam, this.dsManagerApi,
            this.sdkConfig, this.analytics, this.loginServerDao, this.credentialStore,
            this.utilizationPoller);
    this.loginViewModel = !(loginViewModelProvider instanceof i.b.a)
        ? new i.b.a(loginViewModelProvider) : loginViewModelProvider;
    // billingRepository comes from appContainerParam through DaoProvider. It is read by the
    // MainActivity, Dashboard, StoreList and StoreDetail injectors.
    l.a.a billingRepositoryProvider = new DaoProvider(appContainerParam);
    this.billingRepository = !(billingRepositoryProvider instanceof i.b.a)
        ? new i.b.a(billingRepositoryProvider) : billingRepositoryProvider;
    // DataSourceFactory needs loginServerDao, which is assigned a few lines earlier.
    l.a.a loginHistoryRepositoryProvider =
        new DataSourceFactory(appModuleParam, this.loginServerDao);
    this.loginHistoryRepository = !(loginHistoryRepositoryProvider instanceof i.b.a)
        ? new i.b.a(loginHistoryRepositoryProvider) : loginHistoryRepositoryProvider;
    // This provider and the seven after it take only appModuleParam and dsManagerApi, so their
    // order among themselves does not matter.
    l.a.a systemRepositoryProvider =
        new ServiceFactoryH0(appModuleParam, this.dsManagerApi);
    this.systemRepository = !(systemRepositoryProvider instanceof i.b.a)
        ? new i.b.a(systemRepositoryProvider) : systemRepositoryProvider;
    l.a.a storageRepositoryProvider =
        new ServiceFactoryE0(appModuleParam, this.dsManagerApi);
    this.storageRepository = !(storageRepositoryProvider instanceof i.b.a)
        ? new i.b.a(storageRepositoryProvider) : storageRepositoryProvider;
    l.a.a connectionRepositoryProvider =
        new ServiceFactoryJ0(appModuleParam, this.dsManagerApi);
    this.connectionRepository = !(connectionRepositoryProvider instanceof i.b.a)
        ? new i.b.a(connectionRepositoryProvider) : connectionRepositoryProvider;
    l.a.a packagesRepositoryProvider =
        new ServiceFactoryC0(appModuleParam, this.dsManagerApi);
    this.packagesRepository = !(packagesRepositoryProvider instanceof i.b.a)
        ? new i.b.a(packagesRepositoryProvider) : packagesRepositoryProvider;
    l.a.a logsRepositoryProvider =
        new ServiceFactoryA0(appModuleParam, this.dsManagerApi);
    this.logsRepository = !(logsRepositoryProvider instanceof i.b.a)
        ? new i.b.a(logsRepositoryProvider) : logsRepositoryProvider;
    l.a.a tasksRepositoryProvider =
        new ServiceFactoryI0(appModuleParam, this.dsManagerApi);
    this.tasksRepository = !(tasksRepositoryProvider instanceof i.b.a)
        ? new i.b.a(tasksRepositoryProvider) : tasksRepositoryProvider;
    // apiHolder is read by only one injector, the Dashboard one, as the last argument of its
    // factory.
    l.a.a apiHolderProvider =
        new ServiceFactoryF0(appModuleParam, this.dsManagerApi);
    this.apiHolder = !(apiHolderProvider instanceof i.b.a)
        ? new i.b.a(apiHolderProvider) : apiHolderProvider;
    // ethernetRepository is read only by the Network injector.
    l.a.a ethernetRepositoryProvider =
        new ServiceFactoryB0(appModuleParam, this.dsManagerApi);
    this.ethernetRepository = !(ethernetRepositoryProvider instanceof i.b.a)
        ? new i.b.a(ethernetRepositoryProvider) : ethernetRepositoryProvider;

  }

  /**
   * Builds a new LoginViewModelFactory from the login-history repository and the login view model
   * providers. The LoginServers and Drawer injectors both call it, so a change here affects both
   * screens.
   */
  public static LoginViewModelFactory createLoginHelper(AppComponent component) {
    return new LoginViewModelFactory(component.loginHistoryRepository.get(),
        component.loginViewModel.get());
  }

  /**
   * Builds a new UtilizationViewModelFactory from utilizationPoller.get(). The Dashboard, System
   * and Network injectors store its result under three different field names.
   */
  public static UtilizationViewModelFactory createTaskHelper(AppComponent component) {
    return new UtilizationViewModelFactory(component.utilizationPoller.get());
  }

  /**
   * Injects the application. The instance must be a DaggerApplication or the cast throws
   * ClassCastException, and it receives a dispatcher made from a freshly built map.
   */
  @Override
  public void a(Object instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector((DaggerApplication) instance, buildInjectorMap());
  }

  /**
   * Builds a new map on every call, with 17 entries matching the size it is made for. Adding a
   * screen needs a new injector field and a put here, and the count should follow. Reusing a class
   * key would replace the earlier injector, because Map.put overwrites.
   */
  public final DispatchingAndroidInjector<Object> buildInjectorMap() {
    // LinkedHashMap keeps the keys in the order of the puts below.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(17);
    // MainActivity is the only activity key; the sixteen keys after it are fragment classes.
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

    final Map noScopedInjectorTypes = Collections.emptyMap();
    // With seventeen puts above, the map is never empty here, so the dispatcher always gets an
    // unmodifiable view of it. The second map passed is always empty.
    return DispatchingAndroidInjector_Factory.newInstance(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map),
        noScopedInjectorTypes);
  }

  /**
   * Casts to MainActivity, so an instance of any other type throws ClassCastException. Casting
   * null yields null, so requireNonNull is what rejects a null instance, with a
   * NullPointerException.
   */
  public final class MainActivityInjectorFactory implements i.a.a.a_2 {
    public MainActivityInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      MainActivity typedInstance = (MainActivity) instance;
      Objects.requireNonNull(typedInstance);
      return new MainActivityInjector(typedInstance);
    }
  }

  /**
   * Sets MainActivity's fields when a(Object) runs, re-casting the argument it is given there.
   */
  public final class MainActivityInjector implements i.a.a {
    public MainActivityInjector(MainActivity activity) {

    }

    @Override
    public void a(Object instance) {
      MainActivity fields = (MainActivity) instance;
      // The activity's injector is set before its own fields, from a dispatcher built for this
      // call alone, since buildInjectorMap() returns a new one each time.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      // bus is filled from the dsManagerApi provider. viewModelFactory is a new
      // StoreViewModelFactory that combines the login view model with the billing repository.
      fields.bus = dsManagerApi.get();
      fields.viewModelFactory = new StoreViewModelFactory(loginViewModel.get(),
          billingRepository.get());
    }
  }

  /**
   * Same pattern as MainActivityInjectorFactory, for LoginServersFragment: a wrong type gives
   * ClassCastException, null gives NullPointerException, and otherwise a new LoginServersInjector
   * is returned.
   */
  public final class LoginServersInjectorFactory implements i.a.a.a_2 {
    public LoginServersInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      LoginServersFragment typedInstance = (LoginServersFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LoginServersInjector(typedInstance);
    }
  }

  public final class LoginServersInjector implements i.a.a {
    public LoginServersInjector(LoginServersFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      LoginServersFragment fields = (LoginServersFragment) instance;
      // Uses the plain DaggerFragment members injector, unlike the verification and
      // dashboard-settings screens below.
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // The factory comes from createLoginHelper, which it shares with DrawerInjector, rather than
      // being built inline.
      fields.viewModelFactory = createLoginHelper(AppComponent.this);
    }
  }

  /**
   * DrawerFragment counterpart of the factories above; each call makes a new DrawerInjector.
   */
  public final class DrawerInjectorFactory implements i.a.a.a_2 {
    public DrawerInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      DrawerFragment typedInstance = (DrawerFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new DrawerInjector(typedInstance);
    }
  }

  /**
   * Fills DrawerFragment exactly as LoginServersInjector fills its fragment: the dispatcher, then
   * analytics, then a factory from createLoginHelper.
   */
  public final class DrawerInjector implements i.a.a {
    public DrawerInjector(DrawerFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      DrawerFragment fields = (DrawerFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      fields.viewModelFactory = createLoginHelper(AppComponent.this);
    }
  }

  /**
   * Cast and null check for LoginAddServerFragment before its injector is created.
   */
  public final class LoginAddServerInjectorFactory implements i.a.a.a_2 {
    public LoginAddServerInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      LoginAddServerFragment typedInstance = (LoginAddServerFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LoginAddServerInjector(typedInstance);
    }
  }

  public final class LoginAddServerInjector implements i.a.a {
    public LoginAddServerInjector(LoginAddServerFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      LoginAddServerFragment fields = (LoginAddServerFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // Unlike the two screens above, this factory wraps only loginViewModel, with no
      // login-history repository.
      fields.viewModelFactory = new LoginAddServerViewModelFactory(loginViewModel.get());
    }
  }

  /**
   * Cast and null check for LoginAddUserFragment; a non-matching class throws ClassCastException.
   */
  public final class LoginAddUserInjectorFactory implements i.a.a.a_2 {
    public LoginAddUserInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      LoginAddUserFragment typedInstance = (LoginAddUserFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LoginAddUserInjector(typedInstance);
    }
  }

  public final class LoginAddUserInjector implements i.a.a {
    public LoginAddUserInjector(LoginAddUserFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      LoginAddUserFragment fields = (LoginAddUserFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // Mirrors the add-server screen: a new LoginAddUserViewModelFactory around loginViewModel
      // alone.
      fields.viewModelFactory = new LoginAddUserViewModelFactory(loginViewModel.get());
    }
  }

  /**
   * Cast and null check for LoginVerificationFragment before its injector is made.
   */
  public final class LoginVerificationInjectorFactory implements i.a.a.a_2 {
    public LoginVerificationInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      LoginVerificationFragment typedInstance = (LoginVerificationFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LoginVerificationInjector(typedInstance);
    }
  }

  public final class LoginVerificationInjector implements i.a.a {
    public LoginVerificationInjector(LoginVerificationFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      LoginVerificationFragment fields = (LoginVerificationFragment) instance;
      // The dialog-fragment members injector takes a DaggerAppCompatDialogFragment, so this
      // screen's base class must match it. Only analytics follows; no view model factory is set.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
    }
  }

  /**
   * Cast and null check for DashboardFragment, returning a new DashboardInjector.
   */
  public final class DashboardInjectorFactory implements i.a.a.a_2 {
    public DashboardInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      DashboardFragment typedInstance = (DashboardFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new DashboardInjector(typedInstance);
    }
  }

  /**
   * Fills the most fields of any screen: a factory built from eight providers, a utilization
   * factory and a productManager.
   */
  public final class DashboardInjector implements i.a.a {
    public DashboardInjector(DashboardFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      DashboardFragment fields = (DashboardFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // Eight providers are read here, one after another in argument order, each time a
      // DashboardFragment is injected.
      fields.dashboardViewModelFactory = new DashboardViewModelFactory(loginViewModel.get(),
          systemRepository.get(), storageRepository.get(), connectionRepository.get(),
          packagesRepository.get(), logsRepository.get(), tasksRepository.get(),
          apiHolder.get());
      // The utilization factory comes from createTaskHelper, the same helper the System and
      // Network screens use.
      fields.utilizationViewModelFactory = createTaskHelper(AppComponent.this);
      // productManager receives the billingRepository result directly rather than through a
      // factory.
      fields.productManager = billingRepository.get();
    }
  }

  /**
   * Cast and null check for DashboardSettingsFragment.
   */
  public final class DashboardSettingsInjectorFactory implements i.a.a.a_2 {
    public DashboardSettingsInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      DashboardSettingsFragment typedInstance = (DashboardSettingsFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new DashboardSettingsInjector(typedInstance);
    }
  }

  public final class DashboardSettingsInjector implements i.a.a {
    public DashboardSettingsInjector(DashboardSettingsFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      DashboardSettingsFragment fields = (DashboardSettingsFragment) instance;
      // Like the verification screen, this uses the dialog-fragment members injector and sets only
      // analytics.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
    }
  }

  /**
   * Cast and null check for SystemFragment, returning a new SystemInjector.
   */
  public final class SystemInjectorFactory implements i.a.a.a_2 {
    public SystemInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      SystemFragment typedInstance = (SystemFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new SystemInjector(typedInstance);
    }
  }

  public final class SystemInjector implements i.a.a {
    public SystemInjector(SystemFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      SystemFragment fields = (SystemFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // systemRepository is read here and by the Dashboard injector. healthViewModelFactory then
      // gets a createTaskHelper result.
      fields.systemViewModelFactory = new SystemStateViewModelFactory(systemRepository.get());
      fields.healthViewModelFactory = createTaskHelper(AppComponent.this);
    }
  }

  /**
   * Cast and null check for NetworkFragment.
   */
  public final class NetworkInjectorFactory implements i.a.a.a_2 {
    public NetworkInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      NetworkFragment typedInstance = (NetworkFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new NetworkInjector(typedInstance);
    }
  }

  public final class NetworkInjector implements i.a.a {
    public NetworkInjector(NetworkFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      NetworkFragment fields = (NetworkFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // This is the only place ethernetRepository is read; chartViewModelFactory reuses
      // createTaskHelper.
      fields.viewModelFactory = new NetworkViewModelFactory(ethernetRepository.get());
      fields.chartViewModelFactory = createTaskHelper(AppComponent.this);
    }
  }

  /**
   * Cast and null check for StorageFragment, returning a new StorageInjector.
   */
  public final class StorageInjectorFactory implements i.a.a.a_2 {
    public StorageInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      StorageFragment typedInstance = (StorageFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new StorageInjector(typedInstance);
    }
  }

  public final class StorageInjector implements i.a.a {
    public StorageInjector(StorageFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      StorageFragment fields = (StorageFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // Builds a new StorageViewModelFactory on each injection, wrapping whatever
      // storageRepository.get() returns; the Dashboard factory reads the same provider.
      fields.viewModelFactory = new StorageViewModelFactory(storageRepository.get());
    }
  }

  /**
   * Cast and null check for PackagesFragment.
   */
  public final class PackagesInjectorFactory implements i.a.a.a_2 {
    public PackagesInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      PackagesFragment typedInstance = (PackagesFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new PackagesInjector(typedInstance);
    }
  }

  public final class PackagesInjector implements i.a.a {
    public PackagesInjector(PackagesFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      PackagesFragment fields = (PackagesFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // PackagesViewModelFactory wraps packagesRepository.get(), a provider the Dashboard factory
      // also reads.
      fields.viewModelFactory = new PackagesViewModelFactory(packagesRepository.get());
    }
  }

  /**
   * Cast and null check for UsersFragment.
   */
  public final class UsersInjectorFactory implements i.a.a.a_2 {
    public UsersInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      UsersFragment typedInstance = (UsersFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new UsersInjector(typedInstance);
    }
  }

  public final class UsersInjector implements i.a.a {
    public UsersInjector(UsersFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      UsersFragment fields = (UsersFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // The users screen factory is built from connectionRepository, not from a users-specific
      // provider.
      fields.viewModelFactory = new UsersViewModelFactory(connectionRepository.get());
    }
  }

  /**
   * Cast and null check for LogsFragment, returning a new LogsInjector.
   */
  public final class LogsInjectorFactory implements i.a.a.a_2 {
    public LogsInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      LogsFragment typedInstance = (LogsFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new LogsInjector(typedInstance);
    }
  }

  public final class LogsInjector implements i.a.a {
    public LogsInjector(LogsFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      LogsFragment fields = (LogsFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // LogsViewModelFactory wraps logsRepository.get(), which is read once per injection.
      fields.viewModelFactory = new LogsViewModelFactory(logsRepository.get());
    }
  }

  /**
   * Cast and null check for TasksFragment.
   */
  public final class TasksInjectorFactory implements i.a.a.a_2 {
    public TasksInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      TasksFragment typedInstance = (TasksFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new TasksInjector(typedInstance);
    }
  }

  public final class TasksInjector implements i.a.a {
    public TasksInjector(TasksFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      TasksFragment fields = (TasksFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // The tasks screen factory uses tasksRepository alone.
      fields.viewModelFactory = new TaskViewModelFactory(tasksRepository.get());
    }
  }

  /**
   * Cast and null check for StoreListFragment, returning a new StoreListInjector.
   */
  public final class StoreListInjectorFactory implements i.a.a.a_2 {
    public StoreListInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      StoreListFragment typedInstance = (StoreListFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new StoreListInjector(typedInstance);
    }
  }

  public final class StoreListInjector implements i.a.a {
    public StoreListInjector(StoreListFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      StoreListFragment fields = (StoreListFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // ListViewModelFactory and the store detail factory below both wrap billingRepository.get().
      fields.viewModelFactory = new ListViewModelFactory(billingRepository.get());
    }
  }

  /**
   * Cast and null check for StoreDetailFragment.
   */
  public final class StoreDetailInjectorFactory implements i.a.a.a_2 {
    public StoreDetailInjectorFactory(MainActivityInjectorFactoryProvider unused) {

    }

    @Override
    public i.a.a a(Object instance) {
      StoreDetailFragment typedInstance = (StoreDetailFragment) instance;
      Objects.requireNonNull(typedInstance);
      return new StoreDetailInjector(typedInstance);
    }
  }

  public final class StoreDetailInjector implements i.a.a {
    public StoreDetailInjector(StoreDetailFragment fragment) {

    }

    @Override
    public void a(Object instance) {
      StoreDetailFragment fields = (StoreDetailFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fields, buildInjectorMap());
      fields.analytics = analytics.get();
      // pendingArgs receives a DetailViewModelFactory built on billingRepository.get(), so
      // StoreDetailFragment must declare that field with a type that accepts it.
      fields.pendingArgs = new DetailViewModelFactory(billingRepository.get());
    }
  }
}
