/*
 * Keeps three LiveData holders for system info, system status and UPS data. Each observe method
 * binds one API request to one holder and returns its own Disposable, so each binding can be
 * started and stopped on its own.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;

import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo;
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus;
import sk.ixbevel.dsmanager.sdk.model.DsUps;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class SystemRepository {
    public final DsManagerApi api;
    public final MutableLiveData<Resource<DsSystemInfo.Data>> systemInfo;
    public final MutableLiveData<Resource<DsSystemStatus.Data>> systemStatus;
    public final MutableLiveData<Resource<DsUps.Data>> ups;

    /**
     * Feeds getSystemStatus() into systemStatus, not into systemInfo.
     */
    public final Disposable observeSystem() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.applyObservableSchedulers(ViewBindingsKt.toResourceObservable(this.api.getSystemStatus())), this.systemStatus);
    }

    /**
     * Feeds getSystemInfo() into systemInfo through the same Resource and scheduler wrapping.
     */
    public final Disposable observeInfo() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.applyObservableSchedulers(ViewBindingsKt.toResourceObservable(this.api.getSystemInfo())), this.systemInfo);
    }

    /**
     * Feeds getUpsInfo() into ups; disposing the result stops only this binding.
     */
    public final Disposable observeUps() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.applyObservableSchedulers(ViewBindingsKt.toResourceObservable(this.api.getUpsInfo())), this.ups);
    }

    public SystemRepository(DsManagerApi api) {
        this.api = api;
        this.systemInfo = new MutableLiveData<>();
        this.systemStatus = new MutableLiveData<>();
        this.ups = new MutableLiveData<>();
    }
}
