/*
 * Drawer listing the user's saved servers as selectable devices, plus feedback, store, settings
 * and logout entries. Tapping a device stores it in selectedDevice, asks LoginServersViewModel to
 * log in without two-factor data, and routes through EmptyFragment, which navigates back into the
 * authorized graph. The observed LoginState drives the refresh spinner, the blocking loader and
 * the device list. Its login events either open the two-factor screen, whose result retries the
 * login for selectedDevice, or close the drawer on success. Errors clear selectedDevice and are
 * shown through the shared error handler.
 */
package sk.ixbevel.dsmanager.screens.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.billing.util.BaseListFragment
import app.billing.util.hideKeyboard
import app.billing.util.handleError as resolveErrorMessage
import app.db.LoginServer
import app.login.DrawerAdapter
import app.login.DrawerServerDevice
import app.login.DrawerTitle
import app.login.LoginEvent
import app.login.LoginServerDevice
import app.login.LoginServersViewModel
import app.login.LoginState
import app.login.LoginViewModelFactory
import app.login.ShowMessageLambda
import app.control.TwoFaConfig
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import timber.log.Timber

public class DrawerFragment : BaseListFragment<LoginState>() {
    /**
     * True only when both host and username are known and equal the server's. A null in either
     * means no row is marked checked.
     */
    fun matchesLoginServer(
        loginServer: LoginServer,
        actualSdkHostUsernamePair: Pair<String?, String?>
    ): Boolean {
        return actualSdkHostUsernamePair.first != null &&
                actualSdkHostUsernamePair.second != null &&
                loginServer.host == actualSdkHostUsernamePair.first &&
                loginServer.username == actualSdkHostUsernamePair.second

    }

    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory
    /**
     * Set on device tap, reused to retry the login with a two-factor code, and cleared on success
     * or error.
     */
    private var selectedDevice: DrawerServerDevice? = null

