/*
 * Declares the Retrofit interface for the server's `webapi` CGI endpoints. Every call comes back
 * as an RxJava `Single` or `Completable`, and nothing is sent until it is subscribed. Most GET
 * methods fix `api`, `version` and `method` in the path string, and any `@Query` parameters are
 * appended after them. The POST methods that take a map leave the whole request, including `api`
 * and `method`, to the caller. After `login` creates a session, the later calls expect the HTTP
 * client used to build this interface to carry it.
 */
package dsm.api

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection
import sk.ixbevel.dsmanager.sdk.model.DsDocker
import sk.ixbevel.dsmanager.sdk.model.DsEthernetInterface
import sk.ixbevel.dsmanager.sdk.model.DsEvents
import sk.ixbevel.dsmanager.sdk.model.DsExternalIp
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage
import sk.ixbevel.dsmanager.sdk.model.DsFileStation
import sk.ixbevel.dsmanager.sdk.model.DsLatestLogs
import sk.ixbevel.dsmanager.sdk.model.DsLogin
import sk.ixbevel.dsmanager.sdk.model.DsLogs
import sk.ixbevel.dsmanager.sdk.model.DsPackageActionResult
import sk.ixbevel.dsmanager.sdk.model.DsPackages
import sk.ixbevel.dsmanager.sdk.model.DsPackagesStatus
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo
import sk.ixbevel.dsmanager.sdk.model.DsSuccessErrorInfo
import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus
import sk.ixbevel.dsmanager.sdk.model.DsTaskActionResponse
import sk.ixbevel.dsmanager.sdk.model.DsTaskResults
import sk.ixbevel.dsmanager.sdk.model.DsTasks
import sk.ixbevel.dsmanager.sdk.model.DsUpgradeServerCheck
import sk.ixbevel.dsmanager.sdk.model.DsUpgradeStatus
import sk.ixbevel.dsmanager.sdk.model.DsUps
import sk.ixbevel.dsmanager.sdk.model.DsUser
import sk.ixbevel.dsmanager.sdk.model.DsUtilization

/**
 * Each method sends the same four headers; only `login` and the form-encoded POSTs override the
 * content type to form encoding. The JSON response is parsed into the declared model by the
 * converter registered on the Retrofit instance, so a field renamed on the server shows up as a
 * missing value or a parse error in that model rather than as a compile error here.
 */
interface DsmApi {

    /* -------------------------------------- LOGIN -------------------------------------------- */

    @FormUrlEncoded
    @POST("webapi/auth.cgi?api=SYNO.API.Auth&version=3&method=login&format=cookie")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun login(@Field("account") username: String,
              @Field("passwd") password: String,
              @Field("enable_device_token") enableDeviceToken: String?,
              @Field("otp_code") otpCode: String): Single<DsLogin>

    @GET("webapi/entry.cgi?api=SYNO.Core.CurrentConnection&version=1&method=list")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Both sort values are passed through unchanged as strings, so the caller must use names the
     * server accepts.
     */
    fun listConnections(@Query("sort_by") sortBy: String,
                        @Query("sort_direction") sortDirectionType: String)
            : Single<DsCurrentConnection>

    @GET("webapi/entry.cgi?api=SYNO.Core.CurrentConnection&version=1&method=kick_connection")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Because the result is a `Completable`, the response body is never parsed. The call completes
     * on any 2xx status and errors only on a non-2xx HTTP status, so a failure reported inside a
     * 2xx JSON body still completes.
     */
    fun kickConnection(@Query("http_conn") httpConnKey: String)
            : Completable

    @GET("webapi/entry.cgi?api=SYNO.Core.Desktop.Initdata&version=1&method=get&action=external_ip")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun getExternalIp(): Single<DsExternalIp>

    @GET("webapi/entry.cgi?api=SYNO.Core.ExternalDevice.Storage.USB&version=1&method=list")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * `additional` is sent as one raw query string, so several extra fields must already be
     * encoded in whatever list form the server expects.
     */
    fun listUsbStorage(@Query("additional") additional: String)
            : Single<DsExternalUsbStorage>


    @GET("webapi/entry.cgi?api=SYNO.Core.ExternalDevice.UPS&version=1&method=get")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun getUpsStatus(): Single<DsUps>

