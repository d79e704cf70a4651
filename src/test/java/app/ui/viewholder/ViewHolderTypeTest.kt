/*
 * Checks that every ViewHolderType inflates its layout and builds the expected holder, using the
 * same adapter path the app uses. An anonymous BaseDashboardAdapter maps each view-type id back to
 * its ViewHolderType and inflates that type's layout. It then builds the holder from the holders
 * table, or a bare RecyclerView.ViewHolder where the table has null. The test runs every type
 * through the adapter's own createViewHolder, so a layout missing a view that a holder's
 * constructor looks up fails here.
 */
package app.ui.viewholder

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.viewholder.ViewHolderType.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recycler.base.adapter.OrderViewHolder
import recycler.base.item.model.DashboardItem
import sk.ixbevel.dsmanager.R

/**
 * Robolectric supplies the Android framework that inflation needs, with a plain Application
 * instead of the manifest's, so no app object graph is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewHolderTypeTest {

    /** The holder each type's adapter builds; null where no adapter builds one (the layout alone must inflate). */
    private val holders: Map<ViewHolderType, ((View) -> ViewHolder)?> = mapOf(
        CARD_ABOVE_TITLE_VIEW_HOLDER to ::CardAboveTitleViewHolder,
        CARD_BOTTOM_VIEW_HOLDER to ::CardBottomViewHolder,
        CARD_MIDDLE_KEY_VALUE_VIEW_HOLDER to ::CardMiddleKeyValueViewHolder,
        CARD_TOP_VIEW_HOLDER to null,
        CARD_ABOVE_DASHBOARD_TITLE_VIEW_HOLDER to ::CardAboveDashboardTitleViewHolder,
        CARD_DASHBOARD_MORE_VIEW_HOLDER to ::CardDashboardMoreViewHolder,
        CPU_RAM_DASHBOARD_PLACEHOLDER_VIEW_HOLDER to ::CpuRamDashboardPlaceholderViewHolder,
        NETWORK_GRAPH_DASHBOARD_PLACEHOLDER_VIEW_HOLDER to ::NetworkGraphDashboardPlaceholderViewHolder,
        SYSTEM_HEALTH_VIEW_HOLDER to ::SystemHealthViewHolder,
        DASHBOARD_SETTINGS_ITEM_VIEW_HOLDER to ::OrderViewHolder,
        DRAWER_SERVER_DEVICE_VIEW_HOLDER to ::DrawerServerDeviceViewHolder,
        DRAWER_TITLE_VIEW_HOLDER to ::DrawerTitleViewHolder,
        LOGIN_ACTION_VIEW_HOLDER to ::LoginActionViewHolder,
        LOGIN_ERROR_VIEW_HOLDER to ::LoginErrorViewHolder,
        LOGIN_LOGO_VIEW_HOLDER to ::LoginLogoViewHolder,
        LOGIN_SERVER_DEVICE_VIEW_HOLDER to ::LoginServerDeviceViewHolder,
        LOG_VIEW_HOLDER to ::LogViewHolder,
        PACKAGE_VIEW_HOLDER to ::PackageViewHolder,
        EXTERNAL_DEVICE_VIEW_HOLDER to ::ExternalDeviceViewHolder,
        EXTERNAL_DEVICE_DIVIDER_VIEW_HOLDER to ::ExternalDeviceDividerViewHolder,
        EXTERNAL_DEVICE_DIVIDER_TRANSPARENT_VIEW_HOLDER to ::ExternalDeviceDividerTransparentViewHolder,
        STORAGE_HARD_DISK_VIEW_HOLDER to ::StorageHardDiskViewHolder,
        STORAGE_OVERVIEW_VIEW_HOLDER to ::StorageOverviewViewHolder,
        STORAGE_VOLUME_VIEW_HOLDER to ::StorageVolumeViewHolder,
        STORE_PRODUCT_VIEW_HOLDER to ::StoreProductViewHolder,
        TASK_VIEW_HOLDER to ::TaskViewHolder,
        CONNECTED_USER_VIEW_HOLDER to ::ConnectedUserViewHolder,
        USER_VIEW_HOLDER to ::UserViewHolder,
    )

    @Test
    fun everyTypeInflatesItsLayoutIntoItsHolder() {
        // The layouts are inflated under AppTheme so that theme attributes they reference can
        // resolve; the bare application context would leave them without a theme.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        // The differ config is only needed to construct the adapter; no list is ever submitted, so
        // both callbacks simply compare by equality.
        val config = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<DashboardItem>() {
            override fun areItemsTheSame(old: DashboardItem, new: DashboardItem) = old == new
            override fun areContentsTheSame(old: DashboardItem, new: DashboardItem) = old == new
        }).build()
        // inflate and the constructor signature come from BaseDashboardAdapter; only view creation
        // is overridden here.
        val adapter = object : BaseDashboardAdapter(context, config) {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // fromId turns the int that createViewHolder passes back into the enum constant
                // whose id it is.
                val type = ViewHolderType.fromId(viewType)
                val view = inflate(type.layout, parent)
                // findViewById of a view the layout lacks makes the holder's constructor throw
                return holders.getValue(type)?.invoke(view) ?: object : RecyclerView.ViewHolder(view) {}
            }
            // Binding is left empty because the test only exercises creation.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // The table's keys must equal the enum's values exactly, so adding a ViewHolderType
        // without an entry here fails before any inflation.
        assertEquals(ViewHolderType.values().toSet(), holders.keys)
        for (type in holders.keys) {
            // createViewHolder is the public RecyclerView.Adapter entry point and calls
            // onCreateViewHolder above; a fresh FrameLayout serves as parent for each type.
            val holder = adapter.createViewHolder(FrameLayout(context), type.id)
            // The holder must be a ViewHolder exactly when the table has a constructor for it, so
            // OrderViewHolder too must be one. A null entry must yield the plain fallback; the
            // type's name is the failure message.
            assertEquals(type.name, holders.getValue(type) == null, holder !is ViewHolder)
        }
    }
}
