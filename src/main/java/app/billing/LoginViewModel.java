package app.billing;

import androidx.lifecycle.LiveData;

import app.billing.util.CredentialStore;
import app.billing.util.SingleUtils;
import app.control.TwoFaConfig;
import app.db.LoginServerDao;
import app.dsm.api.DsManagerApi;
import app.dsm.api.SdkConfig;
import app.dsm.api.SessionDataCallable;

import com.google.firebase.analytics.FirebaseAnalytics;

import f.q.e0;
import f.q.f0;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import sk.ixbevel.dsmanager.sdk.model.DsLogin;
import sk.ixbevel.dsmanager.sdk.model.DsSessionData;
import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo;

/**
 * Logs in to a server, saves the login when asked, and exposes the display name tied to the
 * current session id and token.
 */
public final class LoginViewModel {
    public final FirebaseAnalytics analytics;
    public final f.q.z<m.j_2<String, String>> credentials;
    public final DsManagerApi dsClient;
    public final SdkConfig localStore;
    public final CredentialStore configProvider;
    public final LoginServerDao serverRepository;
    public final LiveData<String> serverName;
    public final UtilizationPoller sessionCache;

    public LoginViewModel(DsManagerApi dsManagerApi, SdkConfig localStore, FirebaseAnalytics analytics, LoginServerDao loginServerDao, CredentialStore configProvider, UtilizationPoller utilizationPoller) {
        this.dsClient = dsManagerApi;
        this.localStore = localStore;
        this.analytics = analytics;
        this.serverRepository = loginServerDao;
        this.configProvider = configProvider;
        this.sessionCache = utilizationPoller;
        // Both values start null, so before any login the name comes from the device-name branch
        // below.
        this.credentials = new f.q.z<>(new m.j_2<>(null, null));
        // Switches to the stored server name for the current session id and token.
        f.c.a.c.a switchFunction = new f.c.a.c.a() {
            @Override
            public Object a(Object obj) {
                m.j_2 pair = (m.j_2) obj;
                f.q.x result;
                // A stored server is looked up only when both session id and token are set. If
                // either is missing, ActualDeviceNameCoroutine is used instead.
                if (pair.c() != null && pair.d() != null) {
                    LiveData servers = f.q.j_2.a(LoginViewModel.this.serverRepository.observeByHostAndUsername((String) pair.c(), (String) pair.d()), null, 0L, 3);
                    NameSelector nameSelector = new NameSelector<>();
                    result = new f.q.x<>();
                    result.m(servers, new e0(result, nameSelector));
                } else {
                    ActualDeviceNameCoroutine block = new ActualDeviceNameCoroutine(null);
                    m.u.h_2 context = m.u.h_2.f;
                    result = new f.q.f_2<>(context, 5000L, block);
                }
                return result;
            }
        };
        f.q.x<String> nameData = new f.q.x<>();
        // Every new credentials value runs switchFunction again, so serverName follows the latest
        // session.
        nameData.m(this.credentials, new f0(switchFunction, nameData));
        this.serverName = nameData;
    }

