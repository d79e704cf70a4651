/*
 * Shows the saved login servers and starts a login from them. The view model's LoginState drives
 * one observer. It rebuilds the recycler list, shows both loading indicators, turns one-shot login
 * events into navigation and reports errors. A tap on a server stores it in selectedServer and
 * calls submitLogin. The two-factor result listener calls submitLogin again with a token, so that
 * second call reuses whatever server is still selected. Each state update may also post an
 * AutoLoginTask when auto login applies.
 */
package sk.ixbevel.dsmanager.screens.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.control.TwoFaConfig
import app.billing.util.BaseListFragment
import app.billing.util.hideKeyboard
import app.billing.util.handleError as resolveErrorMessage
import app.billing.util.sendSupportEmail
import app.billing.util.showMenuIcons
import app.billing.core.CardAboveTitle
import app.login.AutoLoginTask
import app.login.ClickEvent
import app.billing.model.Event
import app.login.LoginAction
import app.login.LoginAdapter as LoginServersAdapter
import app.login.LoginEvent
import app.login.LoginLogo
import app.login.LoginServerDevice
import app.login.LoginServerMenuListener
import app.login.LoginServersFragmentArgs
import app.login.LoginServersViewModel
import app.login.LoginState
import app.login.LoginViewModelFactory
import app.login.ShowErrorSnackbar
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.abs.Settings
import timber.log.Timber

class LoginServersFragment : BaseListFragment<LoginState>() {

    companion object {
        const val FLAG_NONE = 0
        /**
         * Hides the keyboard, then logs in with selectedServer; when it is null nothing is sent.
         * twoFaToken stays null for a first attempt and carries the code on the retry after
         * verification.
         */
        fun submitLogin(fragment: LoginServersFragment, twoFaToken: TwoFaConfig? = null) {
            fragment.requireActivity().hideKeyboard()
            fragment.selectedServer?.let { fragment.viewModel.login(it, twoFaToken) }
        }
    }


    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory

    override val viewModel: LoginServersViewModel by viewModels { viewModelFactory }

    private val navArgs: LoginServersFragmentArgs by navArgs()

    /**
     * Set by a device tap and cleared after a successful login or any error, so a two-factor
     * result arriving after an error starts no login.
     */
    var selectedServer: LoginServerDevice? = null
    /**
     * When true, the observer skips posting auto login.
     */
    var isNavigating: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        Timber.i("Login servers fragment onCreateView ${hashCode()}")
        return inflater.inflate(R.layout.fragment_recycler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)

        // Pull-to-refresh is turned off; the spinner only mirrors state.loading from the observer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false

        requireView().findViewById<FloatingActionButton>(R.id.addAction).isVisible = true
        requireView().findViewById<FloatingActionButton>(R.id.addAction).setOnClickListener {
            findNavController()
                .navigate(
                    R.id.action_loginServersFragment_to_addDeviceAndUserGraph,
                    Bundle().apply {
                        putString("editCredentialsId", null)
                        putString("editHostNameOrQuickConnect", null)
                        putString("editUserName", null)
                    }
                )
        }

        // The adapter reports three kinds of click: a device row logs in, its overflow button
        // opens a popup menu handled by LoginServerMenuListener, and the action row sends a
        // support email.
        recyclerView.adapter = LoginServersAdapter(requireContext()) { clickEvent ->
            when (clickEvent) {
                is ClickEvent.ClickToDevice -> {
                    Timber.d("ClickToDevice")
                    selectedServer = clickEvent.loginServerDevice
                    submitLogin(this)
                }
                is ClickEvent.ClickToDeviceMore -> {
                    PopupMenu(requireContext(), clickEvent.view)
                        .apply {
                            showMenuIcons(menu)
                            menuInflater.inflate(R.menu.menu_login_more, menu)
                            setOnMenuItemClickListener(
                                LoginServerMenuListener(
                                    fragment = this@LoginServersFragment, item = clickEvent
                                )
                            )
                        }.show()
                }
                is ClickEvent.ClickToAction -> {
                    Timber.d("ClickToAction")
                    sendSupportEmail(requireContext())
                }
            }
        }

