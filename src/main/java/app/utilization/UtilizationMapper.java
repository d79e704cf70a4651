/*
 * RxJava mapping function that turns a list of SDK utilization samples into Utilization values,
 * one per sample and in the same order. For each sample it takes traffic from the network entry
 * whose device is "total", sums the three CPU load parts and takes real memory usage, writing 0
 * for any missing value.
 */
package app.utilization;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import sk.ixbevel.dsmanager.sdk.model.DsUtilization;

public final class UtilizationMapper<T, R> implements Function<List<DsUtilization.Data>, List<Utilization>> {

    public static final UtilizationMapper INSTANCE = new UtilizationMapper<>();

    @Override
    public List<Utilization> apply(List<DsUtilization.Data> obj) {
        Iterable<DsUtilization.Data> list = (List) obj;
        // The result is presized to the input's size, since the input is a collection.
        List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (DsUtilization.Data data : list) {
            DsUtilization.Network network = null;
            // the "total" entry carries the summed traffic of all devices
            if (data.network != null) {
                for (DsUtilization.Network network2 : data.network) {
                    // The first "total" entry wins; without one, download and upload are both 0.
                    if (Intrinsics.areEqual(network2.device, "total")) {
                        network = network2;
                        break;
                    }
                }
            }
            long timestamp = data.time != null ? data.time.longValue() : 0L;
            long download = network != null && network.rx != null ? network.rx.longValue() : 0L;
            long upload = network != null && network.tx != null ? network.tx.longValue() : 0L;
            // Each null part counts as 0; for example user 12, system 5 and other null give a CPU
            // value of 17.
            int system = (data.cpu == null || data.cpu.loadUser == null ? 0 : data.cpu.loadUser)
                    + (data.cpu == null || data.cpu.loadSystem == null ? 0 : data.cpu.loadSystem)
                    + (data.cpu == null || data.cpu.loadOther == null ? 0 : data.cpu.loadOther);
            int ram = data.memory == null || data.memory.realUsage == null ? 0 : data.memory.realUsage;
            result.add(new Utilization(timestamp, download, upload, system, ram));
        }
        return result;
    }
}
