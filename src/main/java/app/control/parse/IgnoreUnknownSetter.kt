/*
 * When invoked, copies a JsonBuilder's ignoreUnknownKeys setting into a shared reference, so the
 * caller can read it afterwards.
 */
package app.control.parse

import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonBuilder

internal class IgnoreUnknownSetter(private val shouldIgnoreUnknown: Ref.ObjectRef<Boolean>) :
    Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
        shouldIgnoreUnknown.element = builder.ignoreUnknownKeys
    }
}
