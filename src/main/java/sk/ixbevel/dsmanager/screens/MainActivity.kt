package sk.ixbevel.dsmanager.screens

import android.app.ProgressDialog
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.billing.util.BaseActivity
import app.common.core.base.bindCompletableLifecycle
import app.common.core.base.refresh
import app.common.core.data.RepositoryFunction
import app.billing.connect.BillingConnector
import app.billing.connect.ErrorConsumer
import app.billing.connect.LoadState
import app.billing.connect.NeverDismissible
import app.billing.connect.SetLoadingOnComplete
import app.billing.connect.StoreViewModelFactory
import com.google.android.material.navigation.NavigationView
import f.b.c.c
import f.t.a0.b
import f.t.a0.d_2
import java.util.HashSet
import javax.inject.Inject
import sk.ixbevel.dsmanager.R

class MainActivity : BaseActivity() {
	@Inject
	lateinit var viewModelFactory: StoreViewModelFactory

	/**
	 * Created on first access, so viewModelFactory must already be injected by then.
	 */
	private val viewModel: BillingConnector by viewModels { viewModelFactory }

	private var progressDialog: ProgressDialog? = null
	private var appBarConfiguration: b? = null
	private lateinit var navController: NavController
	private var drawerToggle: c? = null

	/**
	 * Loads servers, then runs RepositoryFunction; loading follows the completable and the
	 * subscription is added to disposables.
	 */
	private fun subscribeToServers() {
		with(viewModel) {
			k.a.u.e.a.b(
				refresh(authenticationRepository.dsClient.loadServers()),
				RepositoryFunction(authenticationRepository)
			)
				.bindCompletableLifecycle(loading)
				.e(
					SetLoadingOnComplete(viewModel),
					ErrorConsumer(viewModel)
				).let(disposables::c)
		}
	}

	/**
	 * Keeps at most one dialog: true is ignored while one exists, false dismisses and forgets it.
	 */
	private fun setProgressVisible(visible: Boolean) {
		if (visible) {
			if (progressDialog == null) {
				progressDialog = ProgressDialog(this@MainActivity).apply {
					isIndeterminate = true
					setProgressStyle(ProgressDialog.STYLE_SPINNER)
					setTitle(getString(R.string.Loading))
					setMessage(getString(R.string.Please_wait))
					// Not cancellable, so only loading turning false removes it.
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
		// The drawer layout gets the back press first; k_3.b() runs only when this check fails.
		if (findViewById<DrawerLayout>(R.id.drawer_layout).n(findViewById<NavigationView>(R.id.nav_view))) {
			findViewById<DrawerLayout>(R.id.drawer_layout).c(findViewById<NavigationView>(R.id.nav_view), true)
		} else {
			k_3.b()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_main)
		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		t().z(toolbar)

		navController = (p().H(R.id.nav_host) as NavHostFragment).G0()

		drawerToggle = c(
			this,
			findViewById(R.id.drawer_layout),
			findViewById(R.id.toolbar),
			R.string.navigation_drawer_open,
			R.string.navigation_drawer_close
		)

		// Register the toggle as a drawer listener
		val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
		// Copied to a local so the null check still holds at the add.
		val toggle = drawerToggle
		if (toggle != null) {
			// The listener list may still be null, so it is created on demand.
			if (drawerLayout.y == null) {
				drawerLayout.y = ArrayList()
			}
			drawerLayout.y.add(toggle)
		}

		// Deferred with post, so this runs after onCreate returns.
		findViewById<DrawerLayout>(R.id.drawer_layout).post {
			// Login servers and dashboard are top-level destinations; the callback always returns
			// false.
			appBarConfiguration =
				b(
					HashSet(
						setOf(
							R.id.loginServersFragment,
							R.id.dashboardFragment
						)
					), findViewById<DrawerLayout>(R.id.drawer_layout),
					NeverDismissible { false }
				)

			val tb = findViewById<Toolbar>(R.id.toolbar)

			navController.apply {
				a(d_2(tb, appBarConfiguration))
				tb.setNavigationOnClickListener(f.t.a0.c(this, appBarConfiguration))
			}

			navController.a { _, destination, _ ->
				t.a.a.d.a("onDestinationChanged $destination - backstack: ${navController.f() != null}")

				// Up is enabled on every destination except the login servers screen.
				val upEnabled = arrayOf(
					R.id.loginServersFragment
				).none { it == destination.h_4 }
				// The drawer is locked on the login servers, add-server and add-user screens.
				val drawerEnabled = arrayOf(
					R.id.loginServersFragment,
					R.id.addServerFragment,
					R.id.addUserFragment
				).none { it == destination.h_4 }

				// Switch between the drawer indicator and the up arrow
				if (upEnabled != drawerToggle!!.e) {
					// Reached only when upEnabled differs from the stored flag, so consecutive
					// destinations of the same kind redraw nothing.
					val toggleDrawerArrow = when {
						upEnabled -> {
							val drawer = drawerToggle!!.b.e(8388611)
							val arrowId = when {
								drawer != null && drawerToggle!!.b.n(drawer) -> drawerToggle!!.g
								else -> drawerToggle!!.f
							}

							drawerToggle!!.c to arrowId
						}
						else -> drawerToggle!!.d to 0
					}

					drawerToggle!!.e(toggleDrawerArrow.first, toggleDrawerArrow.second)
					// Stored after redrawing, so the next destination compares against the new
					// state.
					drawerToggle!!.e = upEnabled
				}

				if (navController.f() != null) {
					u()?.m(true)
				}

				findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(if (drawerEnabled) 0 else 1)
			}
		}

		viewModel.loading.f(this, { setProgressVisible(it) })
		// Null content is ignored; a loading state navigates back to the login servers screen.
		viewModel.state.f(this, {
			val content = it.content

			when (content) {
				null -> {
				}
				is LoadState.LoadingState -> {
					val bundle = Bundle()
					// Passed under this key to the login servers destination.
					bundle.putBoolean("disableAutoLogin", true)

					navController.g(
						R.id.action_authorizedGraph_to_loginServersFragment,
						bundle,
						null,
						null
					)
				}
				is LoadState.ErrorState -> t.a.a.d.c(content.throwable)
			}.let { }
		})
	}
}
