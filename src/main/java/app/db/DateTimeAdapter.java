package app.db;

import m.w.b.Function1;

import q.b.a.x.e_2;
import q.b.a.x.l_2;

public final class DateTimeAdapter implements l_2 {
    // The given function is not kept; queries always go through the shared function instance.
    public DateTimeAdapter(Function1 function) {
    }

    @Override
    public final Object a(e_2 obj) {
        return OffsetDateTimeFromFunction.instance.invoke(obj);
    }
}
