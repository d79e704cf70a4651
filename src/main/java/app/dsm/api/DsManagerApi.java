package app.dsm.api;

import java.util.List;

import app.control.DeviceCommand;
import app.control.ServiceAction;
import app.control.TwoFaConfig;
import io.reactivex.Completable;
import k.a.n_2;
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
   boolean isLoggedIn();

   void setDebugMode(boolean enabled);

   void setErrorHandler(ErrorHandler handler);

   Completable startSession();

   n_2<DsLogin.Data> login(String host, String username, String password, TwoFaConfig twoFaConfig, SdkConfig config);

   Completable logout();

   n_2<DsSystemInfo.Data> getSystemInfo();

   n_2<DsSystemStatus.Data> getSystemStatus();

   n_2<DsStorageInfo.Data> getStorageInfo();

   n_2<DsUps.Data> getUpsInfo();

   n_2<DsUser.Data> getUser();

   n_2<DsUtilization.Data> getUtilization();

   n_2<DsCurrentConnection.Data> getCurrentConnection();

   n_2<DsExternalUsbStorage.Data> getExternalUsbStorage(boolean detailed);

   n_2<List<DsEthernetInterface.Data>> getEthernetInterfaces();

   Completable reboot();

   Completable shutdown();

   Completable changePassword(String oldPassword, String newPassword);

   n_2<DsTasks.Data> getTasks(int offset, int limit);

   n_2<DsPackages.Data> getPackages(boolean detailed);

   n_2<DsPackageActionResult.Data> performPackageAction(ServiceAction action, String packageId);

   Completable stopPackage(String packageId);

   n_2<DsLogs.Data> getLogs(DsLogs.Level level, int offset, int limit);

   Completable setPackageState(DeviceCommand command, int value);

   DsManagerApi.Companion Companion = DsManagerApi.Companion.INSTANCE;

   String getSessionId();

   String getToken();

   final class Companion {
      public static final Companion INSTANCE = new Companion();
   }
}
