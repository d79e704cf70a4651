/*
 * Base Dagger fragment that logs its class name as the current Analytics screen and offers a
 * yes/no confirmation dialog and a progress toggle, both routed through MainActivity.
 */
package app.billing.util

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.billing.connect.ConfirmClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.MainActivity

abstract class BaseScreen : DaggerFragment {

	constructor() : super()

	constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

	@Inject
	lateinit var analytics: FirebaseAnalytics

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		analytics.setCurrentScreen(requireActivity(), this::class.simpleName, null)
	}

	/**
	 * The defaults call getString, so the fragment must be attached; when the host is not
	 * MainActivity nothing is shown and onConfirm never runs.
	 */
	fun showConfirmDialog(
		title: String = getString(R.string.Please_confirm_action),
		message: String = getString(R.string.Are_you_sure),
		onConfirm: () -> Unit,
	) {
		(activity as? MainActivity)?.apply {
			MaterialAlertDialogBuilder(this).apply {
				setTitle(title)
				setMessage(message)
				setPositiveButton(R.string.yes, ConfirmClickListener(onConfirm))
				// A null listener just closes the dialog.
				setNegativeButton(R.string.no, null)
			}.show()
		}
	}

	fun setLoading(show: Boolean) {
		(activity as? MainActivity)?.setProgressVisible(show)
	}
}
