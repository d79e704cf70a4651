/*
 * Shared helpers for the screens: byte-size formatting, binding model items into list holders,
 * theme color lookup, encrypted preferences with a wipe-and-recreate fallback, RxJava scheduler
 * and loading-flag wrappers, and error messages. The bind functions use visibility to hide a view
 * when its data is missing and to fill it only when shown, and they use resolveColor for status
 * backgrounds. toLiveDataCompletable, toLiveDataSingle and connect post true on subscribe and
 * false when the stream ends, while handleResult counts Resource.Loading against Success or Error.
 * The JvmName functions give Java callers static forms of the extensions.
 */
package app.billing.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Service
import android.app.backup.BackupAgent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.getSystemService
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

import com.android.billingclient.api.Purchase
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import app.billing.store.StoreProduct
import app.dashboard.MenuSection
import app.billing.BillingRepository
import app.billing.model.Resource
import app.billing.model.CountingBooleanLiveData
import app.billing.model.EncryptedPrefsFactory
import app.billing.model.DurationUtil.dateTimeFormatter
import app.storage.StorageOverview
import app.billing.core.MessageException
import app.control.parse.ErrorMessages
import app.control.error.DsErrorException
import app.ui.viewholder.TaskViewHolder
import app.ui.viewholder.ConnectedUserViewHolder
import app.ui.viewholder.LogViewHolder
import app.ui.viewholder.PackageViewHolder
import app.ui.viewholder.StorageOverviewViewHolder
import app.task.list.Task
import app.dashboard.user.ConnectedUser
import app.logs.LogEntry
import app.packages.PackageItem
import sdk.api.unit.DataUnit

import sk.ixbevel.dsmanager.R

import kotlin.math.ln
import kotlin.math.pow

/**
 * A null size prints a dash placeholder with the byte unit. siUnit picks base 1000 with a
 * lowercase k, or base 1024 with an i suffix. decimalPlaces sets how many digits follow the
 * separator.
 */
fun formatBytes(bytes: Long?, decimalPlaces: Int = 0, siUnit: Boolean = true, dataUnit: DataUnit = DataUnit.BYTE): String {
    if (bytes == null) {
        return "-- B"
    }
    val threshold = if (siUnit) 1000 else 1024
    // Values below the threshold, negatives included, are printed as whole bytes, so exp is at
    // least 1 below.
    if (bytes < threshold) return "$bytes B"
    // The exponent picks the prefix, e.g. 1500 with SI gives exp 1 and, with one decimal place,
    // "1.5 kB"; 2048 binary gives "2 KiB".
    val exp = (ln(bytes.toDouble()) / ln(threshold.toDouble())).toInt()
    // exp indexes the prefix string from 1, so exp 1 gives k or K and exp 6 gives E. The i is
    // added only in binary mode, so exp 2 gives Mi. Long's maximum, about 9.2e18, keeps exp at 6
    // or less in both bases, which stays inside the six prefixes.
    val pre = ((if (siUnit) "kMGTPE" else "KMGTPE")[exp - 1] + if (siUnit) "" else "i").toString()
    // dataUnit changes only the unit letter. The number is computed the same way for bits and
    // bytes.
    val unit = when (dataUnit) {
        DataUnit.BYTE -> "B"
        DataUnit.BIT -> "b"
    }
    // String.format uses the default locale, so the decimal separator can be a comma.
    return String.format("%.${decimalPlaces}f %s%s", bytes / threshold.toDouble().pow(exp), pre, unit)
}

/**
 * Extension form of formatBytes for a non-null Long, as the storage totals below use it.
 */
fun Long.formatSize(decimalPlaces: Int = 0, siUnit: Boolean = true, dataUnit: DataUnit = DataUnit.BYTE): String =
    formatBytes(this, decimalPlaces, siUnit, dataUnit)

/**
 * Wraps an item callback in a differ config that uses the builder's default background executor
 * for diffing.
 */
fun <T> DiffUtil.ItemCallback<T>.toDifferConfig(): AsyncDifferConfig<T> = AsyncDifferConfig.Builder(this).build()

/**
 * Maps a repository product to a list item. The sku supplies the id, title, one description and
 * the price, and the optional product supplies the icon and a second description.
 */
fun BillingRepository.ProductData.toProductItem(purchases: List<Purchase>?): StoreProduct {
    // Stays null when no purchase list is given, which is distinct from false.
    val purchased = purchases?.any { it.sku == this.sku.sku }
    return StoreProduct(
        this.sku.sku,
        this.sku.title,
        this.product?.icon,
        this.sku.description,
        this.product?.description,
        this.sku.price,
        purchased
    )
}

