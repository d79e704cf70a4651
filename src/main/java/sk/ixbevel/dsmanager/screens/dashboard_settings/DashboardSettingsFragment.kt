/*
 * Bottom sheet that lets the user reorder dashboard sections by dragging and reset them to the
 * default order. The order is kept as one underscore-joined string. That string is split into
 * MenuSection values to build the adapter's rows, and the adapter's change callback joins the rows
 * back into savedOrder. The reset button rebuilds the rows from MenuSection.values() and writes
 * the joined string to Settings.
 */
package sk.ixbevel.dsmanager.screens.dashboard_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.util.BaseBottomSheet
import app.dashboard.MenuSection
import app.settings.order.DashboardSettingsItem
import app.settings.order.DashboardTouchCallback
import app.settings.order.EnumNameFunction
import app.settings.order.SettingsOrderAdapter
import com.google.android.material.button.MaterialButton
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.abs.Settings

public class DashboardSettingsFragment : BaseBottomSheet() {
    // 51 = drag up, down, start and end; no swipe
    private val itemTouchHelper by lazy {
        ItemTouchHelper(DashboardTouchCallback(this, 51, 0))
    }

    /**
     * Read once when the fragment is created. Drag changes update only this field, while reset
     * writes Settings directly.
     */
    var savedOrder = Settings.dashboardOrder

    private fun joinOrder(list: List<DashboardSettingsItem>): String {
        return list.joinToString("_", transform = EnumNameFunction.instance)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        view.findViewById<RecyclerView>(R.id.recycler)
            .layoutManager = LinearLayoutManager(super.requireContext(), RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.recycler)
            .itemAnimator = DefaultItemAnimator()

        // The first callback starts a drag through the shared ItemTouchHelper. The second receives
        // the reordered rows and stores their joined form in savedOrder.
        adapter = SettingsOrderAdapter(
            requireContext(),
            { itemTouchHelper.startDrag(it) },
            {
                println("onChanged")
                savedOrder = joinOrder(it)

            }
        )

        // Each token must be a MenuSection name, because MenuSection.valueOf throws on any unknown
        // token. The stored string must therefore hold only valid names joined by underscores, and
        // no name may itself contain an underscore.
        val list: List<DashboardSettingsItem> = savedOrder
            .split("_")
            .map { MenuSection.valueOf(it) }
            .map {
                return@map DashboardSettingsItem(it.iconRes, getString(it.titleRes), it)
            }
        adapter.setItems(list)

        view.findViewById<RecyclerView>(R.id.recycler)
            .adapter = adapter
        itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.recycler))

        view.findViewById<MaterialButton>(R.id.resetButton).setOnClickListener {
            val items = MenuSection.values().map {
                DashboardSettingsItem(it.iconRes, getString(it.titleRes), it)
            }
            // The reset order follows enum declaration order, and the adapter shows it at once.
            adapter.setItems(items)
            val s = joinOrder(items)
            Settings.dashboardOrder = s
        }
    }

    private lateinit var adapter: SettingsOrderAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings_order, container, false)
    }
}
