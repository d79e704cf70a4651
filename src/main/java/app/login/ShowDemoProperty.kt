/*
 * A bound property reference to Settings.showDemo, so the preference can be observed as LiveData.
 */
package app.login

import kotlin.jvm.internal.PropertyReference0
import sk.ixbevel.dsmanager.abs.Settings

class ShowDemoProperty(settings: Settings) : PropertyReference0(settings, Settings::class.java, "showDemo", "getShowDemo()Z", 0) {
    override fun get(): Any? = (boundReceiver as Settings).showDemo
}
