/*
 * Starts the real application and launcher activity under Robolectric with native graphics on a
 * 360x640dp xhdpi screen, so views really draw. start prints the first screen's texts, saves a PNG
 * of it, and checks the application class and start destination. walk logs in to the demo and taps
 * the first clickable view of every dashboard card, recording where each leads and going back. It
 * then visits the store and settings from the drawer and logs out. Both tests use waitFor from the
 * shared base to let the main looper and background work settle between steps.
 */
package sk.ixbevel.dsmanager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sk.ixbevel.dsmanager.abs.DsApplication
import sk.ixbevel.dsmanager.screens.MainActivity

/**
 * The app started as Android starts it: the manifest's application and its launcher activity.
 * `start` is the README's start command: it prints the first screen's visible text and saves
 * target/screens/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppTest : StartedAppTest() {
    @Test
    fun start() {
        val activity = launch()
        // The server list fills asynchronously, so the text is read only after the demo row is on
        // screen.
        waitFor { "demo" in visibleText(activity.window.decorView) }
        val text = visibleText(activity.window.decorView)
        println(text.joinToString("\n"))
        capture(activity, "start.png")
        assertTrue(RuntimeEnvironment.getApplication() is DsApplication)
        // After start-up the navigation controller must be on the server list, which is the
        // graph's start screen here.
        assertEquals(R.id.loginServersFragment, activity.nav.currentDestination!!.id)
    }

    @Test
    fun walk() {
        // the demo login opens the dashboard
        val activity = launch().loginToDemo()
        // More than three items means the dashboard's cards have arrived, not just an early
        // partial list.
        waitFor { dashboardItems(activity) > 3 }

        // each module screen from its card
        val reached = HashSet<Int>()
        // position advances even for cards with nothing clickable, and the loop re-reads the item
        // count on every pass because the list can change after returning.
        var position = 0
        while (position < dashboardItems(activity)) {
            val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
            // RecyclerView only creates holders for rows in its viewport, so the row is scrolled
            // in before its holder is looked up.
            recycler.scrollToPosition(position)
            waitFor { recycler.findViewHolderForAdapterPosition(position) != null }
            // The card's first view with a click listener, in depth-first order, is what a user's
            // tap would hit; null means the row is not a link.
            val target = clickable(recycler.findViewHolderForAdapterPosition(position)!!.itemView)
            position++
            if (target == null) continue
            target.performClick()
            // Any destination other than the dashboard counts as the card having navigated.
            waitFor { activity.nav.currentDestination?.id != R.id.dashboardFragment }
            // A set is used so that several cards leading to the same screen count once.
            reached += activity.nav.currentDestination!!.id
            // Going back must land on the dashboard again, and the waitFor below also waits for
            // the list to be at least as long as the next position before the loop reads it.
            activity.onBackPressed()
            waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment && dashboardItems(activity) >= position }
        }
        // The reached screens must match this set exactly: a card leading elsewhere, or a module
        // screen that no card reaches, fails the test.
        assertEquals(
            setOf(R.id.systemFragment, R.id.networkFragment, R.id.storageFragment, R.id.usersFragment,
                R.id.packagesFragment, R.id.logsFragment, R.id.tasksFragment),
            reached
        )

        // the store and settings from the drawer, then logout back to the server list
        for ((item, destination) in listOf(R.id.store to R.id.storeListFragment, R.id.settings to R.id.settingsFragment)) {
            // Each pass opens the drawer first, because its entries are only clickable while it is
            // open.
            activity.findViewById<DrawerLayout>(R.id.drawer_layout).open()
            activity.findViewById<View>(item).performClick()
            waitFor { activity.nav.currentDestination?.id == destination }
        }
        activity.findViewById<View>(R.id.logout).performClick()
        waitFor { activity.nav.currentDestination?.id == R.id.loginServersFragment }
        // Logout must put the disableAutoLogin flag in the server list's arguments, so the list
        // does not log straight back in.
        assertTrue(activity.nav.currentBackStackEntry!!.arguments!!.getBoolean("disableAutoLogin"))
    }

    /**
     * Returns zero while the dashboard's recycler is not in the view tree, for example while
     * another screen is shown.
     */
    private fun dashboardItems(activity: MainActivity) =
        activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0

    /**
     * Pre-order search: a view with its own listener wins over its children, and the first child
     * subtree with a match ends the search.
     */
    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    private fun capture(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; at xhdpi the 360x640dp screen gives
        // 720x1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use and is a no-op afterwards.
        val file = File("target/screens", name).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
