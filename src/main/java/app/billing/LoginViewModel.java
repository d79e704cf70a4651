/*
 * Holds login state for a screen. login sets the client's debug mode, logs in, then loads session
 * data and system info in parallel, each with a fallback. Depending on its flags, it saves a login
 * history entry or the credentials. Whether it succeeds or fails, it then republishes the session
 * id and token into credentials. serverName follows credentials: when both values are set it shows
 * the stored server's name, otherwise it uses a coroutine-backed LiveData. One specific failure is
 * also reported to analytics.
 */
package app.billing;

import androidx.arch.core.util.Function;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.billing.util.CredentialStore;
import app.billing.util.ViewBindingsKt;
import app.control.TwoFaConfig;
import app.db.LoginServerDao;
import app.dsm.api.DsManagerApi;
import app.dsm.api.SdkConfig;
import app.dsm.api.SessionDataCallable;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.os.BundleKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import sk.ixbevel.dsmanager.sdk.model.DsLogin;
import sk.ixbevel.dsmanager.sdk.model.DsSessionData;
import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo;

public final class LoginViewModel {
    public final FirebaseAnalytics analytics;
    /**
     * Session id first and token second; both are refreshed from dsClient after every login
     * attempt.
     */
    public final MutableLiveData<Pair<String, String>> credentials;
    public final DsManagerApi dsClient;
    public final SdkConfig localStore;
    public final CredentialStore configProvider;
    public final LoginServerDao serverRepository;
    public final LiveData<String> serverName;
    /**
     * Its utilizations collection is cleared after each login attempt, whether it succeeded or
     * failed.
     */
    public final UtilizationPoller sessionCache;

