/*
 * Implements DsManagerApi over a Retrofit DsmApi that login builds and logout replaces, so login
 * must run before any other request. Each request method calls the shared api field and adapts
 * what it returns: unwrapResponse turns an ApiResult into its data or a DsErrorException,
 * toCompletable passes DsSuccessErrorInfo through SuccessErrorMapper, and task actions go through
 * TaskResultMapper. Calling a request method before the first login throws NullPointerException
 * from api!! at once, not through the returned stream. baseUrl and account hold the session and
 * are read back through getSessionId and getToken.
 */
package app.dsm.api

import app.control.DeviceCommand
import app.control.ServiceAction
import app.control.TwoFaConfig
import app.control.parse.ApiResult
import dsm.api.DsmApi
import app.billing.util.toJsonArray
import app.dsm.api.DelegatingErrorHandler as RxErrorHandler
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection
import sk.ixbevel.dsmanager.sdk.model.DsEthernetInterface
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage
import sk.ixbevel.dsmanager.sdk.model.DsLogin
import sk.ixbevel.dsmanager.sdk.model.DsLogs
import sk.ixbevel.dsmanager.sdk.model.DsPackageActionResult
import sk.ixbevel.dsmanager.sdk.model.DsPackages
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo
import sk.ixbevel.dsmanager.sdk.model.DsSuccessErrorInfo
import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus
import sk.ixbevel.dsmanager.sdk.model.DsTasks
import sk.ixbevel.dsmanager.sdk.model.DsUps
import sk.ixbevel.dsmanager.sdk.model.DsUser
import sk.ixbevel.dsmanager.sdk.model.DsUtilization

class SynologyApiClient : DsManagerApi {
    /**
     * Lazily built SdkConfig used whenever login gets no config of its own.
     */
    val defaultClient by lazy { SdkConfig() }
    /**
     * Null until the first login subscribes; after logout it holds a proxy that fails every call.
     */
    private var api: DsmApi? = null
    private var baseUrl: String? = null
    private var account: String? = null
    private var listener: ErrorHandler? = null

    var insecureMode = false // Debug mode: login uses an insecure client

    override fun getErrorHandler(): ErrorHandler? = listener

    override fun setErrorHandler(listener: ErrorHandler?) {
        this.listener = listener
    }

    override fun setDebugMode(insecure: Boolean) {
        insecureMode = insecure
    }

    /**
     * Login user to Synology Station
     *
     * @param baseUrl     URL of synology (example - "https://eu.quickconnect.to/")
     * @param user        user
     * @param pass        user's password
     * @param twoFaConfig optional two-factor settings (remember me and code)
     * @param config      optional, pass if you want to configure client
     * @return Single with [DsLogin.Data] after calling login
     * A successful call stores [baseUrl] and [user] for the session
     */
    override fun login(
        baseUrl: String?,
        user: String,
        pass: String,
        twoFaConfig: TwoFaConfig?,
        config: SdkConfig?
    ): Single<DsLogin.Data> {
        // Building the API inside fromAction defers it to subscription, so nothing changes until
        // the returned Single is subscribed, and a throw from Retrofit.Builder, such as for a
        // malformed or null baseUrl, becomes an error of that Single.
        return Completable.fromAction {
            // If debug is enabled, hardcode the client config
            val sdkConfig = if (insecureMode)
                // In insecure mode any config passed in is ignored, and a fresh mock client with
                // an in-memory cookie jar is used instead.
                SdkConfig(SynologyHttpClient(mock = true, cookieJar = MemoryCookieJar()), false)
            else
                config

            // Both the HTTP client and the JSON-fallback flag come from sdkConfig, or from
            // defaultClient when it is null; the converter's error handler wraps this client so
            // parse errors can reach the listener.
            api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client((sdkConfig ?: defaultClient).clientManager.client)
                .addConverterFactory(SerializerConverterFactory((sdkConfig ?: defaultClient).allowJsonFallback, RxErrorHandler(this)))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(DsmApi::class.java)
        }
            .andThen(Single.defer {
                // Single.defer delays reading api until the Completable above has assigned it;
                // calling api!! directly here would run at assembly time, hitting null on a first
                // login or using the previous API on a later one.
                api!!.login(user, pass, when {
                    // rememberMe true sends "yes" and false sends "no", while a missing config or
                    // a null flag sends null; a missing otpCode is sent as an empty string.
                    twoFaConfig?.rememberMe == true -> "yes"
                    twoFaConfig?.rememberMe == false -> "no"
                    else -> null
                }, twoFaConfig?.otpCode ?: "")
            })
            .doOnSuccess {
                // The session fields are set only once the login request emits, so a request that
                // fails leaves the earlier values, although api has already been replaced by then.
                this.baseUrl = baseUrl
                this.account = user
            }
            .unwrapResponse()
    }

