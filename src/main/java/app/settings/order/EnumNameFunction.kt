/*
 * Function mapping a dashboard settings item to its dashboardItem enum name, shared via instance.
 */
package app.settings.order

class EnumNameFunction : ((DashboardSettingsItem) -> String) {

    companion object {
        val instance = EnumNameFunction()
    }

    override fun invoke(t: DashboardSettingsItem): String {
        return t.dashboardItem.name
    }
}
