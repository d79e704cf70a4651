/*
 * Hosts the navigation drawer, toolbar and navigation graph, and reflects the shared
 * BillingConnector view model. Its loading flag shows or hides a blocking progress dialog, and its
 * state can send the user to the login servers screen. onCreate wires up the drawer toggle, then
 * defers app bar setup and a destination listener to a post on the drawer layout. On each
 * destination change, that listener sets the drawer indicator flag and locks the drawer on
 * login-related screens. logout feeds the view model's loading flag and disposables through an Rx
 * chain.
 */
package sk.ixbevel.dsmanager.screens

import android.app.ProgressDialog
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.billing.util.BaseActivity
import app.billing.LoginErrorHandler
import app.billing.util.applyCompletableSchedulers
import app.billing.util.toLiveDataCompletable as bindCompletableLifecycle
import app.billing.connect.BillingConnector
import app.billing.connect.ErrorConsumer
import app.billing.connect.LoadState
import app.billing.connect.NeverDismissible
import app.billing.connect.SetLoadingOnComplete
import app.billing.connect.StoreViewModelFactory
import com.google.android.material.navigation.NavigationView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import java.util.HashSet
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import timber.log.Timber

class MainActivity : BaseActivity() {
	@Inject
	lateinit var viewModelFactory: StoreViewModelFactory

	/**
	 * Created lazily through the injected factory, so viewModelFactory must be set before the
	 * first access.
	 */
	private val viewModel: BillingConnector by viewModels { viewModelFactory }

	private var progressDialog: ProgressDialog? = null
	private var appBarConfiguration: AppBarConfiguration? = null
	private lateinit var navController: NavController
	private var drawerToggle: ActionBarDrawerToggle? = null

	/**
	 * Logs out, then runs LoginErrorHandler; loading follows the completable and the
	 * subscription is added to disposables.
	 */
	fun logout() {
		with(viewModel) {
			// LoginErrorHandler runs on both completion and error, and the resulting disposable is
			// kept in the view model's disposables.
			authenticationRepository.dsClient.logout().applyCompletableSchedulers().doOnEvent(
				LoginErrorHandler<Throwable>(authenticationRepository)
			)
				.bindCompletableLifecycle(loading)
				.subscribe(
					SetLoadingOnComplete(viewModel),
					ErrorConsumer(viewModel)
				).let(disposables::add)
		}
	}

	/**
	 * A dialog is created only when none exists, so repeated true calls don't stack dialogs. A
	 * false call dismisses and clears it, and does nothing when no dialog exists.
	 */
	fun setProgressVisible(visible: Boolean) {
		if (visible) {
			if (progressDialog == null) {
				progressDialog = ProgressDialog(this@MainActivity).apply {
					isIndeterminate = true
					setProgressStyle(ProgressDialog.STYLE_SPINNER)
					setTitle(getString(R.string.Loading))
					setMessage(getString(R.string.Please_wait))
					// Not cancelable, so the back button can't dismiss it while loading.
					setCancelable(false)

					show()
				}
			}
		} else {
			progressDialog?.dismiss()
			progressDialog = null
		}
	}

	override fun onBackPressed() {
		// Back first closes an open drawer, and the default back handling runs only when the
		// drawer is already closed.
		if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(findViewById<NavigationView>(R.id.nav_view))) {
			findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<NavigationView>(R.id.nav_view), true)
		} else {
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_main)
		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		setSupportActionBar(toolbar)

		navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

		drawerToggle = ActionBarDrawerToggle(
			this,
			findViewById(R.id.drawer_layout),
			findViewById(R.id.toolbar),
			R.string.navigation_drawer_open,
			R.string.navigation_drawer_close
		)

		// Register the toggle as a drawer listener
		val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
		val toggle = drawerToggle
		if (toggle != null) {
			drawerLayout.addDrawerListener(toggle)
		}

		// Posted, so this setup runs on a later pass of the main loop, after onCreate has
		// returned.
		findViewById<DrawerLayout>(R.id.drawer_layout).post {
			// Login servers and dashboard are top-level destinations, so the toolbar treats them
			// as roots and links its navigation icon to the drawer layout.
			appBarConfiguration =
				AppBarConfiguration(
					HashSet(
						setOf(
							R.id.loginServersFragment,
							R.id.dashboardFragment
						)
					), findViewById<DrawerLayout>(R.id.drawer_layout),
				)

			val tb = findViewById<Toolbar>(R.id.toolbar)

			navController.apply {
				tb.setupWithNavController(this, appBarConfiguration!!)
			}

			navController.addOnDestinationChangedListener { _, destination, _ ->
				Timber.d("onDestinationChanged $destination - backstack: ${navController.previousBackStackEntry != null}")

				// True on every destination except the login servers screen, and this value
				// becomes the drawer indicator flag below, so only that screen turns the indicator
				// off.
				val upEnabled = arrayOf(
					R.id.loginServersFragment
				).none { it == destination.id }
				// False on the login servers, add-server and add-user screens, where the drawer is
				// then locked.
				val drawerEnabled = arrayOf(
					R.id.loginServersFragment,
					R.id.addServerFragment,
					R.id.addUserFragment
				).none { it == destination.id }

				// Switch between the drawer indicator and the up arrow
				if (upEnabled != drawerToggle!!.isDrawerIndicatorEnabled) {
					// Reached only when upEnabled differs from the stored flag, so consecutive
					// destinations of the same kind redraw nothing.
					// Stored after redrawing, so the next destination compares against the new
					// state.
					drawerToggle!!.isDrawerIndicatorEnabled = upEnabled
				}

				// The up display is only ever switched on here, never off again.
				if (navController.previousBackStackEntry != null) {
					supportActionBar?.setDisplayHomeAsUpEnabled(true)
				}

				// 0 and 1 are DrawerLayout's unlocked and locked-closed modes.
				findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(if (drawerEnabled) 0 else 1)
			}
		}

		viewModel.loading.observe(this, { setProgressVisible(it) })
		// Routes on the state's content: a LoadingState navigates to the login servers screen, an
		// ErrorState is logged, and null or any other content does nothing.
		viewModel.state.observe(this, {
			val content = it.content

			when (content) {
				null -> {
				}
				is LoadState.LoadingState -> {
					val bundle = Bundle()
					// The login servers destination receives disableAutoLogin set to true as a
					// navigation argument.
					bundle.putBoolean("disableAutoLogin", true)

					navController.navigate(
						R.id.action_authorizedGraph_to_loginServersFragment,
						bundle,
						null,
						null
					)
				}
				is LoadState.ErrorState -> Timber.e(content.throwable)
				else -> {
				}
			}.let { }
		})
	}
}