    public LoginViewModel(DsManagerApi dsManagerApi, SdkConfig localStore, FirebaseAnalytics analytics, LoginServerDao loginServerDao, CredentialStore configProvider, UtilizationPoller utilizationPoller) {
        this.dsClient = dsManagerApi;
        this.localStore = localStore;
        this.analytics = analytics;
        this.serverRepository = loginServerDao;
        this.configProvider = configProvider;
        this.sessionCache = utilizationPoller;
        // Starts with both values null, so serverName begins on the coroutine branch until a login
        // publishes real values.
        this.credentials = new MutableLiveData<>(new Pair<>(null, null));
        // Switches to the stored server name for the current session id and token.
        Function switchFunction = new Function() {
            @Override
            public Object apply(Object obj) {
                Pair pair = (Pair) obj;
                LiveData result;
                // Both values must be non-null; if either is null, the coroutine branch is used
                // instead.
                if (pair.getFirst() != null && pair.getSecond() != null) {
                    LiveData servers = FlowLiveDataConversions.asLiveData(LoginViewModel.this.serverRepository.observeByHostAndUsername((String) pair.getFirst(), (String) pair.getSecond()));
                    NameSelector nameSelector = new NameSelector<>();
                    result = Transformations.map(servers, nameSelector);
                } else {
                    Function2 block = (scope, continuation) -> ActualDeviceNameCoroutineKt.ActualDeviceNameCoroutine((LiveDataScope) scope, (Continuation) continuation);
                    // The 5000 ms timeout keeps the coroutine block running for five seconds after
                    // the last observer leaves before it is cancelled.
                    result = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, block);
                }
                return result;
            }
        };
        // switchMap drops the previous source whenever credentials changes, so names from an
        // earlier session stop arriving.
        LiveData<String> nameData = Transformations.switchMap(this.credentials, switchFunction);
        this.serverName = nameData;
    }

    /**
     * remember controls all saving. A non-blank accountName stores the credentials through
     * PostSessionTask. Otherwise the login history is updated, and it includes the password only
     * when savePassword is true. Emits the login data after any saving has finished.
     */
    public final Single<DsLogin.Data> login(final String url, final String username, final String password, final boolean remember, final TwoFaConfig twoFaConfig, final String accountName, final boolean savePassword) {
        // The demo credentials switch the client into debug mode.
        Action debugModeAction = new Action() {
            @Override
            public final void run() {
                // Evaluated on every call, so any login other than the demo one sets debug mode
                // back to false.
                dsClient.setDebugMode(Intrinsics.areEqual(url, "http://demo") && Intrinsics.areEqual(username, "mockDebugUser57f5s5v")
                        && Intrinsics.areEqual(password, "mockDebugPassword75v14s56g"));
            }
        };
        Completable debugModeCompletable = Completable.fromAction(debugModeAction);
        Callable loginCallable = new Callable() {
            @Override
            public Object call() {
                return dsClient.login(url, username, password, twoFaConfig, localStore);
            }
        };
        // andThen with defer makes sure the login Single is only built after the debug flag has
        // been set.
        Single loginSingle = ViewBindingsKt.applySingleSchedulers(debugModeCompletable.andThen(Single.defer(loginCallable)).flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object obj) {
                DsLogin.Data data = (DsLogin.Data) obj;
                SessionDataCallable sessionCallable = new SessionDataCallable<>(url, localStore);
                ErrorRecoveryMapper recovery = new ErrorRecoveryMapper<>(LoginViewModel.this, url);
                // A session-data failure becomes an empty session through ErrorRecoveryMapper, so
                // the login can continue without it.
                Single sessionWithFallback = Single.fromCallable(sessionCallable).onErrorResumeNext(recovery);
                SystemInfoFallback fallback = SystemInfoFallback.instance;
                // If system info fails, the error is replaced with whatever SystemInfoFallback
                // returns.
                Single systemInfoWithFallback = dsClient.getSystemInfo().onErrorReturn(fallback);
                LoginResultCombiner combiner = new LoginResultCombiner<>(data);
                // zip waits until both results succeed. An error left over after the fallbacks
                // fails the whole login.
                return Single.zip(sessionWithFallback, systemInfoWithFallback, combiner);
            }
        }).flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object obj) {
                Triple results = (Triple) obj;
                Completable saveCompletable;
                // When remember is off nothing is stored, but the login data is still emitted.
                if (!remember) {
                    saveCompletable = Completable.complete();
                } else {
                    // A name made only of spaces counts as blank, so it takes the history branch.
                    if (accountName != null && !StringsKt.isBlank(accountName)) {
                        String model = ((DsSystemInfo.Data) results.getThird()).getModel();
                        // If the session came from the fallback, this reads the hostname of an
                        // empty DsSessionData.
                        String hostname = ((DsSessionData) results.getSecond()).getHostname();
                        PostSessionTask task = new PostSessionTask<>(LoginViewModel.this, accountName, url, username, model, hostname, password);
                        saveCompletable = Completable.fromCallable(task);
                    } else {
                        // For example, with savePassword false the history entry is stored with a
                        // null password.
                        String savedPassword = savePassword ? password : null;
                        String model = ((DsSystemInfo.Data) results.getThird()).getModel();
                        String hostname = ((DsSessionData) results.getSecond()).getHostname();
                        UpdateLoginHistoryTask task = new UpdateLoginHistoryTask<>(LoginViewModel.this, url, username, hostname, model, savedPassword);
                        saveCompletable = Completable.fromCallable(task);
                    }
                }
                // Completes with the login data once the credentials are saved.
                Object completionValue = results.getFirst();
                // Fails with a NullPointerException rather than emitting null, which RxJava 2
                // Singles cannot carry.
                Objects.requireNonNull(completionValue, "completionValue is null");
                // If saving fails, the login fails; if saving succeeds, the login data from the
                // Triple is emitted.
                return saveCompletable.toSingleDefault(completionValue);
            }
        }));
        BiConsumer resetCredentials = new BiConsumer() {
            @Override
            public void accept(Object obj, Object obj2) {
                LoginViewModel.this.sessionCache.utilizations.clear();
                LoginViewModel loginViewModel = LoginViewModel.this;
                loginViewModel.credentials.setValue(new Pair<>(loginViewModel.dsClient.getSessionId(), LoginViewModel.this.dsClient.getToken()));
            }
        };
        // doOnEvent runs for both success and error, so credentials change even after a failed
        // login, and that re-triggers the serverName switch. LiveData.setValue must run on the
        // main thread, so this depends on the thread the chain delivers its events on.
        Single withReset = loginSingle.doOnEvent(resetCredentials);
        Consumer reportUnresolved = new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                // Only an IOException carrying exactly this message is reported, with the login
                // URL as the event parameter.
                if (th instanceof IOException && Intrinsics.areEqual(th.getMessage(), "No server info found!")) {
                    FirebaseAnalytics analytics = LoginViewModel.this.analytics;
                    analytics.logEvent("qc_problem", BundleKt.bundleOf(new Pair<>("unresolved_qcid", url)));
                }
            }
        };
        // doOnError only watches the error; the subscriber still receives it.
        return withReset.doOnError(reportUnresolved);
    }
}
