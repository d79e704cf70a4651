package sk.ixbevel.dsmanager

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.billing.ApiHolder
import app.billing.BillingRepository
import app.billing.ConnectionRepository
import app.billing.EthernetRepository
import app.billing.LogsRepository
import app.billing.PackagesRepository
import app.billing.StorageRepository
import app.billing.SystemRepository
import app.billing.TasksRepository
import app.billing.UtilizationPoller
import app.billing.connect.StoreViewModelFactory
import app.billing.util.BaseBottomSheet
import app.billing.util.BaseScreen
import app.dashboard.DashboardViewModelFactory
import app.dashboard.user.UsersViewModelFactory
import app.dashboard2.NetworkViewModelFactory
import app.logs.LogsViewModelFactory
import app.packages.PackagesViewModelFactory
import app.storage.StorageViewModelFactory
import app.task.list.TaskViewModelFactory
import app.login.LoginServerDevice
import app.login.LoginServersViewModel
import app.login.LoginViewModelFactory
import app.screens.system.SystemStateViewModelFactory
import app.utilization.UtilizationViewModelFactory
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import javax.inject.Provider
import org.robolectric.Robolectric
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.screens.dashboard.DashboardFragment
import sk.ixbevel.dsmanager.screens.login.DrawerFragment
import sk.ixbevel.dsmanager.screens.login.LoginServersFragment
import sk.ixbevel.dsmanager.screens.logs.LogsFragment
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment
import sk.ixbevel.dsmanager.screens.storage.StorageFragment
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment
import sk.ixbevel.dsmanager.screens.users.UsersFragment
import sk.ixbevel.dsmanager.screens.network.NetworkFragment
import sk.ixbevel.dsmanager.screens.system.SystemFragment

/** The application of the screen tests: its injector hands each screen what AppComponent hands it. */
class ScreensTestApp : Application(), HasAndroidInjector {
    lateinit var screens: DashboardScreens
    override fun androidInjector() = AndroidInjector<Any> { screens.inject(it) }
}

/** Records where the screens navigate, in place of the fragment and dialog navigators. */
@Navigator.Name("fragment")
open class RecordingNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) = destination
    override fun popBackStack() = true
}

@Navigator.Name("dialog")
class RecordingDialogNavigator : RecordingNavigator()

/** The dashboard area's screens on one session, hosted in an activity with the app's navigation graph. */
class DashboardScreens(val app: ScreensTestApp) {
    val login = LoginFixture()
    val api = login.api
    val billing = BillingRepository(app, FirebaseAnalytics.getInstance(app))
    private val poller = UtilizationPoller(api)
    private val system = SystemRepository(api)

    init {
        app.screens = this
        BillingClient.revokePurchasesForTest()
        billing.billingClient = BillingClient.newBuilder(app).enablePendingPurchases().setListener(billing).build()
        billing.billingClient!!.startConnection(billing)
    }

    fun inject(target: Any) {
        if (target is BaseScreen) target.analytics = FirebaseAnalytics.getInstance(app)
        if (target is BaseBottomSheet) target.analytics = FirebaseAnalytics.getInstance(app)
        when (target) {
            is DashboardFragment -> {
                target.dashboardViewModelFactory = DashboardViewModelFactory(login.loginViewModel, system, StorageRepository(api),
                    ConnectionRepository(api), PackagesRepository(api), LogsRepository(api), TasksRepository(api), ApiHolder(api))
                target.utilizationViewModelFactory = UtilizationViewModelFactory(poller)
                target.productManager = billing
            }
            is SystemFragment -> {
                target.systemViewModelFactory = SystemStateViewModelFactory(system)
                target.healthViewModelFactory = UtilizationViewModelFactory(poller)
            }
            is NetworkFragment -> {
                target.viewModelFactory = NetworkViewModelFactory(EthernetRepository(api))
                target.chartViewModelFactory = UtilizationViewModelFactory(poller)
            }
            is MainActivity -> {
                target.bus = api
                target.viewModelFactory = StoreViewModelFactory(login.loginViewModel, billing)
                // the activity hands its own screens on to this injector
                val screen = Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { AndroidInjector<Any> { inject(it) } } }
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance(
                    listOf<Class<*>>(DrawerFragment::class.java, LoginServersFragment::class.java, DashboardFragment::class.java,
                        StorageFragment::class.java, PackagesFragment::class.java, UsersFragment::class.java,
                        LogsFragment::class.java, TasksFragment::class.java).associateWith { screen }, emptyMap()))
            }
            is DrawerFragment -> target.viewModelFactory = LoginViewModelFactory(login.history, login.loginViewModel)
            is LoginServersFragment -> target.viewModelFactory = LoginViewModelFactory(login.history, login.loginViewModel)
            is StorageFragment -> target.viewModelFactory = StorageViewModelFactory(StorageRepository(api))
            is PackagesFragment -> target.viewModelFactory = PackagesViewModelFactory(PackagesRepository(api))
            is UsersFragment -> target.viewModelFactory = UsersViewModelFactory(ConnectionRepository(api))
            is LogsFragment -> target.viewModelFactory = LogsViewModelFactory(LogsRepository(api))
            is TasksFragment -> target.viewModelFactory = TaskViewModelFactory(TasksRepository(api))
        }
    }

    /** Logs in through the server list's demo entry, as the login screen does. */
    fun loginToDemo() = apply {
        val servers = LoginServersViewModel(login.history, login.loginViewModel).also { it.events.observed() }
        servers.login(LoginServerDevice("demo", null, "demo", "demo"), null)
        waitFor { servers.events.value?.loginEvents != null }
    }

    val navController = NavController(app).apply {
        navigatorProvider.addNavigator(RecordingNavigator())
        navigatorProvider.addNavigator(RecordingDialogNavigator())
        setGraph(R.navigation.nav_graph)
        navigate(R.id.action_loginServersFragment_to_authorizedGraph)
    }

    /** Shows [fragment] as the current screen of the dashboard's graph. */
    fun <F : Fragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.view?.let { Navigation.setViewNavController(it, navController) }
        return fragment
    }
}
