/*
 * Typed accessors for the app's named shared preferences file, backed by Kotpref. Keys and most
 * defaults come from resources, so Kotpref must be initialized before first access. Only
 * dashboardOrder is writable through this object.
 */
package sk.ixbevel.dsmanager.abs

import com.chibatching.kotpref.KotprefModel
import sk.ixbevel.dsmanager.R

object Settings : KotprefModel() {
	private val PREFERENCES_NAME = "sk.ixbevel.dsmanager_preferences"

	override val kotprefName: String get() = PREFERENCES_NAME

	val dashboardRefreshInterval by stringPref(
		context.getString(R.string.PREF_DEFAULT_dashboard_refresh_interval),
		R.string.PREF_KEY_dashboard_refresh_interval
	)

	val autoThemePref by booleanPref(
		context.resources.getBoolean(R.bool.PREF_DEFAULT_auto_theme),
		R.string.PREF_KEY_auto_theme
	)

	val themePref by stringPref(
		context.getString(R.string.PREF_DEFAULT_theme),
		R.string.PREF_KEY_theme
	)

	val showDemo by booleanPref(
		context.resources.getBoolean(R.bool.PREF_DEFAULT_show_demo),
		R.string.PREF_KEY_show_demo
	)

	/**
	 * The default is a fixed, underscore-separated sequence of dashboard section names.
	 */
	var dashboardOrder by stringPref(
		"SYSTEM_NETWORK_STORAGE_USERS_PACKAGES_LOGS_TASKS",
		R.string.PREF_KEY_dashboard_order
	)

	val autoLoginPref by booleanPref(
		context.resources.getBoolean(R.bool.PREF_DEFAULT_auto_login),
		R.string.PREF_KEY_auto_login
	)
}
