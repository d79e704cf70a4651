package sk.ixbevel.dsmanager

import android.os.Bundle
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.screens.login.verification.LoginVerificationFragment

/** The two-factor sheet: Login at exactly six characters, the code and trust handed back, Cancel hands back nothing. */
class LoginVerificationTest : StartedAppTest() {
    private var result: Bundle? = null

    private fun openSheet(): LoginVerificationFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = R.id.loginServersFragment) {
            fragment<Fragment>(R.id.loginServersFragment)
            dialog<LoginVerificationFragment>(R.id.loginVerificationFragment)
        }
        host.childFragmentManager.setFragmentResultListener("KEY_TWO_FA", activity) { _, bundle -> result = bundle }
        host.navController.navigate(R.id.loginVerificationFragment)
        waitFor { host.childFragmentManager.fragments.any { it is LoginVerificationFragment && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<LoginVerificationFragment>().single()
    }

    @Test
    fun loginHandsBackTheSixCharacterCodeAndTheTrustChoice() {
        val sheet = openSheet()
        val code = sheet.requireView().findViewById<EditText>(R.id.otpEditText)
        val login = sheet.requireView().findViewById<Button>(R.id.loginButton)
        code.setText("12345")
        assertFalse(login.isEnabled)
        code.setText("123456")
        assertTrue(login.isEnabled)
        sheet.requireView().findViewById<CompoundButton>(R.id.trustCheckbox).isChecked = true
        login.performClick()
        waitFor { result != null }
        assertEquals("123456", result!!.getString("KEY_TWO_FA_OTP"))
        assertTrue(result!!.getBoolean("KEY_TWO_FA_TRUST"))
    }

    @Test
    fun cancelHandsBackNothing() {
        val sheet = openSheet()
        sheet.requireView().findViewById<Button>(R.id.cancelButton).performClick()
        waitFor { sheet.dialog?.isShowing != true }
        assertNull(result)
    }
}
