/*
 * Turns a mixed list of dashboard items into RecyclerView rows, with one view holder class for
 * each item class. getItemViewType maps an item's class to a ViewHolderType and returns its
 * numeric id. onCreateViewHolder turns that id back into the enum and inflates the enum's layout.
 * onBindViewHolder then casts the holder, and the item at the same position, to their matching
 * pair before filling the views. Every row except the title card gets a click listener built from
 * the adapter, and four of those listeners also get the item.
 */
package app.dashboard

import android.content.Context
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import recycler.base.item.model.DashboardItem
import app.dashboard.DashboardAdapter2 as DashboardAdapterImpl
import app.dashboard.DashboardMoreCard as CardDashboardMore
import app.dashboard.DashboardMoreClickListener as CardDashboardMoreClickListener
import app.dashboard.SystemClickListener as CpuRamClickListener
import app.dashboard.NetworkClickListener as NetworkGraphClickListener
import app.dashboard.StorageClickListener as StorageOverviewClickListener
import app.dashboard.UsersClickListener as ConnectedUserClickListener
import app.dashboard.ItemViewBinder as PackageSelectionAction
import app.dashboard.PackagesClickListener as PackageClickListener
import app.dashboard.LogsClickListener as LogClickListener
import app.dashboard.TasksClickListener as TaskClickListener
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.billing.util.visibility as applyVisibilityDefault
import app.billing.util.bindConnectedUser
import app.billing.util.bindLog
import app.billing.util.bindPackage
import app.billing.util.bindStorageOverview as bindStorage
import app.billing.util.bindTask
import app.billing.util.resolveAttrColor
import app.dashboard.user.ConnectedUser
import app.logs.LogEntry
import app.packages.PackageItem
import app.storage.StorageOverview
import app.task.list.Task
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.CardAboveDashboardTitleViewHolder
import app.ui.viewholder.CardDashboardMoreViewHolder
import app.ui.viewholder.ConnectedUserViewHolder
import app.ui.viewholder.CpuRamDashboardPlaceholderViewHolder
import app.ui.viewholder.LogViewHolder
import app.ui.viewholder.NetworkGraphDashboardPlaceholderViewHolder
import app.ui.viewholder.PackageViewHolder
import app.ui.viewholder.StorageOverviewViewHolder
import app.ui.viewholder.SystemHealthViewHolder
import app.ui.viewholder.TaskViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType
import app.ui.viewholder.ViewHolderType.*
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.network.NetworkFragment
import sk.ixbevel.dsmanager.screens.system.SystemFragment
import sk.ixbevel.dsmanager.views.NetworkGraph

/**
 * Binds the dashboard items to their view holders.
 */