    override val viewModel: LoginServersViewModel by viewModels {
        viewModelFactory
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("DrawerFragment onCreateView ${this.hashCode()}")
        return inflater.inflate(R.layout.fragment_drawer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The second login argument is null, so the first attempt carries no two-factor config. If
        // GATHER_TWO_FA_AUTH arrives, the branch below retries with one.
        val shit = fun(it: DrawerServerDevice) {
            Timber.d("ClickToDevice")
            selectedDevice = it
            hideKeyboard(requireActivity())

            selectedDevice?.let {
                viewModel.login(
                    LoginServerDevice(
                        it.serverId,
                        it.model,
                        it.host,
                        it.userName
                    ),
                    null
                )
            }
            // EmptyFragment immediately navigates to the authorized graph, so this re-enters that
            // graph right after the login starts.
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_authorizedGraph_to_emptyFragment, Bundle(), null, null)
        }
        view.findViewById<RecyclerView>(R.id.recycler)
            .adapter = DrawerAdapter(
            requireContext(), shit
        )



        // Option numbers must match NavigationClickListener's cases: 0 feedback, 1 store, 2
        // settings, 3 logout.
        view.findViewById<TextView>(R.id.send_feedback)
            .setOnClickListener(NavigationClickListener(0, this))

        view.findViewById<TextView>(R.id.store)
            .setOnClickListener(NavigationClickListener(1, this))

        view.findViewById<TextView>(R.id.settings)
            .setOnClickListener(NavigationClickListener(2, this))

        view.findViewById<TextView>(R.id.logout)
            .setOnClickListener(NavigationClickListener(3, this))




        viewModel.events.observe(viewLifecycleOwner, object : Observer<LoginState> {
            override fun onChanged(e: LoginState) {
                Timber.d("${this@DrawerFragment.hashCode()} refresh $e")
                view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                    e.loading

                setLoading(e.blockingLoading)

                // Null servers yield an empty array, so only the title row is shown. Otherwise
                // each server becomes a row, checked when it matches the current host and
                // username.
                val server = e.servers
                    ?.map {
                        val checked = matchesLoginServer(it, e.actualSdkHostUsernamePair)

                        DrawerServerDevice(
                            it.userCredentialsId,
                            it.model,
                            it.host,
                            it.username,
                            checked
                        )
                    }
                    ?.let { ArrayList(it) }
                    ?.also { list ->
                        if (e.showDemo) {
                            // The demo row is checked only when the current pair equals the fixed
                            // demo host and username literals below.
                            val checked =
                                e.actualSdkHostUsernamePair.first != null &&
                                        e.actualSdkHostUsernamePair.second != null &&
                                        "http://demo" == e.actualSdkHostUsernamePair.first &&
                                        "mockDebugUser57f5s5v" == e.actualSdkHostUsernamePair.second

                            // The demo row is appended after all saved servers.
                            list.add(
                                DrawerServerDevice(
                                    "demo",
                                    null,
                                    "demo",
                                    "demo",
                                    checked
                                )
                            )
                        }
                    }
                    ?.toTypedArray() ?: arrayOf()

                // The title always comes first, followed by the device rows in order.
                val items: List<recycler.base.item.model.DashboardItem> = listOf(
                    DrawerTitle(getString(R.string.Your_devices)), *server
                )
                (view.findViewById<RecyclerView>(R.id.recycler).adapter as DrawerAdapter)
                    .setItems(items)

                // Events and errors are read through getContentIfNotHandled, so their handling
                // relies on its one-shot contract. Any LoginEvent not matched here is ignored.
                e.loginEvents?.getContentIfNotHandled()?.let {
                    when (it) {
                        LoginEvent.GATHER_TWO_FA_AUTH -> {
                            // The code sheet answers on the navigation host's fragment manager;
                            // registering last makes this drawer the one that retries the login.
                            requireActivity().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                                .setFragmentResultListener("KEY_TWO_FA", viewLifecycleOwner) { _, bundle ->
                                    selectedDevice?.let { viewModel.login(LoginServerDevice(it.serverId, it.model, it.host, it.userName),
                                        TwoFaConfig(bundle.getString("KEY_TWO_FA_OTP", ""), bundle.getBoolean("KEY_TWO_FA_TRUST", true))) }
                                }
                            // The verification screen opens only after the listener is in place.
                            // The OTP defaults to an empty string and trust defaults to true when
                            // the result bundle lacks them.
                            NavHostFragment.findNavController(this@DrawerFragment).navigate(
                                R.id.action_loginServersFragment_to_loginVerificationFragment,
                                Bundle(),
                                null,
                                null
                            )
                        }
                        LoginEvent.LOGGING_SUCCESSFUL -> {
                            // The login finished, so there is nothing left to retry.
                            selectedDevice = null
                            closeDrawer()
                        }
                    }
                }
                e.error?.getContentIfNotHandled()?.let {
                    selectedDevice = null
                    resolveErrorMessage(requireContext(), it, ShowMessageLambda(this@DrawerFragment))
                }
            }

        })

        // Hides the keyboard 200 ms after setup. The activity check skips this if the fragment has
        // been detached in the meantime.
        view.postDelayed({
            this@DrawerFragment.activity?.let { hideKeyboard(it) }
        }, 200)
    }

    /**
     * Closes only when both a NavigationView and a DrawerLayout are found among the view's
     * ancestors; otherwise nothing happens.
     */
    private fun closeDrawer() {
        val nav = this@DrawerFragment.view?.parentOfType<NavigationView>()
        val drawer = this@DrawerFragment.view?.parentOfType<DrawerLayout>()
        if (nav != null) {
            drawer?.closeDrawer(nav, true)
        }
    }
}




// Looks at up to eleven ancestors for one of type T.
inline fun <reified T> View.parentOfType(): T? {
    // Starts at the direct parent, so the view itself is never tested. Reaching the top of the
    // hierarchy returns null early.
    var parent = this.parent
    for (i in 0..10) {
        if (parent == null) {
            return null
        } else if (parent is T) {
            return parent as T
        }
        parent = parent.parent
    }
    return null
}
