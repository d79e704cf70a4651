/*
 * Screen where the user enters a server address, port and HTTPS choice, checks the server and
 * moves on to the user step. onViewCreated reads the navigation arguments to choose edit or add
 * mode and to prefill the fields. A text watcher keeps the host field free of a scheme and updates
 * the connect button and port field. The connect click builds a base URL and runs a session check
 * through the view model's repository, and the fragment reacts only to the states it observes from
 * viewModel.events.
 */
package sk.ixbevel.dsmanager.screens.login.add.server

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.store.AddDeviceAndUserGraphArgs
import app.dsm.api.SessionDataCallable
import app.billing.ErrorRecoveryMapper
import login.server.LoginAddServerViewModelFactory
import login.server.ServerAddViewModel
import login.server.ServerAvailableObserver
import login.server.ServerErrorObserver
import login.server.ServerSnackbarHandler
import app.billing.util.BaseScreen
import app.billing.util.visibility as applyVisibilityDefault
import app.billing.util.toLiveDataSingle
import app.billing.util.hideKeyboard
import app.billing.util.isPlainName
import app.billing.util.applySingleSchedulers
import app.billing.util.handleError as resolveErrorMessage

import javax.inject.Inject

import io.reactivex.Single
import sk.ixbevel.dsmanager.sdk.model.DsSessionData

import okhttp3.HttpUrl.Companion.toHttpUrl

import sk.ixbevel.dsmanager.R

import timber.log.Timber

class LoginAddServerFragment: BaseScreen(R.layout.fragment_login_add_server) {

    /**
     * Arguments are read from the fragment bundle on first access; a fragment without arguments
     * throws instead of yielding defaults.
     */
    private val argsLazy: NavArgsLazy<AddDeviceAndUserGraphArgs> =
        NavArgsLazy(AddDeviceAndUserGraphArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    private val args: AddDeviceAndUserGraphArgs
        get() {
            return argsLazy.value
        }

    @Inject
    lateinit var viewModelFactory: LoginAddServerViewModelFactory
    private val viewModel: ServerAddViewModel by viewModels { viewModelFactory }

    private var editMode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Edit mode needs both a non-blank credentials id and a non-blank user name; either
        // missing or blank means add mode.
        editMode = args.editCredentialsId != null && args.editCredentialsId?.isNotBlank() == true && (args.editUserName != null && args.editUserName?.isNotBlank() == true)

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(if (editMode) R.string.Edit_device else R.string.Add_device))

        requireView().findViewById<TextInputEditText>(R.id.hostEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(str: Editable?) {
                if (str != null) {
                    if (str.toString().startsWith("https://")) {
                        str.delete(0, 8)
                    } else if (str.toString().startsWith("http://")) {
                        str.delete(0, 7)
                    }
                }
                requireView().findViewById<MaterialButton>(R.id.connectButton).isEnabled =
                    (requireView().findViewById<TextInputEditText>(R.id.hostEditText).text?.length ?: 0) > 0
                // The port is only asked for a non-empty host that is not a plain name
                val hostText = requireView().findViewById<TextInputEditText>(R.id.hostEditText).text.toString()
                requireView().findViewById<TextInputLayout>(R.id.portInputLayout).applyVisibilityDefault(hostText.isNotEmpty() && !hostText.isPlainName())
            }
        })

        var deviceNameToAdd: String? = args.editHostNameOrQuickConnect
        if (deviceNameToAdd != null) {
            try {
                // toHttpUrl throws for text it cannot parse, such as an address without a scheme,
                // which sends control to the fallback below. When no port is written, OkHttp's
                // default for the scheme (443 or 80) fills the port field.
                val url = deviceNameToAdd.toHttpUrl()
                requireView().findViewById<TextInputEditText>(R.id.hostEditText).setText(url.host)
                requireView().findViewById<TextInputEditText>(R.id.portEditText).setText(url.port.toString())
                requireView().findViewById<SwitchMaterial>(R.id.useHttpsCheckbox).isChecked = url.isHttps
            } catch (e: Exception) {
                Timber.w(e)
                requireView().findViewById<TextInputEditText>(R.id.hostEditText).setText(deviceNameToAdd.removePrefix("https://").removePrefix("http://").trimEnd { it == '/' })
                requireView().findViewById<SwitchMaterial>(R.id.useHttpsCheckbox).isChecked = deviceNameToAdd.startsWith("https://")
            }
        }

        requireView().findViewById<MaterialButton>(R.id.connectButton).setOnClickListener {
            val hostName = requireView().findViewById<TextInputEditText>(R.id.hostEditText).text.toString().trim()
            val proto = if (requireView().findViewById<SwitchMaterial>(R.id.useHttpsCheckbox).isChecked) "https" else "http"
            val usingQuickConnect = hostName.isPlainName()
            val hostUrl = if (usingQuickConnect) "$proto://$hostName/" else "$proto://$hostName:${requireView().findViewById<TextInputEditText>(R.id.portEditText).text.toString().toIntOrNull() ?: if(requireView().findViewById<SwitchMaterial>(R.id.useHttpsCheckbox).isChecked) 5001 else 5000}/"

            hideKeyboard(requireActivity())
            val model = viewModel
            val repository = model.authRepository
            // fromCallable defers the session call until subscription, and onErrorResumeNext hands
            // any failure to ErrorRecoveryMapper with the same URL before the error observer sees
            // it.
            val disposable = Single.fromCallable(SessionDataCallable<DsSessionData>(hostUrl, repository.localStore))
                .onErrorResumeNext(ErrorRecoveryMapper<Any, Any>(repository, hostUrl))
                .applySingleSchedulers().toLiveDataSingle(model.loading)
                .subscribe(ServerAvailableObserver<Any>(model, hostUrl), ServerErrorObserver<Any>(model))
            // The subscription is held in the view model's disposables, not on the fragment.
            model.disposables.add(disposable)
        }

        viewModel.events.observe(viewLifecycleOwner) { state ->
            Timber.d("refresh $state")
            setLoading(state.blockingLoading)
            // Navigation happens only when getContentIfNotHandled returns content, so an already
            // handled event does not navigate again.
            state.nextPage?.getContentIfNotHandled()?.let {
                findNavController().navigate(
                    R.id.action_addServerFragment_to_addUserFragment, Bundle().apply {
                        putString(AddDeviceAndUserGraphArgs::editCredentialsId.name, args.editCredentialsId)
                        putString(AddDeviceAndUserGraphArgs::editHostNameOrQuickConnect.name, args.editHostNameOrQuickConnect)
                        putString(AddDeviceAndUserGraphArgs::editUserName.name, args.editUserName)
                        putString("hostNameOrQuickConnect", it.hostOrQuickConnectId)
                        putString("deviceName", it.hostname)
                    })
            }
            state.error?.getContentIfNotHandled()?.let {
                resolveErrorMessage(requireContext(), it, ServerSnackbarHandler(this@LoginAddServerFragment))
            }
        }
    }
}
