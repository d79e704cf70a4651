/*
 * Shared setup and helpers for tests that start the real app under Robolectric. A test key store
 * provider is registered once per class, before any activity starts, so the app's encrypted stores
 * can create and find their master key. StartedAppTest launches MainActivity, reaches the app's
 * object graph through a never-started MainActivity that the application injects, and resets
 * Settings after each test. The top-level helpers drive the UI by pumping the main looper in
 * waitFor, searching the view tree for text or listeners, and clicking as a user does.
 */
package sk.ixbevel.dsmanager

import android.content.DialogInterface
import android.view.MenuItem
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.StorageServer
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.billing.LoginViewModel
import app.dsm.api.DsManagerApi
import dagger.android.DaggerApplication
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.screens.dashboard.DashboardFragment
import recycler.base.item.model.DashboardItem
import app.ui.viewholder.BaseDashboardAdapter
import org.robolectric.Shadows.shadowOf
import sk.ixbevel.dsmanager.abs.Settings
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test-only "AndroidKeyStore": Robolectric has none, and the app keeps passwords and cookies in
 * EncryptedSharedPreferences, whose master key lives there. Keys are plain AES keys kept in memory.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by Store and Generator: a key that Generator creates is stored under its spec's
     * alias, which is where Store later looks it up.
     */
    private val keys = HashMap<String, SecretKey>()

    /**
     * Holds secret keys only: it has no certificates, and loading or storing the key store does
     * nothing.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        // Any key that is not a SecretKey fails the cast with ClassCastException.
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) { keys[alias] = key as SecretKey }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * Set only by the spec-taking init; generating a key without it fails on spec!!.
         */
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(spec?.keySize ?: 256) }.generateKey().also { keys[spec!!.keystoreAlias] = it }
    }

    fun install() {
        // Registering once keeps later test classes from adding a second provider under the same
        // name.
        if (Security.getProvider("AndroidKeyStore") != null) return
        // addProvider appends at the lowest priority, so the plain getInstance("AES") inside
        // Generator resolves to an earlier provider rather than back to Generator.
        Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "test key store") {
            init {
                // Entries name the classes by their binary names, which the security framework
                // instantiates on demand.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", Generator::class.java.name)
            }
        })
    }
}

/** Runs the main looper until [done] holds (background work such as Room and OkHttp may run meanwhile). */
fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) {
    // With the default 30 000 ms timeout and a 10 ms sleep, this polls at most about 3000 times,
    // fewer if idling takes time.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // The looper is idled before every check, so posted main-thread work runs even when the
        // condition is already true.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // Throws IllegalStateException with the timeout in its message once the time is up.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/**
 * An empty forever-observer keeps the LiveData active, so it keeps updating its value; the
 * observer stays attached.
 */
fun <T> LiveData<T>.observed(): LiveData<T> = also { it.observeForever { } }

/**
 * A test of the app as Android starts it: the manifest's application builds the object graph and the launcher activity
 * opens on it. What Robolectric lacks of Android, the key store that the app's encrypted stores need, is installed
 * before the application starts.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StartedAppTest {
    /**
     * The key store must be in place before the application starts, so it is installed in a static
     * BeforeClass method.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /** The app's own object graph, as it injects its main activity (this instance is never started). */
    val graph: MainActivity by lazy {
        // The application's Dagger injector fills this instance's fields; it is built lazily, once
        // per test instance.
        MainActivity().also { (ApplicationProvider.getApplicationContext<DaggerApplication>()).androidInjector().inject(it) }
    }
    /**
     * The login view model is reached through the injected view-model factory's repository.
     */
    val loginViewModel: LoginViewModel get() = graph.viewModelFactory.repository
    val api: DsManagerApi get() = graph.bus

    /** Settings is one object for the whole run and keeps the store it opened first: each test starts from the defaults. */
    @After
    fun defaultSettings() = Settings.clear()

    /** Opens the launcher activity, on the server list. */
    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * Throws if the nav host fragment is missing or is not a NavHostFragment.
 */
val MainActivity.nav: NavController get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

/** The screen that [MainActivity.nav] shows. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> MainActivity.screen(): F = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as F

/** Lays [recycler] out tall enough to bind every row, as a frame would. */
fun layOut(recycler: RecyclerView) = recycler.apply {
    // 1080 by 20000 pixels, both exact, so even a long list binds a holder for every row.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
}

/** Logs in through the server list's demo row, as a user does, and waits for the dashboard. */
fun MainActivity.loginToDemo() = apply {
    // The demo row appears once the server list has loaded, so the wait comes before the click.
    waitFor { "demo" in visibleText(window.decorView) }
    clickText(this, "demo")
    waitFor { nav.currentDestination?.id == R.id.dashboardFragment }
}

/** Clicks the shown text [text], or the nearest clickable view around it. */
fun clickText(activity: MainActivity, text: String) {
    // Matches only shown TextViews with exactly this text; the !! throws when none is on screen.
    var view: View = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }!!
    // Walks up to the nearest ancestor with a click listener; the text must sit inside such a
    // view.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
}

