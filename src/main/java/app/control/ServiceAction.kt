/*
 * Service actions, each paired with its raw string value.
 */
package app.control

enum class ServiceAction(val rawValue: String) {
    START("start"),
    STOP("stop"),
}