    @GET("webapi/entry.cgi?api=SYNO.Core.Upgrade&version=1&method=status")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun getUpgradeStatus(): Single<DsUpgradeStatus>


    @GET("webapi/entry.cgi?api=SYNO.FileStation.BackgroundTask&version=3&method=list&is_vfs=true")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Queries file background tasks at version 3 with `is_vfs=true` fixed in the path, so callers
     * cannot change either value.
     */
    fun listBackgroundTasks(): Single<DsFileStation.DsBackgroundTasks>

    @GET("webapi/entry.cgi?api=SYNO.Core.TaskScheduler&version=1&method=list")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Paging values are strings, so the caller formats them; for example, offset "0" with limit
     * "50" asks for the first fifty tasks.
     */
    fun listTasks(@Query("offset") offsetStr: String,
                  @Query("limit") limitStr: String)
            : Single<DsTasks>

    @GET("webapi/entry.cgi?api=SYNO.Core.EventScheduler&version=1")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * The path fixes no `method`, so `setFunction` picks the operation on this endpoint. The same
     * signature can therefore call any method that takes a task name and an enable flag.
     */
    fun setTaskEnabled(
            @Query("method") setFunction: String,
            @Query("task_name") taskName: String,
            @Query("enable") enable: String
    ): Single<DsSuccessErrorInfo>

    @GET("webapi/entry.cgi?api=SYNO.Core.SyslogClient.Log&version=1&method=list")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * `level` is an enum, and Retrofit turns it into a query string through the instance's string
     * converter. With no custom converter that is `toString()`, which for a plain enum constant is
     * its name.
     */
    fun getSyslogs(@Query("target") type: String,
                   @Query("logtype") logtype: String,
                   @Query("level") level: DsLogs.Level,
                   @Query("offset") offsetStr: String,
                   @Query("limit") limitStr: String)
            : Single<DsLogs>

    @GET("webapi/entry.cgi?api=SYNO.Core.SyslogClient.Status&version=1&method=latestlog_get")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Fetches the latest-log status with no parameters.
     */
    fun getLatestLogs(): Single<DsLatestLogs>

    @GET("webapi/entry.cgi?api=SYNO.Core.SyslogClient.Log&version=1&method=clear&category=native")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * The category is fixed to `native` in the path, so only `logtype` chooses which log is
     * cleared.
     */
    fun clearSyslog(@Query("logtype") logtype: String)
            : Single<DsSuccessErrorInfo>

    @GET("webapi/entry.cgi?api=SYNO.Core.TaskScheduler&version=1&method=view")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * The numeric task id is sent as its decimal string.
     */
    fun getTaskDetails(@Query("id") id: Int): Single<DsTaskResults>

    @GET("webapi/entry.cgi?api=SYNO.Core.Upgrade.Server&version=1&method=check")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun checkUpgradeServer(): Single<DsUpgradeServerCheck>

    @GET("webapi/entry.cgi?api=SYNO.Core.DSMNotify&version=1&method=notify&action=load")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Both markers are ints sent as query values. They let the server work out which notifications
     * count as new relative to what the client last read and saw.
     */
    fun loadNotifications(@Query("lastRead") lastRead: Int,
                          @Query("lastSeen") lastSeen: Int)
            : Single<DsEvents>


    @GET("webapi/entry.cgi?api=SYNO.Core.Network.Ethernet&version=1&method=list")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun getEthernetInterfaces() : Single<DsEthernetInterface>


    @GET("webapi/entry.cgi?api=SYNO.Core.System&version=3&method=info")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * This uses the same api and method as `getStorageInfo`. Only the missing `type` parameter
     * separates them, and the two responses are parsed into different models.
     */
    fun getSystemInfo(): Single<DsSystemInfo>

    @GET("webapi/entry.cgi?api=SYNO.Core.System.Status&version=1&method=get")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun getSystemStatus(): Single<DsSystemStatus>

    @GET("webapi/entry.cgi?api=SYNO.Core.System.Utilization&version=1&method=get&type=current")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * `type=current` is fixed, so this returns only the current utilization snapshot.
     */
    fun getUtilization(): Single<DsUtilization>