internal abstract class DashboardAdapter(
    context: Context,
    config: AsyncDifferConfig<DashboardItem>
) : BaseDashboardAdapter(context, config) {

  /**
   * Returns the id of the ViewHolderType chosen by the item's class, not the enum itself, and
   * onCreateViewHolder decodes it with fromId, so both when blocks must list the same ten types.
   * An item of any other class, for example a plain String at position 3, throws
   * IllegalArgumentException with that position in the message.
   */
  override fun getItemViewType(position: Int) = when (val item = list[position]) {
    is CardAboveDashboardTitle -> ViewHolderType.CARD_ABOVE_DASHBOARD_TITLE_VIEW_HOLDER
    is CardDashboardMore -> ViewHolderType.CARD_DASHBOARD_MORE_VIEW_HOLDER
    is SystemHealth -> ViewHolderType.SYSTEM_HEALTH_VIEW_HOLDER
    is CpuRamDashboardPlaceholder -> ViewHolderType.CPU_RAM_DASHBOARD_PLACEHOLDER_VIEW_HOLDER
    is NetworkGraphDashboardPlaceholder -> ViewHolderType.NETWORK_GRAPH_DASHBOARD_PLACEHOLDER_VIEW_HOLDER
    is StorageOverview -> ViewHolderType.STORAGE_OVERVIEW_VIEW_HOLDER
    is ConnectedUser -> ViewHolderType.CONNECTED_USER_VIEW_HOLDER
    is PackageItem -> ViewHolderType.PACKAGE_VIEW_HOLDER
    is LogEntry -> ViewHolderType.LOG_VIEW_HOLDER
    is Task -> ViewHolderType.TASK_VIEW_HOLDER
    else -> throw IllegalArgumentException("""
          Unsupported type received for position: $position
          Only [CardAboveDashboardTitle, CardDashboardMore, SystemHealth,
              CpuRamDashboardPlaceholder, NetworkGraphDashboardPlaceholder, StorageOverview,
              ConnectedUser, Package, Log, Task] are supported
        """.trimIndent())
  }.id

  /**
   * Each branch checks the holder's class, then casts the item at the same position to the class
   * getItemViewType paired with it. If the list no longer holds that class there, the cast throws
   * ClassCastException. Every branch except the title one sets its click listener again, replacing
   * the one a recycled holder carried.
   */
  @Suppress("CascadeIf")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = list[position]

    if (holder is CardAboveDashboardTitleViewHolder) {
      item as CardAboveDashboardTitle
      // Casting this to DashboardAdapter2 to reach context only succeeds when the concrete adapter
      // is that class, and the same holds for every branch below.
      val context = (this as DashboardAdapterImpl).context

      holder.title.setText(item.title)
      // getDrawable may return null, and then the tint and drawable steps are skipped, so the
      // title only gets its text.
      AppCompatResources.getDrawable(context, item.icon)?.also {
        // resolveAttrColor is given colorOnSurface and color_blue, and its result is used as a
        // color resource id for the tint.
        val colorRes = context.resolveAttrColor(R.attr.colorOnSurface, R.color.color_blue)
        it.setTint(ContextCompat.getColor(context, colorRes))
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
      }
    } else if (holder is CardDashboardMoreViewHolder) {
      item as CardDashboardMore
      val adapter = this as DashboardAdapterImpl

      // The listener is attached to the holder's whole itemView and gets both the adapter and this
      // item.
      holder.itemView.setOnClickListener(CardDashboardMoreClickListener(adapter, item))
    } else if (holder is SystemHealthViewHolder) {
      item as SystemHealth
      val adapter = this as DashboardAdapterImpl

      // One computed set of values drives the icon, the title and the subtitle, and its color
      // state list tints both the icon and the title text.
      val healthValues = SystemFragment.buildHealthValues(adapter.context, item)
      holder.icon.setImageResource(healthValues.image)
      holder.icon.imageTintList = healthValues.colorStateList
      holder.title.setText(healthValues.title)
      holder.title.setTextColor(healthValues.colorStateList)
      holder.subtitle.text = healthValues.subtitle

      holder.root.setOnClickListener(SystemHealthClickListener(adapter, item))
    } else if (holder is CpuRamDashboardPlaceholderViewHolder) {
      item as CpuRamDashboardPlaceholder
      val adapter = this as DashboardAdapterImpl

      // Both graphs are updated from the same item.utilization in one call.
      SystemFragment.updateGraphs(item.utilization, holder.cpuGraph, holder.ramGraph)

      holder.root.setOnClickListener(CpuRamClickListener(adapter, item))
    } else if (holder is NetworkGraphDashboardPlaceholderViewHolder) {
      item as NetworkGraphDashboardPlaceholder
      val adapter = this as DashboardAdapterImpl

      // The chart and its two labels are filled from the item's utilizationList by the
      // NetworkFragment helper.
      NetworkFragment.updateChart(item.utilizationList, holder.graphView, holder.primaryLabel, holder.secondaryLabel)

      // The chart is looked up by id under the root on every bind, not through a holder field, and
      // its touch handling is switched off before the card's own click listener is set.
      holder.root.findViewById<NetworkGraph>(R.id.networkChart).setTouchEnabled(false)
      holder.root.setOnClickListener(NetworkGraphClickListener(adapter, item))
    } else if (holder is StorageOverviewViewHolder) {
      item as StorageOverview
      val adapter = this as DashboardAdapterImpl

      // From this branch on, each click listener is built from the adapter alone, without the
      // bound item.
      holder.bindStorage(item)

      holder.root.setOnClickListener(StorageOverviewClickListener(adapter))
    } else if (holder is ConnectedUserViewHolder) {
      item as ConnectedUser
      val adapter = this as DashboardAdapterImpl

      holder.bindConnectedUser(item, NoOpStringPairAction)
      // Runs after bindConnectedUser, so the false passed here is the kick button's final
      // visibility, whatever that bind set.
      holder.kickButton.applyVisibilityDefault(false)

      holder.root.setOnClickListener(ConnectedUserClickListener(adapter))
    } else if (holder is PackageViewHolder) {
      item as PackageItem
      val adapter = this as DashboardAdapterImpl

      bindPackage(adapter.context, holder, item, false, PackageSelectionAction)

      holder.root.setOnClickListener(PackageClickListener(adapter))

      // Set last, after bindPackage and the listener, so this false overrides whatever bindPackage
      // gave the card.
      holder.card.applyVisibilityDefault(false)
    } else if (holder is LogViewHolder) {
      item as LogEntry
      val adapter = this as DashboardAdapterImpl

      bindLog(adapter.context, holder, item)

      holder.root.setOnClickListener(LogClickListener(adapter))
    } else if (holder is TaskViewHolder) {
      item as Task
      val adapter = this as DashboardAdapterImpl

      // ItemBinder is passed as the task listener, and its invoke body is empty, so task callbacks
      // do nothing on the dashboard.
      bindTask(adapter.context, holder, item, listener = ItemBinder)

      holder.root.setOnClickListener(TaskClickListener(adapter))

      holder.card.applyVisibilityDefault(false)
    }
  }

  /**
   * Decodes the id from getItemViewType with fromId and inflates the layout stored on that enum
   * constant into parent. A constant with no case here throws IllegalArgumentException.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
      ViewHolderType.fromId(viewType).let {
        when (it) {
          CARD_ABOVE_DASHBOARD_TITLE_VIEW_HOLDER -> CardAboveDashboardTitleViewHolder(inflate(it.layout, parent))
          CARD_DASHBOARD_MORE_VIEW_HOLDER -> CardDashboardMoreViewHolder(inflate(it.layout, parent))
          SYSTEM_HEALTH_VIEW_HOLDER -> SystemHealthViewHolder(inflate(it.layout, parent))
          CPU_RAM_DASHBOARD_PLACEHOLDER_VIEW_HOLDER -> CpuRamDashboardPlaceholderViewHolder(inflate(it.layout, parent))
          NETWORK_GRAPH_DASHBOARD_PLACEHOLDER_VIEW_HOLDER -> NetworkGraphDashboardPlaceholderViewHolder(inflate(it.layout, parent))
          STORAGE_OVERVIEW_VIEW_HOLDER -> StorageOverviewViewHolder(inflate(it.layout, parent))
          CONNECTED_USER_VIEW_HOLDER -> ConnectedUserViewHolder(inflate(it.layout, parent))
          PACKAGE_VIEW_HOLDER -> PackageViewHolder(inflate(it.layout, parent))
          LOG_VIEW_HOLDER -> LogViewHolder(inflate(it.layout, parent))
          TASK_VIEW_HOLDER -> TaskViewHolder(inflate(it.layout, parent))
          else -> throw IllegalArgumentException("""
          Unsupported type received
          Only [CardAboveDashboardTitle, CardDashboardMore, SystemHealth,
              CpuRamDashboardPlaceholder, NetworkGraphDashboardPlaceholder, StorageOverview,
              ConnectedUser, Package, Log, Task] are supported
        """.trimIndent())
        }
      }

  /**
   * Every holder this adapter creates is an app.ui.viewholder.ViewHolder, since onCreateViewHolder
   * returns that type, so the cast holds for them before unbind is called.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    (holder as ViewHolder).unbind()

    if (holder is CardAboveDashboardTitleViewHolder) {
    } else if (holder is CardDashboardMoreViewHolder) {
    } else if (holder is SystemHealthViewHolder) {
    } else if (holder is CpuRamDashboardPlaceholderViewHolder) {
    } else if (holder is NetworkGraphDashboardPlaceholderViewHolder) {
    } else if (holder is StorageOverviewViewHolder) {
    } else if (holder is ConnectedUserViewHolder) {
    } else if (holder is PackageViewHolder) {
    } else if (holder is LogViewHolder) {
    } else if (holder is TaskViewHolder) {
    }
  }
}
