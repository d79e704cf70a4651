/*
 * Device commands, each carrying a fixed raw string value.
 */
package app.control

enum class DeviceCommand(val rawValue: String) {
    RUN("run0"),
    DELETE("delete0"),
    ENABLE("set_enable0"),
    DISABLE("set_enable1")
}