        // when events are delivered
        // refresh ui
        viewModel.events.observe(
            viewLifecycleOwner,
            Observer<LoginState> { state ->
                Timber.d("${this.hashCode().toString()} refresh $state")
                // state.loading drives the swipe spinner and state.blockingLoading drives the
                // blocking loader, so they can differ.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = state.loading
                setLoading(show = state.blockingLoading)

                // Builds one row per stored credential. The demo row is appended only when
                // showDemo is set and servers is non-null; null servers gives an empty array with
                // no demo row.
                val servers = state.servers?.map { userCredential ->
                    LoginServerDevice(
                        userCredential.userCredentialsId,
                        userCredential.model,
                        userCredential.host,
                        userCredential.username
                    )
                }?.toMutableList()?.also { items ->
                    if (state.showDemo) {
                        items.add(LoginServerDevice("demo", null, "demo", "demo"))
                    }
                }?.toTypedArray() ?: emptyArray()

                // Rows keep a fixed order: logo, title card, servers, feedback action. For
                // example, two credentials plus demo give three server rows and six items in
                // total.
                val list = listOf(
                    LoginLogo("logo"),
                    CardAboveTitle(getString(R.string.Login)),
                    *servers,
                    LoginAction(
                        R.drawable.ic_chat_bubble_outline_black_24dp,
                        getString(R.string.Send_feedback)
                    )
                )

                (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as LoginServersAdapter).submitList(list)

                // events and errors
                state.loginEvents?.getContentIfNotHandled()?.let { event ->
                    when (event) {
                        // Success clears selectedServer before moving to the authorized graph.
                        LoginEvent.LOGGING_SUCCESSFUL -> {
                            selectedServer = null
                            findNavController().navigate(
                                R.id.action_loginServersFragment_to_authorizedGraph,
                                Bundle(),
                                null,
                                null
                            )
                        }
                        // selectedServer is kept here, because the verification screen answers
                        // through the KEY_TWO_FA listener, which logs in again with the same
                        // server.
                        LoginEvent.GATHER_TWO_FA_AUTH -> {
                            findNavController().navigate(
                                R.id.action_loginServersFragment_to_loginVerificationFragment, Bundle(),
                                null, null
                            )
                        }
                    }
                }
                // Any error clears the selection, and the message is resolved and shown as a
                // snackbar on this fragment.
                state.error?.getContentIfNotHandled()?.let { errorMessageRes ->
                    selectedServer = null
                    resolveErrorMessage(requireContext(), errorMessageRes, ShowErrorSnackbar(this))
                }

                // do auto login
                if (Settings.autoLoginPref && servers.isNotEmpty() && savedInstanceState == null) {
                    // Auto login needs all of: the preference on, at least one server row (the
                    // demo row counts), a first creation with no saved state, no navigation in
                    // progress, and no disableAutoLogin argument. The task then runs 200 ms later
                    // with the current rows and state.
                    if (!isNavigating && !navArgs.disableAutoLogin) {
                        view.postDelayed(AutoLoginTask(this, servers, state), 200)
                    }
                }
        })

        Timber.v("onViewCreated: currentBackStackEntry hashcode: ${findNavController().currentBackStackEntry?.hashCode() ?: 0}")
        // A missing OTP becomes an empty string and a missing trust flag becomes true. The login
        // is then resubmitted with that TwoFaConfig.
        setFragmentResultListener("KEY_TWO_FA") { key, bundle ->
            val token = bundle.getString("KEY_TWO_FA_OTP", "")
            val trust = bundle.getBoolean("KEY_TWO_FA_TRUST", true)

            Timber.v("from dialog: $token, $trust")
            submitLogin(this, TwoFaConfig(token, trust))
        }

        // hide keyboard with a short delay
        view.postDelayed({
            // The activity may be gone by the time the delayed call runs, so the keyboard is
            // hidden only if it is still attached.
            activity?.let { activity ->
                activity.hideKeyboard()
            }
        }, 200)
    }
}
