package app.dashboard

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection
import sk.ixbevel.dsmanager.sdk.model.DsLogs
import sk.ixbevel.dsmanager.sdk.model.DsPackages
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus
import sk.ixbevel.dsmanager.sdk.model.DsTasks

/** Copies the state with the named fields replaced, as the view model's observers call it. */
fun DashboardState.copy(
    menuSections: Map<String, Int>? = this.order,
    dashboardTitle: String? = this.dashboardTitle,
    systemStatus: DsSystemStatus.Data? = this.systemStatus,
    storageInfo: DsStorageInfo.Data? = this.storageInfo,
    connectedUsers: DsCurrentConnection.Data? = this.connectedUsers,
    packages: DsPackages.Data? = this.packages,
    logs: DsLogs.Data? = this.logs,
    tasks: DsTasks.Data? = this.tasks,
    loading: Boolean = this.loading,
    error: Event<Throwable>? = this.error
) = DashboardState(menuSections, dashboardTitle, systemStatus, storageInfo, connectedUsers, packages, logs, tasks, loading, error)
