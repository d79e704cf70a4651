/*
 * Inflates the preferences from XML, gives list and edit-text entries summaries of their current
 * value, and wires listeners to the auto-theme, theme, show-demo and feedback entries. A change to
 * either theme key recreates the activity so the theme applies, and every change is accepted. A
 * click on feedback opens a support email. onCreate reports this screen to Firebase Analytics, and
 * onDestroy removes the listeners that were set in onCreatePreferences.
 */
package sk.ixbevel.dsmanager.screens.settings

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import com.google.firebase.analytics.FirebaseAnalytics
import sk.ixbevel.dsmanager.R
import app.billing.util.sendSupportEmail

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    private var autoThemePreference: SwitchPreference? = null
    private var themePreference: ListPreference? = null
    private var showDemoPreference: SwitchPreference? = null
    private var feedbackPreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Runs after inflation so that every nested preference exists when the recursion walks the
        // groups.
        preferenceScreen.applySummaryProvider()

        autoThemePreference = findPreference(getString(R.string.PREF_KEY_auto_theme))
        themePreference = findPreference(getString(R.string.PREF_KEY_theme))
        showDemoPreference = findPreference(getString(R.string.PREF_KEY_show_demo))

        // The support email address is formatted into the summary text, and the summary is set
        // only if the key is present in the XML.
        feedbackPreference = findPreference<Preference>(getString(R.string.PREF_KEY_feedback))?.apply {
            summary =
                getString(
                    R.string.Report_technical_issues_or_suggest_new_features,
                    getString(R.string.support_email)
                )
        }

        autoThemePreference?.onPreferenceChangeListener = this
        themePreference?.onPreferenceChangeListener = this
        showDemoPreference?.onPreferenceChangeListener = this
        feedbackPreference?.onPreferenceClickListener = this
    }

    /**
     * Recursively installs the simple summary providers on list and edit-text preferences.
     */
    private fun Preference?.applySummaryProvider() {
        // The leaf types are matched before PreferenceGroup. A null receiver, or any other type,
        // falls into the empty else branch and is left unchanged.
        when (this) {
            is ListPreference -> {
                summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            }
            is EditTextPreference -> {
                summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
            }
            is PreferenceGroup ->
                for (i in 0 until this.preferenceCount) this.getPreference(i).applySummaryProvider()
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the listeners means the preferences no longer refer to this fragment after it
        // is destroyed.
        autoThemePreference?.onPreferenceChangeListener = null
        themePreference?.onPreferenceChangeListener = null
        showDemoPreference?.onPreferenceChangeListener = null
        feedbackPreference?.onPreferenceClickListener = null
    }

    /**
     * Always returns true, so each new value is kept. Theme changes also recreate the activity,
     * and recreate is skipped when the fragment is detached.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?) =
        when (preference.key) {
            // Keys come from string resources, so they are compared at runtime rather than as
            // constants.
            getString(R.string.PREF_KEY_auto_theme),
            getString(R.string.PREF_KEY_theme) -> {
                activity?.recreate()
                true
            }
            else -> {
                true
            }
        }

    /**
     * Returns true only for feedback, which marks the click as handled. Any other key returns
     * false and is left to default handling.
     */
    override fun onPreferenceClick(preference: Preference) =
        when (preference.key) {
            getString(R.string.PREF_KEY_feedback) -> {
                requireContext().sendSupportEmail()
                true
            }
            else -> false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtain the FirebaseAnalytics instance.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity().application)
        // Records the screen under the class's simple name, and the null argument gives no
        // screen-class override.
        firebaseAnalytics.setCurrentScreen(requireActivity(), SettingsFragment::class.simpleName, null)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
