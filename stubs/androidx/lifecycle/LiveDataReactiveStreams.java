/*
 * Stand-in for androidx.lifecycle.LiveDataReactiveStreams (lifecycle-reactivestreams, served only at a lifecycle
 * version this build can't take): fromPublisher subscribes while the LiveData is active and cancels when it is not.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(final Publisher<T> publisher) {
        return new LiveData<T>() {
            private final AtomicReference<Subscription> subscription = new AtomicReference<>();

            @Override
            protected void onActive() {
                publisher.subscribe(new Subscriber<T>() {
                    private Subscription own;

                    @Override
                    public void onSubscribe(Subscription s) {
                        own = s;
                        if (subscription.compareAndSet(null, s)) {
                            s.request(Long.MAX_VALUE);
                        } else {
                            s.cancel();
                        }
                    }

                    @Override
                    public void onNext(T item) {
                        postValue(item);
                    }

                    @Override
                    public void onError(final Throwable t) {
                        subscription.compareAndSet(own, null);
                        // This always posts the rethrow to the main looper through a Handler. The
                        // library sends it through ArchTaskExecutor instead, so an executor that a
                        // test installs there would run it at once, and this stub ignores any such
                        // executor.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            throw new RuntimeException("LiveData does not handle errors: handle them upstream", t);
                        });
                    }

                    @Override
                    public void onComplete() {
                        subscription.compareAndSet(own, null);
                    }
                });
            }

            @Override
            protected void onInactive() {
                Subscription s = subscription.getAndSet(null);
                if (s != null) {
                    s.cancel();
                }
            }
        };
    }
}