    public final k.a.n_2<DsLogin.Data> login(final String url, final String username, final String password, final boolean remember, final TwoFaConfig twoFaConfig, final String accountName, final boolean savePassword) {
        // The demo credentials switch the client into debug mode.
        k.a.t.a debugModeAction = new k.a.t.a() {
            @Override
            public final void run() {
                dsClient.setDebugMode(m.w.c.j_2.a(url, "http://demo") && m.w.c.j_2.a(username, "mockDebugUser57f5s5v")
                        && m.w.c.j_2.a(password, "mockDebugPassword75v14s56g"));
            }
        };
        // This runs before the login call, so any other credentials turn debug mode back off.
        k.a.b debugModeCompletable = new k.a.u.e.a.e_2(debugModeAction);
        Callable loginCallable = new Callable() {
            @Override
            public Object call() {
                return dsClient.login(url, username, password, twoFaConfig, localStore);
            }
        };
        // Steps run in order: debug flag, login, then session data zipped with system info, then
        // saving, which completes with the login data.
        k.a.n_2 loginSingle = SingleUtils.wrap(debugModeCompletable.c(new k.a.u.e.d.a<>(loginCallable)).c(new k.a.t.e_2() {
            @Override
            public Object a(Object obj) {
                DsLogin.Data data = (DsLogin.Data) obj;
                SessionDataCallable sessionCallable = new SessionDataCallable<>(url, localStore);
                k.a.u.e.d.k_2 sessionSingle = new k.a.u.e.d.k_2<>(sessionCallable);
                // A failed session lookup goes through ErrorRecoveryMapper, so the zip still
                // receives session data.
                ErrorRecoveryMapper recovery = new ErrorRecoveryMapper<>(LoginViewModel.this, url);
                k.a.u.e.d.q_2 sessionWithFallback = new k.a.u.e.d.q_2<>(sessionSingle, recovery);
                k.a.n_2 systemInfo = dsClient.getSystemInfo();
                SystemInfoFallback fallback = SystemInfoFallback.instance;
                k.a.u.e.d.p_2 systemInfoWithFallback = new k.a.u.e.d.p_2<>(systemInfo, fallback, null);
                LoginResultCombiner combiner = new LoginResultCombiner<>(data);
                k.a.u.b.a.a_2 zipper = new k.a.u.b.a.a_2<>(combiner);
                k.a.p_2[] sources = {sessionWithFallback, systemInfoWithFallback};
                return new k.a.u.e.d.t_2<>(sources, zipper);
            }
        }).c(new k.a.t.e_2() {
            @Override
            public Object a(Object obj) {
                m.n_2 results = (m.n_2) obj;
                k.a.b saveCompletable;
                // Without remember nothing is saved. With an account name the entered password
                // goes to PostSessionTask. Otherwise it is stored only when savePassword is set.
                if (!remember) {
                    saveCompletable = k.a.u.e.a.c.a;
                } else {
                    if (accountName != null && !m.c0.h_2.o(accountName)) {
                        String model = ((DsSystemInfo.Data) results.f()).model;
                        String hostname = ((DsSessionData) results.e()).hostname;
                        PostSessionTask task = new PostSessionTask<>(LoginViewModel.this, accountName, url, username, model, hostname, password);
                        saveCompletable = new k.a.u.e.a.f_2(task);
                    } else {
                        String savedPassword = savePassword ? password : null;
                        String model = ((DsSystemInfo.Data) results.f()).model;
                        String hostname = ((DsSessionData) results.e()).hostname;
                        StoreLoginTask task = new StoreLoginTask<>(LoginViewModel.this, url, username, hostname, model, savedPassword);
                        saveCompletable = new k.a.u.e.a.f_2(task);
                    }
                }
                // Completes with the login data once the credentials are saved.
                Object completionValue = results.d();
                Objects.requireNonNull(completionValue, "completionValue is null");
                return new k.a.u.e.a.k_2<>(saveCompletable, null, completionValue);
            }
        }));
        k.a.t.b resetCredentials = new k.a.t.b() {
            @Override
            public void a(Object obj, Object obj2) {
                // Clears cached utilizations and republishes the client's session id and token,
                // which reruns the server name lookup.
                LoginViewModel.this.sessionCache.utilizations.clear();
                LoginViewModel loginViewModel = LoginViewModel.this;
                loginViewModel.credentials.l(new m.j_2<>(loginViewModel.dsClient.getSessionId(), LoginViewModel.this.dsClient.getToken()));
            }
        };
        k.a.u.e.d.d_2 withReset = new k.a.u.e.d.d_2<>(loginSingle, resetCredentials);
        k.a.t.d_2 reportUnresolved = new k.a.t.d_2() {
            @Override
            public void d(Object obj) {
                Throwable th = (Throwable) obj;
                // The event is logged only for an IOException whose message is exactly this text,
                // and the url is sent as its parameter.
                if (th instanceof IOException && m.w.c.j_2.a(th.getMessage(), "No server info found!")) {
                    FirebaseAnalytics analytics = LoginViewModel.this.analytics;
                    m.j_2[] params = new m.j_2[1];
                    params[0] = new m.j_2<>("unresolved_qcid", url);
                    analytics.logEvent("qc_problem", f.h.b.e_2.d(params));
                }
            }
        };
        return new k.a.u.e.d.c<>(withReset, reportUnresolved);
    }
}
