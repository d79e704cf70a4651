package app.db

import org.threeten.bp.OffsetDateTime

/**
 * Named-argument copy of [LoginServer], as its Kotlin callers use it. Omitted arguments keep the
 * current values.
 */
fun LoginServer.copy(
    userCredentialsId: String? = this.userCredentialsId,
    customName: String? = this.customName,
    host: String? = this.host,
    username: String? = this.username,
    model: String? = this.model,
    hostName: String? = this.hostName,
    lastSuccessfulLogin: OffsetDateTime? = this.lastSuccessfulLogin
): LoginServer = LoginServer(userCredentialsId, customName, host, username, model, hostName, lastSuccessfulLogin)
