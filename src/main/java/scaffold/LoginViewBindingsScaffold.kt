// BUILD SCAFFOLDING of the `login` helper, not part of the app: copies of the ViewBindingsKt.kt helpers the login
// files call, so that they compile before shared lists ViewBindingsKt.kt. Delete this file and its line in
// src/build/sources/login.txt as soon as ViewBindingsKt.kt is listed.
@file:JvmName("ViewBindingsKt")
package app.billing.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import app.billing.model.CountingBooleanLiveData
import app.billing.model.EncryptedPrefsFactory
import app.billing.model.Resource
import app.control.error.DsErrorException
import app.control.parse.ErrorMessages
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sk.ixbevel.dsmanager.R

fun <T> DiffUtil.ItemCallback<T>.toDifferConfig(): AsyncDifferConfig<T> = AsyncDifferConfig.Builder(this).build()
fun View.visibility(visible: Boolean, invisible: Boolean = false, initialized: (() -> Unit)? = null) {
    visibility = if (visible) View.VISIBLE else if (invisible) View.INVISIBLE else View.GONE
    if (visible) initialized?.invoke()
}
fun Context.resolveAttrColor(attrId: Int, default: Int): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(attrId, value, true)) value.resourceId else default
}
fun openPreferences(context: Context, name: String): SharedPreferences = try {
    EncryptedPrefsFactory(context, name).also { it.all }
} catch (e: Exception) {
    context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
    EncryptedPrefsFactory(context, name)
}
fun String.isPlainName() = isNotEmpty() && !contains('.')
fun Activity.hideKeyboard() {
    currentFocus?.let { view -> getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view.windowToken, 0) }
}
fun Completable.applyCompletableSchedulers(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.toLiveDataSingle(loadingLiveData: MutableLiveData<Boolean>): Single<T> =
    doOnSubscribe { loadingLiveData.postValue(true) }.doOnTerminate { loadingLiveData.postValue(false) }
fun <T> Single<T>.applySingleSchedulers(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun handleError(context: Context, throwable: Throwable, onMessage: (String) -> Unit) {
    val message = (if (throwable is DsErrorException) ErrorMessages.formatError(throwable.dsError) else null) ?: throwable.message
    onMessage(message ?: context.resources.getString(R.string.Unknown_error))
}
fun Context.sendSupportEmail() {}
fun <T> Resource<T>.handleResult(loadingData: CountingBooleanLiveData, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    when (this) {
        is Resource.Loading -> loadingData.loadingStarted()
        is Resource.Success -> { loadingData.loadingFinished(); onSuccess(this.data) }
        is Resource.Error -> { loadingData.loadingFinished(); onError(this.error) }
    }
}
fun Menu.showMenuIcons() {}
fun <T> io.reactivex.Observable<T>.connect(loadingLiveData: MutableLiveData<Boolean>): io.reactivex.Observable<T> =
    doOnSubscribe { loadingLiveData.postValue(true) }.doOnTerminate { loadingLiveData.postValue(false) }
