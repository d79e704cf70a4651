/*
 * Base dialog fragment that reports its class name to Firebase Analytics as the current screen and
 * shows itself as a full-width, content-high, centred dialog.
 */
package app.billing.util

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.support.DaggerAppCompatDialogFragment
import javax.inject.Inject

abstract class BaseBottomSheet : DaggerAppCompatDialogFragment() {

  @Inject
  lateinit var analytics: FirebaseAnalytics

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    analytics.setCurrentScreen(requireActivity(), this::class.simpleName, null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    dialog?.apply {
      window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      window?.setGravity(Gravity.CENTER)
      setCancelable(true)
      // Back press still dismisses the dialog, but a tap outside it does not.
      setCanceledOnTouchOutside(false)
    }
  }
}
