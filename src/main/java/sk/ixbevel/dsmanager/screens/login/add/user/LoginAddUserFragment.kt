/*
 * Shows a login form for one device, optionally prefilled with stored credentials when editing,
 * and sends the entered values to the auth repository held by the view model. Results come back
 * through viewModel.events: success navigates to the servers list or the authorized graph, and a
 * two-factor request opens a verification screen. That screen answers with a fragment result under
 * "KEY_TWO_FA", which starts a second login call carrying a TwoFaConfig. Errors are shown through
 * a snackbar handler.
 */
package sk.ixbevel.dsmanager.screens.login.add.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.billing.util.BaseScreen
import app.billing.util.toLiveDataSingle
import app.billing.util.hideKeyboard
import app.billing.util.handleError as resolveErrorMessage
import app.control.TwoFaConfig
import app.login.LoginEvent
import login.user.LoginAddUserDirections
import login.user.LoginAddUserFragmentArgs
import login.user.LoginAddUserState
import login.user.LoginAddUserViewModelFactory
import login.user.LoginErrorObserver
import login.user.LoginSuccessObserver
import login.user.UserAddViewModel
import login.user.UserSnackbarHandler
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import timber.log.Timber

class LoginAddUserFragment : BaseScreen(R.layout.fragment_login_add_user) {

    private val navArgs: LoginAddUserFragmentArgs by navArgs()

    /**
     * True only when both the credentials id and the user name from the nav args are non-blank; it
     * only adds the edit label to the action bar title.
     */
    private var hasCredentials = false

    @Inject
    lateinit var viewModelFactory: LoginAddUserViewModelFactory

    /**
     * The delegate resolves lazily on first access, so viewModelFactory must be injected before
     * viewModel is first used in onViewCreated.
     */
    private val viewModel: UserAddViewModel by viewModels {
        viewModelFactory
    }

    private val loginArgs get() = navArgs

    /**
     * Each getter looks the view up again on every access through requireView, so using one while
     * no view exists throws IllegalStateException.
     */
    private val title get() = requireView().findViewById<TextView>(R.id.title)
    private val usernameEditText get() = requireView().findViewById<EditText>(R.id.usernameEditText)
    private val passwordEditText get() = requireView().findViewById<EditText>(R.id.passwordEditText)
    private val rememberMeCheckbox get() = requireView().findViewById<CompoundButton>(R.id.rememberMeCheckbox)
    private val loginButton get() = requireView().findViewById<Button>(R.id.loginButton)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("LoginAddUser onViewCreated")

        hasCredentials =
            !loginArgs.editCredentialsId.isNullOrBlank() &&
                !loginArgs.editCredentialsId.isNullOrBlank() &&
                !loginArgs.editUserName.isNullOrBlank()

        // Falls back to the Unknown string when no device name was passed; the edit label in
        // parentheses is appended to the title only when hasCredentials is true.
        title.text = loginArgs.deviceName ?: getString(R.string.Unknown)
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.Login) + " " +
            (if (hasCredentials) "(${getString(R.string.Edit)})" else "")

        // Both watchers recheck the button after every edit, so it tracks typing, pasting and
        // programmatic setText alike; the other two callbacks do nothing.
        usernameEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLoginButton(this@LoginAddUserFragment)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        passwordEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLoginButton(this@LoginAddUserFragment)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Prefill happens only when an id was passed and configProvider finds stored credentials
        // for it; the user name comes from the nav args, the password from the stored config.
        val credentialsId = loginArgs.editCredentialsId
        val credentialsUserName = loginArgs.editUserName
        if (credentialsId != null) {
            val credentials = viewModel.authRepository.configProvider.load(credentialsId)
            if (credentials != null) {
                usernameEditText.setText(credentialsUserName)
                passwordEditText.setText(credentials.password)
            }
        }

        loginButton.setOnClickListener {
            login()
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; each branch
        // below runs only when contentIfNotHandled yields a non-null value.
        viewModel.events.observe(viewLifecycleOwner) { data: LoginAddUserState ->
            Timber.d("refresh $data")

            setLoading(data.blockingLoading)

            data.loginEvents?.contentIfNotHandled?.let { result ->
                when (result) {
                    // With remember-me checked the user goes to the servers screen, passing false;
                    // otherwise straight into the authorized graph.
                    LoginEvent.LOGGING_SUCCESSFUL -> {
                        if (rememberMeCheckbox.isChecked)
                            findNavController().navigate(
                                LoginAddUserDirections.actionAddUserFragmentToLoginServersFragment(false)
                            )
                        else
                            findNavController().navigate(LoginAddUserDirections.actionAddUserFragmentToAuthorizedGraph())
                    }
                    // The verification screen is expected to answer through the KEY_TWO_FA result
                    // listener registered below.
                    LoginEvent.GATHER_TWO_FA_AUTH -> {
                        findNavController().navigate(
                            LoginAddUserDirections.actionAddUserFragmentToLoginVerificationFragment()
                        )
                    }
                }
            }

            data.error?.contentIfNotHandled?.let { error ->
                resolveErrorMessage(requireContext(), error, UserSnackbarHandler(this))
            }
        }

        Timber.d("onViewCreated: currentBackStackEntry hashcode: ${findNavController().currentBackStackEntry?.hashCode() ?: 0}")

        // Two-factor code and trust choice returned by the verification dialog
        setFragmentResultListener("KEY_TWO_FA") { requestKey, bundle ->
            val otp = bundle.getString("KEY_TWO_FA_OTP", "")
            // A missing code becomes an empty string and a missing trust flag defaults to true;
            // the code itself is masked in the log.
            val trustDevice = bundle.getBoolean("KEY_TWO_FA_TRUST", true)
            Timber.d("from dialog: ***, $trustDevice")
            login(TwoFaConfig(otp, trustDevice))
        }
    }

    /**
     * twoFa is null for the first attempt from the button and set only when retrying with the
     * dialog's result.
     */
    private fun login(twoFa: TwoFaConfig? = null) {
        hideKeyboard(requireActivity())
        // The subscription is added to the view model's disposables, so it is tied to the view
        // model rather than to this view.
        viewModel.disposables.add(viewModel.authRepository.login(
            loginArgs.hostNameOrQuickConnect,
            usernameEditText.text.toString(),
            passwordEditText.text.toString(),
            rememberMeCheckbox.isChecked,
            twoFa,
            loginArgs.editCredentialsId,
            true
        ).toLiveDataSingle(viewModel.loading).subscribe(
            LoginSuccessObserver<Any>(viewModel),
            LoginErrorObserver<Any>(viewModel)
        ))
    }

    companion object {
        const val zero = 0

        /**
         * Null text counts as zero length; for example username "a" and an empty password give 1 >
         * 0 && 0 > 0, so the button stays disabled.
         */
        fun updateLoginButton(fragment: LoginAddUserFragment) {
            fragment.loginButton.isEnabled = (fragment.usernameEditText.text?.length ?: zero) > zero &&
                    (fragment.passwordEditText.text?.length ?: zero) > zero
        }
    }
}