    /**
     * Clears the session and replaces the API with a proxy that fails every call
     */
    override fun logout(): Completable {
        // As in login, the session is cleared only when the returned Completable is subscribed.
        return Completable.fromAction {
            println("logout")
            baseUrl = null
            account = null
            // The proxy keeps later calls from hitting null at api!!; they get an Unauthorized
            // error from UnauthorizedHandler instead.
            api = Proxy.newProxyInstance(
                DsmApi::class.java.classLoader, arrayOf<Class<*>>(DsmApi::class.java),
                UnauthorizedHandler()
            ) as DsmApi
        }
    }

    override fun getPackages(withDetails: Boolean): Single<DsPackages.Data> {
        val format: String?
        if (withDetails) {
            // Field names requested only when withDetails is true, serialized with toJsonArray.
            val additionalParams = listOf(
                "description",
                "beta",
                "distributor",
                "maintainer",
                "dsm_apps",
                "report_beta_url",
                "support_center",
                "startable",
                "installed_info",
                "is_uninstall_pages",
                "install_type",
                "autoupdate",
                "silent_upgrade",
                "installing_progress",
                "ctl_uninstall",
                "status"
            )
            format = additionalParams.toJsonArray()
        } else {
            // Without details an empty string is sent as the format.
            format = ""
        }
        return api!!.listPackages(format)
            .unwrapResponse()
    }

    override fun ejectDevice(id: String): Completable {
        // The eject request is a plain form map, and its result is checked by TaskResultMapper
        // rather than unwrapResponse.
        return api!!.postTaskAction(
                mapOf(
                        "api" to "SYNO.Core.ExternalDevice.Storage.USB",
                        "version" to "1",
                        "method" to "eject",
                        "dev_id" to id
                )
            )
            .flatMapCompletable(TaskResultMapper.INSTANCE)
    }

    override fun runTaskCommand(status: DeviceCommand, packageId: Int): Completable {
        // ENABLE and DISABLE send a status array with an enable flag, while other commands send an
        // array of task ids; the method name is rawValue minus its last character, and for ENABLE
        // with packageId 7 the status entry is {"id":7,"enable":true}.
        val compound = if (status == DeviceCommand.ENABLE || status == DeviceCommand.DISABLE) {
            "[{" +
            "\"api\":\"SYNO.Core.TaskScheduler\"," +
            "\"method\":\"${status.rawValue.dropLast(1)}\"," +
            "\"version\":1," +
            "\"status\":[{" +
            "\"id\":$packageId," +
            "\"enable\":${if (status == DeviceCommand.ENABLE) "true" else "false"}" +
            "}]" +
            "}]"
        } else {
            "[{" +
            "\"api\":\"SYNO.Core.TaskScheduler\"," +
            "\"method\":\"${status.rawValue.dropLast(1)}\"," +
            "\"version\":1," +
            "\"task\":[$packageId]" +
            "}]"
        }
        // The compound JSON is wrapped in a SYNO.Entry.Request call whose entries run
        // sequentially, with stop_when_error set to false.
        return api!!.postTaskAction(
                mapOf(
                        "stop_when_error" to "false",
                        "mode" to "sequential",
                        "compound" to compound,
                        "api" to "SYNO.Entry.Request",
                        "method" to "request",
                        "version" to "1"
                )
            )
            .flatMapCompletable(TaskResultMapper.INSTANCE)
    }

    override fun getSystemStatus(): Single<DsSystemStatus.Data> {
        return api!!.getSystemStatus()
                .unwrapResponse()
    }

