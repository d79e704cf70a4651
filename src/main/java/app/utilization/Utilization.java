/*
 * Value type for one utilization sample: timestamp, download and upload counters, CPU load and RAM
 * usage, as filled in by UtilizationMapper. Equality and hashing cover all five fields.
 */
package app.utilization;

public final class Utilization {

    public final long timestamp;
    public final long download;
    public final long upload;
    public final int cpu;
    public final int ram;

    public Utilization(long timestamp, long download, long upload, int cpu, int ram) {
        this.timestamp = timestamp;
        this.download = download;
        this.upload = upload;
        this.cpu = cpu;
        this.ram = ram;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Utilization)) return false;
        Utilization util = (Utilization) other;
        return timestamp == util.timestamp
                && download == util.download
                && upload == util.upload
                && cpu == util.cpu
                && ram == util.ram;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so a timestamp of 1000 hashes to
        // 1000; the other fields are then combined by multiplying by 31.
        int result = Long.hashCode(timestamp);
        result = 31 * result + Long.hashCode(download);
        result = 31 * result + Long.hashCode(upload);
        result = 31 * result + cpu;
        result = 31 * result + ram;
        return result;
    }

    @Override
    public String toString() {
        return "Utilization(timestamp=" + timestamp
                + ", download=" + download
                + ", upload=" + upload
                + ", cpu=" + cpu
                + ", ram=" + ram + ")";
    }
}
