package app.billing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import sk.ixbevel.dsmanager.abs.Settings;
import sk.ixbevel.dsmanager.sdk.model.DsUtilization;

import app.dsm.api.DsManagerApi;

public final class UtilizationPoller {
    public final k.a.j_2<List<DsUtilization.Data>> utilizationFlow;
    public final List<DsUtilization.Data> utilizations;
    public final DsManagerApi api;

    public UtilizationPoller(DsManagerApi api) {
        this.api = api;
        this.utilizations = (List)(new ArrayList<DsUtilization.Data>());
        Settings settings = Settings.INSTANCE;

        // The refresh interval pref is parsed by m.c0.h_2.V, and a null result falls back to 3
        // seconds.
        Long refreshIntervalSeconds = m.c0.h_2.V((String) Settings.refreshIntervalPrefDelegate.getValue(settings, Settings.$$delegatedProperties[0]));
        long refreshIntervalSecondsLong = refreshIntervalSeconds != null ? (long)refreshIntervalSeconds : 3L;
        TimeUnit unit = TimeUnit.SECONDS;
        k.a.m_2 scheduler = k.a.w.a.a_4;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");

        // no initial delay, then one tick per refresh interval
        k.a.u.e.c.j_2 interval = new k.a.u.e.c.j_2(Math.max(0L, 0L), Math.max(0L, refreshIntervalSecondsLong), unit, scheduler);
        // Each tick issues a new getUtilization request, paired with a function built from
        // k.a.u.e.d.n_2.a.
        k.a.t.e_2 transform = new k.a.t.e_2() {
            @Override
            public Object a(Object it) {
                k.a.n_2 utilization = UtilizationPoller.this.api.getUtilization();
                k.a.n_2 fallback = k.a.u.e.d.n_2.a;
                k.a.u.b.a.f_2 fallbackFunction = new k.a.u.b.a.f_2<>(fallback);
                return new k.a.u.e.d.q_2<>(utilization, fallbackFunction);
            }
        };

        k.a.u.e.c.f_2 flat = new k.a.u.e.c.f_2<>(interval, transform, false);

        k.a.t.d_2 onNext = new k.a.t.d_2() {
            @Override
            public void d(Object o) {
                DsUtilization.Data data = (DsUtilization.Data) o;
                // Each sample is appended, and nothing in this class removes entries, so the list
                // grows by one entry per delivered sample.
                UtilizationPoller.this.utilizations.add(data);
            }
        };

        k.a.t.d_2 onError = k.a.u.b.a.d;
        k.a.t.a onComplete = k.a.u.b.a.c;
        k.a.t.a onAfterTerminate = onComplete;
        k.a.u.e.c.c observer = new k.a.u.e.c.c<>(flat, onNext, onError, onComplete, onAfterTerminate);

        k.a.t.e_2 utilizationFlow_transform = new k.a.t.e_2() {
            @Override
            public Object a(Object it) {
                // Passes the whole accumulated list to m.s.g_2.S, not just the newest sample.
                return m.s.g_2.S(UtilizationPoller.this.utilizations);
            }
        };

        this.utilizationFlow = (k.a.j_2)(new k.a.u.e.c.l_2<>(observer, utilizationFlow_transform));
    }
}
