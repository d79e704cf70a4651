/*
 * Merges several sources into one LoginState held in events: the loading flags, the saved login
 * history, the current credentials pair and the demo setting each update their own field through a
 * small observer. login turns a device into credentials, signs in through authRepository and
 * reports success, a second-factor request or an error as one-shot events. Every update copies the
 * current state, so events must hold a value before any source fires; login subscriptions sit in
 * disposables, which refresh and removeLoginServer clear.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.billing.LoginHistoryRepository
import app.billing.LoginViewModel
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.model.Resource
import app.billing.util.connect
import app.billing.util.handleResult as either
import app.control.TwoFaConfig
import app.control.error.DsErrorException
import app.db.deleteByHostAndUsername as delete
import com.chibatching.kotpref.livedata.asLiveData
import io.reactivex.Observable
import sk.ixbevel.dsmanager.abs.Settings
import timber.log.Timber

class LoginServersViewModel(private val loginServerRepository: LoginHistoryRepository, val authRepository: LoginViewModel) : ListViewModel<LoginState>() {

    /**
     * Host, username, password and remember flag passed to authRepository.login; both the demo
     * branch and the server lookup produce this shape.
     */
    data class RealOrDemoCredentials(val host: String?, val username: String?, val password: String?, val remember: Boolean)

    init {
        /**
         * Seeded first because every observer updates through events.value?.copy, which does
         * nothing while the value is null.
         */
        events.value = LoginState()
        events.addSource(repository, StateObserver(ACTION_LOADING_CONNECT, events))
        events.addSource(loading, StateObserver(ACTION_BLOCKING_LOADING_CONNECT, events))

        events.addSource(loginServerRepository.loginHistory.asLiveData(), ConnectObserver(events, this))
        events.addSource(authRepository.credentials, UserObserver(events))

        /**
         * ShowDemoProperty lets the settings library observe the showDemo preference as LiveData.
         */
        events.addSource(Settings.asLiveData(ShowDemoProperty(Settings)), StateObserver(ACTION_SHOW_DEMO, events))
        disposables.clear()
    }

    override fun refresh() = disposables.clear()

    /**
     * A device whose serverId is "demo" skips the lookup and uses fixed credentials with remember
     * false. Any other device goes through ServerLookupTask and ServerMapper, and the cast fails
     * the stream if the mapper yields another type. twoFaConfig is passed unchanged to
     * authRepository.login.
     */
    fun login(loginServerDevice: LoginServerDevice, twoFaConfig: TwoFaConfig?) {

        val loginObservable = Observable.just(loginServerDevice)
                .flatMap { serverDevice ->

                    // The demo entry logs in against the mock backend
                    if (serverDevice.serverId == "demo") {
                        Observable.just(RealOrDemoCredentials("http://demo", "mockDebugUser57f5s5v", "mockDebugPassword75v14s56g", false))
                    } else {
                        Observable.fromCallable(ServerLookupTask<Any>(this, serverDevice))
                            .map(ServerMapper<Any, Any>(serverDevice)).cast(RealOrDemoCredentials::class.java)
                    }
                }
                .flatMapSingle { credentials ->
                    authRepository.login(credentials.host, credentials.username, credentials.password, credentials.remember, twoFaConfig, null, false)
                }
                .connect(loading)
                .subscribe(
                        {
                            Timber.d("Login successful")
                            events.value = events.value?.copy(event = Event(LoginEvent.LOGGING_SUCCESSFUL))
                        },
                        {
                            Timber.e(it)
                            // 403 and 404 mean a second authentication factor is required
                            when {
                                // For example, a DsErrorException with code 404 emits
                                // GATHER_TWO_FA_AUTH, while code 500, or any other exception type,
                                // is posted as an error event.
                                it is DsErrorException && arrayOf(403, 404).contains(it.dsError.code) -> {
                                    events.value = events.value?.copy(event = Event(LoginEvent.GATHER_TWO_FA_AUTH))
                                }
                                else -> {
                                    events.value = events.value?.copy(error = Event(it))
                                }
                            }
                        })

        // Holding the subscription here lets refresh or removeLoginServer dispose of a login that
        // has not finished.
        disposables.add(loginObservable)
    }

    suspend fun removeLoginServer(loginServerDevice: LoginServerDevice) {
        // The delete runs first, so if it throws, the saved config for serverId stays in place and
        // the exception is posted as an error event; disposables are cleared in both cases.
        try {
            loginServerRepository.loginDao.delete(loginServerDevice.host, loginServerDevice.userName)
            authRepository.configProvider.remove(loginServerDevice.serverId)
        } catch (e: Exception) {
            events.value = events.value?.copy(error = Event(e))
        } finally {
            disposables.clear()
        }
    }


    class ConnectObserver<T>(val liveData: MutableLiveData<LoginState>,
                             val owner: LoginServersViewModel) : Observer<T> {
        /**
         * The cast assumes loginHistory emits Resource<List<LoginServerDevice>>. The result goes
         * to handleResult together with the view model's repository and the LoadDevicesSuccess and
         * LoadDevicesError handlers.
         */
        override fun onChanged(t: T) {
            (t as Resource<List<LoginServerDevice>>).either(
                    owner.repository,
                    LoadDevicesSuccess(this),
                    LoadDevicesError(this)
            )
        }
    }

    class UserObserver<T>(private val events: MutableLiveData<LoginState>) : Observer<T> {
        override fun onChanged(t: T) {
            // The cast assumes credentials emit a Pair<String, String?>.
            events.value = events.value?.copy(actualSdkHostUsernamePair = t as Pair<String, String?>)
        }
    }


    class StateObserver<T>(private val actionType: Int, private val liveData: MutableLiveData<LoginState>) : Observer<T> {
        override fun onChanged(t: T) {
            // actionType picks which Boolean field to update, so ACTION_SHOW_DEMO with true sets
            // showDemo; any other code throws IllegalStateException.
            when (actionType) {
                ACTION_LOADING_CONNECT -> {
                    Timber.d("--> loading")
                    liveData.value = liveData.value?.copy(loading = t as Boolean)
                }
                ACTION_BLOCKING_LOADING_CONNECT -> {
                    Timber.d("--> action loading")
                    liveData.value = liveData.value?.copy(blockingLoading = t as Boolean)
                }
                ACTION_SHOW_DEMO -> {
                    liveData.value = liveData.value?.copy(showDemo = t as Boolean)
                }
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * These codes select the branch in StateObserver and only need to be distinct.
     */
    companion object {

        const val ACTION_LOADING_CONNECT = 0

        const val ACTION_BLOCKING_LOADING_CONNECT = 1

        const val ACTION_SHOW_DEMO = 2
    }
}
