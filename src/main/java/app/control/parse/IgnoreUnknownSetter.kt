package app.control.parse

import kotlin.jvm.internal.Ref
import n.b.m.d_2

/**
 * Copies builder.b into the shared flag every time it is invoked.
 */
internal class IgnoreUnknownSetter(private val shouldIgnoreUnknown: Ref.BooleanRef) :
    Function1<d_2, Unit> {
    override fun invoke(builder: d_2) {
        shouldIgnoreUnknown.element = builder.b
    }
}
