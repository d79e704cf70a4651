// BUILD SCAFFOLDING of the `login` helper, not part of the app: the one member of UtilizationPoller that the login
// files use, until dashboard lists app/billing/UtilizationPoller.java. Delete this file and its line in
// src/build/sources/login.txt then.
package app.billing

import app.dsm.api.DsManagerApi

class UtilizationPoller(val api: DsManagerApi) {
    @JvmField
    val utilizations = ArrayList<Any>()
}