fun find(view: View, match: (View) -> Boolean): View? = when {
    // Pre-order, depth-first: the view itself is tested before its children, and the first match
    // is returned.
    match(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
    else -> null
}

/** The texts on screen under [view]. */
fun visibleText(view: View): List<String> = when {
    // Hidden views and views with no visible rectangle on screen contribute nothing, nor do their
    // children.
    !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
    // Blank texts are dropped; the rest keep the tree's depth-first order.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
    else -> emptyList()
}

/** The server list's add button, then the add-server and add-user screens, as a user fills them in for [server]. */
fun MainActivity.addAndLogIn(server: StorageServer) {
    // Waits until the add button is shown on the server list before tapping it.
    waitFor { findViewById<View>(R.id.addAction)?.isShown == true }
    findViewById<View>(R.id.addAction).performClick()
    waitFor { nav.currentDestination?.id == R.id.addServerFragment }
    findViewById<EditText>(R.id.hostEditText).setText("127.0.0.1")
    findViewById<EditText>(R.id.portEditText).setText(server.port.toString())
    findViewById<View>(R.id.connectButton).performClick()
    waitFor { nav.currentDestination?.id == R.id.addUserFragment }
    findViewById<EditText>(R.id.usernameEditText).setText("admin")
    findViewById<EditText>(R.id.passwordEditText).setText("secret")
    findViewById<View>(R.id.loginButton).performClick()
    waitFor { nav.currentDestination?.id == R.id.dashboardFragment }
}

/** The list of the popup menu on screen (a window of its own beside the activity's). */
private fun popup(): ListView? =
    WindowManagerGlobal.getInstance().windowViews.firstNotNullOfOrNull { find(it) { view -> view is ListView && view.isShown } as ListView? }

/** The titles of the popup menu on screen, once it shows. */
fun popupItems(): List<String> {
    waitFor { popup() != null }
    val items = popup()!!.adapter
    // The popup's adapter items are menu items, and their titles are returned in menu order.
    return (0 until items.count).map { (items.getItem(it) as MenuItem).title.toString() }
}

/** Picks [title] in the popup menu on screen, as a tap on that entry does. */
fun clickPopupItem(title: String) {
    // The position of the entry with this title in the popup.
    val position = popupItems().indexOf(title)
    // Calls performItemClick on the list with that position and its id, the same path a tap on the
    // row takes.
    popup()!!.run { performItemClick(null, position, adapter.getItemId(position)) }
}

/** Answers the confirm dialog on screen with its positive button. */
fun confirm() {
    // Waits until the latest dialog is an AlertDialog that is showing.
    waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** The dashboard's list as shown, empty while another screen is on top. */
fun MainActivity.items(): List<DashboardItem> =
    ((screen<Fragment>() as? DashboardFragment)?.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter as? BaseDashboardAdapter)
        ?.currentList ?: emptyList()

/** Taps the dashboard's first card of [kind], as a user does, and returns the screen it leads to. */
fun MainActivity.tapCard(kind: Class<*>): Int {
    // Waits until an item of that class is in the list, since cards arrive asynchronously.
    waitFor { items().any { kind.isInstance(it) } }
    val recycler = layOut(screen<DashboardFragment>().requireView().findViewById(R.id.recycler))
    // The first item of the class gives the adapter position whose holder is looked up; layOut has
    // already bound it.
    val card = recycler.findViewHolderForAdapterPosition(items().indexOfFirst { kind.isInstance(it) })!!.itemView
    // The card's first view with a click listener, in depth-first order, is the one tapped.
    find(card) { it.hasOnClickListeners() }!!.performClick()
    waitFor { nav.currentDestination?.id != R.id.dashboardFragment }
    // Returns the id of the destination the tap led to, after waiting for navigation away from the
    // dashboard.
    return nav.currentDestination!!.id
}