/**
 * Shows the view, or hides it as INVISIBLE or GONE; [initialized] runs only when the view is shown.
 */
fun View.visibility(visible: Boolean, invisible: Boolean = false, initialized: (() -> Unit)? = null) {
    // Hiding uses GONE unless invisible is true. When the view is shown, invisible is ignored.
    visibility = if (visible) View.VISIBLE else (if (invisible) View.INVISIBLE else View.GONE)
    // The callback runs after the visibility change. A hidden view keeps whatever an earlier bind
    // set on it.
    initialized?.takeIf { visible }?.invoke()
}

fun bindTask(context: Context, holder: TaskViewHolder, item: Task, listener: (Task, View) -> Unit) {
    with(holder) {
        // Only runnable == true gets the enabled color; both false and null use the disabled
        // color.
        itemView.setBackgroundColor(context.resolveColor(if (item.runnable == true) R.attr.task_enabled else R.attr.task_disabled))
        nameTextView.visibility(!item.name.isNullOrEmpty()) { nameTextView.text = item.name }
        // The label and its value both depend on nextTriggerTime, so they appear and disappear
        // together.
        nextTriggerLabelTextView.visibility(!item.nextTriggerTime.isNullOrEmpty()) { nextTriggerLabelTextView.isSelected = true }
        nextTriggerTextView.visibility(!item.nextTriggerTime.isNullOrEmpty()) { nextTriggerTextView.text = item.nextTriggerTime }
        // The card is always shown. Its click passes the root view, which gets the transition name
        // below, rather than the card.
        card.visibility(true) { card.setOnClickListener { listener(item, root) } }
        // The id is part of the transition name, so shared-element transitions need a distinct id
        // per row. A null id puts the text null into the name.
        root.transitionName = "taskTransition${item.id}"
    }
}

fun bindPackage(context: Context, holder: PackageViewHolder, item: PackageItem, transition: Boolean, listener: (PackageItem, View) -> Unit) {
    with(holder) {
        // Status 0 uses the running color, 1 the stopped color, and any other value the undefined
        // color.
        itemView.setBackgroundColor(context.resolveColor(when (item.status) {
            0 -> R.attr.package_running
            1 -> R.attr.package_stopped
            else -> R.attr.package_undefined
        }))
        titleTextView.visibility(!item.name.isNullOrEmpty()) { titleTextView.text = item.name }
        subtitleTextView.visibility(!item.version.isNullOrEmpty()) { subtitleTextView.text = item.version }
        statusTextView.visibility(!item.maintainer.isNullOrEmpty()) { statusTextView.text = item.maintainer }
        // With a transition the card stays INVISIBLE, keeping its layout space, and otherwise it
        // becomes GONE.
        card.visibility(item.startable == true && !item.id.isNullOrEmpty(), transition) { card.setOnClickListener { listener(item, root) } }
        root.transitionName = "packageTransition${item.id}"
    }
}

fun ConnectedUserViewHolder.bindConnectedUser(item: ConnectedUser, onKick: (String, String) -> Unit) {
    firstNameTextView.visibility(!item.name.isNullOrEmpty()) { firstNameTextView.text = item.name }
    lastNameTextView.visibility(!item.type.isNullOrEmpty()) { lastNameTextView.text = item.type }
    emailTextView.visibility(!item.ip.isNullOrEmpty()) { emailTextView.text = item.ip }
    // item.time is shown through toString with no formatting.
    dateIcon.visibility(item.time != null) { dateIcon.text = item.time.toString() }
    // Name and ip must both be present, since the kick callback gets both.
    kickButton.visibility(item.canBeKicked == true && !item.name.isNullOrEmpty() && !item.ip.isNullOrEmpty()) {
        // orEmpty is only there to satisfy the types, since the visibility check above already
        // requires both values.
        kickButton.setOnClickListener { onKick(item.name.orEmpty(), item.ip.orEmpty()) }
    }
    // The transition name uses the item's string form.
    root.transitionName = "connectedUserTransition$item"
}

fun bindLog(context: Context, holder: LogViewHolder, item: LogEntry) {
    with(holder) {
        // Status 0 is info, 1 warning, 2 error, and any other value is undefined.
        itemView.setBackgroundColor(context.resolveColor(when (item.status) {
            0 -> R.attr.log_info
            1 -> R.attr.log_warning
            2 -> R.attr.log_error
            else -> R.attr.log_undefined
        }))
        textView.text = item.text
        // A missing timestamp shows two dashes.
        dateTextView.text = item.timestamp?.let { dateTimeFormatter.format(it) } ?: "--"
        root.transitionName = "logTransition$item"
    }
}

