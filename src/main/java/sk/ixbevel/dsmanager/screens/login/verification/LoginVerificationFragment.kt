/*
 * Shows a bottom sheet where the user types a one-time code and chooses whether to trust the
 * device, then hands both back to the screen below it. The login button is enabled only while the
 * field holds exactly six characters. Pressing login posts the code and the trust flag as a
 * fragment result under "KEY_TWO_FA" on the parent fragment manager, then pops this destination.
 * Cancel only dismisses the dialog.
 */
package sk.ixbevel.dsmanager.screens.login.verification

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import sk.ixbevel.dsmanager.R
import app.billing.util.BaseBottomSheet

class LoginVerificationFragment : BaseBottomSheet() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login_verification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watcher fires only on edits, so until the first keystroke the button keeps whatever
        // enabled state the layout gives it.
        requireView().findViewById<TextInputEditText>(R.id.otpEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The code is complete once it has six characters
                requireView().findViewById<MaterialButton>(R.id.loginButton).isEnabled =
                    requireView().findViewById<TextInputEditText>(R.id.otpEditText).text.toString().length == 6
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<MaterialButton>(R.id.loginButton).setOnClickListener {
            // Logs 0 when there is no previous back stack entry.
            timber.log.Timber.v("onViewCreated: previousBackstackEntry hashcode: ${findNavController().previousBackStackEntry?.hashCode() ?: 0}")

            val otp = requireView().findViewById<TextInputEditText>(R.id.otpEditText).text.toString()
            val trust = requireView().findViewById<SwitchMaterial>(R.id.trustCheckbox).isChecked

            // The result is set before popping, so a listener registered under "KEY_TWO_FA"
            // receives the OTP string and the trust boolean under the keys below.
            parentFragmentManager.setFragmentResult(
                "KEY_TWO_FA",
                bundleOf(
                    "KEY_TWO_FA_OTP" to otp,
                    "KEY_TWO_FA_TRUST" to trust
                )
            )

            findNavController().popBackStack()
        }

        // Cancelling sets no fragment result, so a listener for "KEY_TWO_FA" gets nothing.
        requireView().findViewById<MaterialButton>(R.id.cancelButton).setOnClickListener {
            dialog?.dismiss()
        }
    }
}
