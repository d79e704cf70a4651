package sk.ixbevel.dsmanager

import android.app.Application
import app.billing.ErrorRecoveryMapper
import app.billing.util.applySingleSchedulers
import app.billing.util.toLiveDataSingle
import app.control.TwoFaConfig
import app.control.error.DsErrorException
import app.db.findByHostAndUsername
import app.dsm.api.SessionDataCallable
import app.login.LoginEvent
import app.login.LoginServerDevice
import app.login.LoginServersViewModel
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import login.server.ServerAddViewModel
import login.server.ServerAvailableObserver
import login.server.ServerErrorObserver
import login.server.ServerInfo
import login.user.LoginErrorObserver
import login.user.LoginSuccessObserver
import login.user.UserAddViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.sdk.model.DsSessionData
import stubs.server.StorageServer

/** Add server, add user, two-factor, saved row and edit, against the storage-server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginAddTest {
    private val f = LoginFixture()
    private val servers = ArrayList<StorageServer>()

    private fun server(password: String, code: String? = null) =
        StorageServer(0, "admin", password, code).start().also { servers.add(it) }.url + "/"

    @After
    fun stopServers() = servers.forEach { it.stop() }

    /** What the add-server screen's Connect button runs. */
    private fun connect(model: ServerAddViewModel, url: String) {
        model.disposables.add(Single.fromCallable(SessionDataCallable<DsSessionData>(url, model.authRepository.localStore))
            .onErrorResumeNext(ErrorRecoveryMapper<Any, Any>(model.authRepository, url)).applySingleSchedulers()
            .toLiveDataSingle(model.loading).subscribe(ServerAvailableObserver<Any>(model, url), ServerErrorObserver<Any>(model)))
    }

    /** What the add-user screen's Login button runs; returns the next login event or error. */
    private fun login(model: UserAddViewModel, url: String, password: String, remember: Boolean, twoFa: TwoFaConfig? = null, editId: String? = null): Any {
        model.disposables.add(model.authRepository.login(url, "admin", password, remember, twoFa, editId, true)
            .toLiveDataSingle(model.loading).subscribe(LoginSuccessObserver<Any>(model), LoginErrorObserver<Any>(model)))
        waitFor { model.events.value!!.loginEvents?.content != null || model.events.value!!.error?.content != null }
        val state = model.events.value!!
        return (state.loginEvents?.contentIfNotHandled ?: state.error.contentIfNotHandled).also {
            model.events.value = login.user.LoginAddUserState()
        }
    }

    private fun userModel() = UserAddViewModel(f.loginViewModel).also { it.events.observed() }

    @Test
    fun connectOpensAddUserWithTheServersHostnameOrShowsTheError() {
        val url = server("secret")
        val model = ServerAddViewModel(f.loginViewModel).also { it.events.observed() }
        connect(model, url)
        waitFor { model.events.value?.nextPage != null }
        assertEquals(ServerInfo(url, StorageServer.HOSTNAME), model.events.value!!.nextPage.contentIfNotHandled)
        connect(model, "http://127.0.0.1:1/")
        waitFor { model.events.value?.error != null }
    }

    @Test
    fun loginWithRememberMeSavesTheServerAndPasswordAndAWrongPasswordShowsTheServersError() {
        val url = server("secret")
        val model = userModel()
        assertEquals(400, (login(model, url, "wrong", true) as DsErrorException).dsError.code)
        assertEquals(LoginEvent.LOGGING_SUCCESSFUL, login(model, url, "secret", true))
        val row = runBlocking { f.db.loginServerDao.findByHostAndUsername(url, "admin") }!!
        assertEquals(StorageServer.HOSTNAME, row.hostName)
        assertEquals("secret", f.credentials.load(row.userCredentialsId).password)
    }

    @Test
    fun loginWithoutRememberMeSavesNothing() {
        val url = server("secret")
        assertEquals(LoginEvent.LOGGING_SUCCESSFUL, login(userModel(), url, "secret", false))
        assertNull(runBlocking { f.db.loginServerDao.findByHostAndUsername(url, "admin") })
    }

    @Test
    fun twoFactorCodeRetriesTheSameLogin() {
        val url = server("secret", "123456")
        val model = userModel()
        assertEquals(LoginEvent.GATHER_TWO_FA_AUTH, login(model, url, "secret", false))
        assertEquals(LoginEvent.GATHER_TWO_FA_AUTH, login(model, url, "secret", false, TwoFaConfig("000000", true)))
        assertEquals(LoginEvent.LOGGING_SUCCESSFUL, login(model, url, "secret", false, TwoFaConfig("123456", true)))
        assertEquals(kotlin.Pair(url, "admin"), f.loginViewModel.credentials.value)
    }

    @Test
    fun savedRowLogsInWithItsStoredPassword() {
        val url = server("secret")
        login(userModel(), url, "secret", true)
        val row = runBlocking { f.db.loginServerDao.findByHostAndUsername(url, "admin") }!!
        f.api.logout().blockingAwait()
        val list = LoginServersViewModel(f.history, f.loginViewModel).also { it.events.observed() }
        list.login(LoginServerDevice(row.userCredentialsId, row.model, row.host, row.username), null)
        waitFor { list.events.value?.loginEvents != null }
        assertEquals(LoginEvent.LOGGING_SUCCESSFUL, list.events.value!!.loginEvents.contentIfNotHandled)
        assertEquals(kotlin.Pair(url, "admin"), f.loginViewModel.credentials.value)
    }

    @Test
    fun editUpdatesTheSameRowAndItsPassword() {
        val url = server("secret")
        val model = userModel()
        login(model, url, "secret", true)
        val id = runBlocking { f.db.loginServerDao.findByHostAndUsername(url, "admin") }!!.userCredentialsId
        val moved = server("changed")
        assertEquals(LoginEvent.LOGGING_SUCCESSFUL, login(model, moved, "changed", true, editId = id))
        val row = runBlocking { f.db.loginServerDao.findByHostAndUsername(moved, "admin") }!!
        assertEquals(id, row.userCredentialsId)
        assertNull(runBlocking { f.db.loginServerDao.findByHostAndUsername(url, "admin") })
        assertEquals("changed", f.credentials.load(id).password)
    }
}