@SuppressLint("SetTextI18n")
fun StorageOverviewViewHolder.bindStorageOverview(item: StorageOverview) {
    // Both sums run over all volumes and count a missing size as 0. For example, used 300 and null
    // with totals 1000 and 500 give 300 of 1500, which is 20 %.
    val totalUsed = item.volumes.sumOf { it.used ?: 0L }
    val totalStorage = item.volumes.sumOf { it.total ?: 0L }
    // A null used or total counts as 0, and both sums must be positive, so the percentage below
    // never divides by zero.
    val stats = item.volumes.isNotEmpty() && totalUsed > 0 && totalStorage > 0
    // Integer division truncates, e.g. 333 used of 1000 total shows "33 %".
    usedPercentTextView.visibility(stats) { usedPercentTextView.text = "${totalUsed * 100 / totalStorage} %" }
    // With one decimal place, 1,500,000,000 bytes gives exp 3 and prints 1.5 GB.
    usedTotalTextView.visibility(stats) { usedTotalTextView.text = "${totalUsed.formatSize(1)} / ${totalStorage.formatSize(1)}" }
    // Volumes with a null used size get no slice, so the entry count can be lower than the volume
    // count.
    val entries = item.volumes.mapNotNull { volume -> volume.used?.let { PieEntry(it.toFloat()) } }.toTypedArray()
    // The last slice is free space: the total minus the used sum. A volume with an unknown used
    // size therefore adds its whole total to that slice. For example, used 300 and 200 of 1000
    // give slices of 300, 200 and 500.
    val dataSet = PieDataSet(listOf(*entries, PieEntry((totalStorage - totalUsed).toFloat())), "Storage")
    // one palette color per volume, the free space slice gets color 0
    val colors = ArrayList<Int>()
    // Each used-volume entry i gets colorPalette[i], so the palette needs at least one color per
    // volume with a known used size.
    var colorIndex = -1
    // Runs once per used slice and takes palette colors in order, so three entries read indices 0
    // to 2.
    repeat(entries.size) {
        colorIndex = if (colorIndex == entries.size - 1) -1 else colorIndex + 1
        colors.add(spaceGraphView.colorPalette[colorIndex])
    }
    // Color int 0 is fully transparent ARGB, so the free-space slice takes up room in the chart
    // but draws nothing.
    colors.add(0)
    dataSet.colors = colors
    // Slice values are not drawn as labels, and setting data replaces the chart's previous
    // PieData.
    dataSet.setDrawValues(false)
    spaceGraphView.data = PieData(dataSet)
}

fun bindStoreProduct(context: Context, product: StoreProduct, iconView: ImageView, purchasedView: ImageView, nameView: TextView,
        descriptionView: TextView, shortDescription: Boolean, priceView: TextView) {
    // A product without an icon uses the premium product's icon.
    iconView.setImageResource(product.icon ?: BillingRepository.Product.PRODUCT_PREMIUM.icon)
    // The purchased badge is GONE both when purchased is false and when it is unknown.
    purchasedView.visibility(product.purchased == true)
    // Without a name the localized unknown text is shown.
    nameView.text = product.name?.removeSuffix(" (DS Manager Pro)") ?: context.resources.getString(R.string.Unknown)
    // The caller picks which of the two descriptions to show, and the store list passes true for
    // the short one.
    val description = if (shortDescription) product.shortDescription else product.description
    descriptionView.visibility(!description.isNullOrEmpty()) { descriptionView.text = description }
    // A missing price shows two dashes.
    priceView.text = product.price ?: "--"
}

/**
 * Walks through context wrappers: false for the application and unknown contexts that have an application context,
 * true for activities, services and backup agents.
 */
fun isApplicationContext(context: Context): Boolean {
    // The order of branches matters. Application, Activity, Service and BackupAgent all extend
    // ContextWrapper, so they must be matched before the generic wrapper branch.
    return when (context) {
        is Application -> false
        is Activity, is Service, is BackupAgent -> true
        is ContextWrapper -> if (context.baseContext != context) isApplicationContext(context.baseContext) else true
        else -> context.applicationContext == null
    }
}

/**
 * An empty list gives [""], one empty string rather than an empty array.
 */
fun List<String>.toJsonArray() = joinToString(separator = "\",\"", prefix = "[\"", postfix = "\"]")

/**
 * Always returns a color int, not an id. A literal theme color is returned directly, a color
 * resource is loaded with getColor, and an unresolved attribute falls back to default.
 */