    @GET("webapi/entry.cgi?api=SYNO.Core.Package&version=1&method=list_status")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun getPackagesStatus(): Single<DsPackagesStatus>

    @FormUrlEncoded
    @POST("webapi/entry.cgi")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun postUserForm(@FieldMap params: Map<String, String>)
            : Single<DsUser>

    @FormUrlEncoded
    @POST("webapi/entry.cgi")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * This is the generic form POST for actions whose reply is only a success flag with optional
     * error details. The caller builds the full parameter set, as with `postUserForm`.
     */
    fun postForm(@FieldMap params: Map<String, String>)
            : Single<DsSuccessErrorInfo>

    //DOCKER
    @GET("webapi/entry.cgi?api=SYNO.Docker.Container.Resource&version=1&method=get")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Resource usage is fetched for all containers in one call, with no paging.
     */
    fun getContainerResources(): Single<DsDocker.ContainersResources>

    @GET("webapi/entry.cgi?api=SYNO.Docker.Container&version=1&method=list")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Offset and limit are strings, as in `listTasks`; "0" and "20" return the first twenty
     * containers.
     */
    fun listContainers(@Query("offset") offset: String, @Query("limit") limit: String)
            : Single<DsDocker.Container>

    @GET("webapi/entry.cgi?api=SYNO.Docker.Container&version=1&method=stop")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Stop returns the plain success/error model, while start and restart below parse a
     * container-specific response.
     */
    fun stopContainer(@Query("name") name: String)
            : Single<DsSuccessErrorInfo>


    @GET("webapi/entry.cgi?api=SYNO.Docker.Container&version=1&method=start")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * The container is addressed by name, not by id, so a name that does not exist is reported by
     * the server in the response rather than checked here.
     */
    fun startContainer(@Query("name") name: String)
            : Single<DsDocker.DsContainerStartResponse>


    @GET("webapi/entry.cgi?api=SYNO.Docker.Container&version=1&method=restart")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    fun restartContainer(@Query("name") name: String)
            : Single<DsDocker.DsContainerStartResponse>

    // Sends signal 9 (SIGKILL) to the container
    @GET("webapi/entry.cgi?api=SYNO.Docker.Container&version=1&method=signal&signal=9")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Unlike `stopContainer`, this uses the `signal` method with the signal number fixed in the
     * path.
     */
    fun signalContainer(@Query("name") name: String)
            : Single<DsSuccessErrorInfo>

    @FormUrlEncoded
    @POST("webapi/entry.cgi")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Same shape as `postForm`, but the response is read as a task action result; the caller
     * chooses the task api and method through the map.
     */
    fun postTaskAction(@FieldMap params: Map<String, String>)
            : Single<DsTaskActionResponse>

    @GET("webapi/entry.cgi?api=SYNO.Core.System&version=1&method=shutdown")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * A plain GET with no confirmation parameter, so a single subscription is enough to send the
     * shutdown.
     */
    fun shutdown() : Single<DsSuccessErrorInfo>

    @GET("webapi/entry.cgi?api=SYNO.Core.System&version=1&method=reboot")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Like `shutdown`, the request is sent as soon as the `Single` is subscribed.
     */
    fun reboot() : Single<DsSuccessErrorInfo>

    @GET("webapi/entry.cgi?api=SYNO.Core.System&version=3&method=info&type=storage")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Adds `type=storage` to the system info request so the server returns storage details instead
     * of general system info.
     */
    fun getStorageInfo(): Single<DsStorageInfo>

    @POST("webapi/entry.cgi")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Not form-encoded. The query map supplies the URL parameters, such as `api` and `method`, and
     * the body map is serialized by the configured converter, which the JSON content type header
     * here pairs with.
     */
    fun postPackageAction(
            @QueryMap query: Map<String, String>,
            @Body body: Map<String, String>
    ): Single<DsPackageActionResult>

    @GET("webapi/entry.cgi?api=SYNO.Core.Package&version=1&method=list")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    )
    /**
     * Same `additional` convention as `listUsbStorage`. The fields requested decide which optional
     * parts of `DsPackages` are filled in.
     */
    fun listPackages(@Query("additional") additional: String): Single<DsPackages>

}
