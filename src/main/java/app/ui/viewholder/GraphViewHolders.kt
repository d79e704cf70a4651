/*
 * Declares the chart-bearing row holders for dashboard and storage lists. Each resolves its views
 * once in the constructor, so binders reuse the cached references, and the inflated layout must
 * contain every id its holder reads.
 */
package app.ui.viewholder

import android.view.View
import android.widget.TextView
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.views.NetworkGraph
import sk.ixbevel.dsmanager.views.ProgressGraph
import sk.ixbevel.dsmanager.views.StorageGraph

// The row holders of ViewHolderType that show a chart or gauge.

class CpuRamDashboardPlaceholderViewHolder(view: View) : ViewHolder(view) {
    val cpuGraph: ProgressGraph = view.findViewById(R.id.cpuGraph)
    val ramGraph: ProgressGraph = view.findViewById(R.id.ramGraph)
}

class NetworkGraphDashboardPlaceholderViewHolder(view: View) : ViewHolder(view) {
    /**
     * graphView is found by the networkChart id, so the layout is searched under that name, not
     * the field's.
     */
    val graphView: NetworkGraph = view.findViewById(R.id.networkChart)
    val primaryLabel: TextView = view.findViewById(R.id.primaryLabel)
    val secondaryLabel: TextView = view.findViewById(R.id.secondaryLabel)
}

class StorageOverviewViewHolder(view: View) : ViewHolder(view) {
    val usedPercentTextView: TextView = view.findViewById(R.id.usedPercentTextView)
    val usedTotalTextView: TextView = view.findViewById(R.id.usedTotalTextView)
    val spaceGraphView: StorageGraph = view.findViewById(R.id.spaceGraphView)
}

/**
 * STORAGE_HARD_DISK and STORAGE_VOLUME share item_storage_3_line_with_graph: three lines and a gauge.
 */
class StorageHardDiskViewHolder(view: View) : ViewHolder(view) {
    /**
     * title, model and capacity are the three text lines and temperature is the gauge;
     * StorageVolumeViewHolder reads the same four ids under other names, so renaming an id affects
     * both.
     */
    val title: TextView = view.findViewById(R.id.line1)
    val model: TextView = view.findViewById(R.id.line2)
    val capacity: TextView = view.findViewById(R.id.line3)
    val temperature: ProgressGraph = view.findViewById(R.id.gauge)
}

class StorageVolumeViewHolder(view: View) : ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.line1)
    val description: TextView = view.findViewById(R.id.line2)
    val usedTotal: TextView = view.findViewById(R.id.line3)
    val gauge: ProgressGraph = view.findViewById(R.id.gauge)
}