fun Context.resolveColor(@AttrRes attrId: Int, @ColorRes default: Int = android.R.color.black): Int {
    val id = resolveAttrColor(attrId, default)
    // A literal color in the theme comes back as the color itself, not as an id to look up.
    val value = TypedValue()
    if (theme.resolveAttribute(attrId, value, true) && value.resourceId == 0 && value.data != 0) return value.data
    return try {
        getColor(id)
    } catch (e: Exception) {
        Timber.e(e)
        // This branch is also reached for a literal transparent theme color. Its data is 0, so it
        // skips the early return and resolves to id 0, getColor throws, and the default color is
        // used.
        getColor(default)
    }
}

/**
 * The result is usually a resource id, but it is a raw color for a literal theme value.
 * resolveColor handles that literal case itself before treating the result as an id.
 */
fun Context.resolveAttrColor(@AttrRes attrId: Int, @ColorRes default: Int): Int {
    return try {
        val value = TypedValue()
        val resolved = theme.resolveAttribute(attrId, value, true)
        when {
            // A literal color in the theme has no resource id, so its raw color value is returned
            // here in place of an id.
            resolved && value.resourceId == 0 && value.data != 0 -> value.data
            // An attribute that points to a resource gives that resource's id, which the caller
            // then loads.
            resolved -> value.resourceId
            else -> default
        }
    } catch (e: Exception) {
        Timber.e(e)
        default
    }
}

/**
 * Returns encrypted preferences for name. If they cannot be opened or read, the plain
 * SharedPreferences of that name are cleared and a fresh encrypted instance is built.
 */
fun openPreferences(context: Context, name: String): SharedPreferences {
    return try {
        // Reading every entry forces decryption now, so a damaged key or file throws inside this
        // try instead of at a later read.
        EncryptedPrefsFactory(context, name).also { it.all }
    } catch (e: Exception) {
        // unreadable encrypted preferences are wiped and recreated
        Timber.e(e)
        val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        prefs.edit().also { editor ->
            editor.clear()
            // apply writes to disk in the background, but the in-memory copy is cleared at once.
            editor.apply()
        }
        // This second create is outside the try, so a failure here reaches the caller.
        EncryptedPrefsFactory(context, name)
    }
}

/**
 * For example, report is a plain name, while a.b and the empty string are not.
 */
fun String.isPlainName() = isNotEmpty() && !contains('.')
/**
 * Returns Nothing, so a call can stand in any expression, such as a when branch.
 */
fun unsupported(message: String? = null): Nothing = throw UnsupportedOperationException(message)

/**
 * The index is -1 when the name is not in the list.
 */
internal fun MenuSection.indexPair(list: List<String>): Pair<String, Int> = Pair(name, list.indexOf(name))

/**
 * Flag 0 hides the keyboard with no extra conditions.
 */
fun Activity.hideKeyboard() {
    // Nothing happens when no view has focus.
    currentFocus?.let { view -> getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view.windowToken, 0) }
}

/**
 * JvmName avoids a clash, because this function and the extension above would both compile to a
 * static hideKeyboard(Activity).
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

fun Completable.toLiveDataCompletable(loadingLiveData: MutableLiveData<Boolean>): Completable {
    // postValue lets this run on any thread; the flag turns false on both completion and error.
    return doOnSubscribe { loadingLiveData.postValue(true) }
            .doOnTerminate { loadingLiveData.postValue(false) }
}

/**
 * Handles the flag the same way as the Completable form. doOnTerminate runs before the value or
 * the error goes downstream.
 */
fun <T> Single<T>.toLiveDataSingle(loadingLiveData: MutableLiveData<Boolean>): Single<T> {
    return doOnSubscribe { loadingLiveData.postValue(true) }
            .doOnTerminate { loadingLiveData.postValue(false) }
}

/**
 * doOnEach also runs on every onNext, so for a stream of several items the flag is false after the
 * first item.
 */
fun <T> Observable<T>.connect(loadingLiveData: MutableLiveData<Boolean>): Observable<T> {
    // The flag turns false before a result or an error reaches the subscriber, as in the Single
    // variant, so a screen that navigates away on the result still gets it.
    return doOnSubscribe { loadingLiveData.postValue(true) }
            .doOnEach { loadingLiveData.postValue(false) }
}

fun <T> Single<T>.toResourceObservable(): Observable<Resource<T>> {
    // Loading is emitted before the result; an error is not wrapped here and reaches the
    // subscriber as onError.
    return map<Resource<T>> { Resource.Success(it) }
            .toObservable()
            .startWith(Resource.Loading<T>())
}

/**
 * subscribeOn moves the upstream work to the io pool, and observeOn delivers results on the main
 * thread. The Observable and Single forms below do the same.
 */
