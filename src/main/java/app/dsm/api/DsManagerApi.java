/*
 * Contract for a client of a remote NAS management server. It covers session login and logout,
 * read-only status queries, and control actions, each returned as an RxJava Single or Completable.
 * An optional ErrorHandler receives the raw text whenever JSON conversion of a request or response
 * fails.
 */
package app.dsm.api;

import java.util.List;

import app.control.DeviceCommand;
import app.control.ServiceAction;
import app.control.TwoFaConfig;
import io.reactivex.Completable;
import io.reactivex.Single;
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection;
import sk.ixbevel.dsmanager.sdk.model.DsEthernetInterface;
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage;
import sk.ixbevel.dsmanager.sdk.model.DsLogin;
import sk.ixbevel.dsmanager.sdk.model.DsLogs;
import sk.ixbevel.dsmanager.sdk.model.DsPackageActionResult;
import sk.ixbevel.dsmanager.sdk.model.DsPackages;
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo;
import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo;
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus;
import sk.ixbevel.dsmanager.sdk.model.DsTasks;
import sk.ixbevel.dsmanager.sdk.model.DsUps;
import sk.ixbevel.dsmanager.sdk.model.DsUser;
import sk.ixbevel.dsmanager.sdk.model.DsUtilization;

public interface DsManagerApi {
   /**
    * Reports whether a session is currently held.
    */
   boolean isLoggedIn();

   void setDebugMode(boolean enabled);

   void setErrorHandler(ErrorHandler handler);

   /**
    * Returns the handler that receives raw text and the SerializationException on each JSON
    * conversion failure, or null when none is set.
    */
   ErrorHandler getErrorHandler();

   /**
    * twoFaConfig carries the one-time code and remember-me flag; config supplies the HTTP client
    * and whether a fallback Json may retry failed conversions.
    */
   Single<DsLogin.Data> login(String host, String username, String password, TwoFaConfig twoFaConfig, SdkConfig config);

   Completable logout();

   Single<DsSystemInfo.Data> getSystemInfo();

   Single<DsSystemStatus.Data> getSystemStatus();

   Single<DsStorageInfo.Data> getStorageInfo();

   Single<DsUps.Data> getUpsInfo();

   Single<DsUser.Data> getUser();

   Single<DsUtilization.Data> getUtilization();

   Single<DsCurrentConnection.Data> getCurrentConnection();

   /**
    * The detailed flag selects how much device information is requested.
    */
   Single<DsExternalUsbStorage.Data> getExternalUsbStorage(boolean detailed);

   Single<List<DsEthernetInterface.Data>> getEthernetInterfaces();

   Completable reboot();

   Completable shutdown();

   Completable kickConnection(String who, String from);

   /**
    * offset and limit page through the task list.
    */
   Single<DsTasks.Data> getTasks(int offset, int limit);

   Single<DsPackages.Data> getPackages(boolean detailed);

   Single<DsPackageActionResult.Data> sendAction(ServiceAction action, String packageId);

   Completable ejectDevice(String deviceId);

   /**
    * Logs are filtered by level and paged by offset and limit.
    */
   Single<DsLogs.Data> getLogs(DsLogs.Level level, int offset, int limit);

   Completable runTaskCommand(DeviceCommand command, int taskId);

   Completable clearLogs();

   /**
    * The companion object has no members and is a single static instance.
    */
   DsManagerApi.Companion Companion = DsManagerApi.Companion.INSTANCE;

   String getSessionId();

   String getToken();

   final class Companion {
      public static final Companion INSTANCE = new Companion();
   }
}
