/*
 * Disposes a shared CompositeDisposable when the observed lifecycle reaches ON_DESTROY, once this
 * is registered as an observer.
 */
package sk.ixbevel.dsmanager.screens.abs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

class AutoDisposable : LifecycleObserver {

    lateinit var disposables: CompositeDisposable

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Throws if disposables was never assigned, because it is lateinit.
        disposables.dispose()
    }
}
