/*
 * A (String, String) -> Unit callback that ignores both arguments and returns Unit.
 */
package app.dashboard

internal object NoOpStringPairAction : (String, String) -> Unit {
    override fun invoke(key: String, value: String) = Unit
}
