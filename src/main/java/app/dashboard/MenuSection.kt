/*
 * Lists the seven dashboard menu sections in a fixed order, each pairing an icon drawable with a
 * title string resource.
 */
package app.dashboard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sk.ixbevel.dsmanager.R

/**
 * Declaration order sets each constant's ordinal and the order values() returns.
 */
internal enum class MenuSection(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int
) {
  SYSTEM(R.drawable.ic_desktop_mac_black_24dp, R.string.System),
  NETWORK(R.drawable.ic_network_check_black_24dp, R.string.Network),
  STORAGE(R.drawable.ic_storage_black_24dp, R.string.Storage),
  USERS(R.drawable.ic_supervisor_account_black_24dp, R.string.Users),
  PACKAGES(R.drawable.ic_style_black_24dp, R.string.Packages),
  LOGS(R.drawable.ic_list_black_24dp, R.string.Logs),
  TASKS(R.drawable.ic_library_books_black_24dp, R.string.Tasks)
}
