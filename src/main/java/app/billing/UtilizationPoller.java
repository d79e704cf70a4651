/*
 * Polls server utilization on a fixed interval and builds a growing history from the samples. Each
 * tick requests getUtilization(); each successful sample is appended to the utilizations list, and
 * then a copy of the whole list is emitted. All subscriptions to utilizationFlow append to that
 * one list.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import sk.ixbevel.dsmanager.abs.Settings;
import sk.ixbevel.dsmanager.sdk.model.DsUtilization;

import app.dsm.api.DsManagerApi;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class UtilizationPoller {
    public final Observable<List<DsUtilization.Data>> utilizationFlow;
    public final List<DsUtilization.Data> utilizations;
    public final DsManagerApi api;

    public UtilizationPoller(DsManagerApi api) {
        this.api = api;
        this.utilizations = (List)(new ArrayList<DsUtilization.Data>());
        Settings settings = Settings.INSTANCE;

        // The interval is read from settings as text, once, here: "5" gives 5 seconds, while text
        // that is not a whole number falls back to 3 seconds.
        Long refreshIntervalSeconds = StringsKt.toLongOrNull(settings.getDashboardRefreshInterval());
        long refreshIntervalSecondsLong = refreshIntervalSeconds != null ? (long)refreshIntervalSeconds : 3L;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");

        // no initial delay, then one tick per refresh interval
        Observable<Long> interval = Observable.interval(0L, refreshIntervalSecondsLong, unit, scheduler);
        Function<Long, Single<DsUtilization.Data>> transform = new Function<Long, Single<DsUtilization.Data>>() {
            @Override
            public Single<DsUtilization.Data> apply(Long it) {
                // A failed request becomes a Single that never emits, so that tick produces no
                // sample and the polling stream is not terminated.
                return UtilizationPoller.this.api.getUtilization().onErrorResumeNext(Single.never());
            }
        };

        Observable<DsUtilization.Data> samples = interval.flatMapSingle(transform);

        Consumer<DsUtilization.Data> onNext = new Consumer<DsUtilization.Data>() {
            @Override
            public void accept(DsUtilization.Data o) {
                DsUtilization.Data data = (DsUtilization.Data) o;
                UtilizationPoller.this.utilizations.add(data);
            }
        };

        // Recording happens before the map below, so each emitted list already includes the sample
        // that triggered it: after three successful ticks the third emission holds three entries.
        Observable<DsUtilization.Data> recordedSamples = samples.doOnNext(onNext);

        Function<DsUtilization.Data, List<DsUtilization.Data>> toAccumulatedList = new Function<DsUtilization.Data, List<DsUtilization.Data>>() {
            @Override
            public List<DsUtilization.Data> apply(DsUtilization.Data it) {
                // toList copies the shared list, so later appends do not change lists already
                // emitted.
                return CollectionsKt.toList(UtilizationPoller.this.utilizations);
            }
        };

        this.utilizationFlow = recordedSamples.map(toAccumulatedList);
    }
}
