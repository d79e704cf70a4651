package app.dashboard;

import java.util.Comparator;

// Orders dashboard sections by their order value
public final class SectionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Only DashboardSection elements can be compared. Anything else throws ClassCastException
        // on the cast.
        return kotlin.comparisons.ComparisonsKt.compareValues(((DashboardSection) t).order, ((DashboardSection) t2).order);
    }
}