    override fun sendAction(action: ServiceAction, packageId: String): Single<DsPackageActionResult.Data> {
        val postData = mapOf(
                "id" to packageId,
                "api" to "SYNO.Core.Package.Control",
                "version" to "1",
                "method" to action.rawValue
        )
        return api!!.postPackageAction(postData, postData)
                .unwrapResponse()

    }

    override fun getSystemInfo(): Single<DsSystemInfo.Data> {
        return api!!.getSystemInfo()
            .unwrapResponse()

    }

    override fun getTasks(offset: Int, limit: Int): Single<DsTasks.Data> {
        // Offset and limit are sent as strings.
        return api!!.listTasks(
            offset.toString(),
            limit.toString()
        ).unwrapResponse()
    }

    override fun shutdown(): Completable {
        // Shutdown and reboot replies carry only a success or error report, so they become a
        // Completable through SuccessErrorMapper instead of being unwrapped.
        return api!!.shutdown()
            .toCompletable()
    }

    override fun reboot(): Completable {
        return api!!.reboot()
            .toCompletable()
    }

    override fun getUpsInfo(): Single<DsUps.Data> {
        return api!!.getUpsStatus().unwrapResponse()
    }


    override fun getLogs(level: DsLogs.Level, offset: Int, limit: Int): Single<DsLogs.Data> {
        // Only LOCAL system and netbackup logs are read, while clearLogs also clears the
        // connection log.
        return api!!.getSyslogs(
            "LOCAL",
            "system,netbackup",
            level,
            offset.toString(),
            limit.toString()
        ).unwrapResponse()
    }

    override fun getStorageInfo(): Single<DsStorageInfo.Data> {
        return api!!.getStorageInfo()
            .unwrapResponse()
    }

    override fun clearLogs(): Completable {
        return api!!.clearSyslog("system,netbackup,connection").toCompletable()
    }

    override fun kickConnection(who: String, from: String): Completable {
        // The target is a one-entry JSON array built by string interpolation, and the api's
        // Completable is returned unchanged, with no success check in this class.
        return api!!.kickConnection("[{\"who\":\"$who\",\"from\":\"$from\"}]")
    }

    override fun getUser(): Single<DsUser.Data> {
        // Offset 0 and limit -1 are fixed, so no paging is exposed; email, description and expiry
        // are requested as extra fields.
        return api!!.postUserForm(
                mapOf(
                        "type" to "local",
                        "offset" to "0",
                        "limit" to "-1",
                        "additional" to "[\"email\",\"description\",\"expired\"]",
                        "api" to "SYNO.Core.User",
                        "method" to "list",
                        "version" to "1"
                )
        )
                .unwrapResponse()
    }

    override fun getToken(): String? {
        return this.account
    }

    override fun getExternalUsbStorage(withDetails: Boolean): Single<DsExternalUsbStorage.Data> {
        // With details off an empty additional string is sent, the same as in getPackages.
        return api!!.listUsbStorage(
                additional = if (withDetails) listOf("dev_type", "product", "status", "partitions").toJsonArray() else ""
        ).unwrapResponse()
    }

    override fun getCurrentConnection(): Single<DsCurrentConnection.Data> {
        return api!!.listConnections("time", "DESC").unwrapResponse()
    }

    override fun isLoggedIn(): Boolean {
        return this.insecureMode
    }

    override fun getSessionId(): String? {
        // return the base URL of the current session
        return this.baseUrl
    }

    override fun getUtilization(): Single<DsUtilization.Data> {
        return api!!.getUtilization()
            .unwrapResponse()
    }

    override fun getEthernetInterfaces(): Single<List<DsEthernetInterface.Data>> {
        return api!!.getEthernetInterfaces().unwrapResponse()
    }

    /**
     * Maps through ResponseUnwrapper, which yields Any?; the cast to DATA is unchecked, so a
     * payload of the wrong type surfaces only as a ClassCastException where a subscriber uses the
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <DATA : Any?, MODEL : ApiResult> Single<MODEL>.unwrapResponse(): Single<DATA> =
            map(ResponseUnwrapper) as Single<DATA>
    /**
     * Used for replies that report only success or failure, which carry no data to unwrap.
     */
    private fun Single<DsSuccessErrorInfo>.toCompletable(): Completable =
            flatMapCompletable(SuccessErrorMapper)
}
