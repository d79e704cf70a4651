package sk.ixbevel.dsmanager.abs

import app.prefs.d_2
import sk.ixbevel.dsmanager.R

object Settings : d_2() {
	private val PREFERENCES_NAME = "sk.ixbevel.dsmanager_preferences"

	override fun c(): String = PREFERENCES_NAME

	/**
	 * Defaults are read from resources once, when Settings is first initialized, not on each read.
	 */
	val dashboardRefreshInterval by e(
		b().getString(R.string.PREF_DEFAULT_dashboard_refresh_interval),
		R.string.PREF_KEY_dashboard_refresh_interval
	)

	val autoTheme by a(
		b().resources.getBoolean(R.bool.PREF_DEFAULT_auto_theme),
		R.string.PREF_KEY_auto_theme
	)

	val theme by e(
		b().getString(R.string.PREF_DEFAULT_theme),
		R.string.PREF_KEY_theme
	)

	val showDemo by a(
		b().resources.getBoolean(R.bool.PREF_DEFAULT_show_demo),
		R.string.PREF_KEY_show_demo
	)

	/**
	 * The only writable setting; the default lists dashboard sections in order, joined by
	 * underscores.
	 */
	var dashboardOrder by e(
		"SYSTEM_NETWORK_STORAGE_USERS_PACKAGES_LOGS_TASKS",
		R.string.PREF_KEY_dashboard_order
	)

	val autoLogin by a(
		b().resources.getBoolean(R.bool.PREF_DEFAULT_auto_login),
		R.string.PREF_KEY_auto_login
	)
}
