/*
 * Base activity that applies the saved theme choice as night mode, registers itself as the API's
 * error handler while it lives, and logs JSON parse failures with their payload through Timber.
 */
package app.billing.util

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.billing.model.ErrorDetails
import app.billing.model.ErrorLog
import app.dsm.api.DsManagerApi
import app.dsm.api.ErrorHandler
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import sk.ixbevel.dsmanager.abs.Settings
import timber.log.Timber

abstract class BaseActivity : DaggerAppCompatActivity(), ErrorHandler {

  @Inject
  lateinit var bus: DsManagerApi

  override fun onError(json: String, exception: kotlinx.serialization.SerializationException) {
    ErrorLog(
      message = exception.message,
      details = ErrorDetails(
        json = json,
        error = exception
      )
    ).also {
      Timber.e(it)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so AppCompat uses this mode as the activity is created; e.g. auto
    // theme on API 28 gives AUTO_BATTERY, on API 29 FOLLOW_SYSTEM, and any themePref other than
    // LIGHT gives night.
    delegate.localNightMode = when {
      Settings.autoThemePref && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ->
        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
      Settings.autoThemePref -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
      Settings.themePref != "LIGHT" -> AppCompatDelegate.MODE_NIGHT_YES
      else -> AppCompatDelegate.MODE_NIGHT_NO
    }
    super.onCreate(savedInstanceState)
    bus.errorHandler = this
  }

  override fun onDestroy() {
    // Cleared on destroy so the API no longer holds this activity.
    bus.errorHandler = null
    super.onDestroy()
  }
}