fun Completable.applyCompletableSchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Only the subscription moves to io. Results arrive on that io thread unless observeOnScheduler or
 * another observeOn follows.
 */
fun Completable.subscribeOnIo(): Completable = subscribeOn(Schedulers.io())

fun Completable.observeOnScheduler(scheduler: Scheduler): Completable = observeOn(scheduler)

fun <T> Observable<T>.applyObservableSchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.applySingleSchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Each path calls onMessage exactly once, and only the last path logs.
 */
fun handleError(context: Context, throwable: Throwable, onMessage: (String) -> Unit) {
    // Codes 400 to 402 show the mapped message, or an empty string when there is none, and are not
    // logged.
    if (throwable is DsErrorException && throwable.dsError.code in arrayOf(400, 401, 402)) {
        onMessage(ErrorMessages.formatError(throwable.dsError) ?: "")
        return
    }
    if (throwable is MessageException) {
        // A MessageException builds its text with the context and is not logged.
        onMessage(throwable.resolveMessage(context))
        return
    }
    Timber.e(throwable)
    // The mapped message is used first, then the throwable's own message, then the generic
    // unknown-error text.
    val message = (if (throwable is DsErrorException) ErrorMessages.formatError(throwable.dsError) else null) ?: throwable.message
    // For example, a DsErrorException with code 500, no mapped message and a null message ends
    // with the unknown-error text.
    onMessage(message ?: context.resources.getString(R.string.Unknown_error))
}

fun Context.sendSupportEmail() {

    try {
        // A mailto: SENDTO intent is handled only by email apps.
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }.also { intent ->
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // The leading blank lines leave room for the user's message above the device details.
            intent.putExtra(Intent.EXTRA_TEXT, """
                |
                |
                |
                |
                |
                |Additional information for developer:
                |Device: ${Build.DEVICE}
                |Model: ${Build.MODEL}
                |Product: ${Build.PRODUCT}
                |API level: ${Build.VERSION.SDK_INT}
                |OS version: ${System.getProperty("os.version")}
                |App version: 1.0.10 (23)
            """.trimMargin())

            // When no app can handle the intent, the ActivityNotFoundException thrown here is
            // caught below, and the support address is shown in a long toast instead.
            startActivity(intent, null)
        }
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        Toast.makeText(this, "Email application was not found." +
                "\nPlease send an email to ${getString(R.string.support_email)}", Toast.LENGTH_LONG).show()
    }

}

/**
 * JvmName keeps this wrapper apart from the extension, which would compile to the same static
 * signature.
 */
@JvmName("sendSupportEmailFrom")
fun sendSupportEmail(context: Context) = context.sendSupportEmail()

/**
 * Drives a counting flag from a Resource stream. Two overlapping loads keep it true until both
 * have ended.
 */
fun <T> Resource<T>.handleResult(loadingData: CountingBooleanLiveData, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    when (this) {
        is Resource.Loading -> loadingData.loadingStarted()
        is Resource.Success -> {
            // Success and Error both call loadingFinished, balancing the loadingStarted done for
            // the earlier Loading.
            loadingData.loadingFinished()
            onSuccess(this.data)
        }
        is Resource.Error -> {
            loadingData.loadingFinished()
            Timber.e(this.error)
            onError(this.error)
        }
    }
}

/**
 * Loading and Success states are posted as they arrive. An error ends the stream and is posted as
 * a Resource.Error with no data, so observers see failures as values. postValue keeps only the
 * last value posted before the main thread runs.
 */
fun <T> Observable<Resource<T>>.observeLiveData(liveData: MutableLiveData<Resource<T>>): Disposable {
    return this.subscribe(
        { liveData.postValue(it) },
        { liveData.postValue(Resource.Error(it)) })
}

/**
 * For example, five items with a limit of 3 give the first three, and with a limit of 10 all five.
 */
fun <T> limitList(list: List<T>, maxItems: Int?): List<T> {
    // A null limit returns the whole list; a negative limit makes take throw
    // IllegalArgumentException.
    return maxItems?.let { list.take(it) } ?: list
}

/**
 * RestrictedApi is suppressed because MenuBuilder is a library-internal class.
 */
@SuppressLint("RestrictedApi")
fun Menu.showMenuIcons() {
    // Optional icons can be turned on only for a MenuBuilder; other menus stay unchanged.
    if (this is MenuBuilder) {
        setOptionalIconsVisible(true)
    }
}

/**
 * A static form of the extension for Java callers, named apart to avoid a signature clash.
 */
@JvmName("showMenuIconsOf")
fun showMenuIcons(menu: Menu) = menu.showMenuIcons()
