/*
 * Pairs each kind of list row with a numeric id and the layout resource it inflates, and maps an
 * id back to its kind. The ids run from 0 to 27 without gaps, in declaration order. fromId is the
 * only way back from an id, and it throws IllegalArgumentException for any id outside that range.
 */
package app.ui.viewholder

import sk.ixbevel.dsmanager.R

/**
 * The id is stored explicitly rather than taken from the ordinal. fromId matches on these literal
 * values, so a new constant needs both a unique id and its own branch there.
 */
enum class ViewHolderType(val id: Int,
                          val layout: Int) {
    CARD_ABOVE_TITLE_VIEW_HOLDER(0, R.layout.item_card_above_title),
    CARD_BOTTOM_VIEW_HOLDER(1, R.layout.item_card_bottom),
    CARD_MIDDLE_KEY_VALUE_VIEW_HOLDER(2, R.layout.item_card_middle_key_value),
    CARD_TOP_VIEW_HOLDER(3, R.layout.item_card_top),
    CARD_ABOVE_DASHBOARD_TITLE_VIEW_HOLDER(4, R.layout.item_card_above_dashboard_title),
    CARD_DASHBOARD_MORE_VIEW_HOLDER(5, R.layout.item_card_dashboard_more),
    CPU_RAM_DASHBOARD_PLACEHOLDER_VIEW_HOLDER(6, R.layout.item_cpu_ram),
    NETWORK_GRAPH_DASHBOARD_PLACEHOLDER_VIEW_HOLDER(7, R.layout.item_network_graph),
    SYSTEM_HEALTH_VIEW_HOLDER(8, R.layout.item_health),
    DASHBOARD_SETTINGS_ITEM_VIEW_HOLDER(9, R.layout.item_settings_order),
    DRAWER_SERVER_DEVICE_VIEW_HOLDER(10, R.layout.item_login_drawer_device),
    DRAWER_TITLE_VIEW_HOLDER(11, R.layout.item_drawer_title),
    LOGIN_ACTION_VIEW_HOLDER(12, R.layout.item_login_action),
    LOGIN_ERROR_VIEW_HOLDER(13, R.layout.item_login_error),
    LOGIN_LOGO_VIEW_HOLDER(14, R.layout.item_login_logo),
    LOGIN_SERVER_DEVICE_VIEW_HOLDER(15, R.layout.item_login_device),
    LOG_VIEW_HOLDER(16, R.layout.item_log),
    /**
     * PACKAGE_VIEW_HOLDER and TASK_VIEW_HOLDER share a layout, so only the id tells them apart.
     */
    PACKAGE_VIEW_HOLDER(17, R.layout.item_simple_2_line_and_more),
    EXTERNAL_DEVICE_VIEW_HOLDER(18, R.layout.item_card_external_device_info),
    EXTERNAL_DEVICE_DIVIDER_VIEW_HOLDER(19, R.layout.item_card_external_device_divider),
    EXTERNAL_DEVICE_DIVIDER_TRANSPARENT_VIEW_HOLDER(20, R.layout.item_card_external_device_divider_transparent),
    /**
     * STORAGE_HARD_DISK_VIEW_HOLDER and STORAGE_VOLUME_VIEW_HOLDER inflate the same layout and
     * differ only in id.
     */
    STORAGE_HARD_DISK_VIEW_HOLDER(21, R.layout.item_storage_3_line_with_graph),
    STORAGE_OVERVIEW_VIEW_HOLDER(22, R.layout.item_storage_overview),
    STORAGE_VOLUME_VIEW_HOLDER(23, R.layout.item_storage_3_line_with_graph),
    STORE_PRODUCT_VIEW_HOLDER(24, R.layout.item_card_store),
    TASK_VIEW_HOLDER(25, R.layout.item_simple_2_line_and_more),
    CONNECTED_USER_VIEW_HOLDER(26, R.layout.item_user_connected),
    USER_VIEW_HOLDER(27, R.layout.item_user);

    companion object {
        /**
         * For example, fromId(21) returns STORAGE_HARD_DISK_VIEW_HOLDER, while fromId(28) or
         * fromId(-1) reaches the else branch and throws.
         */
        fun fromId(id: Int): ViewHolderType = when (id) {
            0 -> CARD_ABOVE_TITLE_VIEW_HOLDER
            1 -> CARD_BOTTOM_VIEW_HOLDER
            2 -> CARD_MIDDLE_KEY_VALUE_VIEW_HOLDER
            3 -> CARD_TOP_VIEW_HOLDER
            4 -> CARD_ABOVE_DASHBOARD_TITLE_VIEW_HOLDER
            5 -> CARD_DASHBOARD_MORE_VIEW_HOLDER
            6 -> CPU_RAM_DASHBOARD_PLACEHOLDER_VIEW_HOLDER
            7 -> NETWORK_GRAPH_DASHBOARD_PLACEHOLDER_VIEW_HOLDER
            8 -> SYSTEM_HEALTH_VIEW_HOLDER
            9 -> DASHBOARD_SETTINGS_ITEM_VIEW_HOLDER
            10 -> DRAWER_SERVER_DEVICE_VIEW_HOLDER
            11 -> DRAWER_TITLE_VIEW_HOLDER
            12 -> LOGIN_ACTION_VIEW_HOLDER
            13 -> LOGIN_ERROR_VIEW_HOLDER
            14 -> LOGIN_LOGO_VIEW_HOLDER
            15 -> LOGIN_SERVER_DEVICE_VIEW_HOLDER
            16 -> LOG_VIEW_HOLDER
            17 -> PACKAGE_VIEW_HOLDER
            18 -> EXTERNAL_DEVICE_VIEW_HOLDER
            19 -> EXTERNAL_DEVICE_DIVIDER_VIEW_HOLDER
            20 -> EXTERNAL_DEVICE_DIVIDER_TRANSPARENT_VIEW_HOLDER
            21 -> STORAGE_HARD_DISK_VIEW_HOLDER
            22 -> STORAGE_OVERVIEW_VIEW_HOLDER
            23 -> STORAGE_VOLUME_VIEW_HOLDER
            24 -> STORE_PRODUCT_VIEW_HOLDER
            25 -> TASK_VIEW_HOLDER
            26 -> CONNECTED_USER_VIEW_HOLDER
            27 -> USER_VIEW_HOLDER
            else -> throw IllegalArgumentException("No layout was found for requested id")
        }
    }
}
